/*
 * Owns a separate Koin container and exposes its root scope and scope registry. close ends the
 * root scope, and closeScope deletes a named scope from this container.
 */
package app.scope;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.registry.PropertyRegistry;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

public final class ScopeHolder {

    private final Koin koin = new Koin();
    /**
     * Field initialisers run in order, and these read from koin, so koin must stay declared first.
     */
    private final ScopeRegistry scopes = koin.getScopeRegistry();
    private final PropertyRegistry registry = koin.getPropertyRegistry();
    private final Scope rootScope = scopes.getRootScope();

    public final void close() {
        this.rootScope.close();
    }

    public final void closeScope(String scopeId) {
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        this.koin.deleteScope(scopeId);
    }

    public final Scope getRootScope() {
        return this.rootScope;
    }

    public final ScopeRegistry getScopes() {
        return this.scopes;
    }

}
