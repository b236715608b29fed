/*
 * Prints an ActionResultLog as text through a pluggable LineLogger. It writes a header for overall
 * success or failure, then one line per entry with a marker, whole seconds since the context
 * start, the step name and its message. systemOutLogger writes to standard output, and getLogger
 * wraps any other sink.
 */
package tellurium;

import org.apache.commons.lang3.StringUtils;

public class ResultLogger {

    public interface LineLogger {
        void logLine(String line);
    }
    private final LineLogger lineLogger;

    private ResultLogger(LineLogger logger) {
        this.lineLogger = logger;
    }

    public static final ResultLogger systemOutLogger = new ResultLogger(System.out::println);

    public static ResultLogger getLogger(LineLogger logger) {
        return new ResultLogger(logger);
    }

    public void log(ActionResultLog log) {

        if (log.isSuccess()) {
            lineLogger.logLine("**** Success ****");
        } else {
            lineLogger.logLine("xxxx Fail xxxx");
        }

        for (ActionResult line: log.results()) {
            StringBuilder builder = new StringBuilder();
            if (line.success) {
                builder.append(" * ");
            } else {
                builder.append(" X ");
            }
            // Seconds are truncated and padded to width 3, and names are right-aligned to 10
            // characters without being cut. For example, 2500 ms with the name "click" prints " *
            // 2sek      click - Clicked element".
            builder.append(StringUtils.leftPad(String.valueOf(line.elapsed.toMillis() / 1000), 3, " "))
                    .append("sek ")
                    .append(StringUtils.leftPad(line.name, 10, " "))
                    .append(" - ")
                    .append(line.result);
            lineLogger.logLine(builder.toString());
        }
    }

}
