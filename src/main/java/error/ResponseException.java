package error;

/**
 * Exception return by server.
 */
public final class ResponseException extends Exception {
    /**
     * @param msg message text
     */
    public ResponseException(String msg) {
        // Checked, so callers must catch or declare it.
        super(msg);
    }
}
