package rx.serialize;

import h9.c_2;

import app.reactive.b_2;

import t9.g_2;

import u9.h_2;

/**
 * Only one thread calls downstream at a time, the one that set emitting. Other threads queue their
 * signals under the lock, and the emitting thread replays them in drainQueue.
 */
public final class SerializedSubscriber<T> implements c_2<T>, nc.c_2 {
    final b_2<? super T> downstream;
    u9.a_2<Object> queue;
    final boolean delayError;
    volatile boolean terminated;
    nc.c_2 upstream;

    boolean emitting;

    public SerializedSubscriber(b_2<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(b_2<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void b(nc.c_2 s) {
        if (g_2.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.b(this);
        }
    }

    @Override
    public void c(T t) {
        // This unsynchronized read of the volatile flag is a fast path. It is checked again under
        // the lock.
        if (terminated) {
            return;
        }
        // A null item cancels upstream and ends the stream with an error instead of being
        // forwarded.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // Another thread is emitting, so the signal is queued for it to deliver. The queue is
            // created lazily with capacity 4.
            if (emitting) {
                u9.a_2<Object> q = queue;
                if (q == null) {
                    q = new u9.a_2<>(4);
                    queue = q;
                }
                q.b(h_2.next(t));
                return;
            }
            emitting = true;
        }

        // Delivery happens outside the lock, so a downstream that signals back re-enters the
        // queuing path instead of deadlocking.
        downstream.c(t);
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
                u9.a_2<Object> q = queue;
                if (q == null) {
                    q = new u9.a_2<>(4);
                    queue = q;
                }
                q.b(h_2.complete());
                return;
            }
            terminated = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            // Errors arriving after termination go to v9.a_2.m, never downstream.
            v9.a_2.m(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                reportError = true;
            } else if (emitting) {
                // This is set now so later signals are rejected, even though downstream sees the
                // error only when the queue drains.
                terminated = true;
                u9.a_2<Object> q = queue;
                if (q == null) {
                    q = new u9.a_2<>(4);
                    queue = q;
                }
                Object error = h_2.error(t);
                // delayError selects b, the same call used to queue items; otherwise the error is
                // queued with c.
                if (delayError) {
                    q.b(error);
                } else {
                    q.c(error);
                }
                return;
            } else {
                terminated = true;
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            v9.a_2.m(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    /**
     * The whole queue is taken under the lock and replayed outside it. emitting is cleared only
     * when no queue is left, so a signal queued meanwhile is never stranded.
     */
    void drainQueue() {
        for (; ; ) {
            u9.a_2<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }

                queue = null;
            }

            // A true result from q.a ends draining and leaves emitting set.
            if (q.a(downstream)) {
                return;
            }
        }
    }
}
