package app.property;

/**
 * KProperty is named here again, with the same type argument that Accessor gives it.
 */
public interface Bindable<T, V> extends Accessor<T, V>, kotlin.reflect.KProperty<V> {
}
