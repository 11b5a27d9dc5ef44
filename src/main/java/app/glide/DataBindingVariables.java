/*
 * Fixed binding variable ids for setVariable calls: ids 1 to 5 name layout variables, and the
 * upper-case and later names reuse them.
 */
package app.glide;

/**
 * Data binding variable ids (the BR of the layouts that ui.binding binds). The list adapters hand
 * every row its item under one variable, so the row bindings' state, planViewModel and
 * vehicleEvent are that item; COUPON is coupon.
 */
public final class DataBindingVariables {

    /**
     * Id 0 is data binding's all-properties id, which refreshes every binding when used in change
     * notifications.
     */
    public static final int _all = 0;
    public static final int buttonGroupViewModel = 1;
    public static final int coupon = 2;
    public static final int item = 3;
    public static final int seekBarViewModel = 4;
    public static final int viewModel = 5;

    public static final int COUPON = coupon;
    public static final int state = item;
    public static final int planViewModel = item;
    public static final int vehicleEvent = item;
}
