/*
 * Declares four callbacks: one for the subscription handoff, one per item, one for completion and
 * one for an error.
 */
package app.reactive;

public interface Subscriber<T> {

    void onSubscribe(Subscription subscription);

    void onNext(T item);

    void onComplete();

    void onError(Throwable throwable);
}
