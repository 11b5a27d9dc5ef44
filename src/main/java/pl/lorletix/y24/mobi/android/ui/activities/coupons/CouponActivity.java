/*
 * Detail screen for one Coupon, passed as the EXTRA_COUPON intent extra. The layout's content area
 * is data-bound to the coupon. The window goes to full brightness only when the coupon shows a
 * barcode. Four click targets cover back, the image link, the barcode screen and the main button
 * link. The barcode button hands the coupon's code to BarcodeActivity under the key that activity
 * reads.
 */
package pl.lorletix.y24.mobi.android.ui.activities.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import app.glide.LayoutIds;
import app.glide.ViewIds;
import app.ui.IntentsKt;

import kotlin.Lazy;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.network.models.Coupon;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.binding.CouponBinding;

import kotlin.text.StringsKt;

public final class CouponActivity extends AbstractActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Read on first access in onCreate. The key must match the one CouponItemClickHandler uses
     * when starting this screen.
     */
    private final Lazy couponArg = KotlinExtensionsKt.intentExtra(this, "EXTRA_COUPON");
    public Map<Integer, View> views = new LinkedHashMap<>();



    private final Coupon getCoupon() {
        return (Coupon)couponArg.getValue();
    }


    @Override
    public View findCachedView(int i) {

        Map<Integer, View> views = this.views;
        View result = views.get(i);
        if (result == null) {
            View view = findViewById(i);
            if (view != null) {
                views.put(i, view);
                result = view;
            } else {
                result = null;
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must precede the lookups below, which return null without a layout.
        setContentView(LayoutIds.COUPON);

        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.COUPON_CONTENT);
        // Binds the existing content layout that was already inflated by setContentView, instead
        // of inflating a new one.
        CouponBinding couponBinding = new ui.binding.ActivityCouponBinding(null, relativeLayout);
        if (couponBinding != null) {
            couponBinding.setCoupon(getCoupon());
        }

        // Full brightness helps a scanner read the code. Coupons without a barcode keep the normal
        // brightness.
        if (getCoupon().getShowBarcode()) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.screenBrightness = 1.0F;
            getWindow().setAttributes(attributes);
        }


        ((ImageView) findCachedView(ViewIds.BACK_BUTTON)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onBackClicked(CouponActivity.this, view);
            }
        });
        ((ImageView) findCachedView(ViewIds.COUPON_IMAGE)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onImageClicked(CouponActivity.this, view);
            }
        });
        ((FrameLayout) findCachedView(ViewIds.COUPON_BARCODE_BUTTON)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onBarcodeClicked(CouponActivity.this, view);
            }
        });
        ((CardView) findCachedView(ViewIds.COUPON_BUTTON)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onButtonClicked(CouponActivity.this, view);
            }
        });
    }


    private static final void onBackClicked(CouponActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    /**
     * Does nothing when the image URL is blank. For example, "" or " " leaves the screen as it is,
     * while any other value opens it.
     */
    private static final void onImageClicked(CouponActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String imageClickUrl = activity.getCoupon().getImageClickUrl();
        if (StringsKt.isBlank(imageClickUrl)) {
            imageClickUrl = null;
        }
        if (imageClickUrl != null) {
            // Reads the URL again from the coupon instead of using the checked local; both hold
            // the same value here.
            IntentsKt.openUrl(activity, activity.getCoupon().getImageClickUrl());
        }
    }


    private static final void onBarcodeClicked(CouponActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, BarcodeActivity.class);
        // Uses the EXTRA_BARCODE key that BarcodeActivity reads its value from.
        intent.putExtra("EXTRA_BARCODE", activity.getCoupon().getCode());
        activity.startActivity(intent);
    }

    private static final void onButtonClicked(CouponActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Unlike the image link, there is no blank check here; the URL is passed on as it is.
        IntentsKt.openUrl(activity, activity.getCoupon().getButtonClickUrl());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
