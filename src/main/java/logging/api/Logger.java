/*
 * Declares a sink for tagged log messages at verbose, debug, info, warning, error and fatal
 * levels.
 */
package logging.api;

/**
 * Interface for receiving log events.
 */
public interface Logger {

    /**
     * Verbose, info, warning and error each have a plain form and a form that carries a Throwable.
     * Debug has only the plain form and fatal only the Throwable form.
     */
    void logVerbose(String tag, String message);

    void logVerboseWithError(String tag, String message, Throwable throwable);

    void logDebug(String tag, String message);

    void logInfo(String tag, String message);

    void logInfoWithError(String tag, String message, Throwable throwable);

    void logWarningWithError(String tag, String message, Throwable throwable);

    void logWarning(String tag, String message);

    void logErrorWithError(String tag, String message, Throwable throwable);

    void logError(String tag, String message);

    void logFatalWithError(String tag, String message, Throwable throwable);
}
