/*
 * Status codes for attaching a device, each constant tied to an integer, with a lookup that turns
 * a received integer back into a constant.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AttachDeviceStatus {
    UNKNOWN(0),
    OK(1),
    INCORRECT_AUTHORIZATION_CODE(2),
    DEVICE_ALREADY_ATTACHED(3);

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int value;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the first whose value equals the
         * argument. Any integer without a match, such as 7 or -1, yields UNKNOWN rather than an
         * exception.
         */
        public final AttachDeviceStatus invoke(int value) {
            int i = 0;
            AttachDeviceStatus[] values = AttachDeviceStatus.values();
            int i2 = 0;
            for (int length = values.length; i2 < length; length = length) {
                AttachDeviceStatus it = values[i2];
                if (it.getValue() == value) {
                    i =        1;
                    if (i != 0) {
                        return it;
                    }
                }
                i2++;
            }
            return UNKNOWN;
        }
    }

    private AttachDeviceStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
