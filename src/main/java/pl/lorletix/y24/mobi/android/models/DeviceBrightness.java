/*
 * Lists the brightness modes a device can be set to, each pairing a numeric value with a
 * display-name string resource, and converts a stored value back to a mode.
 */
package pl.lorletix.y24.mobi.android.models;

import app.glide.StringIds;

public enum DeviceBrightness {
    AUTO(0, StringIds.brightness_auto),
    NIGHT(1, StringIds.brightness_night),
    DAY(2, StringIds.brightness_day);

    public static final Companion Companion = new Companion();
    private final int nameRes;
    /**
     * Numeric code matched by Companion.invoke: AUTO 0, NIGHT 1, DAY 2.
     */
    private final int value;

    DeviceBrightness(int value, int nameRes) {
        this.value = value;
        this.nameRes = nameRes;
    }

    public final int getNameRes() {
        return this.nameRes;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        // Unknown values fall back to AUTO
        public static DeviceBrightness invoke(int i) {
            DeviceBrightness deviceBrightness;
            DeviceBrightness[] values = DeviceBrightness.values();
            int length = values.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    deviceBrightness = null;
                    break;
                }
                deviceBrightness = values[i2];
                // The first match in declaration order wins; for example invoke(2) returns DAY,
                // while invoke(7) or invoke(-1) finds nothing and falls through to AUTO.
                if ((deviceBrightness.getValue() == i ? 1 : 0) != 0) {
                    break;
                }
                i2++;
            }
            return deviceBrightness == null ? DeviceBrightness.AUTO : deviceBrightness;
        }
    }
}
