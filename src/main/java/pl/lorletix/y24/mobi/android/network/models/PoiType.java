/*
 * Point-of-interest kinds, each tied to an integer code, with a lookup from code to constant that
 * never returns null.
 */
package pl.lorletix.y24.mobi.android.network.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PoiType {
    UNKNOWN(0),
    POLICE(1),
    SPEED_CAMERA(2),
    TRAFFIC_LIGHT_SPEED_CAMERA(3),
    INSPECTION(4),
    DANGER(5),
    DYNAMIC_SPEED_CAMERA(6),
    UNDERCOVER(7),
    ACCIDENT(8),
    STOPPED_VEHICLE(9),
    ROADWORKS(10),
    SECTION_SPEED_CAMERA_BEGIN(11),
    SECTION_SPEED_CAMERA_END(12),
    STATISTICS_SPEED_CAMERA(13),
    REGION_SPEED_CAMERA(14);
    
    public static final Companion Companion = new Companion(null);
    private final int value;

    private PoiType(int value) {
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
         * Checks every constant in declaration order, UNKNOWN included, so code 0 matches UNKNOWN
         * directly. Any code outside 0 to 14, such as 15 or -1, also ends in UNKNOWN through the
         * fallback.
         */
        public final PoiType invoke(int value) {
            for (PoiType poiType : PoiType.values()) {
                if (poiType.getValue() == value) {
                    return poiType;
                }
            }
            return PoiType.UNKNOWN;
        }
    }
}
