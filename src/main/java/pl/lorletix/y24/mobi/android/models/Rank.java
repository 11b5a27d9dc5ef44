/*
 * Lists the ranks in ascending order of required distance, each with a badge drawable and a name
 * string, and finds the rank reached for a given distance.
 */
package pl.lorletix.y24.mobi.android.models;

import java.util.NoSuchElementException;

import app.glide.DrawableIds;
import app.glide.StringIds;

public enum Rank {
    /**
     * Declaration order must stay ascending by requiredDistance, because fromDistance scans
     * values() from the last entry down and returns the first whose threshold is met.
     */
    CADET(0, DrawableIds.rank_cadet, StringIds.rank_cadet),
    PRIVATE(100, DrawableIds.rank_private, StringIds.rank_private),
    OLD_PRIVATE(400, DrawableIds.rank_old_private, StringIds.rank_old_private),
    CORPORAL(900, DrawableIds.rank_corporal, StringIds.rank_corporal),
    OLD_CORPORAL(1600, DrawableIds.rank_old_corporal, StringIds.rank_old_corporal),
    SERGEANT(3000, DrawableIds.rank_sergeant, StringIds.rank_sergeant),
    A_KTO_PROWADZIL_WOZ(5200, DrawableIds.rank_a_kto_prowadzil_woz, StringIds.rank_a_kto_prowadzil_woz),
    LIEUTENANT(10700, DrawableIds.rank_lieutenant, StringIds.rank_lieutenant),
    KAPITAN_BOMBA(22000, DrawableIds.rank_kapitan_bomba, StringIds.rank_kapitan_bomba),
    MAJOR(54000, DrawableIds.rank_major, StringIds.rank_major),
    COLONEL(111000, DrawableIds.rank_colonel, StringIds.rank_colonel),
    GENERAL(240000, DrawableIds.rank_general, StringIds.rank_general),
    FIELD_MARSHAL(400000, DrawableIds.rank_field_marshal, StringIds.rank_field_marshal),
    CROWN_MARSHAL(600000, DrawableIds.rank_crown_marshal, StringIds.rank_crown_marshal);

    public static final Companion Companion = new Companion();
    private final int drawableRes;
    /**
     * Inclusive lower bound for this rank, compared against the argument to fromDistance.
     */
    private final int requiredDistance;
    private final int stringRes;

    Rank(int requiredDistance, int drawableRes, int stringRes) {
        this.requiredDistance = requiredDistance;
        this.drawableRes = drawableRes;
        this.stringRes = stringRes;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    public final int getRequiredDistance() {
        return this.requiredDistance;
    }

    public final int getStringRes() {
        return this.stringRes;
    }

    public static final class Companion {
        private Companion() {
        }

        // Highest rank whose required distance has been reached
        public final Rank fromDistance(int i) {
            Rank[] values = Rank.values();
            int length = values.length - 1;
            // Walks from the highest rank down; for example 5000 passes CROWN_MARSHAL through
            // A_KTO_PROWADZIL_WOZ (5200) and returns SERGEANT (3000), and exactly 3000 also gives
            // SERGEANT.
            if (length >= 0) {
                while (true) {
                    int i2 = length - 1;
                    Rank rank = values[length];
                    if (i >= rank.getRequiredDistance()) {
                        return rank;
                    }
                    if (i2 < 0) {
                        break;
                    }
                    length = i2;
                }
            }
            // Reached only when the distance is below CADET's 0, that is negative, since every
            // non-negative value meets CADET.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
