/*
 * An unchecked exception that carries any Throwable as its cause.
 */
package html;

public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
