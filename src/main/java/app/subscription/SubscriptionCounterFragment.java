/*
 * Shows the time left on a device subscription as an animated counter and a progress circle.
 * onViewCreated reads the remaining time from the subscription argument and picks minutes, hours
 * or days as the unit. It then animates the counter from 0 to that value over durationMs and sets
 * the circle. Views come from findCachedView, which caches lookups in viewCache2 until
 * onDestroyView clears it. Tapping the buy card opens another screen, and a RESULT_OK from that
 * screen closes this one.
 */
package app.subscription;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.cardview.widget.CardView;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.network.models.PaymentStatus;
import pl.lorletix.y24.mobi.android.ui.SubscriptionCircleView;
import pl.lorletix.y24.mobi.android.ui.activities.paymentstatus.PaymentErrorActivity;
import pl.lorletix.y24.mobi.android.ui.activities.paymentstatus.PaymentProgressActivity;
import pl.lorletix.y24.mobi.android.ui.activities.subscription.buy.BuySubscriptionActivity;

import time.RemainingTime;

import kotlin.collections.ArraysKt;

import app.glide.LayoutIds;
import app.glide.PluralIds;
import app.glide.ViewIds;

public final class SubscriptionCounterFragment extends SubscriptionFragmentBase {

    public final static CounterFactory FACTORY2 = new CounterFactory();
    private final long durationMs;
    private final String tag;
    /**
     * Holds the latest animator from startCountdown so onStop can cancel it; it is null until the
     * first countdown.
     */
    private ValueAnimator animator;

    public SubscriptionCounterFragment() {
        super();
        viewCache2 = new LinkedHashMap<>();
        tag = "SubscriptionCounterFragment";
        durationMs = 1000L;
    }

    public final static class CounterFactory {
        private CounterFactory() {
        }

        /**
         * Stores the subscription under EXTRA_SUBSCRIPTION, the key the base class passes to
         * fragmentArgument, so getSubscription can read it back.
         */
        public final SubscriptionCounterFragment newInstance(DeviceSubscription subscription) {
            SubscriptionCounterFragment fragment = new SubscriptionCounterFragment();
            Bundle args = new Bundle();
            args.putSerializable("EXTRA_SUBSCRIPTION", subscription);

            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Views keyed by ID for the current view tree; onDestroyView clears it so a recreated view
     * never gets views from the old tree.
     */
    public Map<Integer, View> viewCache2;

    /**
     * Converts days to a truncated percent of a 365-day year: 200 days gives 200 / 365 * 100 =
     * 54.79, so 54, and 1 day gives 0.27, so 0.
     */
    private final void updateCircle(int days) {
        int i = ViewIds.subscriptionCircle;
        ((SubscriptionCircleView) findCachedView(i)).setAnimationDuration(durationMs);
        ((SubscriptionCircleView) findCachedView(i)).setProgress(
                (int) (((float) days / 365.0F) * 100));
    }

    /**
     * Each frame hands the animator to updateText, so with endValue 5 the text steps from 0 to 5.
     * The field is overwritten, so onStop cancels only the newest animator.
     */
    private final void startCountdown(int endValue) {
        ValueAnimator animator = this.animator = ValueAnimator.ofInt(0, endValue);
        animator.setDuration(durationMs);
        animator.addUpdateListener(listener -> updateText(this, listener));
        animator.start();
    }

    @Override
    public void clearViews() {
        this.viewCache2.clear();
    }

    @Override
    public String getScreenName() {
        return this.tag;
    }

    /**
     * Returns the cached view, or finds it under the fragment's root view and caches it. With no
     * root view or no matching ID it returns null and caches nothing, so a later call looks again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache2 = this.viewCache2;
        View it = viewCache2.get(id);

        if (it == null) {
            it = getView();

            if (it != null) {
                it = it.findViewById(id);
                if (it != null) {
                    viewCache2.put(id, it);
                }
            }
        }

        return it;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2137 is the buy screen and 9 the payment status screens; a RESULT_OK from either
        // closes this screen.
        if (ArraysKt.contains(new Integer[]{
                2137, 9, 9
        }, requestCode) && resultCode == Activity.RESULT_OK) {
            ComponentActivity activity = getActivity();

            if (activity != null) {
                activity.onBackPressed();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (inflater.inflate(LayoutIds.subscriptionCounter, container, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        ValueAnimator animator = this.animator;
        if (animator != null) {
            // Cancelling stops further update callbacks, so updateText no longer writes to the
            // views after the fragment stops.
            animator.cancel();
        }

    }

    private static final void updateText(SubscriptionCounterFragment fragment, ValueAnimator it) {
        ((TextView) fragment.findCachedView(ViewIds.counterValue)).setText(it.getAnimatedValue().toString());
    }

    private static final void onCardClick(SubscriptionCounterFragment fragment, View view) {
        // A null payment gives a null status, which falls through to the buy branch.
        PaymentStatus status = fragment.getSubscription().getPayment() != null ? fragment.getSubscription().getPayment().getStatus() : null;
        Intent intent;

        // PENDING and FAILED open payment-status screens under request code 9, and FAILED also
        // passes the payment ID. Any other status opens the buy screen with the device name and
        // number under code 2137, then returns early.
        if (status == PaymentStatus.PENDING) {
            intent = new Intent(fragment.getActivity(), PaymentProgressActivity.class);
        } else if (status == PaymentStatus.FAILED) {
            intent = new Intent(fragment.getActivity(), PaymentErrorActivity.class);
            intent.putExtra("EXTRA_ID", fragment.getSubscription().getPayment().getId());
        } else {
            intent = new Intent(fragment.getActivity(), BuySubscriptionActivity.class);

            intent.putExtra("EXTRA_DEVICE_NAME", fragment.getSubscription().getDeviceName());
            intent.putExtra("EXTRA_DEVICE_NUMBER", fragment.getSubscription().getDeviceNumber());
            fragment.startActivityForResult(intent, 2137);
            return;
        }

        fragment.startActivityForResult(intent, 9);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        long time = getSubscription().getTimeRemaining();

        int minutes = (int) RemainingTime.split(time).getMinutes();
        int hours = (int) RemainingTime.split(time).getHours();

        int days = (int) RemainingTime.split(time).getDays();
        // round a partial day up
        if (minutes > 0 || hours > 0) {
            days += 1;
        }

        // The unit is chosen in order: a minutes value up to 60 shows minutes, otherwise hours
        // above 24 shows days, otherwise hours. Example: with days 3, hours 30 and minutes 90,
        // days rounds up to 4 and the counter runs to 4 days.
        if (minutes <= 60) {
            startCountdown(minutes);
            ((TextView) findCachedView(ViewIds.counterUnit)).setText(
                    getResources().getQuantityString(PluralIds.minutes, minutes));

            // The circle gets the one-day value, which updateCircle truncates to 0 percent.
            updateCircle(1);
        } else if (hours > 24) {
            startCountdown(days);
            ((TextView) findCachedView(ViewIds.counterUnit)).setText(
                    getResources().getQuantityString(PluralIds.days, days));

            // The circle scales with the rounded-up day count: 4 days gives 4 / 365 * 100 = 1.09,
            // so 1 percent.
            updateCircle(days);
        } else {
            startCountdown(hours);
            ((TextView) findCachedView(ViewIds.counterUnit)).setText(
                    getResources().getQuantityString(PluralIds.hours, hours));

            updateCircle(1);
        }

        ((CardView) findCachedView(ViewIds.buyCard)).setOnClickListener(listener -> onCardClick(this, listener));
    }
}
