/*
 * Etoll registration states of a device as integer-coded constants, with a lookup from integer to
 * constant.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DeviceEtollStatus {
    UNKNOWN_DEVICE_ETOLL_STATUS(0),
    ETOLL_NOT_REGISTERED(1),
    ETOLL_PENDING_REGISTRATION(2),
    ETOLL_REGISTERED(3);

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int value;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Walks the constants in declaration order and returns the one whose value matches. Codes
         * 0 to 3 map directly, and any other integer, such as 4, returns
         * UNKNOWN_DEVICE_ETOLL_STATUS, so the result is never null.
         */
        public final DeviceEtollStatus invoke(int value) {
            int i = 0;
            DeviceEtollStatus[] values = DeviceEtollStatus.values();
            int i2 = 0;
            for (int length = values.length; i2 < length; length = length) {
                DeviceEtollStatus it = values[i2];
                if (it.getValue() == value) {
                    i = 1;
                    if (i != 0) {
                        return it;
                    }
                }
                i2++;
            }
            return UNKNOWN_DEVICE_ETOLL_STATUS;
        }
    }

    private DeviceEtollStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
