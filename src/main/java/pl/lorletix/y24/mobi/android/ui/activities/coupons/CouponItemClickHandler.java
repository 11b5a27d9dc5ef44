/*
 * Click action for a coupon grid item: it opens CouponActivity for the Coupon bound to the clicked
 * row, passed as the EXTRA_COUPON extra.
 */
package pl.lorletix.y24.mobi.android.ui.activities.coupons;

import android.content.Context;
import android.content.Intent;

import com.github.nitrico.lastadapter.Holder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.binding.ItemCouponBinding;

final class CouponItemClickHandler extends Lambda implements Function1 {

    final CouponsActivity activity;

    CouponItemClickHandler(CouponsActivity activity) {
        // Arity 1, matching the single holder argument the adapter passes in.
        super(1);
        this.activity = activity;
    }

    public final void onClick(Holder<ItemCouponBinding> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Intent intent = new Intent(activity, CouponActivity.class);
        Context context = activity;

        // The coupon is taken from the row's binding at click time, so it is whatever item the
        // recycled holder currently shows.
        intent.putExtra("EXTRA_COUPON", it.getBinding().getCoupon());

        context.startActivity(intent);
    }

    @Override
    public Object invoke(Object p1) {
        // The adapter passes a holder of the coupon item binding; any other argument type fails
        // this cast.
        onClick((Holder<ItemCouponBinding>) p1);
        return Unit.INSTANCE;
    }
}
