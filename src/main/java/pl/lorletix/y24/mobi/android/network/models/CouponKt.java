/*
 * Converts a wire-level event record into a Coupon, mapping each record getter onto one coupon
 * field.
 */
package pl.lorletix.y24.mobi.android.network.models;

import app.wire.EventRecord;

import kotlin.jvm.internal.Intrinsics;

public final class CouponKt {
    /**
     * Field mapping: count to couponId, label to name, detail to text, note to discount, name to
     * imageUrl, region to imageUrlBig, path to imageClickUrl, displayName to logoUrl, timestamp to
     * validTime, level to code type, summary to code, host to buttonText, and type to
     * buttonClickUrl. Each string getter result is checked, and a null throws with the coupon
     * field's name.
     */
    public static final Coupon fromProto(EventRecord eventRecord) {
        Intrinsics.checkNotNullParameter(eventRecord, "<this>");
        int couponId = eventRecord.getCount();
        String couponName = eventRecord.getLabel();
        Intrinsics.checkNotNullExpressionValue(couponName, "couponName");
        String text = eventRecord.getDetail();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        String discount = eventRecord.getNote();
        Intrinsics.checkNotNullExpressionValue(discount, "discount");
        String imageUrl = eventRecord.getName();
        Intrinsics.checkNotNullExpressionValue(imageUrl, "imageUrl");
        String imageUrlBig = eventRecord.getRegion();
        Intrinsics.checkNotNullExpressionValue(imageUrlBig, "imageUrlBig");
        String imageClickUrl = eventRecord.getPath();
        Intrinsics.checkNotNullExpressionValue(imageClickUrl, "imageClickUrl");
        String logoUrl = eventRecord.getDisplayName();
        Intrinsics.checkNotNullExpressionValue(logoUrl, "logoUrl");
        long validTime = eventRecord.getTimestamp();
        // Levels outside the known codes become CodeType.UNKNOWN instead of failing.
        Coupon.CodeType couponType = Coupon.CodeType.Companion.invoke(eventRecord.getLevel());
        String code = eventRecord.getSummary();
        Intrinsics.checkNotNullExpressionValue(code, "code");
        String buttonText = eventRecord.getHost();
        Intrinsics.checkNotNullExpressionValue(buttonText, "buttonText");
        String buttonClickUrl = eventRecord.getType();
        Intrinsics.checkNotNullExpressionValue(buttonClickUrl, "buttonClickUrl");
        return new Coupon(couponId, couponName, text, discount, imageUrl, imageUrlBig, imageClickUrl, logoUrl, validTime, couponType, code, buttonText, buttonClickUrl);
    }
}
