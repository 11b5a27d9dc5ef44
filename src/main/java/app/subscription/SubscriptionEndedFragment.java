/*
 * Shows an ended subscription, whose only action is a buy card. Tapping the card opens the buy
 * screen with the device name and number under request code 2137. A RESULT_OK for code 2137 or 9
 * closes this screen through the host activity's onBackPressed. Views come from findCachedView,
 * which caches lookups in viewCache3 until onDestroyView clears it.
 */
package app.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.cardview.widget.CardView;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.ui.activities.subscription.buy.BuySubscriptionActivity;

import kotlin.collections.ArraysKt;

import app.glide.LayoutIds;
import app.glide.ViewIds;

public final class SubscriptionEndedFragment extends SubscriptionFragmentBase {
    public final static EndedFactory FACTORY3 = new EndedFactory();
    /**
     * Views keyed by ID, valid only for the current view tree.
     */
    public Map<Integer, View> viewCache3;
    private final String tag;

    public SubscriptionEndedFragment() {
        super();
        viewCache3 = new LinkedHashMap<>();
        tag = "SubscriptionEndedFragment";
    }

    public final static class EndedFactory {
        private EndedFactory() {
        }

        /**
         * Puts the subscription under EXTRA_SUBSCRIPTION, the key the base class reads lazily
         * through getSubscription.
         */
        public final SubscriptionEndedFragment newInstance(DeviceSubscription subscription) {
            SubscriptionEndedFragment fragment = new SubscriptionEndedFragment();
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_SUBSCRIPTION", subscription);

            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void clearViews() {
        this.viewCache3.clear();
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    /**
     * A cache hit skips findViewById. A miss with no root view or no matching ID returns null and
     * caches nothing.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache3 = this.viewCache3;
        View it = viewCache3.get(id);

        if (it == null) {
            it = getView();

            if (it != null) {
                it = it.findViewById(id);
                if (it != null) {
                    viewCache3.put(id, it);
                }
            }
        }

        return it;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (ArraysKt.contains(new Integer[]{
                2137, 9, 9
        }, requestCode) && resultCode == Activity.RESULT_OK) {
            // getActivity is null while the fragment is detached, and then the result is ignored.
            ComponentActivity activity = getActivity();

            if (activity != null) {
                activity.onBackPressed();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (inflater.inflate(LayoutIds.subscriptionEnded, container, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * getSubscription reads the fragment argument, so this needs the factory-set
     * EXTRA_SUBSCRIPTION. The result comes back to onActivityResult with code 2137.
     */
    private static final void onBuyClick(SubscriptionEndedFragment fragment, View view) {
        Intent intent = new Intent(fragment.getActivity(), BuySubscriptionActivity.class);

        intent.putExtra("EXTRA_DEVICE_NAME", fragment.getSubscription().getDeviceName());
        intent.putExtra("EXTRA_DEVICE_NUMBER", fragment.getSubscription().getDeviceNumber());
        fragment.startActivityForResult(intent, 2137);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout must contain buyCard, because a null lookup would throw when the listener is
        // set.
        super.onViewCreated(view, savedInstanceState);

        ((CardView) findCachedView(ViewIds.buyCard)).setOnClickListener(listener -> onBuyClick(this, listener));
    }
}
