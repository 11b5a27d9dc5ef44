/*
 * Declares a source that accepts a Subscriber of T or of any supertype.
 */
package app.reactive;

public interface Publisher<T> {

    void subscribe(Subscriber<? super T> subscriber);
}
