// Stand-in for Google location (play-services-location): it needs the Google Play services app, which is not here; see FusedLocationProviderClient.
package com.google.android.gms.location;

/**
 * Lacks the real class's onLocationAvailability.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
