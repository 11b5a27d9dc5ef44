/*
 * Mapbox location engine that can also report its last location.
 */
package app.location;

import android.location.Location;


public interface LocationEngine extends com.mapbox.android.core.location.LocationEngine {
    Location getLastLocation();
}
