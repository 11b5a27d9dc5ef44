package tracking

import android.location.Location

/** The phone's new position, posted on the event bus by the location engine. */
class LocationUpdate(val location: Location)
