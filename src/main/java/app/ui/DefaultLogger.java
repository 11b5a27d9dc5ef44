/*
 * Shared Logger singleton that uses the default "ExampleApp" tag.
 */
package app.ui;

public final class DefaultLogger extends Logger {
    public static final DefaultLogger instance = new DefaultLogger();

    private DefaultLogger() {
    }
}
