/*
 * Immutable GPS fix holding coordinates, time, speed and course, where the coordinates must be
 * non-null.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.jvm.internal.Intrinsics;

public final class GpsPosition {
    private final Coordinates coordinates;
    private final int course;
    private final int speed;
    private final long time;

    /**
     * Parameters come in the order coordinates, time, speed, course, unlike the field
     * declarations; only coordinates is checked for null.
     */
    public GpsPosition(Coordinates coordinates, long time, int speed, int course) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.coordinates = coordinates;
        this.time = time;
        this.speed = speed;
        this.course = course;
    }

    public final Coordinates getCoordinates() {
        return this.coordinates;
    }

    public final int getCourse() {
        return this.course;
    }

    public final int getSpeed() {
        return this.speed;
    }

    public final long getTime() {
        return this.time;
    }
}
