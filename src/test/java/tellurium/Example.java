package tellurium;

import static tellurium.Expectation.contains;
import static tellurium.Expectation.expect;
import static tellurium.Interaction.clearAndSendKeys;
import static tellurium.Interaction.click;
import static tellurium.Interaction.interact;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;

/**
 * Types a text into the page's field, clicks the button that writes it into the page, checks that
 * it is there and prints the log.
 */
public class Example {
    public static void main(String[] args) {
        WebDriver driver = new HtmlUnitDriver(true);
        try {
            SeleniumTestCtx ctx = SeleniumTestCtx.newContextNow(driver);
            WebAction check = WebAction.load(Example.class.getResource("/page.html").toString())
                    .then(interact(clearAndSendKeys("Hello, Tellurium"), By.id("name")))
                    .then(interact(click, By.id("write")))
                    .then(expect(contains("Hello, Tellurium"), By.id("out")));
            ResultLogger.systemOutLogger.log(check.run(ctx));
        } finally {
            driver.quit();
        }
    }
}
