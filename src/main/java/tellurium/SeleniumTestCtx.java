/*
 * Holds the driver shared by every step of a run and the start instant that each ActionResult
 * measures from. newContextNow starts the clock at creation, and newContext takes an explicit
 * instant. elapsed(now) is negative if now comes before start.
 */
package tellurium;

import java.time.Duration;
import java.time.Instant;

import org.openqa.selenium.WebDriver;

public class SeleniumTestCtx {
    public final WebDriver driver;
    public final Instant start;

    private SeleniumTestCtx(WebDriver driver, Instant start) {
        this.driver = driver;
        this.start = start;
    }

    public static SeleniumTestCtx newContextNow(WebDriver driver) {
        return new SeleniumTestCtx(driver, Instant.now());
    }

    public static SeleniumTestCtx newContext(WebDriver driver, Instant instant) {
        return new SeleniumTestCtx(driver, instant);
    }

    public Duration elapsed(Instant now) {
        return Duration.between(start, now);
    }
}
