/*
 * Screen with one button that asks the shared e-toll view model to refresh the device status. It
 * inflates its layout, wires the button in onViewCreated, and caches looked-up views until the
 * view is destroyed.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.glide.LayoutIds;
import app.glide.ViewIds;

public final class DeviceActivationWaitEtollFragment extends BaseEtollFragment {

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment with no arguments; DeviceActivationWaitFactory calls it.
         */
        public final DeviceActivationWaitEtollFragment create() {
            return new DeviceActivationWaitEtollFragment();
        }
    }

    public static final Companion Companion = new Companion(null);
    private final String fragmentTag = "DeviceActivationWaitEtollFragment";

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.fragment_device_activation_wait_etoll, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached to the check-status button and calls onCancelClicked.
        final DeviceActivationWaitEtollFragment fragment = this;
        ((MaterialCardView) findCachedView(ViewIds.checkStatusButton))
                .setOnClickListener(view1 -> onCancelClicked(fragment, view1));
    }

    private static final void onCancelClicked(DeviceActivationWaitEtollFragment fragment, View view) {
        // Calls refreshDeviceStatus on the activity-scoped view model, so any screen observing
        // that model sees the same update.
        fragment.getViewModel().refreshDeviceStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties viewCache10 so views from the destroyed layout are not returned after the view
        // is recreated.
        this.clearViews();
    }

    /**
     * Searches inside getView(); when it is null, or the id is absent, the result is null and
     * nothing is cached.
     */
    public View findCachedView(int i) {
        View view = this.viewCache10.get(i);
        if (view == null) {
            View rootView = this.getView();
            if (rootView != null) {
                view = rootView.findViewById(i);
                if (view != null) {
                    this.viewCache10.put(i, view);
                    return view;
                }
            }

            view = null;
        }
        return view;
    }

    @Override
    public void clearViews() {
        viewCache10.clear();
    }

    public Map<Integer, View> viewCache10 = new LinkedHashMap<>();
}
