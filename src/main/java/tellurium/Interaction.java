/*
 * Steps performed on an element that has already been located, each returning a one-entry log
 * instead of throwing. then runs two interactions on the same element. on binds an interaction to
 * a Selector, giving a WebAction that locates the element, logs the selection and then runs the
 * step. Driver exceptions are caught and become failed entries carrying the exception message.
 */
package tellurium;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public abstract class Interaction {
    public abstract ActionResultLog run(SeleniumTestCtx ctx, WebElement element);

    /**
     * Unlike WebAction.then, the second interaction runs even when the first fails; both entries
     * are kept, and the combined log fails if either one does.
     */
    public Interaction then(Interaction other) {
        return new Interaction() {
            @Override
            public ActionResultLog run(SeleniumTestCtx ctx, WebElement element) {
                return Interaction.this.run(ctx, element).append(other.run(ctx, element));
            }
        };
    }

    public static Interaction click = new Interaction() {
        @Override
        public ActionResultLog run(SeleniumTestCtx ctx, WebElement element) {
            try {
                element.click();
                return ActionResultLog.Log(ActionResult.ActionSuccess(ctx, "click", "Clicked element"));
            } catch (Exception e) {
                return ActionResultLog.Log(ActionResult.ActionFail(ctx, "click", "Failed to click element " + element + " : " + e.getMessage()));
            }
        }
    };

    public static Interaction clear = new Interaction() {
        @Override
        public ActionResultLog run(SeleniumTestCtx ctx, WebElement element) {
            try {
                element.clear();
                return ActionResultLog.Log(ActionResult.ActionSuccess(ctx, "clear", "Cleared element text"));
            } catch (Exception e) {
                return ActionResultLog.Log(ActionResult.ActionFail(ctx, "clear", "Failed to clear element text on " + element + " : " + e.getMessage()));
            }
        }
    };

    /**
     * The text appears verbatim in both the success and the failure message.
     */
    public static Interaction sendKeys(String text) {
        return new Interaction() {
            @Override
            public ActionResultLog run(SeleniumTestCtx ctx, WebElement element) {
                try {
                    element.sendKeys(text);
                    return ActionResultLog.Log(ActionResult.ActionSuccess(ctx, "sendkeys", "Typed '" + text + "'"));
                } catch (Exception e) {
                    return ActionResultLog.Log(ActionResult.ActionFail(ctx, "sendkeys", "Failed to type '" + text + "' into element " + element + " : " + e.getMessage()));
                }
            }
        };
    }

    /**
     * Clears and then types into the same element; a field holding "old" with text "new" ends as
     * "new". Because then does not short-circuit, typing is still tried if clearing fails.
     */
    public static Interaction clearAndSendKeys(String text) {
        return Interaction.clear.then(Interaction.sendKeys(text));
    }

    public static WebAction interact(Interaction interaction, By by) {
        return interact(interaction, Selector.select(by));
    }

    /**
     * The By overload wraps the locator with Selector.select, so it looks the element up once and
     * does not wait.
     */
    public static WebAction interact(Interaction interaction, Selector selector) {
        return interaction.on(selector);
    }

    public WebAction on(Selector selector) {
        return new WebAction() {
            @Override
            public ActionResultLog run(SeleniumTestCtx context) {
                try {
                    WebElement element = selector.select(context);
                    // The select entry is built before the interaction runs. Overall success
                    // follows the interaction.
                    ActionResultLog selected = ActionResultLog.Log(ActionResult.ActionSuccess(context, "select", "Selected " + selector.name));
                    return selected.append(Interaction.this.run(context, element));
                } catch (Exception e) {
                    // Reached when select throws, or when an interaction throws instead of
                    // returning a failed log; in both cases the log holds only this entry.
                    return ActionResultLog.Log(ActionResult.ActionFail(context, "select", "Could not select " + selector.name + ": " + e.getMessage()));
                }
            }
        };
    }
}
