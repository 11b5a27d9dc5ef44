/*
 * Lists the outcomes a history-parse reply can report, each tied to the integer code it arrives
 * as. The Companion maps a received code back to its constant.
 */
package pl.lorletix.y24.mobi.android.network.responses;

public enum ParseVehicleStatus {
    UNKNWON(-1),
    PARSE_OK(0),
    PARSE_ERROR(1),
    SERVER_ERROR(2),
    NOT_PARSED(3);

    public static final Companion Companion = new Companion();
    private final int value;

    ParseVehicleStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {}

        // Unmatched values map to UNKNWON.
        public final ParseVehicleStatus invoke(int status) {
            // Scans the five constants in order. For example, a code of 2 returns SERVER_ERROR,
            // while a code of 7 matches nothing.
            for (ParseVehicleStatus candidate : ParseVehicleStatus.values()) {
                if (candidate.getValue() == status) {
                    return candidate;
                }
            }
            return ParseVehicleStatus.UNKNWON;
        }
    }
}
