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

import o8.i_2;

import permissions.PermissionHelper;

import pl.lorletix.y24.mobi.android.App;

import qa.l_2;

import tracking.LocationUpdate;

import u4.b_2;
import u4.d_2;

import y4.h_2;

@SuppressLint("MissingPermission")
@Keep
public final class GoogleLocationEngine implements LocationEngine {
    /**
     * Only one callback is kept. A later requestLocationUpdates replaces it. Removal with a
     * callback always takes off the shared locationCallback, whatever callback is passed.
     */
    private o8.d_2<i_2> callback;
    private Location lastLocation;
    private final ga.i_2 fusedLocationClient;
    private final d_2 locationCallback;

    private final b_2 getFusedLocationClient() {
        return (b_2)this.fusedLocationClient.getValue();
    }

    private final boolean hasLocationPermissions() {
        return PermissionHelper.hasPermission(App.Companion.getContext(), "android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public Location getLastLocation() {
        // Holds only what locationCallback last delivered, and is null before the first update.
        // Results from getLastLocation(callback) do not change it.
        return this.lastLocation;
    }

    @Override
    public void getLastLocation(o8.d_2<i_2> callback) {
        ra.j_2.f(callback, "callback");
        final h_2 task;
        // Without fine location permission nothing is requested, and the callback gets neither
        // success nor failure.
        if (this.hasLocationPermissions()) {

            task = this.getFusedLocationClient().r();
            final l_2 onLocation = new LastLocationCallback(callback);
            task
                    .g(o -> {
                        ra.j_2.f(onLocation, "$tmp0");
                        onLocation.invoke(o);
                    })
                    .e(e -> {
                        ra.j_2.f(callback, "$callback");
                        ra.j_2.f(e, "it");
                        callback.a(e);
                    });
        }
    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) {
        this.getFusedLocationClient().s(pendingIntent);
    }

    @Override
    public void removeLocationUpdates(o8.d_2<i_2> callback) {
        ra.j_2.f(callback, "callback");
        this.getFusedLocationClient().t(this.locationCallback);
    }

    @Override
    public void requestLocationUpdates(o8.h_2 request, PendingIntent pendingIntent) {
        ra.j_2.f(request, "request");
        final LocationRequest locationRequest = LocationRequest.q().y(request.e()).w(request.c()).u(request.b()).x(request.d()).H(request.a());
        if (this.hasLocationPermissions()) {
            this.getFusedLocationClient().u(locationRequest, pendingIntent);
        }
    }

    @Override
    public void requestLocationUpdates(o8.h_2 request, o8.d_2<i_2> callback, Looper looper) {
        ra.j_2.f(request, "request");
        ra.j_2.f(callback, "callback");
        // Same mapping as the PendingIntent variant, except the first value is fixed at 102
        // instead of request.e().
        final LocationRequest locationRequest = LocationRequest.q().y(102).w(request.c()).u(request.b()).x(request.d()).H(request.a());
        this.callback = callback;
        if (this.hasLocationPermissions()) {
            this.getFusedLocationClient().v(locationRequest, this.locationCallback, null);
        }
    }

    public GoogleLocationEngine() {
        this.fusedLocationClient = ga.j_2.a(FusedLocationClientFactory.INSTANCE);
        this.locationCallback = new d_2() {
            @Override
            public void b(LocationResult result) {
                // lastLocation is set before the callback runs, so getLastLocation() inside the
                // callback already returns the new location.
                if (result != null) {
                    final Location location = result.t();
                    if (location != null) {
                        final GoogleLocationEngine engine = GoogleLocationEngine.this;
                        engine.lastLocation = location;
                        final o8.d_2<i_2> callback = engine.callback;
                        if (callback != null) {
                            callback.onSuccess(i_2.a(location));
                        }

                        // A LocationUpdate is posted even when no callback is registered.
                        CacheCleanerKt.post$default(CacheCleaner.INSTANCE, new LocationUpdate(location), false, 2, null);
                    }
                }
            }
        };
    }
}
