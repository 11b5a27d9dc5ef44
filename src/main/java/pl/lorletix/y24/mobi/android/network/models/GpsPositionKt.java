/*
 * Conversions between wire messages, map types, Android locations, and the app's Coordinates and
 * position models. The Metrics and ItemMessage converters nest: an ItemMessage becomes a
 * LastPosition by converting its Metrics, which in turn converts its ScaleOffset.
 */
package pl.lorletix.y24.mobi.android.network.models;

import android.location.Location;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.wire.ItemMessage;
import app.wire.Metrics;
import app.wire.ScaleOffset;

import kotlin.jvm.internal.Intrinsics;

public final class GpsPositionKt {
    public static final Coordinates fromProto(ScaleOffset scaleOffset) {
        Intrinsics.checkNotNullParameter(scaleOffset, "<this>");
        // scale is passed as the first Coordinates argument and offset as the second; toProto
        // writes latitude into scale and longitude into offset.
        return new Coordinates(scaleOffset.getScale(), scaleOffset.getOffset());
    }

    public static final GpsPosition fromProto(Metrics metrics) {
        Intrinsics.checkNotNullParameter(metrics, "<this>");
        // A null detail message throws here, before any other field is read.
        ScaleOffset proto = metrics.detail;
        Intrinsics.checkNotNullExpressionValue(proto, "coordinates");
        Coordinates coordinates = fromProto(proto);
        // duration becomes the time, width the speed, and height the course.
        long duration = metrics.getDuration();
        int width = metrics.getWidth();
        int height = metrics.getHeight();
        return new GpsPosition(coordinates, duration, width, height);
    }

    public static final LastPosition fromProto(ItemMessage itemMessage) {
        Intrinsics.checkNotNullParameter(itemMessage, "<this>");
        String deviceNumber = itemMessage.getValue();
        Intrinsics.checkNotNullExpressionValue(deviceNumber, "deviceNumber");
        Metrics proto = itemMessage.info;
        Intrinsics.checkNotNullExpressionValue(proto, "position");
        GpsPosition position = fromProto(proto);
        return new LastPosition(deviceNumber, position);
    }

    public static final Point toGeometry(Coordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "<this>");
        // GeoJSON points take longitude first, the reverse of LatLng.
        return Point.fromLngLat(coordinates.getLongitude(), coordinates.getLatitude());
    }

    public static final LatLng toLatLng(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static final LatLng toLatLng(Coordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "<this>");
        return new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
    }

    public static final ScaleOffset toProto(Coordinates coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "<this>");
        ScaleOffset proto = new ScaleOffset();
        // Narrowing to float keeps about seven significant digits, so coordinates lose precision
        // around the sixth decimal place.
        proto.setScale((float) coordinates.getLatitude());
        proto.setOffset((float) coordinates.getLongitude());
        return proto;
    }
}
