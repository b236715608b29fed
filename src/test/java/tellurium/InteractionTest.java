/*
 * Checks that interact logs a "select" entry and then one entry for each interaction step on the
 * element it found. A failed select stops the run before any interaction. Steps joined with then
 * on one element all run and are logged even when an earlier one fails.
 */
package tellurium;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tellurium.Interaction.clear;
import static tellurium.Interaction.clearAndSendKeys;
import static tellurium.Interaction.click;
import static tellurium.Interaction.interact;

import java.util.List;

import org.junit.Test;
import org.openqa.selenium.By;

public class InteractionTest extends BrowserTest {

    @Test
    public void interactSelectsThenActs() {
        ActionResultLog log = interact(clearAndSendKeys("typed"), By.id("name"))
                .then(click.on(Selector.select(By.id("write"))))
                .run(ctx);

        assertTrue(log.isSuccess());
        // clearAndSendKeys logs two entries, "clear" then "sendkeys", and each interact call
        // starts with its own "select".
        assertEquals(asList("select", "clear", "sendkeys", "select", "click"), names(log));
        assertEquals("typed", driver.findElement(By.id("out")).getText());
    }

    @Test
    public void theSelectEntryIsNotLaterThanTheInteraction() {
        List<ActionResult> entries = entries(interact(clearAndSendKeys("typed"), By.id("name")).run(ctx));

        // The test uses "not after" rather than "before", since both entries may carry the same
        // instant.
        assertFalse(entries.get(0).instant.isAfter(entries.get(1).instant));
    }

    @Test
    public void aFailedSelectionIsOneFailedSelectEntryAndTheInteractionDoesNotRun() {
        ActionResultLog log = interact(click, By.id("missing")).run(ctx);

        assertFalse(log.isSuccess());
        // Only the select is logged; the click never runs on a missing element.
        assertEquals(asList("select"), names(log));
    }

    @Test
    public void theSecondInteractionRunsAfterAFailingFirst() {
        // Clicking the hidden element fails, yet the chained clear still runs and succeeds on it.
        ActionResultLog clicked = interact(click.then(clear), By.id("hidden")).run(ctx);
        ActionResultLog typed = interact(clearAndSendKeys("more"), By.id("locked")).run(ctx);

        assertEquals(asList("select", "click", "clear"), names(clicked));
        assertFalse(entries(clicked).get(1).success);
        assertTrue(entries(clicked).get(2).success);
        assertFalse(typed.isSuccess());
        // In the locked field the whole run fails, but both clear and sendkeys are still logged.
        assertEquals(asList("select", "clear", "sendkeys"), names(typed));
    }
}
