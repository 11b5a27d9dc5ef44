package app.property;

/**
 * Property is extended here in its raw form, while Accessor extends the typed Property<V>.
 */
public interface Bindable<T, V> extends Accessor<T, V>, Property {
}
