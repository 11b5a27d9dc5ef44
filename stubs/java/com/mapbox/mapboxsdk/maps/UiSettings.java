// Stand-in for the Mapbox Maps SDK (mapbox-android-sdk): a map renderer with native code that cannot run here; nothing is drawn, so these only hold the values.
package com.mapbox.mapboxsdk.maps;

/**
 * No getters here, unlike the SDK, so nothing reads these back.
 */
public final class UiSettings {
    private boolean attributionEnabled = true;
    private boolean compassEnabled = true;
    private boolean logoEnabled = true;
    private boolean rotateGesturesEnabled = true;

    public void setAttributionEnabled(boolean enabled) {
        attributionEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setLogoEnabled(boolean enabled) {
        logoEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
