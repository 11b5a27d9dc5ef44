/*
 * Immutable, serializable set of four distance totals in whole kilometres: overall, year, month
 * and yesterday.
 */
package pl.lorletix.y24.mobi.android.network.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public final class Distances implements Serializable {
    @Expose
    private final long monthDistanceKm;
    @Expose
    private final long totalDistanceKm;
    @Expose
    private final long yearDistanceKm;
    @Expose
    private final long yesterdayDistanceKm;

    /**
     * Arguments come in the order total, year, month, yesterday, which differs from the field
     * declaration order; values are not range-checked.
     */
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
