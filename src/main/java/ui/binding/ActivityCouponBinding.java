/*
 * Binds a Coupon to the coupon detail layout. setCoupon marks a dirty bit and requests a rebind,
 * and executeBindings() then reads every displayed value from the coupon and pushes it into text
 * views, visibility toggles, an image loader and a barcode view. Dirty flags are shared under the
 * object's lock, and executeBindings() reads and clears them in one step, so a change made during
 * a pass leaves flags set for a later one. mapBindings locates the views: five go to CouponBinding
 * and the rest are kept here.
 */
package ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.glide.DataBindingVariables;
import app.glide.ViewIds;
import app.ui.ViewBindingsKt;

import pl.lorletix.y24.mobi.android.network.models.Coupon;
import pl.lorletix.y24.mobi.android.ui.BarcodeView;

public class ActivityCouponBinding extends CouponBinding {
    /**
     * Views are located by id through this map; only the logo image is, at slot 12.
     */
    private static final SparseIntArray sViewsWithIds;
    private final TextView buttonText;
    private final TextView codeText;
    private final TextView couponNameText;
    private final LinearLayout discountContainer;
    private long mDirtyFlags;
    private final TextView description;
    private final BarcodeView previewBarcode;
    private final TextView previewGenerateText;
    private final TextView validTimeText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.logoImage, 12);
    }

    public ActivityCouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the length of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityCouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10 card, 12 logo, 6 barcode container, 4 coupon image and 0 root go to
        // CouponBinding in that argument order. Slots 1, 2, 3, 5, 7, 8, 9 and 11 are kept below.
        super(bindingComponent, root, 0, (CardView) bindings[10], (ImageView) bindings[12], (FrameLayout) bindings[6], (ImageView) bindings[4], (RelativeLayout) bindings[0]);
        // -1 marks every bit dirty until invalidateAll narrows it.
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
        this.barcodeContainer.setTag(null);
        this.couponImage.setTag(null);
        this.couponNameText = (TextView) bindings[1];
        this.couponNameText.setTag(null);
        this.buttonText = (TextView) bindings[11];
        this.buttonText.setTag(null);
        this.discountContainer = (LinearLayout) bindings[2];
        this.discountContainer.setTag(null);
        this.codeText = (TextView) bindings[3];
        this.codeText.setTag(null);
        this.validTimeText = (TextView) bindings[5];
        this.validTimeText.setTag(null);
        this.previewBarcode = (BarcodeView) bindings[7];
        this.previewBarcode.setTag(null);
        this.previewGenerateText = (TextView) bindings[8];
        this.previewGenerateText.setTag(null);
        this.description = (TextView) bindings[9];
        this.description.setTag(null);
        this.rootLayout.setTag(null);
        // Registers this binding on the root view, after which invalidateAll() schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 2 alone still falls in the mask 3 checked by executeBindings(),
            // so all views rebind.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the constructor's -1 before invalidateAll runs, counts as
            // pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableIs, Object variableValue) {
        // Only the coupon variable is accepted; false tells the caller this layout has no such
        // variable.
        if (DataBindingVariables.coupon != variableIs) {
            return false;
        }
        setCoupon((Coupon) variableValue);
        return true;
    }

    @Override // ui.binding.CouponBinding
    public void setCoupon(Coupon coupon) {
        this.mCoupon = coupon;
        synchronized (this) {
            // Set under the lock because executeBindings() reads and clears the flags there.
            // mCoupon is assigned first, so a pass that sees this bit also sees the new coupon.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingVariables.coupon);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Flags are taken and reset together, so a setCoupon after this point sets a fresh bit
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Coupon coupon = this.mCoupon;
        String formattedValidTime = null;
        boolean cardViewVisible = false, discountVisible = false, barcodeVisible = false;
        String buttonLabel = null, code = null, imageUrl = null, formattedCode = null, buttonClickUrl = null;
        Spanned textSpanned = null, couponNameSpanned = null;

        // Every view depends only on the coupon, so one mask test decides all of them. With no bit
        // in 3 set, nothing is touched.
        long bindingFlags = 3 & dirtyFlags;
        if (bindingFlags != 0) {
            // With a null coupon all values stay null or false, so barcode and discount are hidden
            // and texts and image receive null. buttonClickUrl is null, so cardViewVisible is true
            // and the button card stays shown. Example: a URL of "" gives false, "x" gives true.
            if (coupon != null) {
                formattedValidTime = coupon.getFormattedValidTime();
                formattedCode = coupon.getFormattedCode();
                textSpanned = coupon.getTextSpanned();
                buttonLabel = coupon.getButtonText();
                code = coupon.getCode();
                barcodeVisible = coupon.getShowBarcode();
                imageUrl = coupon.getImageUrlBig();
                buttonClickUrl = coupon.getButtonClickUrl();
                discountVisible = coupon.getShowDiscount();
                couponNameSpanned = coupon.getCouponNameSpanned();
            }
            // the button card is hidden only for an empty click URL
            cardViewVisible = buttonClickUrl == null || !buttonClickUrl.isEmpty();
        }
        // Applies all eleven views in one block. code feeds both codeText and the barcode preview,
        // so the two show the same value.
        if (bindingFlags != 0) {
            ViewBindingsKt.setVisible(this.cardView, cardViewVisible);
            ViewBindingsKt.setVisible(this.barcodeContainer, barcodeVisible);
            ViewBindingsKt.loadImage(this.couponImage, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponNameText, couponNameSpanned);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonText, buttonLabel);
            ViewBindingsKt.setVisible(this.discountContainer, discountVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, code);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validTimeText, formattedValidTime);
            ViewBindingsKt.setBarcode(this.previewBarcode, code);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewGenerateText, formattedCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, textSpanned);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with local field count 0, so it observes no fields and no field
        // change asks for a rebind.
        return false;
    }
}
