/*
 * Server error codes as integer-tagged constants, with a lookup that turns a received integer into
 * a constant.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ErrorCode {
    UNKNOWN_ERROR_CODE(0),
    GENERAL_SERVER_ERROR(1),
    SERVER_OVERLOAD(2),
    TOKEN_EXPIRED(3),
    INCORRECT_TOKEN(4);

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int value;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first constant in declaration order whose value equals the argument.
         * Unmatched integers such as 5 or -3 give UNKNOWN_ERROR_CODE, so decoding never throws or
         * returns null.
         */
        public final ErrorCode invoke(int value) {
            int i = 0;
            ErrorCode[] values = ErrorCode.values();
            int i2 = 0;
            for (int length = values.length; i2 < length; length = length) {
                ErrorCode it = values[i2];
                if (it.getValue() == value) {
                    i = 1;
                    if (i != 0) {
                        return it;
                    }
                }
                i2++;
            }
            return UNKNOWN_ERROR_CODE;
        }
    }

    private ErrorCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
