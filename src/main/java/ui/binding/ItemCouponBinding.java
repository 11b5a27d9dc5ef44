/*
 * Binds a Coupon to a coupon list item. setCoupon stores the coupon, sets dirty bit 1 and requests
 * a rebind. executeBindings() then loads the coupon and logo images, fills the name, valid time
 * and discount texts, and hides the discount or logo when the coupon gives an empty string for it.
 * Dirty flags are read and cleared together under the object's lock, so an update that races a
 * pass is left for the next one.
 */
package ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.glide.DataBindingVariables;
import app.ui.ViewBindingsKt;

import pl.lorletix.y24.mobi.android.network.models.Coupon;
import pl.lorletix.y24.mobi.android.ui.SquareImageView;

public class ItemCouponBinding extends CouponImageBinding {
    /**
     * A null map means no view is looked up by id; all six slots are filled without one.
     */
    private static final SparseIntArray NO_VIEW_IDS = null;
    private final FrameLayout container;
    private long mDirtyFlags;
    private final TextView couponNameText;
    private final TextView discountText;
    private final TextView validTimeText;

    public ItemCouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, NO_VIEW_IDS));
    }

    private ItemCouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the square image, and slot 4, the logo, go to CouponImageBinding; slots 0, 2, 3
        // and 5 are kept here.
        super(bindingComponent, root, 0, (SquareImageView) bindings[1], (ImageView) bindings[4]);
        // -1 marks every bit dirty until invalidateAll narrows it.
        this.mDirtyFlags = -1L;
        this.squareImage.setTag(null);
        this.logoImage.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.couponNameText = (TextView) bindings[2];
        this.couponNameText.setTag(null);
        this.validTimeText = (TextView) bindings[3];
        this.validTimeText.setTag(null);
        this.discountText = (TextView) bindings[5];
        this.discountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2, which the mask 3 in executeBindings() treats the same
            // as a coupon change.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including the constructor's -1 before invalidateAll
        // runs.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableIs, Object variableValue) {
        // Any other variable id is refused with false, so the caller knows this layout lacks it.
        if (DataBindingVariables.coupon != variableIs) {
            return false;
        }
        setCoupon((Coupon) variableValue);
        return true;
    }

    public void setCoupon(Coupon coupon) {
        this.mCoupon = coupon;
        synchronized (this) {
            // Bit 1 records a coupon change. It is set under the lock because executeBindings() clears flags
            // there.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingVariables.coupon);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String discount;
        int discountVisibility, logoImageVisibility;
        String imageUrl, logoUrl;
        Spanned couponNameSpanned;
        String formattedValidTime;
        long dirtyFlags;

        synchronized (this) {
            // Taken and zeroed in one locked step; a later setCoupon leaves its own bit for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Coupon coupon = this.mCoupon;

        if ((dirtyFlags & 3L) != 0L) {
            // A null coupon nulls every value, which leaves both visibilities at 0 below.
            if (coupon != null) {
                formattedValidTime = coupon.getFormattedValidTime();
                discount = coupon.getDiscount();
                logoUrl = coupon.getLogoUrl();
                imageUrl = coupon.getImageUrl();
                couponNameSpanned = coupon.getCouponNameSpanned();
            } else {
                formattedValidTime = null;
                discount = null;
                couponNameSpanned = null;
                logoUrl = null;
                imageUrl = null;
            }
            // Only an empty string hides the view; a null discount, as from a null coupon, keeps
            // it visible with null text. Example: discount "" gives 8 (View.GONE), while "10%"
            // gives 0 (View.VISIBLE).
            boolean discountEmpty = discount != null && discount.isEmpty();
            if ((dirtyFlags & 3L) != 0L) {
                // Bits 32 or 16 record which branch the discount took, and 8 or 4 do the same for
                // the logo. The bind step below tests only mask 3.
                dirtyFlags |= discountEmpty ? 32L : 16L;
            }
            boolean logoUrlEmpty = logoUrl != null && logoUrl.isEmpty();
            if ((3L & dirtyFlags) != 0L) {
                dirtyFlags |= logoUrlEmpty ? 8L : 4L;
            }
            discountVisibility = discountEmpty ? 8 : 0;
            logoImageVisibility = logoUrlEmpty ? 8 : 0;
        } else {
            discount = null;
            discountVisibility = 0;
            logoImageVisibility = 0;
            formattedValidTime = null;
            imageUrl = null;
            logoUrl = null;
            couponNameSpanned = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The logo image is loaded even when its visibility is set to 8 on the next lines;
            // hiding does not skip the load.
            ViewBindingsKt.loadImage(this.squareImage, imageUrl);
            ViewBindingsKt.loadImage(this.logoImage, logoUrl);
            this.logoImage.setVisibility(logoImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponNameText, couponNameSpanned);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validTimeText, formattedValidTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, discount);
            this.discountText.setVisibility(discountVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count 0 means no observable fields, so no field change triggers a rebind.
        return false;
    }
}
