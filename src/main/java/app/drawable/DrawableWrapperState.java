/*
 * Holds the shareable state behind a WrappedDrawable: the inner drawable's constant state, the
 * tint list, the tint mode and the changing-configuration mask. Each newDrawable call builds a new
 * WrappedDrawable from this state.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

final class DrawableWrapperState extends Drawable.ConstantState {
    int changingConfigurations;
    Drawable.ConstantState constantState;
    ColorStateList tintList = null;
    PorterDuff.Mode tintMode = BaseWrappedDrawable.DEFAULT_TINT_MODE;

    /**
     * A null argument leaves the defaults: no inner state, no tint list, and the default tint
     * mode.
     */
    DrawableWrapperState(DrawableWrapperState state) {
        if (state != null) {
            this.changingConfigurations = state.changingConfigurations;
            this.constantState = state.constantState;
            this.tintList = state.tintList;
            this.tintMode = state.tintMode;
        }
    }

    /**
     * True only when an inner constant state has been set.
     */
    boolean hasConstantState() {
        return this.constantState != null;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        // Merges this wrapper's own configuration mask with the inner state's mask, so a change
        // that affects either one is reported.
        int configurations = this.changingConfigurations;
        Drawable.ConstantState constantState = this.constantState;
        return configurations | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable(Resources resources) {
        return new WrappedDrawable(this, resources);
    }
}
