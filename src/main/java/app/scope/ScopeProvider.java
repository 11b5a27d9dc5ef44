/*
 * Koin lookup contract; the default helper returns KoinHolder's global Koin whatever provider is
 * passed.
 */
package app.scope;

import app.koin.KoinHolder;
import org.koin.core.Koin;

public interface ScopeProvider {
    final class DefaultProvider {
        public static Koin resolveScope(ScopeProvider scopeProvider) {
            return KoinHolder.getKoinApplication().getKoin();
        }
    }
    Koin getScope();
}
