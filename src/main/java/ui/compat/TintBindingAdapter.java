/*
 * Wraps one color int in a ColorStateList that applies it to every state.
 */
package ui.compat;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

public class TintBindingAdapter {
    public static ColorStateList fromColor(@ColorInt int color) {
        return ColorStateList.valueOf(color);
    }
}
