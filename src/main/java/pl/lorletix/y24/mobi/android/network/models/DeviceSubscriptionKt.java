/*
 * Builds a DeviceSubscription from a wire record, copying fields one to one and converting the
 * nested payment details when present.
 */
package pl.lorletix.y24.mobi.android.network.models;

import app.wire.Record;
import app.wire.UsageStats;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSubscriptionKt {
    public static final DeviceSubscription fromProto(Record record) {
        Intrinsics.checkNotNullParameter(record, "<this>");
        String deviceName = record.getCategory();
        Intrinsics.checkNotNullExpressionValue(deviceName, "deviceName");
        String deviceNumber = record.getName();
        Intrinsics.checkNotNullExpressionValue(deviceNumber, "deviceNumber");
        // createdAt feeds transmissionEndTime and updatedAt feeds activationTime.
        long transmissionEndTime = record.getCreatedAt();
        long activationTime = record.getUpdatedAt();
        String activationEmail = record.getTitle();
        Intrinsics.checkNotNullExpressionValue(activationEmail, "activationEmail");
        String activationPhoneNumber = record.getAuthor();
        Intrinsics.checkNotNullExpressionValue(activationPhoneNumber, "activationPhoneNumber");
        // details is read directly as a field and may be null; in that case the subscription gets
        // no payment instead of failing.
        UsageStats proto = record.details;
        Payment paymentStatus = proto != null ? PaymentKt.fromProto(proto) : null;
        // isEnabled becomes the isInfinity flag.
        boolean isInfinity = record.isEnabled();
        return new DeviceSubscription(deviceName, deviceNumber, transmissionEndTime, activationTime, activationEmail, activationPhoneNumber, paymentStatus, isInfinity);
    }
}
