package app.zip;

import java.util.Arrays;
import java.util.NoSuchElementException;

public final class SingleZipArray<T, R> extends h9.g_2<R> {

    final Iterable<? extends h9.k_2<? extends T>> sources;

    final k9.f_2<? super Object[], ? extends R> zipper;

    public SingleZipArray(Iterable<? extends h9.k_2<? extends T>> sources,
                          k9.f_2<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    protected void g(h9.i_2<? super R> observer) {

        // Sources are collected into an array that starts with 8 slots. When full it grows by a
        // quarter: 8, then 10, 12, 15.
        h9.k_2<? extends T>[] array = new h9.k_2[8];

        int n = 0;
        // Iteration can throw. That error, or a null element, goes to the observer, and no source
        // is subscribed.
        try {
            for (h9.k_2<? extends T> element : sources) {
                if (element == null) {
                    l9.c_2.error(new NullPointerException("One of the sources is null"), observer);
                    return;
                }
                if (n == array.length) {
                    array = Arrays.copyOf(array, n + (n >> 2));
                }
                array[n++] = element;
            }
        } catch (Throwable ex) {
            j9.b_2.a(ex);
            l9.c_2.error(ex, observer);
            return;
        }

        // An empty source list is signalled as NoSuchElementException.
        if (n == 0) {
            l9.c_2.error(new NoSuchElementException(), observer);
            return;
        }

        // A single source skips the coordinator. ZipperAdapter still hands the zipper a
        // one-element array.
        if (n == 1) {
            array[0].a(new MappedSingle.MapObserver<>(observer, new ZipperAdapter()));
            return;
        }

        ZipCoordinator<T, R> parent = new ZipCoordinator<>(observer, n, zipper);

        // The observer gets the parent before any source is subscribed, so it can dispose early.
        // The loop stops once that happens.
        observer.a(parent);

        for (int i = 0; i < n; i++) {
            if (parent.isDisposed()) {
                return;
            }
            array[i].a(parent.observers[i]);
        }
    }

    final class ZipperAdapter implements k9.f_2<T, R> {
        @Override
        public R apply(T t) {
            return m9.b_2.d(zipper.apply(new Object[]{t}), "The zipper returned a null value");
        }
    }
}
