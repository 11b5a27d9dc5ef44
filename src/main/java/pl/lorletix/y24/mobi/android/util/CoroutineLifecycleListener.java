/*
 * Lifecycle observer that maps two events onto two callbacks. The event paired with cancelOn in
 * CoroutineUtilKt.getOppositeEvents() runs onStart, and cancelOn itself runs onCancel. Every event
 * arriving through onAny is checked against both.
 */
package pl.lorletix.y24.mobi.android.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.ui.CoroutineUtilKt;

public final class CoroutineLifecycleListener implements LifecycleObserver {
    private final Lifecycle.Event cancelEvent;
    // Event paired with the cancel event; reaching it triggers the start action
    private final Lifecycle.Event mappedCancelEvent;
    private final Function0<Unit> startAction;
    private final Function0<Unit> cancelAction;

    public CoroutineLifecycleListener(Lifecycle.Event cancelOn, Function0<Unit> onStart, Function0<Unit> onCancel) {
        Intrinsics.checkNotNullParameter(cancelOn, "cancelOn");
        Intrinsics.checkNotNullParameter(onStart, "onStart");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        this.cancelEvent = cancelOn;
        this.startAction = onStart;
        this.cancelAction = onCancel;
        // If cancelOn has no entry in the map, this is null. Because event is checked to be
        // non-null, the start action then never runs.
        this.mappedCancelEvent = (Lifecycle.Event) CoroutineUtilKt.getOppositeEvents().get(cancelOn);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public final void onAny(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // The paired event is tested first, so if the map paired an event with itself, only
        // startAction would run for it.
        if (event == mappedCancelEvent) {
            this.startAction.invoke();
        } else if (event == cancelEvent) {
            this.cancelAction.invoke();
        }
    }
}
