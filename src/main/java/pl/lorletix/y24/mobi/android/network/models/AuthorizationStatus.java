/*
 * Outcomes of account and authorization operations, each constant carrying an integer code from 0
 * to 15, plus a lookup from code to constant.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AuthorizationStatus {
    UNKNOWN_AUTHORIZATION_STATUS(0),
    OK(1),
    VULGAR_NICK(2),
    BUSY_NICK(3),
    WRONG_NICK(4),
    EMAIL_BUSY(5),
    EMAIL_WRONG(6),
    PASSWORD_WRONG(7),
    LOGIN_PASSWORD_INCORRECT(8),
    EMAIL_NOT_FOUND(9),
    EMAIL_NOT_AVAILABLE_IN_SOCIAL_MEDIA(10),
    INCORRECT_AUTHORIZATION_TOKEN(11),
    RESET_CODE_NOT_FOUND(12),
    RESET_CODE_EXPIRED(13),
    USER_NOT_FOUND(14),
    TOKEN_OK(15);

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int value;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear search over values() in declaration order, returning the constant whose code
         * equals value; the codes are unique, so at most one matches. Any other integer, such as
         * 16 or a negative number, falls back to UNKNOWN_AUTHORIZATION_STATUS, so callers never
         * get null.
         */
        public final AuthorizationStatus invoke(int value) {
            int i = 0;
            AuthorizationStatus[] values = AuthorizationStatus.values();
            int i2 = 0;
            for (int length = values.length; i2 < length; length = length) {
                AuthorizationStatus it = values[i2];
                if (it.getValue() == value) {
                    i = 1;
                    if (i != 0) {
                        return it;
                    }
                }
                i2++;
            }
            return UNKNOWN_AUTHORIZATION_STATUS;
        }
    }

    private AuthorizationStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
