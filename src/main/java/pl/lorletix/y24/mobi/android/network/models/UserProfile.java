/*
 * Immutable snapshot of a user's profile: activation id, device subscriptions, accepted
 * statements, push token, counters and distances. Gson sees the fields through @Expose, which
 * matters only when the Gson instance is set to skip unexposed fields. WritableUserProfile copies
 * it for editing and builds a new one from its edited values.
 */
package pl.lorletix.y24.mobi.android.network.models;

import com.google.gson.annotations.Expose;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile {
    @Expose
    private final long activationId;
    @Expose
    private final List<DeviceSubscription> devices;
    /**
     * The constructor does not null-check this field, so it may be null.
     */
    @Expose
    private final Distances distances;
    @Expose
    private final String fcmToken;
    @Expose
    private final int rank;
    @Expose
    private final int rating;
    @Expose
    private final int reportCount;
    @Expose
    private final List<Statement> statements;
    @Expose
    private final int thanks;

    /**
     * Only devices, statements and fcmToken are rejected when null. Both lists are stored as
     * passed, not copied, so whoever holds them shares them with this profile.
     */
    public UserProfile(long activationId, List<DeviceSubscription> devices, List<? extends Statement> statements, String fcmToken, int rating, int reportCount, int thanks, Distances distances, int rank) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        Intrinsics.checkNotNullParameter(statements, "statements");
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        this.activationId = activationId;
        this.devices = devices;
        // Unchecked cast that only retypes the same list.
        this.statements = (List<Statement>) statements;
        this.fcmToken = fcmToken;
        this.rating = rating;
        this.reportCount = reportCount;
        this.thanks = thanks;
        this.distances = distances;
        this.rank = rank;
    }

    public final long getActivationId() {
        return this.activationId;
    }

    public final List<DeviceSubscription> getDevices() {
        return this.devices;
    }

    public final Distances getDistances() {
        return this.distances;
    }

    public final String getFcmToken() {
        return this.fcmToken;
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getRating() {
        return this.rating;
    }

    public final int getReportCount() {
        return this.reportCount;
    }

    public final List<Statement> getStatements() {
        return this.statements;
    }

    public final int getThanks() {
        return this.thanks;
    }
}
