package error;

/**
 * Wyjątek walidacji komunikatu
 */
public final class ValidationException extends Exception{
    /**
     * @param msg tekst wyjątku
     */
    public ValidationException(String msg) {
        // Checked, so callers must catch or declare it.
        super(msg);
    }
}
