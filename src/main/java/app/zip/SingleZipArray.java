/*
 * Subscribes to every source in a collection and emits one value made by the zipper from all their
 * success values. The sources are first copied into an array. An empty collection ends with
 * NoSuchElementException. A single source is mapped straight through ZipperAdapter. Two or more
 * sources share one ZipCoordinator, which gets onSubscribe before any inner source is subscribed.
 */
package app.zip;

import java.util.Arrays;
import java.util.NoSuchElementException;

public final class SingleZipArray<T, R> extends io.reactivex.Single<R> {

    final Iterable<? extends io.reactivex.SingleSource<? extends T>> sources;

    final io.reactivex.functions.Function<? super Object[], ? extends R> zipper;

    public SingleZipArray(Iterable<? extends io.reactivex.SingleSource<? extends T>> sources,
                          io.reactivex.functions.Function<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    protected void subscribeActual(io.reactivex.SingleObserver<? super R> observer) {

        // Starts with room for 8 sources and grows only when the array is full.
        io.reactivex.SingleSource<? extends T>[] array = new io.reactivex.SingleSource[8];

        int n = 0;
        try {
            for (io.reactivex.SingleSource<? extends T> element : sources) {
                if (element == null) {
                    // A null element ends the whole subscription with an error, and sources
                    // collected before it are never subscribed.
                    io.reactivex.internal.disposables.EmptyDisposable.error(new NullPointerException("One of the sources is null"), observer);
                    return;
                }
                if (n == array.length) {
                    // Grows by a quarter each time, so the capacity goes 8, 10, 12, 15, 18 as more
                    // sources arrive.
                    array = Arrays.copyOf(array, n + (n >> 2));
                }
                array[n++] = element;
            }
        } catch (Throwable ex) {
            // Failures thrown while iterating the collection reach the observer as onError, except
            // fatal errors, which throwIfFatal rethrows.
            io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
            io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer);
            return;
        }

        if (n == 0) {
            io.reactivex.internal.disposables.EmptyDisposable.error(new NoSuchElementException(), observer);
            return;
        }

        if (n == 1) {
            // With one source no coordinator is needed, and the zipper still gets an Object array,
            // here of length one.
            new io.reactivex.internal.operators.single.SingleMap<>(array[0], new ZipperAdapter()).subscribe(observer);
            return;
        }

        ZipCoordinator<T, R> parent = new ZipCoordinator<>(observer, n, zipper);

        // Downstream gets the coordinator before the inner subscriptions, so it can dispose while
        // the loop below is still running.
        observer.onSubscribe(parent);

        for (int i = 0; i < n; i++) {
            // Stops subscribing once an earlier source has failed synchronously or downstream has
            // disposed, since both drop the counter to zero.
            if (parent.isDisposed()) {
                return;
            }
            array[i].subscribe(parent.observers[i]);
        }
    }

    /**
     * Turns the zipper into a one-value function by wrapping the value in a one-element array, and
     * a null result becomes a NullPointerException.
     */
    final class ZipperAdapter implements io.reactivex.functions.Function<T, R> {
        @Override
        public R apply(T t) throws Exception {
            return io.reactivex.internal.functions.ObjectHelper.requireNonNull(zipper.apply(new Object[]{t}), "The zipper returned a null value");
        }
    }
}
