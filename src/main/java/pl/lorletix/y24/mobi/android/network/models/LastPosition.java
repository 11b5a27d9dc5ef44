/*
 * Pairs a device number with a GPS position; both must be non-null and neither changes after
 * construction.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.jvm.internal.Intrinsics;

public final class LastPosition {
    private final String deviceNumber;
    private final GpsPosition position;

    /**
     * A null for either argument throws before any field is assigned.
     */
    public LastPosition(String deviceNumber, GpsPosition position) {
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(position, "position");
        this.deviceNumber = deviceNumber;
        this.position = position;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final GpsPosition getPosition() {
        return this.position;
    }
}
