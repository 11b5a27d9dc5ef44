package app.scope;

import app.koin.KoinHolder;

public interface ScopeProvider {
    final class DefaultProvider {
        /**
         * Ignores its argument and always returns the holder of the global Koin application.
         */
        public static ScopeHolder resolveScope(ScopeProvider scopeProvider) {
            return KoinHolder.getKoinApplication().getScopeHolder();
        }
    }
    ScopeHolder getScope();
}
