package error;

/**
 * Exception before sending request
 */
public final class RequestException extends Exception {
    /**
     * @param msg message text
     */
    public RequestException(String msg) {
        // Checked, so callers must catch or declare it.
        super(msg);
    }
}
