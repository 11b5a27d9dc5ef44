package error;

/**
 * Wyjątek codeca synchronicznego
 */
public final class CodecException extends Exception {

    /**
     * @param s tekst wyjątku
     */
    public CodecException(String s) {
        // Checked, so callers must catch or declare it.
        super(s);
    }
}
