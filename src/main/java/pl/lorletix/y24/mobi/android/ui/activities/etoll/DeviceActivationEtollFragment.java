/*
 * Screen where the user confirms a device number and gives consent before activation.
 * onViewCreated shows the shared view model's device number in a disabled field, makes links in
 * the terms text tappable and wires the activate button. A tap logs an analytics event, then
 * checks the number and the consent box in that order. An empty number reveals an error text, and
 * an unchecked box shows a lazily built consent dialog over the main container. activateDevice
 * runs on the shared view model only when both checks pass.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

import dialogs.ActivationDialog;
import dialogs.ContainerMessenger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsTracker;

import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.ViewIds;

public final class DeviceActivationEtollFragment extends BaseEtollFragment {

    /**
     * Holder whose create returns a new fragment with no arguments; DeviceActivationFactory calls
     * it.
     */
    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DeviceActivationEtollFragment create() {
            return new DeviceActivationEtollFragment();
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Returned by getScreenName.
     */
    private final String fragmentTag = "DeviceActivationEtollFragment";

    /**
     * Built on first need, so the dialog is created only when consent is first missing and then
     * reused for later taps; requireContext means that first use must happen while attached.
     */
    private final Lazy<ActivationDialog> activationDialog = LazyKt.lazy(new Function0<ActivationDialog>() {
        @Override
        public final ActivationDialog invoke() {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ActivationDialog dialog = new ActivationDialog(context);

            dialog.setCancelable(true);
            dialog.setMessage(StringIds.etoll_consent_required);
            // The OK button dismisses this same dialog through ActivationDialogDismissAction.
            dialog.setPositiveButton(StringIds.ok, new ActivationDialogDismissAction(dialog));

            return dialog;
        }
    });

    private final ActivationDialog getActivationDialog() {
        return activationDialog.getValue();
    }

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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_device_activation_etoll, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TextInputEditText) findCachedView(ViewIds.deviceNumberEditText)).setText(getViewModel().getDeviceNumber());
        ((TextInputEditText) findCachedView(ViewIds.deviceNumberEditText)).setEnabled(false);
        final DeviceActivationEtollFragment fragment = this;
        ((MaterialCardView) findCachedView(ViewIds.activateButton))
                .setOnClickListener(view1 -> onActivateClicked(fragment, view1));
        ((TextView) findCachedView(ViewIds.termsText)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static final void onActivateClicked(DeviceActivationEtollFragment fragment, View view) {
        Context context = fragment.getContext();
        if (context != null) {
            // Logged on every tap, before any check, and skipped only when the fragment has no
            // context.
            AnalyticsTracker.INSTANCE.logEvent(context, "etoll_add_device");
        }
        String pin = String.valueOf(((TextInputEditText) fragment.findCachedView(ViewIds.deviceNumberEditText)).getText());
        // An empty number shows the error text and returns before the consent box is read.
        if (!(pin.length() > 0)) {
            ((TextView) fragment.findCachedView(ViewIds.emptyNumberError)).setVisibility(View.VISIBLE);
            return;
        }

        boolean isChecked = ((MaterialCheckBox) fragment.findCachedView(ViewIds.consentCheckBox)).isChecked();
        if (isChecked) {
            fragment.getViewModel().activateDevice(pin);
        } else {
            // The dialog is shown through its ContainerMessenger type, anchored on the main
            // container layout.
            ContainerMessenger messenger = fragment.getActivationDialog();
            RelativeLayout layout = (RelativeLayout) fragment.findCachedView(ViewIds.mainContainer);
            Intrinsics.checkNotNullExpressionValue(layout, "mainContainer");
            messenger.show(layout);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    /**
     * Searches inside getView(); before the view exists or after it is destroyed getView() is
     * null, so the lookup returns null and caches nothing.
     */
    public View findCachedView(int i) {
        View view = this.viewCache9.get(i);
        if (view == null) {
            View rootView = this.getView();
            if (rootView != null) {
                view = rootView.findViewById(i);
                if (view != null) {
                    this.viewCache9.put(i, view);
                    return view;
                }
            }

            view = null;
        }
        return view;
    }

    @Override
    public void clearViews() {
        viewCache9.clear();
    }

    /**
     * This fragment's own cache, emptied by its clearViews override when the view is destroyed.
     */
    public Map<Integer, View> viewCache9 = new LinkedHashMap<>();
}
