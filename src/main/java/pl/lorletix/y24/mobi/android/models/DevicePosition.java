/*
 * Holds one device's last reported coordinates and update time, plus a distance from a reference
 * point that stays null until calculateDistance is called. calculateDistance rounds that distance
 * to 50 m and formats a localized label in metres or kilometres through the application context;
 * getImageId builds its key from that label.
 */
package pl.lorletix.y24.mobi.android.models;

import com.google.gson.annotations.Expose;

import java.text.DecimalFormat;

import pl.lorletix.y24.mobi.android.App;
import pl.lorletix.y24.mobi.android.network.models.Coordinates;
import pl.lorletix.y24.mobi.android.network.models.LastPosition;

import app.ui.GeoDistance;

import app.glide.StringIds;

public final class DevicePosition {
    private Integer distanceMeters;
    private String distanceString;
    @Expose
    private final Coordinates coordinates;
    private final String deviceNumber;
    @Expose
    private final long updateTime;

    public DevicePosition(String deviceNumber, Coordinates coordinates, long updateTime) {
        this.deviceNumber = deviceNumber;
        this.coordinates = coordinates;
        this.updateTime = updateTime;
    }

    public DevicePosition(LastPosition lastPosition) {
        this(lastPosition.getDeviceNumber(), lastPosition.getPosition().getCoordinates(), lastPosition.getPosition().getTime());
    }

    public final void calculateDistance(Coordinates coordinates) {
        GeoDistance instance = GeoDistance.instance;
        int distanceValue = (int) instance.distanceMeters(coordinates, this.coordinates);
        // Round to the nearest 50 metres
        int remainder = distanceValue % 50;
        // Remainders above 25 round up and 25 or below round down: 1237 m becomes 1250, 1225 m
        // becomes 1200.
        this.distanceMeters = Integer.valueOf(remainder > 25 ? (50 - remainder) + distanceValue : distanceValue - remainder);
        // The unit choice uses the unrounded value, so 990 m rounds to 1000 yet is still labelled
        // in metres.
        if (distanceValue < 1000) {
            this.distanceString = App.Companion.getAppContext().getString(StringIds.distance_meters, this.distanceMeters);
            return;
        }
        float intValue = ((float) this.distanceMeters.intValue()) / 1000.0f;
        // Beyond 10 km the value becomes a whole kilometre, e.g. 12340 m to 12350 to 12.35 to 12;
        // below that one decimal is kept, e.g. 2300 m gives 2.3.
        if (intValue > 10.0f) {
            intValue = (float) kotlin.math.MathKt.roundToInt(intValue);
        }
        this.distanceString = App.Companion.getAppContext().getString(StringIds.distance_kilometers, new DecimalFormat("#.#").format(Float.valueOf(intValue)));
    }

    public final Coordinates getCoordinates() {
        return this.coordinates;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final Integer getDistanceMeters() {
        return this.distanceMeters;
    }

    public final String getDistanceString() {
        return this.distanceString;
    }

    public final String getImageId() {
        // Changes whenever calculateDistance produces a new label; before the first call the label
        // part reads null.
        return "device_" + this.deviceNumber + '_' + this.distanceString;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }
}
