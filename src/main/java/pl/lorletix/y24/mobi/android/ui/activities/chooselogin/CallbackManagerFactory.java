/*
 * Supplies a new Facebook CallbackManager when called; the shared zero-argument instance serves as
 * the lazy initializer for FacebookLogin's callback manager.
 */
package pl.lorletix.y24.mobi.android.ui.activities.chooselogin;

import com.facebook.CallbackManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CallbackManagerFactory extends Lambda<CallbackManager> implements Function0<CallbackManager> {

    /**
     * Stateless, so one shared instance is enough; each invoke still creates a new manager, and
     * the Lazy in FacebookLogin keeps it to one per login provider.
     */
    public static final CallbackManagerFactory INSTANCE = new CallbackManagerFactory();

    CallbackManagerFactory() {
        // Arity 0 marks this as a function that takes no arguments.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final CallbackManager invoke() {
        return CallbackManager.Factory.create();
    }
}
