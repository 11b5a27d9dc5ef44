package app.location;

import android.location.Location;

import app.engine.Engine;

/**
 * A location source that can report its most recent known fix.
 */
public interface LocationEngine extends Engine {
    Location getLastLocation();
}
