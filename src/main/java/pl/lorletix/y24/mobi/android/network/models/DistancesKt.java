/*
 * Converts wire counters in metres into Distances in kilometres.
 */
package pl.lorletix.y24.mobi.android.network.models;

import app.wire.Counters;

import kotlin.jvm.internal.Intrinsics;

public final class DistancesKt {
    /**
     * Integer division truncates toward zero: 1999 m gives 1 km and 999 m gives 0.
     */
    private static final long convertToKm(long meters) {
        return meters / 1000;
    }

    public static final Distances fromProto(Counters counters) {
        Intrinsics.checkNotNullParameter(counters, "<this>");
        return new Distances(convertToKm(counters.getCount()), convertToKm(counters.getSize()), convertToKm(counters.getOffset()), convertToKm(counters.getLimit()));
    }
}
