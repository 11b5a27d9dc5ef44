/*
 * Runs tasks by posting them to an Android Handler and caches one such executor per thread for
 * that thread's looper; main-looper threads share the main-thread executor.
 */
package concurrent.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

final class HandlerExecutor implements Executor {
    private final Handler handler;
    private static ThreadLocal<Executor> threadLocalExecutor = new ThreadLocal<Executor>() {
        @Override
        public Executor initialValue() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return ExecutorCompat.mainThreadExecutor();
            }
            if (Looper.myLooper() != null) {
                Handler handler = new Handler(Looper.myLooper());
                return new HandlerExecutor(handler);
            }
            return null;
        }
    };

    HandlerExecutor(Handler handler) {
        this.handler = Preconditions.checkNotNull(handler);
    }

    static Executor getOrCreateLooperExecutor() {
        Executor ex = threadLocalExecutor.get();
        // A null here means the first lookup ran before this thread had a looper; ThreadLocal does
        // not call initialValue again, so the executor is built and stored here.
        if (ex == null) {
            Looper mainLooper = Looper.myLooper();
            if (mainLooper == null) {
                throw new IllegalStateException("Current thread has no looper!");
            }
            ex = new HandlerExecutor(new Handler(mainLooper));
            threadLocalExecutor.set(ex);
        }
        return ex;
    }

    @Override
    public void execute(Runnable command) {
        // post returns false once the looper is quitting, so the task is rejected instead of
        // silently dropped.
        if (!this.handler.post(command)) {
            throw new RejectedExecutionException(this.handler + " is shutting down");
        }
    }
}
