/*
 * Base for a coupon list item with a square image and a logo, holding those views and the current
 * coupon that ItemCouponBinding sets and binds.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import pl.lorletix.y24.mobi.android.network.models.Coupon;
import pl.lorletix.y24.mobi.android.ui.SquareImageView;

public abstract class CouponImageBinding extends ViewDataBinding {
    public final ImageView logoImage;
    protected Coupon mCoupon;
    public final SquareImageView squareImage;

    protected CouponImageBinding(Object _bindingComponent, View _root, int _localFieldCount, SquareImageView squareImage, ImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.squareImage = squareImage;
        this.logoImage = logoImage;
    }

    /**
     * Returns the last coupon set, or null before any has been set.
     */
    public Coupon getCoupon() {
        return this.mCoupon;
    }
}
