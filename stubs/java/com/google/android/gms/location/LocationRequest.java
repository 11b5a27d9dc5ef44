// Stand-in for Google location (play-services-location): it needs the Google Play services app, which is not here; see FusedLocationProviderClient; the request's values are kept but every update is delivered at once.
package com.google.android.gms.location;

/**
 * Values are stored but have no getters, unlike the real class, and nothing reads them.
 */
public final class LocationRequest {
    private int priority = 102;
    private long interval = 3600000;
    private long fastestInterval = 600000;
    private long maxWaitTime;
    private float smallestDisplacement;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        maxWaitTime = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }
}
