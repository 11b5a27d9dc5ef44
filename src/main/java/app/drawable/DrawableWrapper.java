/*
 * Gives access to a replaceable inner Drawable through a getter and a setter.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableWrapper {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
