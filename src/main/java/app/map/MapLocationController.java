/*
 * Contract for a location source: getting and setting the location, a loading flag as live data,
 * and starting and stopping updates.
 */
package app.map;

import android.location.Location;

import app.ui.ValueLiveData;

public interface MapLocationController {
   Location getLocation();

   ValueLiveData<Boolean> getLoadingState();

   void setLocation(Location location);

   void startLocationUpdates();

   void stopLocationUpdates();
}
