/*
 * Lists the authentication types, each with a fixed integer code from getValue. The codes are not
 * the ordinals: 4 is skipped, so HUAWEI_ID has code 5 but ordinal 4.
 */
package pl.lorletix.y24.actions.login;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LoginType {
    UNKNOWN_AUTHENTICATION_TYPE(0),
    EMAIL(1),
    FACEBOOK(2),
    GOOGLE_SIGN_IN(3),
    HUAWEI_ID(5);

    private final int value;

    public final int getValue() {
        return this.value;
    }

    LoginType(int value) {
        this.value = value;
    }

    /**
     * The companion has no members here.
     */
    public static final AuthenticationTypeCompanion Companion = new AuthenticationTypeCompanion(null);

    public static final class AuthenticationTypeCompanion {
        private AuthenticationTypeCompanion() {
        }

        /**
         * The marker argument is not used, and null is passed at the field above.
         */
        public AuthenticationTypeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
