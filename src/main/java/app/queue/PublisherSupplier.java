package app.queue;

public interface PublisherSupplier<T> {

    /**
     * Supplies the publisher this object stands for.
     */
    h9.b_2<T> getPublisher();
}
