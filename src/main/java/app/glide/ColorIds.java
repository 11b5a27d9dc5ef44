/*
 * Holds the app's colour resource ids in one class, each field equal to its R.color id. They cover
 * banners, buttons, vehicle-history backgrounds, links and the track line.
 */
package app.glide;

import pl.lorletix.y24.mobi.android.R;

/**
 * Colour ids (res/values/colors.xml).
 */
public final class ColorIds {

    /**
     * Banner colours for the error, pending and warning states.
     */
    public static final int banner_error = R.color.banner_error;
    public static final int banner_pending = R.color.banner_pending;
    public static final int banner_warning = R.color.banner_warning;
    /**
     * Active and inactive pairs for button backgrounds and button text.
     */
    public static final int button_active = R.color.button_active;
    public static final int button_inactive = R.color.button_inactive;
    public static final int button_text_active = R.color.button_text_active;
    public static final int button_text_inactive = R.color.button_text_inactive;
    /**
     * One background for each vehicle-history entry kind, plus history_unknown_bg.
     */
    public static final int history_damage_bg = R.color.history_damage_bg;
    public static final int history_disposal_bg = R.color.history_disposal_bg;
    public static final int history_examination_bg = R.color.history_examination_bg;
    public static final int history_odometer_bg = R.color.history_odometer_bg;
    public static final int history_ownership_bg = R.color.history_ownership_bg;
    public static final int history_production_bg = R.color.history_production_bg;
    public static final int history_unknown_bg = R.color.history_unknown_bg;
    public static final int history_withdrawal_bg = R.color.history_withdrawal_bg;
    public static final int link_color = R.color.link_color;
    public static final int track_line = R.color.track_line;
}
