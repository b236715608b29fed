/*
 * Builds result logs by hand, with no browser, to check how logs merge and how the logger prints
 * them. The logger writes one header line per log and one line per entry.
 */
package tellurium;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tellurium.ActionResult.ActionFail;
import static tellurium.ActionResult.ActionSuccess;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResultsTest {

    /**
     * The null driver is enough here, since these tests only build logs. A start 7.2 s back prints
     * as 7sek, as long as each entry is made within the next 0.8 s.
     */
    final SeleniumTestCtx ctx = SeleniumTestCtx.newContext(null, Instant.now().minusMillis(7200));

    @Test
    public void aMergedLogSucceedsOnlyWhenEveryEntryDidAndKeepsTheOrder() {
        ActionResultLog good = ActionResultLog.Log(ActionSuccess(ctx, "first", "ok"))
                .append(ActionSuccess(ctx, "second", "ok"));
        // Appending a whole log and a single entry both keep the order, and one failed entry makes
        // the merged log fail.
        ActionResultLog bad = good.append(ActionResultLog.Log(ActionFail(ctx, "third", "no")))
                .append(ActionSuccess(ctx, "fourth", "ok"));

        assertTrue(good.isSuccess());
        assertFalse(bad.isSuccess());
        assertEquals(asList("first", "second", "third", "fourth"), BrowserTest.names(bad));
    }

    @Test
    public void theLoggerPrintsAHeaderThenOneLinePerEntry() {
        List<String> lines = new ArrayList<>();
        ResultLogger logger = ResultLogger.getLogger(lines::add);

        logger.log(ActionResultLog.Log(ActionSuccess(ctx, "load", "loaded")));
        logger.log(ActionResultLog.Log(ActionSuccess(ctx, "select", "found")).append(ActionFail(ctx, "click", "missed")));

        // The header shows whether the whole log succeeded. Entry lines mark success with * and
        // failure with X, then the elapsed seconds and the name, right-aligned in a fixed column.
        assertEquals(asList(
                "**** Success ****",
                " *   7sek       load - loaded",
                "xxxx Fail xxxx",
                " *   7sek     select - found",
                " X   7sek      click - missed"), lines);
    }
}
