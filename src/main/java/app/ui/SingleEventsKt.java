/*
 * Helpers for a SingleLiveEvent carrying Unit: createUnitEvent creates one, and postUnit posts
 * Unit so observers receive a content-free trigger.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SingleEventsKt {
    public static final SingleLiveEvent<Unit> createUnitEvent() {
        return new SingleLiveEvent<>();
    }

    public static final void postUnit(SingleLiveEvent<Unit> $this$postUnit) {
        Intrinsics.checkNotNullParameter($this$postUnit, "<this>");
        $this$postUnit.postEvent(Unit.INSTANCE);
    }
}
