/*
 * Resolves the Koin container for an Android component. A component implementing KoinComponent
 * supplies its own container; every other component gets the one in GlobalContext.
 */
package koin;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class ComponentCallbacksKt {
    public static final Koin getKoin(ComponentCallbacks $this$getKoin) {
        Intrinsics.checkParameterIsNotNull($this$getKoin, "$this$getKoin");
        return $this$getKoin instanceof KoinComponent ? ((KoinComponent) $this$getKoin).getKoin() : GlobalContext.INSTANCE.get();
    }
}
