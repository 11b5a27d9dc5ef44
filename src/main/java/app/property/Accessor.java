/*
 * A getter contract: a Kotlin property of type V that can also be called as a function from an
 * owner T to V.
 */
package app.property;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface Accessor<T, V> extends KProperty<V>, Function1<T, V> {
    AccessorDelegate<T, V> getDelegate();
    V get(T t);

    interface AccessorDelegate<T, V> extends Named, Function<V>, Function1<T, V> {
    }
}
