/*
 * Locates elements for interactions and expectations. Each Selector carries a name built from its
 * By by reflection, and that name is used in log messages. select looks the element up at once,
 * selectOneOf picks by index among all matches, and await waits until the element is present.
 * expect combines a Selector with an Expectation into a WebAction that logs whether the check
 * held.
 */
package tellurium;

import java.time.Duration;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public abstract class Selector {

    public final String name;

    protected Selector(String name) {
        this.name = name;
    }

    public abstract WebElement select(SeleniumTestCtx context);

    public static Selector select(By by) {
        return new Selector(toString(by)) {
            @Override
            public WebElement select(SeleniumTestCtx context) {
                return context.driver.findElement(by);
            }
        };
    }

    /**
     * The index is zero-based; with two matches, index 2 throws IndexOutOfBoundsException, which
     * the calling action logs as a failure. The name omits the index, so its log lines read like
     * those of select(by).
     */
    public static Selector selectOneOf(int index, By by) {
        return new Selector(toString(by)) {
            @Override
            public WebElement select(SeleniumTestCtx context) {
                return context.driver.findElements(by).get(index);
            }
        };
    }

    /**
     * Waits only for presence in the DOM, not visibility; if the timeout passes, until throws and
     * the caller logs a failure.
     */
    public static Selector await(Duration timeout, By locator) {
        return new Selector(toString(locator)) {
            @Override
            public WebElement select(SeleniumTestCtx context) {

                // Waits up to the whole timeout, not only its whole seconds.
                WebDriverWait driverWait = new WebDriverWait(context.driver, timeout.toMillis() / 1000);
                driverWait.withTimeout(timeout);
                driverWait.until(ExpectedConditions.presenceOfElementLocated(locator));

                // Looks the element up again after the wait succeeds instead of using the value
                // that until returns.
                return context.driver.findElement(locator);
            }
        };
    }

    public WebAction expect(Expectation expectation) {
        return new WebAction() {
            @Override
            public ActionResultLog run(SeleniumTestCtx context) {

                try {
                    // A selection error and an unmet check each give one "expect" failure entry;
                    // only the first adds the exception message.
                    if (expectation.test(Selector.this.select(context))) {
                        return ActionResultLog.Log(ActionResult.ActionSuccess(context, "expect", "Expectation '" + expectation.name + "' on " + name + " is met"));
                    } else {
                        return ActionResultLog.Log(ActionResult.ActionFail(context, "expect", "Expectation '" + expectation.name + "' on " + name + " was not met"));
                    }
                } catch (Exception e) {
                    return ActionResultLog.Log(ActionResult.ActionFail(context, "expect", "Expectation '" + expectation.name + "' on " + name + " was not met because " + e.getMessage()));
                }
            }
        };
    }

    /**
     * SHORT_PREFIX_STYLE prints the short class name followed by the locator's fields, read by
     * reflection.
     */
    private static String toString(By by) {
        return ReflectionToStringBuilder.toString(by, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
