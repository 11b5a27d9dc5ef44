/*
 * Base for coupon detail bindings, holding the views shared with subclasses and the current
 * coupon. Subclasses supply setCoupon and the binding logic.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import pl.lorletix.y24.mobi.android.network.models.Coupon;

public abstract class CouponBinding extends ViewDataBinding {
    public final CardView cardView;
    public final FrameLayout barcodeContainer;
    public final ImageView couponImage;
    public final ImageView logoImage;
    /**
     * Written by setCoupon and read during executeBindings(); null until a coupon is set.
     */
    protected Coupon mCoupon;
    public final RelativeLayout rootLayout;

    protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageView logoImage, FrameLayout barcodeContainer, ImageView couponImage, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.logoImage = logoImage;
        this.barcodeContainer = barcodeContainer;
        this.couponImage = couponImage;
        this.rootLayout = rootLayout;
    }

    /**
     * ActivityCouponBinding's version stores the coupon, sets dirty bit 1 and requests a rebind.
     */
    public abstract void setCoupon(Coupon coupon);
}
