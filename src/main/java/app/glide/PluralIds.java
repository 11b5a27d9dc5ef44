/*
 * Plural resource ids for counts of days, days left, hours and minutes, read with
 * getQuantityString.
 */
package app.glide;

import pl.lorletix.y24.mobi.android.R;

/**
 * Plural ids (res/values/plurals.xml).
 */
public final class PluralIds {

    public static final int days = R.plurals.days;
    public static final int days_left = R.plurals.days_left;
    public static final int hours = R.plurals.hours;
    public static final int minutes = R.plurals.minutes;
}
