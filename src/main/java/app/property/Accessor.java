package app.property;

import base.Invokable;
import functions.Function1;

/**
 * A value can be read with get(t) or through the Function1 view of the same accessor.
 */
public interface Accessor<T, V> extends Property<V>, Function1<T, V> {
    AccessorDelegate<T, V> getDelegate();
    V get(T t);

    interface AccessorDelegate<T, V> extends Named, Invokable, Function1<T, V> {
    }
}
