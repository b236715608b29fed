/*
 * Records the timed outcome of one step. Both factories stamp the current instant and measure
 * elapsed time from the context's start, so all entries in a run share one reference point.
 */
package tellurium;

import java.time.Duration;
import java.time.Instant;

public class ActionResult {
    public final Instant instant;
    public final Duration elapsed;
    public final String name;
    public final String result;
    public final boolean success;

    private ActionResult(Instant instant, Duration elapsed, String name, String result, boolean success) {
        this.instant = instant;
        this.elapsed = elapsed;
        this.name = name;
        this.result = result;
        this.success = success;
    }

    public static ActionResult ActionSuccess(SeleniumTestCtx ctx, String name, String result) {
        Instant now = Instant.now();
        // Elapsed time runs from ctx.start, not from the previous step; a context started 5 s
        // earlier gives about 5 s here.
        return new ActionResult(now, Duration.between(ctx.start, now), name, result, true);
    }

    public static ActionResult ActionFail(SeleniumTestCtx ctx, String name, String result) {
        Instant now = Instant.now();
        return new ActionResult(now, Duration.between(ctx.start, now), name, result, false);
    }
}
