package error;

/**
 * Wyjątek, który owija inny wyjątek.
 */
public final class WrappedException extends Exception {
    /**
     * @param msg tekst wyjątku
     * @param parent wyjątek owijany
     */
    public WrappedException(String msg, Exception parent) {
        // The wrapped exception becomes the cause returned by getCause.
        super(msg, parent);
    }
}
