/*
 * Shows a subscription screen whose only dynamic part is the progress circle. After the view is
 * created, the circle is set to 100 with an animation duration of 0. The screen has no counter and
 * no click action.
 */
package app.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.ui.SubscriptionCircleView;

import app.glide.LayoutIds;
import app.glide.ViewIds;

public final class SubscriptionInfinityFragment extends SubscriptionFragmentBase {
    public final static InfinityFactory FACTORY5 = new InfinityFactory();
    /**
     * Views keyed by ID; onDestroyView clears it so a recreated view tree is searched afresh.
     */
    public Map<Integer, View> viewCache5;
    private final String tag;

    public SubscriptionInfinityFragment() {
        super();
        viewCache5 = new LinkedHashMap<>();
        tag = "SubscriptionInfinityFragment";
    }

    public static final class InfinityFactory {
        private InfinityFactory() {
        }

        /**
         * Stores the subscription under EXTRA_SUBSCRIPTION, the key the base class's
         * getSubscription reads.
         */
        public final SubscriptionInfinityFragment newInstance(DeviceSubscription subscription) {
            SubscriptionInfinityFragment fragment = new SubscriptionInfinityFragment();
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_SUBSCRIPTION", subscription);

            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void clearViews() {
        this.viewCache5.clear();
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    /**
     * Returns the cached view, or finds it under the root view and caches it. It returns null,
     * caching nothing, when there is no root view or no match.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache5 = this.viewCache5;
        View it = viewCache5.get(id);

        if (it == null) {
            it = getView();

            if (it != null) {
                it = it.findViewById(id);
                if (it != null) {
                    viewCache5.put(id, it);
                }
            }
        }

        return it;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return (inflater.inflate(LayoutIds.subscriptionInfinity, container, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The duration is set to 0 before the progress of 100, whereas the counter screen uses
        // durationMs and a day-based percent.
        super.onViewCreated(view, savedInstanceState);

        ((SubscriptionCircleView) findCachedView(ViewIds.subscriptionCircle)).setAnimationDuration(0L);
        ((SubscriptionCircleView) findCachedView(ViewIds.subscriptionCircle)).setProgress(100);
    }
}
