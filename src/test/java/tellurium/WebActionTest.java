/*
 * Checks how WebAction runs and composes steps, using a zero pause as a step that always works and
 * a negative pause as one that always fails. It covers load and pause, elapsed times counted from
 * the context's start, and then, thenTry and or. Each step that cannot be done becomes a failed
 * entry under its own name.
 */
package tellurium;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.time.Instant;

import org.junit.Test;

public class WebActionTest extends BrowserTest {

    static final WebAction ok = WebAction.pause(Duration.ZERO);
    /**
     * A negative duration cannot be slept, so running this action gives a single failed "pause"
     * entry.
     */
    static final WebAction failing = WebAction.pause(Duration.ofMillis(-1));

    @Test
    public void entriesCountElapsedFromTheContextsStart() {
        // The start is set 60 s back, so an entry made right away shows 60 whole seconds elapsed.
        SeleniumTestCtx started = SeleniumTestCtx.newContext(driver, Instant.now().minusSeconds(60));

        ActionResult entry = entries(ok.run(started)).get(0);

        assertEquals(60, entry.elapsed.getSeconds());
        // elapsed(instant) is the gap from the start, here start plus 3 s, giving 3 seconds.
        assertEquals(Duration.ofSeconds(3), started.elapsed(started.start.plusSeconds(3)));
    }

    @Test
    public void loadOpensThePage() {
        // The page is left first, so the title check proves that load navigated again.
        driver.get("about:blank");

        ActionResultLog log = WebAction.load(PAGE).run(ctx);

        assertTrue(log.isSuccess());
        assertEquals(asList("load"), names(log));
        assertEquals("Tellurium", driver.getTitle());
    }

    @Test
    public void stepsThatCannotBeDoneAreFailedEntriesOfTheirOwnName() {
        ActionResultLog load = WebAction.load("no-such-page.html").run(ctx);
        ActionResultLog pause = failing.run(ctx);

        assertFalse(load.isSuccess());
        assertEquals(asList("load"), names(load));
        assertFalse(pause.isSuccess());
        assertEquals(asList("pause"), names(pause));

        // With the interrupt flag set, the pause fails but the flag is still set afterwards.
        // Thread.interrupted() clears it, so later tests on this thread are not interrupted.
        Thread.currentThread().interrupt();
        ActionResultLog interrupted = WebAction.pause(Duration.ofMillis(10)).run(ctx);
        assertTrue(Thread.interrupted());
        assertEquals(asList("pause"), names(interrupted));
        assertFalse(interrupted.isSuccess());
    }

    @Test
    public void pauseWaitsThenLogs() {
        ActionResultLog log = WebAction.pause(Duration.ofMillis(10)).run(ctx);

        assertTrue(log.isSuccess());
        assertEquals(asList("pause"), names(log));
        // The result text uses Duration's ISO form, so 10 ms reads PT0.01S.
        assertEquals("Paused for PT0.01S", entries(log).get(0).result);
    }

    @Test
    public void thenStopsAtTheFirstFailure() {
        // The failing pause ends the chain, so ok never runs or logs.
        ActionResultLog log = WebAction.load(PAGE).then(failing).then(ok).run(ctx);

        assertFalse(log.isSuccess());
        assertEquals(asList("load", "pause"), names(log));
    }

    @Test
    public void thenTryKeepsTheSecondLogOnlyWhenItSucceeded() {
        // With thenTry a failed second step is dropped from the log and does not make the run
        // fail; a successful one is appended.
        ActionResultLog dropped = WebAction.load(PAGE).thenTry(failing).run(ctx);
        ActionResultLog kept = WebAction.load(PAGE).thenTry(ok).run(ctx);

        assertTrue(dropped.isSuccess());
        assertEquals(asList("load"), names(dropped));
        assertTrue(kept.isSuccess());
        assertEquals(asList("load", "pause"), names(kept));
    }

    @Test
    public void orReturnsTheFirstSuccessAloneAndBothLogsWhenBothFail() {
        ActionResultLog second = failing.or(WebAction.load(PAGE)).run(ctx);
        ActionResultLog first = WebAction.load(PAGE).or(failing).run(ctx);
        // When both sides fail, the log begins with an "OR" entry and then holds both failed logs
        // in order.
        ActionResultLog neither = failing.or(WebAction.load("no-such-page.html")).run(ctx);

        assertTrue(second.isSuccess());
        assertEquals(asList("load"), names(second));
        assertEquals(asList("load"), names(first));
        assertFalse(neither.isSuccess());
        assertEquals(asList("OR", "pause", "load"), names(neither));
    }
}
