/*
 * Adapts the fused location provider to the LocationEngine interface using Mapbox request and
 * callback types. The single-shot getLastLocation goes through LastLocationCallback.
 * Callback-based updates go through one shared locationCallback. That callback stores
 * lastLocation, notifies the most recently registered Mapbox callback, and posts a LocationUpdate
 * through CacheCleanerKt.post. getLastLocation and both request methods first check fine-location
 * permission, and without it they do nothing, with no callback or error. The remove methods run
 * without that check.
 */
package pl.lorletix.y24.google;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.Keep;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import events.CacheCleaner;
import events.CacheCleanerKt;

import app.location.LocationEngine;

import com.mapbox.android.core.location.LocationEngineResult;

import permissions.dispatcher.PermissionUtils;

import pl.lorletix.y24.mobi.android.App;

import kotlin.jvm.functions.Function1;

import tracking.LocationUpdate;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import com.google.android.gms.tasks.Task;

@SuppressLint("MissingPermission")
@Keep
public final class GoogleLocationEngine implements LocationEngine {
    /**
     * Holds only the callback from the latest requestLocationUpdates call; removeLocationUpdates
     * leaves it set.
     */
    private com.mapbox.android.core.location.LocationEngineCallback<LocationEngineResult> callback;
    /**
     * Set only by update results, not by the single-shot getLastLocation(callback).
     */
    private Location lastLocation;
    private final kotlin.Lazy fusedLocationClient;
    private final LocationCallback locationCallback;

    private final FusedLocationProviderClient getFusedLocationClient() {
        return (FusedLocationProviderClient)this.fusedLocationClient.getValue();
    }

    private final boolean hasLocationPermissions() {
        // Only fine location is checked, so coarse permission alone counts as no permission.
        return PermissionUtils.hasSelfPermissions(App.Companion.getContext(), "android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public Location getLastLocation() {
        // Null until the first update result arrives.
        return this.lastLocation;
    }

    @Override
    public void getLastLocation(com.mapbox.android.core.location.LocationEngineCallback<LocationEngineResult> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        final Task task;
        // Without permission the callback is never called, neither onSuccess nor onFailure.
        if (this.hasLocationPermissions()) {

            task = this.getFusedLocationClient().getLastLocation();
            final Function1 onLocation = new LastLocationCallback(callback);
            task
                    .addOnSuccessListener(o -> {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLocation, "$tmp0");
                        onLocation.invoke(o);
                    })
                    .addOnFailureListener(e -> {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "it");
                        callback.onFailure(e);
                    });
        }
    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) {
        this.getFusedLocationClient().removeLocationUpdates(pendingIntent);
    }

    @Override
    public void removeLocationUpdates(com.mapbox.android.core.location.LocationEngineCallback<LocationEngineResult> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Removes the shared locationCallback whatever callback is passed, which stops all
        // callback-based updates.
        this.getFusedLocationClient().removeLocationUpdates(this.locationCallback);
    }

    @Override
    public void requestLocationUpdates(com.mapbox.android.core.location.LocationEngineRequest request, PendingIntent pendingIntent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        // Here the priority is copied from the request, unlike the callback-based overload below.
        final LocationRequest locationRequest = LocationRequest.create().setPriority(request.getPriority()).setInterval(request.getInterval()).setFastestInterval(request.getFastestInterval()).setMaxWaitTime(request.getMaxWaitTime()).setSmallestDisplacement(request.getDisplacement());
        if (this.hasLocationPermissions()) {
            this.getFusedLocationClient().requestLocationUpdates(locationRequest, pendingIntent);
        }
    }

    @Override
    public void requestLocationUpdates(com.mapbox.android.core.location.LocationEngineRequest request, com.mapbox.android.core.location.LocationEngineCallback<LocationEngineResult> callback, Looper looper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Uses the fixed priority 102 instead of request.getPriority().
        final LocationRequest locationRequest = LocationRequest.create().setPriority(102).setInterval(request.getInterval()).setFastestInterval(request.getFastestInterval()).setMaxWaitTime(request.getMaxWaitTime()).setSmallestDisplacement(request.getDisplacement());
        // Stored before the permission check, so it is kept even when no updates are requested.
        this.callback = callback;
        if (this.hasLocationPermissions()) {
            this.getFusedLocationClient().requestLocationUpdates(locationRequest, this.locationCallback, null);
        }
    }

    public GoogleLocationEngine() {
        // Deferred, so no client is created until a method first needs one.
        this.fusedLocationClient = kotlin.LazyKt.lazy(FusedLocationClientFactory.INSTANCE);
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // A null result, or a result with no last location, is ignored and changes
                // nothing.
                if (result != null) {
                    final Location location = result.getLastLocation();
                    if (location != null) {
                        final GoogleLocationEngine engine = GoogleLocationEngine.this;
                        engine.lastLocation = location;
                        final com.mapbox.android.core.location.LocationEngineCallback<LocationEngineResult> callback = engine.callback;
                        if (callback != null) {
                            // The Mapbox callback runs before the LocationUpdate event is posted.
                            callback.onSuccess(LocationEngineResult.create(location));
                        }

                        CacheCleanerKt.post(CacheCleaner.INSTANCE, new LocationUpdate(location), false);
                    }
                }
            }
        };
    }
}
