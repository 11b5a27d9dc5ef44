/*
 * Immutable, serializable coupon holding its texts, image and button links, expiry time, and a
 * code whose type decides how it is shown. Besides plain getters it derives display values: the
 * name and text rendered from HTML, the code split into groups of four, the expiry as a
 * day.month.year string, and flags for barcode or discount display. The nested CodeType maps
 * integer codes to constants the same way the package's status enums do.
 */
package pl.lorletix.y24.mobi.android.network.models;

import android.text.Spanned;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.core.text.HtmlCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class Coupon implements Serializable {
    private final String buttonClickUrl;
    private final String buttonText;
    private final CodeType codeType;
    private final String code;
    private final int couponId;
    private final String couponName;
    private final String discount;
    private final String imageClickUrl;
    private final String imageUrl;
    private final String imageUrlBig;
    private final String logoUrl;
    private final String text;
    private final long validTime;

    /**
     * UNKNOWN carries -1, outside the 0 to 2 range of the real kinds.
     */
    public enum CodeType {
        UNKNOWN(-1),
        BARCODE(0),
        DISCOUNT(1),
        NO_CODE(2);

        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
        private final int value;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Returns the first constant whose value equals the argument, otherwise UNKNOWN; for
             * example, 1 gives DISCOUNT and 5 gives UNKNOWN.
             */
            public final CodeType invoke(int value) {
                int i = 0;
                CodeType[] values = CodeType.values();
                int i2 = 0;
                for (int length = values.length; i2 < length; length = length) {
                    CodeType it = values[i2];
                    if (it.getValue() == value) {
                        i = 1;
                        if (i != 0) {
                            return it;
                        }
                    }
                    i2++;
                }
                return UNKNOWN;
            }
        }

        private CodeType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Every reference argument must be non-null or the checks throw before any field is set;
     * couponId and validTime are not range-checked.
     */
    public Coupon(int couponId, String couponName, String text, String discount, String imageUrl, String imageUrlBig, String imageClickUrl, String logoUrl, long validTime, CodeType codeType, String code, String buttonText, String buttonClickUrl) {
        Intrinsics.checkNotNullParameter(couponName, "couponName");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(discount, "discount");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(imageUrlBig, "imageUrlBig");
        Intrinsics.checkNotNullParameter(imageClickUrl, "imageClickUrl");
        Intrinsics.checkNotNullParameter(logoUrl, "logoUrl");
        Intrinsics.checkNotNullParameter(codeType, "codeType");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(buttonClickUrl, "buttonClickUrl");
        this.couponId = couponId;
        this.couponName = couponName;
        this.text = text;
        this.discount = discount;
        this.imageUrl = imageUrl;
        this.imageUrlBig = imageUrlBig;
        this.imageClickUrl = imageClickUrl;
        this.logoUrl = logoUrl;
        this.validTime = validTime;
        this.codeType = codeType;
        this.code = code;
        this.buttonText = buttonText;
        this.buttonClickUrl = buttonClickUrl;
    }

    public final String getButtonClickUrl() {
        return this.buttonClickUrl;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final String getCode() {
        return this.code;
    }

    public final CodeType getCodeType() {
        return this.codeType;
    }

    public final int getCouponId() {
        return this.couponId;
    }

    public final String getCouponName() {
        return this.couponName;
    }

    /**
     * Parses couponName as HTML in legacy mode (flag 0), so tags become styled spans, and a name
     * without tags comes back as plain text in a Spanned. Each call parses the string again;
     * nothing is cached.
     */
    public final Spanned getCouponNameSpanned() {
        Spanned fromHtml = HtmlCompat.fromHtml(this.couponName, 0);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(couponName, 0)");
        return fromHtml;
    }

    public final String getDiscount() {
        return this.discount;
    }

    /**
     * Splits code into chunks of four characters and joins them with single spaces. The limit is
     * -1, meaning no limit, so the truncation suffix is never used. Example: 123456789 becomes
     * 1234 5678 9, and an empty code gives an empty string.
     */
    public final String getFormattedCode() {
        return CollectionsKt.joinToString(StringsKt.chunked(this.code, 4), " ", "", "", -1, "...", null);
    }

    /**
     * validTime is passed as a Long, which SimpleDateFormat reads as milliseconds since the epoch,
     * and it is rendered in the device's default locale and time zone. For example, 0 shows as
     * 01.01.1970 in a zone at or ahead of UTC. A new formatter is created on each call.
     */
    public final String getFormattedValidTime() {
        String format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Long.valueOf(this.validTime));
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd.MM.\u2026ault()).format(validTime)");
        return format;
    }

    public final String getImageClickUrl() {
        return this.imageClickUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getImageUrlBig() {
        return this.imageUrlBig;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    /**
     * True only for BARCODE. Together with getShowDiscount, at most one of the two is true, and
     * both are false for NO_CODE and UNKNOWN.
     */
    public final boolean getShowBarcode() {
        return this.codeType == CodeType.BARCODE;
    }

    public final boolean getShowDiscount() {
        return this.codeType == CodeType.DISCOUNT;
    }

    public final String getText() {
        return this.text;
    }

    public final Spanned getTextSpanned() {
        Spanned fromHtml = HtmlCompat.fromHtml(this.text, 0);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(text, 0)");
        return fromHtml;
    }

    public final long getValidTime() {
        return this.validTime;
    }

    @Override
    public String toString() {
        int i = this.couponId;
        String str = this.couponName;
        String str2 = this.text;
        String str3 = this.discount;
        String str4 = this.imageUrl;
        String str5 = this.imageUrlBig;
        String str6 = this.imageClickUrl;
        String str7 = this.logoUrl;
        long j = this.validTime;
        CodeType codeType = this.codeType;
        String str8 = this.code;
        String str9 = this.buttonText;
        String str10 = this.buttonClickUrl;
        // Lists every field; the code type appears under the label couponType.
        return "Coupon(couponId=" + i + ", couponName='" + str + "', text='" + str2 + "', discount='" + str3 + "', imageUrl='" + str4 + "', imageUrlBig='" + str5 + "', imageClickUrl='" + str6 + "', logoUrl='" + str7 + "', validTime=" + j + ", couponType=" + codeType + ", code='" + str8 + "', buttonText='" + str9 + "', buttonClickUrl='" + str10 + "')";
    }
}
