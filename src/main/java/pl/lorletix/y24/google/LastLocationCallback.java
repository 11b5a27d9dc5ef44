/*
 * A Kotlin Function1 used as the success listener for a last-location task. A non-null location
 * goes to the Mapbox callback's onSuccess and is posted as a LocationUpdate through
 * CacheCleanerKt.post. A null location becomes onFailure with a NullPointerException, and nothing
 * is posted.
 */
package pl.lorletix.y24.google;

import android.location.Location;

import events.CacheCleaner;
import events.CacheCleanerKt;

import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import tracking.LocationUpdate;

final class LastLocationCallback extends Lambda implements Function1 {
    final LocationEngineCallback<LocationEngineResult> callback;

    public final void onLocation(Location location) {
        if (location != null) {
            this.callback.onSuccess(LocationEngineResult.create(location));
            CacheCleanerKt.post(CacheCleaner.INSTANCE, new LocationUpdate(location), false);
            return;
        }
        this.callback.onFailure(new NullPointerException("Last location is null"));
    }

    @Override
    public Object invoke(Object object) {
        // Casts the task result to Location and returns Unit, as Function1 requires.
        onLocation((Location) object);
        return kotlin.Unit.INSTANCE;
    }

    LastLocationCallback(LocationEngineCallback<LocationEngineResult> callback) {
        // Arity 1, matching Function1.
        super(1);
        this.callback = callback;
    }
}
