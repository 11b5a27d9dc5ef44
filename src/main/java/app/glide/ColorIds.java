package app.glide;

import pl.lorletix.y24.mobi.android.R;

/**
 * Colour resource ids.
 */
public final class ColorIds {
    public static final int history_unknown_bg = R.color.history_unknown_bg;
    public static final int history_ownership_bg = R.color.history_ownership_bg;
    public static final int history_examination_bg = R.color.history_examination_bg;
    public static final int history_production_bg = R.color.history_production_bg;
    public static final int history_disposal_bg = R.color.history_disposal_bg;
    public static final int history_withdrawal_bg = R.color.history_withdrawal_bg;
    public static final int history_odometer_bg = R.color.history_odometer_bg;
    public static final int history_damage_bg = R.color.history_damage_bg;

    private ColorIds() {
    }
}
