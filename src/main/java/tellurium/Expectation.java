/*
 * Named predicates over a WebElement that Selector.expect turns into logged WebActions, with the
 * name placed in the log message. Factories wrap a lambda, negate another expectation, or test
 * presence, selection, visibility or text.
 */
package tellurium;

import java.util.function.Function;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public abstract class Expectation {

    public final String name;

    protected Expectation(String name) {
        this.name = name;
    }

    public abstract boolean test(WebElement element);

    public static Expectation expectation(String name, Function<WebElement, Boolean> predicate) {
        return new Expectation(name) {
            @Override
            public boolean test(WebElement element) {
                // A null from the predicate throws on unboxing, which Selector.expect reports as
                // an unmet expectation.
                return predicate.apply(element);
            }
        };
    }

    public static WebAction expect(Expectation expectation, Selector selector) {
        return selector.expect(expectation);
    }

    public static WebAction expect(Expectation expectation, By by) {
        return expect(expectation, Selector.select(by));
    }

    public static Expectation not(Expectation expectation) {
        // Names compose, so not(isDisplayed) is logged as "not is displayed".
        return new Expectation("not " + expectation.name) {
            @Override
            public boolean test(WebElement element) {
                return !expectation.test(element);
            }
        };
    }

    /**
     * Always true: a missing element already makes the selector throw before test runs, so this
     * check amounts to presence.
     */
    public static Expectation isPresent = new Expectation("is present") {
        @Override
        public boolean test(WebElement element) {
            return true;
        }
    };

    public static Expectation isSelected = new Expectation("is selected") {
        @Override
        public boolean test(WebElement element) {
            return element.isSelected();
        }
    };

    public static Expectation isDisplayed = new Expectation("is displayed") {
        @Override
        public boolean test(WebElement element) {
            return element.isDisplayed();
        }
    };

    /**
     * Means present but not displayed; a missing element still fails, because selection throws
     * first.
     */
    public static Expectation isHidden = new Expectation("is hidden") {
        @Override
        public boolean test(WebElement element) {
            return !element.isDisplayed();
        }
    };

    /**
     * Case-sensitive substring match against the element's visible text from getText().
     */
    public static Expectation contains(String string) {
        return new Expectation("contains \"" + string + "\"") {
            @Override
            public boolean test(WebElement element) {
                return element.getText().contains(string);
            }
        };
    }
}
