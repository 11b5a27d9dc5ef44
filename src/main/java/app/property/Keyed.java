package app.property;

/**
 * hashCode is redeclared here so that implementors override it alongside getKey.
 */
public interface Keyed<T> extends kotlin.reflect.KAnnotatedElement {
    /**
     * Returns a string key.
     *
     * @return the string key
     */
    String getKey();

    @Override
    int hashCode();
}
