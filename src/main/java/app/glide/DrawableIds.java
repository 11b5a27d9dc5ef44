/*
 * Holds drawable resource ids in one class, each field equal to its R.drawable id. They cover road
 * event icons, menu and screen icons, vehicle-history icons, rank badges and tutorial pictures.
 * The fields use two naming styles, camelCase and snake_case, and callers must spell each name as
 * declared. No drawable appears under two names here, so each field maps to a distinct resource.
 * Renaming a drawable file means updating its field here as well.
 */
package app.glide;

import pl.lorletix.y24.mobi.android.R;

/**
 * Drawable ids (res/drawable).
 */
public final class DrawableIds {

    /**
     * Camel-case icons for road event kinds and the welcoming sound.
     */
    public static final int icDanger = R.drawable.ic_danger;
    public static final int icInspection = R.drawable.ic_inspection;
    public static final int icRoadAccident = R.drawable.ic_road_accident;
    public static final int icRoadWorks = R.drawable.ic_road_works;
    public static final int icSpeedCamera = R.drawable.ic_speed_camera;
    public static final int icStoppedVehicle = R.drawable.ic_stopped_vehicle;
    public static final int icUnmarkedPolice = R.drawable.ic_unmarked_police;
    public static final int icWelcomingSound = R.drawable.ic_welcoming_sound;
    /**
     * Snake-case icons for menu entries and screens, from about to vehicle history.
     */
    public static final int ic_about = R.drawable.ic_about;
    public static final int ic_accessories = R.drawable.ic_accessories;
    public static final int ic_clock = R.drawable.ic_clock;
    public static final int ic_coupons = R.drawable.ic_coupons;
    public static final int ic_cross_red = R.drawable.ic_cross_red;
    public static final int ic_dashboard = R.drawable.ic_dashboard;
    public static final int ic_error = R.drawable.ic_error;
    public static final int ic_etoll_status = R.drawable.ic_etoll_status;
    /**
     * Icons for vehicle-history entry kinds; ic_history_unknown is the one for a kind with no icon
     * of its own.
     */
    public static final int ic_history_change_owner = R.drawable.ic_history_change_owner;
    public static final int ic_history_disposal = R.drawable.ic_history_disposal;
    public static final int ic_history_odometer = R.drawable.ic_history_odometer;
    public static final int ic_history_production_year = R.drawable.ic_history_production_year;
    public static final int ic_history_registration = R.drawable.ic_history_registration;
    public static final int ic_history_serious_damage = R.drawable.ic_history_serious_damage;
    public static final int ic_history_technical_examination = R.drawable.ic_history_technical_examination;
    public static final int ic_history_theft = R.drawable.ic_history_theft;
    public static final int ic_history_unknown = R.drawable.ic_history_unknown;
    public static final int ic_history_withdrawal = R.drawable.ic_history_withdrawal;
    public static final int ic_logout = R.drawable.ic_logout;
    public static final int ic_my_device = R.drawable.ic_my_device;
    public static final int ic_rate_app = R.drawable.ic_rate_app;
    public static final int ic_service_contact = R.drawable.ic_service_contact;
    public static final int ic_settings = R.drawable.ic_settings;
    public static final int ic_vehicle_history = R.drawable.ic_vehicle_history;
    /**
     * Rank badges, each field named exactly as its drawable file.
     */
    public static final int rank_a_kto_prowadzil_woz = R.drawable.rank_a_kto_prowadzil_woz;
    public static final int rank_cadet = R.drawable.rank_cadet;
    public static final int rank_colonel = R.drawable.rank_colonel;
    public static final int rank_corporal = R.drawable.rank_corporal;
    public static final int rank_crown_marshal = R.drawable.rank_crown_marshal;
    public static final int rank_field_marshal = R.drawable.rank_field_marshal;
    public static final int rank_general = R.drawable.rank_general;
    public static final int rank_kapitan_bomba = R.drawable.rank_kapitan_bomba;
    public static final int rank_lieutenant = R.drawable.rank_lieutenant;
    public static final int rank_major = R.drawable.rank_major;
    public static final int rank_old_corporal = R.drawable.rank_old_corporal;
    public static final int rank_old_private = R.drawable.rank_old_private;
    public static final int rank_private = R.drawable.rank_private;
    public static final int rank_sergeant = R.drawable.rank_sergeant;
    /**
     * Pictures for the tutorial pages, back in camel case.
     */
    public static final int tutorialCommunity = R.drawable.tutorial_community;
    public static final int tutorialLocation = R.drawable.tutorial_location;
}
