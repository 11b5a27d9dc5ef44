package html;

import java.io.IOException;

/**
 * Exception thrown when an {@link IOException} is encountered.
 */
public class IoRuntimeException extends RuntimeException {
    public IoRuntimeException(IOException ioException) {
        super(ioException);
    }

    /**
     * The cast holds because the only constructor stores an IOException, or null, as the cause.
     */
    public IOException getIOException() {
        return (IOException) getCause();
    }
}
