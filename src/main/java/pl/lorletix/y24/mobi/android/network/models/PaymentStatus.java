/*
 * Payment states keyed by the integer codes that arrive on the wire, with a lookup that turns any
 * code into a constant.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.collections.ArraysKt;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PaymentStatus {
    UNKNOWN_PAYMENT_STATUS(0),
    SUCCESS(1),
    PENDING(2),
    FAILED(3);
    
    public static final Companion Companion = new Companion(null);
    /**
     * Wire code of the constant; the four codes are unique and run from 0 to 3.
     */
    private final int value;

    private PaymentStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans the constants after the first and returns the one whose code equals value.
         * Example: 2 yields PENDING, while 0 and 9 find no match, so obj ends as null and the
         * fallback UNKNOWN_PAYMENT_STATUS is returned.
         */
        public final PaymentStatus invoke(int value) {
            Object obj;
            // The first constant is only the fallback and is never matched
            Iterator it = ArraysKt.drop(PaymentStatus.values(), 1).iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((PaymentStatus) obj).getValue() == value) {
                    break;
                }
            }
            PaymentStatus paymentStatus = (PaymentStatus) obj;
            return paymentStatus == null ? PaymentStatus.UNKNOWN_PAYMENT_STATUS : paymentStatus;
        }
    }
}
