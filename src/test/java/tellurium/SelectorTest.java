/*
 * Checks the selector kinds against the bundled page: a single element by locator, the element at
 * an index among several matches, and waiting up to a timeout for an element. A selection that
 * fails shows up as a failed entry of the action that used it.
 */
package tellurium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tellurium.Expectation.isPresent;

import java.time.Duration;

import org.junit.Test;
import org.openqa.selenium.By;

public class SelectorTest extends BrowserTest {

    @Test
    public void selectorsFindTheirElement() {
        assertEquals("old", Selector.select(By.id("name")).select(ctx).getAttribute("value"));
        assertEquals("two", Selector.selectOneOf(1, By.className("item")).select(ctx).getText());
    }

    @Test
    public void selectOneOfPastTheLastMatchIsAFailedEntry() {
        // Index 2 has no match, and the failure is reported under the "expect" name with no
        // "select" entry of its own.
        ActionResultLog log = Selector.selectOneOf(2, By.className("item")).expect(isPresent).run(ctx);

        assertFalse(log.isSuccess());
        assertEquals("expect", entries(log).get(0).name);
    }

    @Test
    public void awaitWaitsForAnElementAddedAfterLoadUnderOneSecond() {
        // The element is not there right after load, so only the wait can make the check pass.
        assertTrue(driver.findElements(By.id("late")).isEmpty());

        // The 900 ms budget keeps the wait under one second, as the test name requires.
        ActionResultLog log = Selector.await(Duration.ofMillis(900), By.id("late")).expect(isPresent).run(ctx);

        assertTrue(log.isSuccess());
    }

    @Test
    public void awaitFailsForAnElementThatNeverComes() {
        // When the 300 ms timeout runs out, the check fails as an "expect" entry.
        ActionResultLog log = Selector.await(Duration.ofMillis(300), By.id("never")).expect(isPresent).run(ctx);

        assertFalse(log.isSuccess());
        assertEquals("expect", entries(log).get(0).name);
    }
}
