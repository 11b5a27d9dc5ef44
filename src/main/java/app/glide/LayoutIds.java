/*
 * Holds layout resource ids in one class, each field equal to its R.layout id. They cover
 * activities, fragments, list rows and the navigation drawer. Some layouts appear under two names
 * in different styles. Such pairs hold the same id, so a check against either name matches, and a
 * renamed layout must be updated under both names.
 */
package app.glide;

import pl.lorletix.y24.mobi.android.R;

/**
 * Layout ids (res/layout).
 */
public final class LayoutIds {

    /**
     * BARCODE, COUPON, COUPONS and SERVICE_CONTACT are screen layouts; COUPON_ITEM is the coupon
     * row and has the same id as item_coupon.
     */
    public static final int BARCODE = R.layout.activity_barcode;
    public static final int COUPON = R.layout.activity_coupon;
    public static final int COUPONS = R.layout.activity_coupons;
    public static final int COUPON_ITEM = R.layout.item_coupon;
    public static final int SERVICE_CONTACT = R.layout.activity_service_contact;
    /**
     * Activity layouts under camel-case names.
     */
    public static final int activityAbout = R.layout.activity_about;
    public static final int activityActivation = R.layout.activity_activation;
    public static final int activityBuySubscription = R.layout.activity_buy_subscription;
    public static final int activityDeviceActivated = R.layout.activity_device_activated;
    public static final int activityDeviceChoose = R.layout.activity_device_choose;
    public static final int activityDeviceRequired = R.layout.activity_device_required;
    public static final int activityDeviceType = R.layout.activity_device_type;
    public static final int activityForgotPassword = R.layout.activity_forgot_password;
    public static final int activityInformSettings = R.layout.activity_inform_settings;
    public static final int activityPaymentError = R.layout.activity_payment_error;
    public static final int activityRegister = R.layout.activity_register;
    public static final int activityResetPassword = R.layout.activity_reset_password;
    public static final int activityScreenSoundSettings = R.layout.activity_screen_sound_settings;
    public static final int activitySettingsMain = R.layout.activity_settings_main;
    public static final int activitySocialRegister = R.layout.activity_social_register;
    /**
     * Activity layouts under snake_case names; activity_coupon has the same id as COUPON.
     */
    public static final int activity_coupon = R.layout.activity_coupon;
    public static final int activity_debug_settings = R.layout.activity_debug_settings;
    public static final int activity_edit = R.layout.activity_edit;
    public static final int activity_forgot_password_send = R.layout.activity_forgot_password_send;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_payment_progress = R.layout.activity_payment_progress;
    public static final int activity_vehicle_history_intro = R.layout.activity_vehicle_history_intro;
    /**
     * Row for a three-option button group; it has the same id as item_settings_radio3.
     */
    public static final int buttonGroupItem = R.layout.item_settings_radio3;
    /**
     * Fragment layouts for the autopay screens, e-toll device activation, info, the map and
     * subscription payment failures.
     */
    public static final int fragment_autopay_info = R.layout.fragment_autopay_info;
    public static final int fragment_autopay_profile = R.layout.fragment_autopay_profile;
    public static final int fragment_autopay_start = R.layout.fragment_autopay_start;
    public static final int fragment_autopay_verify_code = R.layout.fragment_autopay_verify_code;
    public static final int fragment_device_activation_etoll = R.layout.fragment_device_activation_etoll;
    public static final int fragment_device_activation_wait_etoll = R.layout.fragment_device_activation_wait_etoll;
    public static final int fragment_info = R.layout.fragment_info;
    public static final int fragment_map = R.layout.fragment_map;
    public static final int fragment_subscription_payment_failed = R.layout.fragment_subscription_payment_failed;
    public static final int fragment_subscription_payment_not_paid = R.layout.fragment_subscription_payment_not_paid;
    /**
     * Same id as item_subscription_plan.
     */
    public static final int itemSubscriptionPlan = R.layout.item_subscription_plan;
    public static final int item_coupon = R.layout.item_coupon;
    /**
     * Navigation rows, normal and active, which are also named navigationItem and
     * navigationItemSelected.
     */
    public static final int item_navigation = R.layout.item_navigation;
    public static final int item_navigation_active = R.layout.item_navigation_active;
    public static final int item_settings_radio3 = R.layout.item_settings_radio3;
    /**
     * Settings rows: a slider, and switch rows with a description, an image or one line.
     */
    public static final int item_settings_slider = R.layout.item_settings_slider;
    public static final int item_settings_switch_description = R.layout.item_settings_switch_description;
    public static final int item_settings_switch_image = R.layout.item_settings_switch_image;
    public static final int item_settings_switch_oneline = R.layout.item_settings_switch_oneline;
    public static final int item_subscription_plan = R.layout.item_subscription_plan;
    /**
     * Vehicle-history row and the list's footer row.
     */
    public static final int item_vehicle_history = R.layout.item_vehicle_history;
    public static final int item_vehicle_history_footer = R.layout.item_vehicle_history_footer;
    /**
     * The drawer layout and its row layouts, under camel-case names.
     */
    public static final int navigationDrawer = R.layout.navigation_drawer;
    public static final int navigationItem = R.layout.item_navigation;
    public static final int navigationItemSelected = R.layout.item_navigation_active;
    /**
     * One fragment layout for each subscription state: counter, ended, inactive and infinity.
     */
    public static final int subscriptionCounter = R.layout.fragment_subscription_counter;
    public static final int subscriptionEnded = R.layout.fragment_subscription_ended;
    public static final int subscriptionInactive = R.layout.fragment_subscription_inactive;
    public static final int subscriptionInfinity = R.layout.fragment_subscription_infinity;
    /**
     * Layout of a single tutorial page.
     */
    public static final int tutorialPage = R.layout.fragment_tutorial_page;
}
