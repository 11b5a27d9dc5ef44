package app.queue;

public interface ConditionalSubscriber<T> extends h9.c_2<T> {

    /**
     * Returns whether the item was taken, letting a source skip requesting for it.
     */
    boolean tryOnNext(T item);
}
