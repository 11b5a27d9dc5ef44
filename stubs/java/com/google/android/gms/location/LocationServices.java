// Stand-in for Google location (play-services-location): it needs the Google Play services app, which is not here; the position is the setting stub.location ("lat,lng") until a test or run calls setMockLocation.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context.getApplicationContext());
    }
}
