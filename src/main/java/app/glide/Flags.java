package app.glide;

// -----------------------------------------------------------------------------
// Application Flags
// -----------------------------------------------------------------------------
public final class Flags {
    public static final Flags INSTANCE = new Flags();
    /**
     * The flag is a compile-time constant false, so isEnabled() always returns false.
     */
    private static final boolean enabled = false;

    /** A development build: its drawer offers the server chooser. */
    public static final boolean DEVELOPMENT_BUILD = enabled;

    private Flags() {
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
