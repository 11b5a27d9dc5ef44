/*
 * Holds one value behind ReadWriteProperty; reading fails with IllegalStateException until a value
 * is set, and setValue rejects null through its parameter check. Both methods ignore the owner
 * argument and use the property only for its name.
 */
package app.delegates;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

final class NotNullVar<T> implements ReadWriteProperty<Object, T> {
    private T value;

    public NotNullVar() {
    }

    @Override // app.delegates.ReadWriteProperty
    public T getValue(Object obj, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        T t = this.value;
        if (t != null) {
            return t;
        }
        throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
    }

    @Override // app.delegates.ReadWriteProperty
    public void setValue(Object obj, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
