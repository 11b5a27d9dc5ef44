/*
 * Immutable, serializable payment record holding an id, a time, a status and a status detail
 * string, with @Expose fields for Gson's annotation-only mode.
 */
package pl.lorletix.y24.mobi.android.network.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Payment implements Serializable {
    @Expose
    private final long id;
    @Expose
    private final PaymentStatus status;
    @Expose
    private final String statusDetails;
    @Expose
    private final long time;

    /**
     * Parameters are id, time, status, details. status and statusDetails must be non-null, while
     * id and time are taken as given.
     */
    public Payment(long id, long time, PaymentStatus status, String statusDetails) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(statusDetails, "statusDetails");
        this.id = id;
        this.time = time;
        this.status = status;
        this.statusDetails = statusDetails;
    }

    public final long getId() {
        return this.id;
    }

    public final PaymentStatus getStatus() {
        return this.status;
    }

    public final String getStatusDetails() {
        return this.statusDetails;
    }

    public final long getTime() {
        return this.time;
    }
}
