/*
 * Shows the autopay start screen and moves on to InfoFragment when the next card is tapped. Views
 * are fetched through findViewCached, which keeps hits in viewCache13. onDestroyView empties that
 * map, so a recreated view never gets views from the destroyed hierarchy. The click listener is
 * wired in onViewCreated because findViewCached returns null until getView() has a root.
 */
package app.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.fragments.BaseViewModelFragment;
import app.fragments.FragmentReplacer;
import app.glide.LayoutIds;
import app.glide.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AutopayNavigationFragment extends BaseViewModelFragment {
    public Map<Integer, View> viewCache13 = new LinkedHashMap();

    private static final void onNextClicked(AutopayNavigationFragment fragment, View view) {
        // Swaps this screen for a fresh InfoFragment through the highways controller; no state
        // from this screen is handed over.
        FragmentReplacer.FragmentReplacerDefaults.replaceFragment$default(fragment.getHighwaysController(), new InfoFragment(), false, 2, null);
    }

    @Override // app.fragments.BaseViewModelFragment
    public void clearViews() {
        this.viewCache13.clear();
    }

    /**
     * Returns the cached view for the id, or else searches the fragment's root view and caches a
     * non-null result. Misses are not stored, so an id that is absent now is searched again on the
     * next call. Before onCreateView returns, or after the view is destroyed, getView() is null
     * and so is the result.
     */
    public View findViewCached(int i) {
        View view = this.viewCache13.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            view = view2 != null ? view2.findViewById(i) : null;
            if (view != null) {
                this.viewCache13.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.fragment_autopay_start, container, false);
    }

    @Override // app.fragments.BaseViewModelFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override // app.fragments.BaseViewModelFragment, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        TextView textView = activity != null ? (TextView) activity.findViewById(ViewIds.toolbarTitle) : null;
        if (textView != null) {
            // Blanks the activity toolbar title. The lookup goes through the activity, not this
            // fragment's view, so it bypasses the cache.
            textView.setText("");
        }

        ((CardView) findViewCached(ViewIds.nextButton)).setOnClickListener(clickedView -> onNextClicked(this, clickedView));
    }
}
