/*
 * A step run against a SeleniumTestCtx that returns a log rather than throwing. then stops at the
 * first failure, thenTry adds a follow-up only if the follow-up succeeded, and or falls back to a
 * second step. load and pause are the built-in leaf steps, and each turns its exception into a
 * failed entry.
 */
package tellurium;

import java.time.Duration;

public abstract class WebAction {
    public abstract ActionResultLog run(SeleniumTestCtx context);

    public WebAction then(WebAction other) {
        return new WebAction() {
            @Override
            public ActionResultLog run(SeleniumTestCtx context) {
                ActionResultLog firstResults = WebAction.this.run(context);

                // A failed first step returns its log alone and other never runs, so
                // a.then(b).then(c) stops at the first failure.
                if (! firstResults.isSuccess()) {
                    return firstResults;
                }

                ActionResultLog otherResults = other.run(context);
                return firstResults.append(otherResults);
            }
        };
    }

    public WebAction thenTry(WebAction other) {
        return new WebAction() {
            @Override
            public ActionResultLog run(SeleniumTestCtx context) {
                ActionResultLog firstResults = WebAction.this.run(context);

                // other always runs, even after the first step failed. Its entries are dropped
                // when it fails, so the result's success is that of the first step alone.
                ActionResultLog otherResults = other.run(context);

                if (otherResults.isSuccess()) {
                    return firstResults.append(otherResults);
                } else {
                    return firstResults;
                }
            }
        };
    }

    public WebAction or(WebAction other) {
        return new WebAction() {
            @Override
            public ActionResultLog run(SeleniumTestCtx context) {

                ActionResultLog firstResults = WebAction.this.run(context);
                if (firstResults.isSuccess()) {
                    return firstResults;
                }

                ActionResultLog second = other.run(context);
                if (second.isSuccess()) {
                    return second;
                }

                // Both logs are kept behind a leading "OR" failure entry. For example, a first log
                // of 2 entries and a second of 1 give 4 entries, and the whole log fails.
                return ActionResultLog.Log(ActionResult.ActionFail(context, "OR", "Failed both"))
                        .append(firstResults)
                        .append(second);
            }
        };
    }

    public static WebAction load(String url) {
        return new WebAction() {
            @Override
            public ActionResultLog run(SeleniumTestCtx context) {

                try {
                    context.driver.get(url);
                    return ActionResultLog.Log(ActionResult.ActionSuccess(context, "load", "loaded " + url));

                } catch (Exception e) {
                    return ActionResultLog.Log(ActionResult.ActionFail(context, "load", "Could not laod url: " + url + " : " + e.getMessage()));
                }
            }
        };
    }

    public static WebAction pause(Duration duration) {
        return new WebAction() {
            @Override
            public ActionResultLog run(SeleniumTestCtx context) {
                try {
                    // Blocks the calling thread, and toMillis drops any sub-millisecond part. A
                    // negative duration makes sleep throw IllegalArgumentException, which becomes
                    // a failed entry.
                    Thread.sleep(duration.toMillis());
                    return ActionResultLog.Log(ActionResult.ActionSuccess(context, "pause", "Paused for " + duration));
                } catch (Exception e) {
                    if (e instanceof InterruptedException) {
                        // Restores the interrupt flag that sleep cleared, so callers further up
                        // the stack can still see the interruption.
                        Thread.currentThread().interrupt();
                    }
                    return ActionResultLog.Log(ActionResult.ActionFail(context, "pause", "Could not pause : " + e.getMessage()));
                }
            }
        };
    }
}
