/*
 * Extends a Flowable subscriber with tryOnNext, which returns a boolean per item.
 */
package app.queue;

public interface ConditionalSubscriber<T> extends io.reactivex.FlowableSubscriber<T> {

    boolean tryOnNext(T item);
}
