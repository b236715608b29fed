/*
 * Gives each test a fresh HtmlUnit driver with JavaScript on and a new context on the bundled
 * page. It quits the driver afterwards and turns result logs into lists of entries or names for
 * assertions.
 */
package tellurium;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;

/**
 * Opens a headless browser with JavaScript on and a context for each test, on the page shipped
 * with the tests.
 */
public abstract class BrowserTest {
    static final String PAGE = BrowserTest.class.getResource("/page.html").toString();

    WebDriver driver;
    SeleniumTestCtx ctx;

    @Before
    public void open() {
        driver = new HtmlUnitDriver(true);
        ctx = SeleniumTestCtx.newContextNow(driver);
        driver.get(PAGE);
    }

    @After
    public void quit() {
        driver.quit();
    }

    static List<ActionResult> entries(ActionResultLog log) {
        List<ActionResult> entries = new ArrayList<>();
        // results() is only iterated here, so it is copied into a list that tests can index and
        // size.
        log.results().forEach(entries::add);
        return entries;
    }

    static List<String> names(ActionResultLog log) {
        return entries(log).stream().map(entry -> entry.name).collect(Collectors.toList());
    }
}
