/*
 * Builds a Payment from a wire UsageStats message: its start and end millis are copied, its kind
 * becomes a PaymentStatus and its name becomes the status details.
 */
package pl.lorletix.y24.mobi.android.network.models;

import app.wire.UsageStats;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentKt {
    public static final Payment fromProto(UsageStats usageStats) {
        Intrinsics.checkNotNullParameter(usageStats, "<this>");
        long startMillis = usageStats.getStartMillis();
        long endMillis = usageStats.getEndMillis();
        // Any kind without a matching constant comes back as UNKNOWN_PAYMENT_STATUS, never null.
        PaymentStatus status = PaymentStatus.Companion.invoke(usageStats.getKind());
        String statusDetails = usageStats.getName();
        Intrinsics.checkNotNullExpressionValue(statusDetails, "statusDetails");
        return new Payment(startMillis, endMillis, status, statusDetails);
    }
}
