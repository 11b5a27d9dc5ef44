package app.glide;

import pl.lorletix.y24.mobi.android.R;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    public static final int ic_history_unknown = R.drawable.ic_history_unknown;
    public static final int ic_history_change_owner = R.drawable.ic_history_change_owner;
    public static final int ic_history_technical_examination = R.drawable.ic_history_technical_examination;
    public static final int ic_history_production_year = R.drawable.ic_history_production_year;
    public static final int ic_history_registration = R.drawable.ic_history_registration;
    public static final int ic_history_disposal = R.drawable.ic_history_disposal;
    public static final int ic_history_theft = R.drawable.ic_history_theft;
    public static final int ic_history_withdrawal = R.drawable.ic_history_withdrawal;
    public static final int ic_history_odometer = R.drawable.ic_history_odometer;
    public static final int ic_history_serious_damage = R.drawable.ic_history_serious_damage;
    public static final int rank_cadet = R.drawable.rank_cadet;
    public static final int rank_private = R.drawable.rank_private;
    public static final int rank_old_private = R.drawable.rank_old_private;
    public static final int rank_corporal = R.drawable.rank_corporal;
    public static final int rank_old_corporal = R.drawable.rank_old_corporal;
    public static final int rank_sergeant = R.drawable.rank_sergeant;
    public static final int rank_a_kto_prowadzil_woz = R.drawable.rank_a_kto_prowadzil_woz;
    public static final int rank_lieutenant = R.drawable.rank_lieutenant;
    public static final int rank_kapitan_bomba = R.drawable.rank_kapitan_bomba;
    public static final int rank_major = R.drawable.rank_major;
    public static final int rank_colonel = R.drawable.rank_colonel;
    public static final int rank_general = R.drawable.rank_general;
    public static final int rank_field_marshal = R.drawable.rank_field_marshal;
    public static final int rank_crown_marshal = R.drawable.rank_crown_marshal;

    private DrawableIds() {
    }
}
