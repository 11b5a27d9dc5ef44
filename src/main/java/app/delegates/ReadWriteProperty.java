/*
 * Contract for delegates that read and write a property value for an owner.
 */
package app.delegates;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty<T, V> {
    V getValue(T t, KProperty<?> kProperty);

    void setValue(T t, KProperty<?> kProperty, V v);
}
