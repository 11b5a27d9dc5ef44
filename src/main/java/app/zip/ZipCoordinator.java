package app.zip;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The int counts sources that have not reported yet. It starts at n, and zero means either every
 * value has arrived or the zip has already ended.
 */
final class ZipCoordinator<T, R> extends AtomicInteger implements i9.b_2 {

    private static final long serialVersionUID = -5556924161382950569L;

    final h9.i_2<? super R> downstream;

    final k9.f_2<? super Object[], ? extends R> zipper;

    final ZipObserver<T>[] observers;

    final Object[] values;

    ZipCoordinator(h9.i_2<? super R> downstream, int n, k9.f_2<? super Object[], ? extends R> zipper) {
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

    void disposeFrom(int index) {
        ZipObserver<T>[] observers = this.observers;
        int len = observers.length;

        for (int i = 0; i < index; i++) {
            observers[i].disposeSelf();
        }
        // Starts after index, which skips the observer whose source just failed.
        while (++index < len) {
            observers[index].disposeSelf();
        }
    }

    void onInnerError(Throwable ex, int index) {
        // getAndSet(0) lets only the first error or dispose go through. Errors that come after it
        // go to v9.a_2.m instead of downstream.
        if (getAndSet(0) > 0) {
            disposeFrom(index);
            downstream.onError(ex);
        } else {
            v9.a_2.m(ex);
        }
    }

    void onInnerSuccess(T item, int index) {
        values[index] = item;
        // Only the last value to arrive, which takes the count from 1 to 0, runs the zipper.
        if (decrementAndGet() == 0) {
            R v;

            try {
                v = m9.b_2.d(zipper.apply(values), "The zipper returned a null value");
            } catch (Throwable ex) {
                j9.b_2.a(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onSuccess(v);
        }
    }

    public boolean isDisposed() {
        return get() <= 0;
    }

    @Override
    public void dispose() {
        if (getAndSet(0) > 0) {
            for (ZipObserver<T> d : observers) {
                d.disposeSelf();
            }
        }
    }
}
