package error;

/**
 * Koin już wystartowany wyjątek
 */
public final class KoinAlreadyStartedException extends Exception {
    /**
     * Konstruktor
     *
     * @param msg treść wiadomości
     */
    public KoinAlreadyStartedException(String msg) {
        // Checked, so callers must catch or declare it.
        super(msg);
    }
}
