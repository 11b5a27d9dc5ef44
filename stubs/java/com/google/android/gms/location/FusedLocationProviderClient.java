// Stand-in for Google location (play-services-location): it needs the Google Play services app, which is not here; the position is the setting stub.location ("lat,lng") until a test or run calls setMockLocation, which also delivers it to every registered receiver.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();
    private static final Set<PendingIntent> intents = new LinkedHashSet<>();
    private static Location mockLocation;
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(current());
    }

    /**
     * The current position, if any, is posted at once and afterwards only on setMockLocation; the
     * real client sends updates on the request's schedule.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        synchronized (callbacks) {
            callbacks.put(callback, looper != null ? looper : Looper.getMainLooper());
        }
        Location location = current();
        if (location != null) deliver(callback, looper, location);
        return Tasks.forResult(null);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        synchronized (callbacks) {
            intents.add(pendingIntent);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        synchronized (callbacks) {
            intents.remove(pendingIntent);
        }
        return Tasks.forResult(null);
    }

    /**
     * Works without setMockMode(true), which the real client needs first; a null location only
     * clears the mock.
     */
    public Task<Void> setMockLocation(Location location) {
        synchronized (callbacks) {
            mockLocation = location;
            if (location == null) return Tasks.forResult(null);
            for (Map.Entry<LocationCallback, Looper> entry : callbacks.entrySet()) deliver(entry.getKey(), entry.getValue(), location);
            for (PendingIntent intent : new ArrayList<>(intents)) {
                try {
                    intent.send(context, 0, new Intent().putExtra(LocationManager.KEY_LOCATION_CHANGED, location));
                } catch (PendingIntent.CanceledException e) {
                    intents.remove(intent);
                }
            }
        }
        return Tasks.forResult(null);
    }

    private static void deliver(LocationCallback callback, Looper looper, Location location) {
        LocationResult result = LocationResult.create(Collections.singletonList(location));
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> callback.onLocationResult(result));
    }

    private static Location current() {
        synchronized (callbacks) {
            String setting = System.getProperty("stub.location");
            if (mockLocation != null || setting == null) return mockLocation;
            String[] latLng = setting.split(",");
            Location location = new Location("fused");
            location.setLatitude(Double.parseDouble(latLng[0].trim()));
            location.setLongitude(Double.parseDouble(latLng[1].trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        }
    }
}
