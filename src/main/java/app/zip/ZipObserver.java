/*
 * Acts as the inner observer for one source of the zip. It passes that source's success or error
 * to the coordinator together with its index. It also holds the source's Disposable itself, so the
 * coordinator can cancel it.
 */
package app.zip;

import java.util.concurrent.atomic.AtomicReference;

final class ZipObserver<T> extends AtomicReference<io.reactivex.disposables.Disposable> implements io.reactivex.SingleObserver<T> {

    private static final long serialVersionUID = 3323743579927613702L;

    final ZipCoordinator<T, ?> parent;

    final int index;

    ZipObserver(ZipCoordinator<T, ?> parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // setOnce keeps only the first Disposable, and if this observer was already disposed the
        // incoming one is disposed at once.
        io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d);
    }

    public void disposeSelf() {
        // Swaps in the disposed marker and disposes whatever upstream was held, so a late
        // onSubscribe is disposed immediately.
        io.reactivex.internal.disposables.DisposableHelper.dispose(this);
    }

    @Override
    public void onError(Throwable e) {
        parent.onInnerError(e, index);
    }

    @Override
    public void onSuccess(T value) {
        parent.onInnerSuccess(value, index);
    }
}
