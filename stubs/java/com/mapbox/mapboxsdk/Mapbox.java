// Stand-in for the Mapbox Maps SDK (mapbox-android-sdk): a map renderer with native code that cannot run here; it keeps what it is given and draws a plain map area.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static final Mapbox INSTANCE = new Mapbox();

    private Mapbox() {
    }

    /**
     * The token and the context are ignored here.
     */
    public static Mapbox getInstance(Context context, String accessToken) {
        return INSTANCE;
    }
}
