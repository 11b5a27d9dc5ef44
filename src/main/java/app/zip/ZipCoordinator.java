/*
 * Collects one success value per inner source and calls the zipper once every source has
 * succeeded. The inherited integer counts the sources still pending. Each success stores its value
 * and decrements the count, and the call that reaches zero runs the zipper. The first error or
 * dispose swaps the count to zero, which disposes the other inner observers and makes any later
 * error go to RxJavaPlugins.
 */
package app.zip;

import java.util.concurrent.atomic.AtomicInteger;

final class ZipCoordinator<T, R> extends AtomicInteger implements io.reactivex.disposables.Disposable {

    private static final long serialVersionUID = -5556924161382950569L;

    final io.reactivex.SingleObserver<? super R> downstream;

    final io.reactivex.functions.Function<? super Object[], ? extends R> zipper;

    /**
     * One observer per source, and each observer's index is its slot in values.
     */
    final ZipObserver<T>[] observers;

    /**
     * Each source's value sits at its own index, and the full array is passed to the zipper as is.
     */
    final Object[] values;

    ZipCoordinator(io.reactivex.SingleObserver<? super R> downstream, int n, io.reactivex.functions.Function<? super Object[], ? extends R> zipper) {
        // The count starts at n, the number of sources still to succeed.
        super(n);
        this.downstream = downstream;
        this.zipper = zipper;
        ZipObserver<T>[] o = new ZipObserver[n];
        for (int i = 0; i < n; i++) {
            o[i] = new ZipObserver<>(this, i);
        }
        this.observers = o;
        this.values = new Object[n];
    }

    /**
     * Disposes every observer except the one at index, since that one has already terminated; for
     * example, with length 3 and index 1, observers 0 and 2 are disposed.
     */
    void disposeFrom(int index) {
        ZipObserver<T>[] observers = this.observers;
        int len = observers.length;

        for (int i = 0; i < index; i++) {
            observers[i].disposeSelf();
        }
        // The pre-increment skips index itself.
        while (++index < len) {
            observers[index].disposeSelf();
        }
    }

    void onInnerError(Throwable ex, int index) {
        // getAndSet(0) lets only the first error or dispose go through. Errors that come after it
        // go to RxJavaPlugins.onError instead of downstream.
        if (getAndSet(0) > 0) {
            disposeFrom(index);
            downstream.onError(ex);
        } else {
            io.reactivex.plugins.RxJavaPlugins.onError(ex);
        }
    }

    void onInnerSuccess(T item, int index) {
        values[index] = item;
        // Only the last success, the one that brings the count to zero, runs the zipper; for
        // example, with n=3 that is the third success.
        if (decrementAndGet() == 0) {
            R v;

            try {
                // A zipper that throws or returns null ends downstream with onError instead of
                // onSuccess.
                v = io.reactivex.internal.functions.ObjectHelper.requireNonNull(zipper.apply(values), "The zipper returned a null value");
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onSuccess(v);
        }
    }

    public boolean isDisposed() {
        // True after dispose, after the first error, and also once every source has succeeded,
        // because the count is then zero.
        return get() <= 0;
    }

    @Override
    public void dispose() {
        // Only the call that finds a positive count disposes the observers, so repeated disposes
        // do nothing.
        if (getAndSet(0) > 0) {
            for (ZipObserver<T> d : observers) {
                d.disposeSelf();
            }
        }
    }
}
