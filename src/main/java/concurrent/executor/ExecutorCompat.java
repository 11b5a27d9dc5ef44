/*
 * Static entry points for executors: direct, shared main-thread, bound to the calling thread's
 * looper, or new around a given handler.
 */
package concurrent.executor;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorCompat {
    public static Executor directExecutor() {
        return DirectExecutor.getInstance();
    }

    public static Executor mainThreadExecutor() {
        return MainThreadExecutorHolder.getMainThreadExecutor();
    }

    public static Executor currentLooperExecutor() {
        // Throws IllegalStateException on a thread without a looper.
        return HandlerExecutor.getOrCreateLooperExecutor();
    }

    public static Executor fromHandler(Handler handler) {
        return new HandlerExecutor(handler);
    }
}
