/*
 * Exposes a single getter that returns an RxJava Flowable source.
 */
package app.queue;

public interface PublisherSupplier<T> {

    io.reactivex.Flowable<T> getPublisher();
}
