/*
 * Mutable working copy of a UserProfile. The constructor copies every field, with both lists
 * copied into new mutable lists so that edits never reach the source profile. Scalars change
 * through setters, and devices and statements through the lists their getters return. create
 * builds a new UserProfile from the current values.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WritableUserProfile {
    private long activationId;
    private final List<DeviceSubscription> devices;
    private Distances distances;
    private String fcmToken;
    private int rank;
    private int rating;
    private int reportCount;
    private final List<Statement> statements;
    private int thanks;

    /**
     * Fails fast on a null profile; the lists read here are never null because UserProfile rejects
     * null lists.
     */
    public WritableUserProfile(UserProfile userProfile) {
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        this.activationId = userProfile.getActivationId();
        this.devices = CollectionsKt.toMutableList((Collection) userProfile.getDevices());
        this.statements = CollectionsKt.toMutableList((Collection) userProfile.getStatements());
        this.fcmToken = userProfile.getFcmToken();
        this.rating = userProfile.getRating();
        this.reportCount = userProfile.getReportCount();
        this.thanks = userProfile.getThanks();
        this.distances = userProfile.getDistances();
        this.rank = userProfile.getRank();
    }

    /**
     * Hands over this object's own lists without copying them. Edits made here after create also
     * appear in the returned profile, and two calls return profiles that share the same lists.
     */
    public final UserProfile create() {
        long id = this.activationId;
        List<DeviceSubscription> deviceList = this.devices;
        List<Statement> statementList = this.statements;
        return new UserProfile(id, deviceList, statementList, this.fcmToken, this.rating, this.reportCount, this.thanks, this.distances, this.rank);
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

    public final void setActivationId(long activationId) {
        this.activationId = activationId;
    }

    /**
     * Accepts null, as UserProfile does not check distances.
     */
    public final void setDistances(Distances distances) {
        this.distances = distances;
    }

    /**
     * Rejects null with an exception, because UserProfile requires a non-null token.
     */
    public final void setFcmToken(String fcmToken) {
        Intrinsics.checkNotNullParameter(fcmToken, "<set-?>");
        this.fcmToken = fcmToken;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }

    public final void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public final void setThanks(int thanks) {
        this.thanks = thanks;
    }
}
