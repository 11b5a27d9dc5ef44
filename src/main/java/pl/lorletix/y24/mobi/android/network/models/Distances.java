package pl.lorletix.y24.mobi.android.network.models;

import serialization.Serialized;

import java.io.Serializable;

/**
 * Distances already converted to whole kilometres.
 */
public final class Distances implements Serializable {
    @Serialized
    private final long monthDistanceKm;
    @Serialized
    private final long totalDistanceKm;
    @Serialized
    private final long yearDistanceKm;
    @Serialized
    private final long yesterdayDistanceKm;

    public Distances(long totalDistanceKm, long yearDistanceKm, long monthDistanceKm, long yesterdayDistanceKm) {
        this.totalDistanceKm = totalDistanceKm;
        this.yearDistanceKm = yearDistanceKm;
        this.monthDistanceKm = monthDistanceKm;
        this.yesterdayDistanceKm = yesterdayDistanceKm;
    }

    public final long getMonthDistanceKm() {
        return this.monthDistanceKm;
    }

    public final long getTotalDistanceKm() {
        return this.totalDistanceKm;
    }

    public final long getYearDistanceKm() {
        return this.yearDistanceKm;
    }

    public final long getYesterdayDistanceKm() {
        return this.yesterdayDistanceKm;
    }
}
