/*
 * Maps a wire RangeMessage to a SubscriptionPlan: first becomes the id, second the time period and
 * third the price.
 */
package pl.lorletix.y24.mobi.android.network.models;

import app.wire.RangeMessage;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionPlanKt {
    public static final SubscriptionPlan fromProto(RangeMessage rangeMessage) {
        Intrinsics.checkNotNullParameter(rangeMessage, "<this>");
        return new SubscriptionPlan(rangeMessage.getFirst(), rangeMessage.getSecond(), rangeMessage.getThird());
    }
}
