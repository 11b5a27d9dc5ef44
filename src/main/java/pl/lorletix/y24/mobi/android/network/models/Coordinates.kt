/*
 * Both fields carry @Expose for Gson; the Float constructor widens exactly, so 52.1f arrives as
 * 52.099998474121094.
 */
package pl.lorletix.y24.mobi.android.network.models

import android.location.Location
import com.google.gson.annotations.Expose

/** A point in degrees. */
data class Coordinates(@Expose val latitude: Double, @Expose val longitude: Double) {
    constructor(latitude: Float, longitude: Float) : this(latitude.toDouble(), longitude.toDouble())

    constructor(location: Location) : this(location.latitude, location.longitude)
}
