/*
 * Shows an inactive subscription with one card. Tapping the card calls
 * IntentsKt.sendAndroidEmail$default with the fragment's context, and the call is skipped when
 * there is no context. Views come from findCachedView, which caches lookups in viewCache4 until
 * onDestroyView clears them.
 */
package app.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;

import app.glide.LayoutIds;
import app.glide.ViewIds;
import app.ui.IntentsKt;

public final class SubscriptionInactiveFragment extends SubscriptionFragmentBase {

    /**
     * The factory's private constructor leaves this field as the only instance.
     */
    public final static InactiveFactory FACTORY4 = new InactiveFactory();
    /**
     * Views keyed by ID; cleared in onDestroyView so lookups after a view is recreated do not
     * return views from the old tree.
     */
    public Map<Integer, View> viewCache4;
    private final String tag;

    public SubscriptionInactiveFragment() {
        super();
        viewCache4 = new LinkedHashMap<>();
        tag = "SubscriptionInactiveFragment";
    }

    public static final class InactiveFactory {
        private InactiveFactory() {
        }

        /**
         * Stores the subscription under EXTRA_SUBSCRIPTION, the key the base class's
         * getSubscription reads.
         */
        public final SubscriptionInactiveFragment newInstance(DeviceSubscription subscription) {
            SubscriptionInactiveFragment fragment = new SubscriptionInactiveFragment();
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_SUBSCRIPTION", subscription);

            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void clearViews() {
        this.viewCache4.clear();
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    /**
     * Cached views are returned directly. Otherwise the view is searched under the root view; with
     * no root view or no match the result is null and nothing is cached.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache4 = this.viewCache4;
        View it = viewCache4.get(id);

        if (it == null) {
            it = getView();

            if (it != null) {
                it = it.findViewById(id);
                if (it != null) {
                    viewCache4.put(id, it);
                }
            }
        }

        return it;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (inflater.inflate(LayoutIds.subscriptionInactive, container, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    private static final void onInactiveClick(SubscriptionInactiveFragment fragment, View view) {
        // getContext is null when the fragment is not attached, and the tap then does nothing.
        Context context = fragment.getContext();
        if (context != null) {
            IntentsKt.sendAndroidEmail$default(context, null, 0, 3, null);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout must contain inactiveCard, because a null lookup would throw when the
        // listener is set.
        super.onViewCreated(view, savedInstanceState);

        ((CardView) findCachedView(ViewIds.inactiveCard)).setOnClickListener(
                listener -> onInactiveClick(this, listener));
    }
}
