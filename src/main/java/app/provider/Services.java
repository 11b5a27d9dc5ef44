package app.provider;

import java.util.concurrent.Callable;

import impl.NetworkService;
import impl.SharedService;

/**
 * Each holder is built once, when this class is first loaded. The hooks receive a provider whose
 * call() supplies the default service, so a hook can swap in its own instance.
 */
public final class Services {
    static final service.Service clientHolder = hooks.ServiceHooks.initClient(new ClientProvider());
    static final service.Service cacheHolder = hooks.ServiceHooks.initCache(new CacheProvider());
    static final service.Service storageHolder = hooks.ServiceHooks.initStorage(new StorageProvider());
    static final service.Service defaultHolder = SharedService.instance();
    static final service.Service configHolder = hooks.ServiceHooks.initConfig(new ConfigProvider());
    /**
     * This returns the cache holder passed through onCache, not the client holder. Callers get
     * whatever that hook hands back.
     */
    public static service.Service getClient() {
        return hooks.ServiceHooks.onCache(cacheHolder);
    }
    /**
     * This returns the storage holder passed through onStorage, not the cache holder.
     */
    public static service.Service getCache() {
        return hooks.ServiceHooks.onStorage(storageHolder);
    }
    /**
     * The nested holder class is loaded only when call() first runs, so the service is not built
     * until a hook asks for it.
     */
    static final class CacheProvider implements Callable<service.Service> {
        @Override
        public service.Service call() {
            return ModuleProvider.instance;
        }
    }
    static final class ClientProvider implements Callable<service.Service> {
        @Override
        public service.Service call() {
            return NetworkProvider.instance;
        }
    }
    static final class ConfigProvider implements Callable<service.Service> {
        @Override
        public service.Service call() {
            return DefaultProvider.instance;
        }
    }
    static final class StorageProvider implements Callable<service.Service> {
        @Override
        public service.Service call() {
            return FallbackProvider.instance;
        }
    }

    /**
     * These holder classes rely on class-initialization rules, so each instance is created once
     * and safely across threads, on first access.
     */
    static final class DefaultProvider {
        static final service.Service instance = new impl.DefaultService();
    }

    static final class FallbackProvider {
        static final service.Service instance = new impl.FallbackService();
    }

    static final class ModuleProvider {
        static final service.Service instance = new impl.ModuleService();
    }

    static final class NetworkProvider {
        static final service.Service instance = new NetworkService();
    }
}
