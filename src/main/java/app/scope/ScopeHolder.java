package app.scope;

import ic.ScopeRegistry;
import ic.ScopeStore;
import jc.Scope;
import ra.Intrinsics;

/**
 * Owns the scope store, a registry and a root scope that is created with a back reference to this
 * holder.
 */
public final class ScopeHolder {

    private final ScopeStore scopes = new ScopeStore();
    private final ScopeRegistry registry = new ScopeRegistry();
    private final Scope rootScope = new Scope("-Root-", true, this);

    public final void close() {
        this.rootScope.close();
    }

    /**
     * Only drops the id from the store; the root scope is left open, and close() is the call that
     * closes it.
     */
    public final void closeScope(String scopeId) {
        Intrinsics.g(scopeId, "scopeId");
        this.scopes.removeScope(scopeId);
    }

    public final Scope getRootScope() {
        return this.rootScope;
    }

    public final ScopeStore getScopes() {
        return this.scopes;
    }

}
