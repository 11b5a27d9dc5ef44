/*
 * Immutable, serializable subscription record for one device, holding its identity, activation
 * data, an optional payment, and when transmission ends. Remaining time is computed against
 * ServerConfig.instance.getServerTime() on every call. As a result, getTimeRemaining,
 * transmissionEnded and transmissionEndsSoon can change their answers over time while the object
 * itself does not change.
 */
package pl.lorletix.y24.mobi.android.network.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ServerConfig;

import java.time.Duration;

public final class DeviceSubscription implements Serializable {
    @Expose
    private final String activationEmail;
    @Expose
    private final String activationPhoneNumber;
    @Expose
    private final long activationTime;
    @Expose
    private final String deviceName;
    @Expose
    private final String deviceNumber;
    @Expose
    private final boolean isInfinity;
    @Expose
    private final Payment payment;
    @Expose
    private final long transmissionEndTime;

    /**
     * payment may be null; the four strings may not.
     */
    public DeviceSubscription(String deviceName, String deviceNumber, long transmissionEndTime, long activationTime, String activationEmail, String activationPhoneNumber, Payment payment, boolean isInfinity) {
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
        Intrinsics.checkNotNullParameter(activationEmail, "activationEmail");
        Intrinsics.checkNotNullParameter(activationPhoneNumber, "activationPhoneNumber");
        this.deviceName = deviceName;
        this.deviceNumber = deviceNumber;
        this.transmissionEndTime = transmissionEndTime;
        this.activationTime = activationTime;
        this.activationEmail = activationEmail;
        this.activationPhoneNumber = activationPhoneNumber;
        this.payment = payment;
        this.isInfinity = isInfinity;
    }

    public final String getActivationEmail() {
        return this.activationEmail;
    }

    public final String getActivationPhoneNumber() {
        return this.activationPhoneNumber;
    }

    public final long getActivationTime() {
        return this.activationTime;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceNumber() {
        return this.deviceNumber;
    }

    public final Payment getPayment() {
        return this.payment;
    }

    /**
     * Difference between transmissionEndTime and the current server time; it turns negative once
     * the end has passed.
     */
    public final long getTimeRemaining() {
        return this.transmissionEndTime - ServerConfig.instance.getServerTime();
    }

    public final long getTransmissionEndTime() {
        return this.transmissionEndTime;
    }

    public final boolean isInfinity() {
        return this.isInfinity;
    }

    /**
     * Only a strictly negative value counts, so a remaining time of exactly 0 is not ended.
     * isInfinity is not consulted here.
     */
    public final boolean transmissionEnded() {
        return getTimeRemaining() < 0;
    }

    /**
     * The threshold is 30 days in milliseconds (2,592,000,000), so the times must be in
     * milliseconds. Example: 10 days left (864,000,000) gives true, and a transmission that has
     * already ended also gives true.
     */
    public final boolean transmissionEndsSoon() {
        return getTimeRemaining() < Duration.ofDays(30).toMillis();
    }
}
