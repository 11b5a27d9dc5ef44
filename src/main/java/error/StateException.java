package error;

/**
 * Nieprawidłowy stan podczas przetwarzania komunikatu.
 */
public final class StateException extends Exception {
    /**
     * @param msg tekst wyjątku
     */
    public StateException(String msg) {
        // Checked, so callers must catch or declare it.
        super(msg);
    }
}
