/*
 * Coupon list screen: a two-column grid bound to the view model's observable coupon list, with
 * pull-to-refresh, an empty-state panel and a generic error snackbar. The empty-state panel shows
 * only when the list is empty and not loading. It is recomputed both when loading changes and when
 * the list changes, so either update keeps it correct. For example, an empty list while loading
 * stays hidden, and it appears once loading turns false. Tapping an item opens that coupon's
 * detail screen.
 */
package pl.lorletix.y24.mobi.android.ui.activities.coupons;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.glide.DataBindingVariables;
import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.ViewIds;

import com.github.nitrico.lastadapter.LastAdapter;
import com.github.nitrico.lastadapter.Type;

import com.google.android.material.snackbar.Snackbar;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.network.models.Coupon;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.ItemCouponBinding;
import ui.coupons.CouponsViewModel;

public final class CouponsActivity extends AbstractActivity {
    /**
     * Resolved through Koin on first use in onCreate. The owner must be an activity, because the
     * initializer casts it to one.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new CouponsViewModelInitializer(this, null, null));
    public Map<Integer, View> views = new LinkedHashMap<>();

    /**
     * Static access point used by the anonymous observers to reach the lazily resolved view model.
     */
    public static final CouponsViewModel viewModelOf(CouponsActivity activity) {
        return activity.getViewModel();
    }

    private final CouponsViewModel getViewModel() {
        return (CouponsViewModel)viewModelLazy.getValue();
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
        // Must come before any findCachedView call; lookups before the layout is set return null.
        setContentView(LayoutIds.COUPONS);
        ((ImageView) findCachedView(ViewIds.BACK_BUTTON)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackClicked(CouponsActivity.this, view);
            }
        });
        // Drives the refresh spinner. setRefreshing is called only here, so the spinner stops only
        // when the view model reports loading as false.
        Function1<Boolean, Unit> loadingObserver = new Function1<Boolean, Unit>() {

            @Override
            public Unit invoke(Boolean loading) {
                ((SwipeRefreshLayout) CouponsActivity.this.findCachedView(ViewIds.SWIPE_REFRESH)).setRefreshing(loading);
                LinearLayout linearLayout = (LinearLayout) CouponsActivity.this.findCachedView(ViewIds.LAYOUT_NO_COUPONS);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutNoCoupons");
                KotlinExtensionsKt.setVisible(linearLayout, viewModelOf(CouponsActivity.this).getCoupons().isEmpty() && !loading);
                return Unit.INSTANCE;
            }
        };
        getViewModel().getLoading().observeValue(this, loadingObserver);
        getViewModel().getEvents().observe(this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CouponsActivity.this.showMessage(StringIds.GENERIC_ERROR, Snackbar.LENGTH_LONG);
                return Unit.INSTANCE;
            }
        });
        KotlinExtensionsKt.observeField(getViewModel().getCoupons(), this, new Function1<ObservableList<Coupon>, Unit>() {

            @Override
            public Unit invoke(ObservableList<Coupon> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RecyclerView recyclerView = (RecyclerView) CouponsActivity.this.findCachedView(ViewIds.RECYCLER_VIEW);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                // The grid is hidden while the list is empty, leaving room for the empty-state
                // panel.
                KotlinExtensionsKt.setVisible(recyclerView, !it.isEmpty());
                LinearLayout linearLayout = (LinearLayout) CouponsActivity.this.findCachedView(ViewIds.LAYOUT_NO_COUPONS);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutNoCoupons");
                KotlinExtensionsKt.setVisible(linearLayout, it.isEmpty() && !(Boolean) viewModelOf(CouponsActivity.this).getLoading().getValue());
                return Unit.INSTANCE;
            }

        });
        int recyclerViewId = ViewIds.RECYCLER_VIEW;
        ((RecyclerView) findCachedView(recyclerViewId)).setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter observes the coupon list directly, so list changes update the grid without
        // explicit notify calls; each item is bound to the COUPON variable.
        LastAdapter lastAdapter = new LastAdapter(getViewModel().getCoupons(), DataBindingVariables.COUPON);
        int couponItemLayout = LayoutIds.COUPON_ITEM;

        Function1<Type<ItemCouponBinding>, Unit> typeSetup = new Function1<Type<ItemCouponBinding>, Unit>() {
            @Override
            public Unit invoke(Type<ItemCouponBinding> mapping) {
                Intrinsics.checkNotNullParameter(mapping, "$this$map");
                mapping.onClick(new CouponItemClickHandler(CouponsActivity.this));
                return Unit.INSTANCE;
            }
        };

        Type<ItemCouponBinding> type = new Type<>(couponItemLayout, null);
        // Applies the click handler to the type before it is registered with the adapter.
        Unit unit = typeSetup.invoke(type);

        // Coupon items are rendered with the coupon item layout; items of other classes have no
        // mapping here.
        LastAdapter mappedAdapter = lastAdapter.map(Coupon.class, type);
        RecyclerView recyclerView = (RecyclerView) findCachedView(recyclerViewId);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        mappedAdapter.into(recyclerView);

        ((SwipeRefreshLayout) findCachedView(ViewIds.SWIPE_REFRESH)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The view model reloads the coupons; the spinner is reset through the loading
                // observer.
                CouponsActivity.onRefresh(CouponsActivity.this);
            }
        });

    }


    private static final void onBackClicked(CouponsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    private static final void onRefresh(CouponsActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CouponsViewModel couponsViewModel = activity.getViewModel();
        couponsViewModel.refresh();
    }

}
