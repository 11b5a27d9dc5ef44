/*
 * Computes the distance between two coordinates on a sphere using the spherical law of cosines.
 * haversineDistance finds the central angle, converts it to degrees and multiplies by 69.09 miles
 * per degree, then rescales by unit. distanceMeters always asks for kilometres and rounds to whole
 * metres.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import pl.lorletix.y24.mobi.android.network.models.Coordinates;

public final class GeoDistance {
    public static final GeoDistance instance = new GeoDistance();

    private GeoDistance() {
    }

    private final double toRadians(double deg) {
        return (deg * 3.141592653589793d) / 180.0d;
    }

    private final double haversineDistance(double lat1, double lon1, double lat2, double lon2, char unit) {
        double theta = lon1 - lon2;
        // This is the cosine of the central angle between the two points, built from both
        // latitudes and the longitude difference.
        double dist = (Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2))) + (Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) * Math.cos(toRadians(theta)));
        // distance in statute miles
        double dist2 = toDegrees(Math.acos(dist)) * 69.09d;
        // 'K' converts to kilometres and 'N' to nautical miles; any other character leaves statute
        // miles.
        if (unit == 'K') {
            dist2 *= 1.609344d;
        } else if (unit == 'N') {
            dist2 *= 0.8684d;
        }
        return dist2;
    }

    private final double toDegrees(double rad) {
        return (rad * 180.0d) / 3.141592653589793d;
    }

    public final double distanceMeters(Coordinates coords1, Coordinates coords2) {
        Intrinsics.checkNotNullParameter(coords1, "coords1");
        Intrinsics.checkNotNullParameter(coords2, "coords2");
        // Example: one degree of longitude along the equator gives 69.09 * 1.609344 ≈ 111.1896 km,
        // so 111190 m. Math.round yields a whole long, which is widened back to double.
        return Math.round(haversineDistance(coords1.getLatitude(), coords1.getLongitude(), coords2.getLatitude(), coords2.getLongitude(), 'K') * ((double) 1000));
    }
}
