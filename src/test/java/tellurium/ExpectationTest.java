/*
 * Checks that expectations log one "expect" entry each, whose text names the check and the locator
 * and says whether it was met. Built-in checks, negation, element-index selectors and custom
 * predicates all pass through this path. A missing element, or a predicate that gives null instead
 * of a boolean, ends as a failed entry.
 */
package tellurium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tellurium.Expectation.contains;
import static tellurium.Expectation.expect;
import static tellurium.Expectation.expectation;
import static tellurium.Expectation.isDisplayed;
import static tellurium.Expectation.isHidden;
import static tellurium.Expectation.isPresent;
import static tellurium.Expectation.isSelected;
import static tellurium.Expectation.not;

import org.junit.Test;
import org.openqa.selenium.By;

public class ExpectationTest extends BrowserTest {

    /**
     * Gives the text of the log's first entry; the tests call it on logs that begin with the
     * expectation under test.
     */
    static String result(ActionResultLog log) {
        return entries(log).get(0).result;
    }

    @Test
    public void metExpectationsNameTheCheckAndTheLocator() {
        // Seven checks are chained, and the test expects exactly seven entries. So each
        // expectation logs one entry, with no separate select entry before it.
        ActionResultLog log = expect(isDisplayed, By.id("name"))
                .then(expect(isPresent, By.id("name")))
                .then(expect(isHidden, By.id("hidden")))
                .then(expect(isSelected, By.id("agree")))
                .then(expect(not(isSelected), By.id("name")))
                .then(expect(contains("two"), Selector.selectOneOf(1, By.className("item"))))
                .then(Selector.select(By.id("name")).expect(expectation("has value old", e -> "old".equals(e.getAttribute("value")))))
                .run(ctx);

        assertTrue(log.isSuccess());
        assertEquals(7, entries(log).size());
        assertEquals("Expectation 'is displayed' on By.ById[id=name] is met", result(log));
    }

    @Test
    public void anUnmetExpectationIsAFailedExpectEntry() {
        ActionResultLog log = expect(contains("nothing"), By.id("out")).run(ctx);
        // The element "hidden" exists but is not shown, so isDisplayed must fail on it rather than
        // only check presence.
        ActionResultLog shown = expect(isDisplayed, By.id("hidden")).run(ctx);

        assertFalse(log.isSuccess());
        assertEquals("expect", entries(log).get(0).name);
        assertEquals("Expectation 'contains \"nothing\"' on By.ById[id=out] was not met", result(log));
        assertFalse(shown.isSuccess());
    }

    @Test
    public void aMissingElementFailsEveryCheckEvenNotPresentAndHidden() {
        ActionResultLog present = expect(isPresent, By.id("missing")).run(ctx);
        // Even the negation fails when the lookup itself fails, so not() does not turn a missing
        // element into success. The failure text ends with a "because" clause.
        ActionResultLog notPresent = expect(not(isPresent), By.id("missing")).run(ctx);
        ActionResultLog hidden = expect(isHidden, By.id("missing")).run(ctx);

        assertFalse(present.isSuccess());
        assertTrue(result(present).startsWith("Expectation 'is present' on By.ById[id=missing] was not met because"));
        assertFalse(notPresent.isSuccess());
        assertFalse(hidden.isSuccess());
    }

    @Test
    public void aPredicateThatReturnsNullIsAFailedExpectEntry() {
        // A null from the predicate is not read as true; it gives a failed entry with a reason.
        ActionResultLog log = expect(expectation("undecided", e -> null), By.id("name")).run(ctx);

        assertFalse(log.isSuccess());
        assertTrue(result(log).startsWith("Expectation 'undecided' on By.ById[id=name] was not met because"));
    }
}
