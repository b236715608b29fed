/*
 * Keeps a list of step results with an overall success flag. append never alters either log: it
 * builds a new one whose flag is the AND of both flags and whose list is the two lists joined in
 * order.
 */
package tellurium;

import java.util.ArrayList;

public class ActionResultLog {

    private final boolean success;
    private final ArrayList<ActionResult> results;

    public ActionResultLog(boolean success, ArrayList<ActionResult> results) {
        this.success = success;
        this.results = results;
    }

    public static ActionResultLog Log(ActionResult result) {
        return new ActionResultLog(result.success, ArrayLists.list(result));
    }

    public ActionResultLog append(ActionResultLog next) {
        // Any failure makes the combined log fail; true appended with false gives false, with this
        // log's entries first.
        return new ActionResultLog(success && next.success, ArrayLists.concat(results, next.results));
    }

    public ActionResultLog append(ActionResult next) {
        return append(Log(next));
    }

    public boolean isSuccess() {
        return this.success;
    }

    public Iterable<ActionResult> results() {
        return results;
    }
}
