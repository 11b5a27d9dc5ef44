/*
 * Lazily creates one executor for the main looper and shares it.
 */
package concurrent.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutorHolder {
    private static volatile Executor cachedExecutor;

    private MainThreadExecutorHolder() {
    }

    static Executor getMainThreadExecutor() {
        // The volatile read skips the lock once set; the check inside the lock stops racing
        // threads from each creating one.
        if (cachedExecutor != null) {
            return cachedExecutor;
        }
        synchronized (MainThreadExecutorHolder.class) {
            if (cachedExecutor == null) {
                cachedExecutor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
            }
        }
        return cachedExecutor;
    }
}
