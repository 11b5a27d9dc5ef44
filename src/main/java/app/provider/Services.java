/*
 * Sets up RxJava's default schedulers when the class loads. Each static field passes a Callable to
 * an RxJavaPlugins init hook, which uses the Callable's scheduler unless an init handler was
 * installed beforehand and supplies its own. The Callables read holder classes whose scheduler is
 * created when the holder is first touched, here during that same static initialization. getClient
 * and getCache then pass the computation and io schedulers through the matching on-hook, so any
 * handler installed later is applied on each call.
 */
package app.provider;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class Services {
    /**
     * A single-threaded scheduler, so tasks on it run one at a time in the order they were
     * submitted.
     */
    static final io.reactivex.Scheduler clientHolder = io.reactivex.plugins.RxJavaPlugins.initSingleScheduler(new ClientProvider());
    static final io.reactivex.Scheduler cacheHolder = io.reactivex.plugins.RxJavaPlugins.initComputationScheduler(new CacheProvider());
    static final io.reactivex.Scheduler storageHolder = io.reactivex.plugins.RxJavaPlugins.initIoScheduler(new StorageProvider());
    /**
     * Runs each task on the calling thread and queues nested tasks until the current one finishes.
     * Unlike the other fields, it goes through no plugin init hook.
     */
    static final io.reactivex.Scheduler defaultHolder = TrampolineScheduler.instance();
    static final io.reactivex.Scheduler configHolder = io.reactivex.plugins.RxJavaPlugins.initNewThreadScheduler(new ConfigProvider());
    /**
     * This returns the cache holder passed through onComputationScheduler, not the client holder.
     * Callers get whatever that hook hands back.
     */
    public static io.reactivex.Scheduler getClient() {
        return io.reactivex.plugins.RxJavaPlugins.onComputationScheduler(cacheHolder);
    }
    /**
     * This returns the storage holder passed through onIoScheduler, not the cache holder.
     */
    public static io.reactivex.Scheduler getCache() {
        return io.reactivex.plugins.RxJavaPlugins.onIoScheduler(storageHolder);
    }
    static final class CacheProvider implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return ModuleProvider.instance;
        }
    }
    static final class ClientProvider implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return NetworkProvider.instance;
        }
    }
    static final class ConfigProvider implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return DefaultProvider.instance;
        }
    }
    static final class StorageProvider implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return FallbackProvider.instance;
        }
    }

    /**
     * Each holder's scheduler is built the first time its class is touched, which happens when its
     * provider's call() runs.
     */
    static final class DefaultProvider {
        static final io.reactivex.Scheduler instance = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    static final class FallbackProvider {
        static final io.reactivex.Scheduler instance = new io.reactivex.internal.schedulers.IoScheduler();
    }

    static final class ModuleProvider {
        static final io.reactivex.Scheduler instance = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    static final class NetworkProvider {
        static final io.reactivex.Scheduler instance = new SingleScheduler();
    }
}
