/*
 * Turns a wire Bundle2 message into a VehicleHistoryEvent, taking its count as the type code,
 * keeping its timestamp and comment, and flattening its Tag entries into one description string.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.collections.ArraysKt;

import java.io.IOException;

import app.wire.Bundle2;
import app.wire.Tag;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleHistoryEventKt {
    public static final VehicleHistoryEvent fromProto(Bundle2 bundle2) throws IOException {
        Intrinsics.checkNotNullParameter(bundle2, "<this>");
        VehicleHistoryType type = VehicleHistoryType.Companion.invoke(bundle2.getCount());
        long timestamp = bundle2.getTimestamp();
        String eventName = bundle2.getComment();
        Intrinsics.checkNotNullExpressionValue(eventName, "eventName");
        Tag[] vehicleEventDetails = bundle2.entries;
        Intrinsics.checkNotNullExpressionValue(vehicleEventDetails, "vehicleEventDetails");
        String lineSeparator = System.lineSeparator();
        Intrinsics.checkNotNullExpressionValue(lineSeparator, "lineSeparator()");
        // One "name: value" line per detail
        return new VehicleHistoryEvent(type, timestamp, eventName, ArraysKt.joinToString(vehicleEventDetails, lineSeparator, "", "", -1, "...", detail -> detail.getLabel() + ": " + detail.getDescription()));
    }
}
