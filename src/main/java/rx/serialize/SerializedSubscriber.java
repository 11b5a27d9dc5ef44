/*
 * Wraps a downstream Reactive Streams subscriber so that onNext, onError and onComplete calls
 * arriving from different threads reach it one at a time. A thread that finds no emission in
 * progress sets emitting under the lock, delivers its signal directly and then drains whatever
 * other threads queued meanwhile. A thread that finds emitting set appends its signal to the
 * shared queue as a NotificationLite value instead. The volatile terminated flag, used for
 * unlocked fast checks, drops further signals once a terminal signal is delivered or an error is
 * queued. request and cancel go straight to the upstream subscription.
 */
package rx.serialize;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.internal.util.NotificationLite;

public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, org.reactivestreams.Subscription {
    final Subscriber<? super T> downstream;
    /**
     * Holds signals buffered while another thread is emitting. It is created lazily with capacity
     * hint 4, swapped to null by drainQueue() and guarded by this object's lock.
     */
    io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> queue;
    final boolean delayError;
    volatile boolean terminated;
    org.reactivestreams.Subscription upstream;

    /**
     * True while one thread owns delivery to downstream. It is read and written only under the
     * lock.
     */
    boolean emitting;

    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(Subscriber<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(org.reactivestreams.Subscription s) {
        // Accepts the subscription only when validate allows it. Downstream receives this wrapper,
        // so its request and cancel calls pass through the methods below.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }
        // A null item cancels upstream and is turned into an onError, which then serializes like
        // any other error.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have terminated between the
            // unlocked check and acquiring the lock.
            if (terminated) {
                return;
            }
            if (emitting) {
                io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock so that producers queue rather than wait on a slow
        // downstream. drainQueue() then replays their signals or clears emitting.
        downstream.onNext(t);
        drainQueue();
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            // Setting both flags drops later signals and stops any other thread from starting to
            // emit.
            terminated = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            // Errors arriving after termination go to RxJavaPlugins.onError, never downstream.
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                // A termination raced past the unlocked check, so this error cannot go downstream.
                reportError = true;
            } else if (emitting) {
                // Terminated is set immediately, so items arriving after this error are dropped
                // even before the emitting thread drains the queue.
                terminated = true;
                io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                Object error = NotificationLite.error(t);
                // delayError selects add, the same call used to queue items; otherwise the error is
                // queued with setFirst.
                if (delayError) {
                    q.add(error);
                } else {
                    q.setFirst(error);
                }
                return;
            } else {
                terminated = true;
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    /**
     * Repeatedly takes the whole queue under the lock and replays it to downstream outside it.
     * When the queue is found null, emitting is cleared in that same locked block, so a concurrent
     * producer has either queued before it or becomes the emitter itself.
     */
    void drainQueue() {
        for (; ; ) {
            io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }

                queue = null;
            }

            // A true result from q.accept ends draining and leaves emitting set.
            if (q.accept(downstream)) {
                return;
            }
        }
    }
}
