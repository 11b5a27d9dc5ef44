/*
 * Hands out non-null read-write property delegates through one shared instance.
 */
package app.delegates;

public final class Delegates {
    public static final Delegates INSTANCE = new Delegates();

    private Delegates() {
    }

    public final <T> ReadWriteProperty<Object, T> notNull() {
        return new NotNullVar();
    }
}
