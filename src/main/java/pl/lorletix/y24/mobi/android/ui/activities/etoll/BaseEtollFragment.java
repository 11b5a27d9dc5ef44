/*
 * Base for the e-toll screens: it gives each subclass one EtollFragmentViewModel taken from the
 * hosting activity, and clears its view cache when the view is destroyed.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseEtollFragment extends AbstractFragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is gone drops references to old views, so a recreated view is
        // looked up fresh.
        this.clearViews();
    }

    @Override
    public void clearViews() {
        viewCache8.clear();
    }

    public Map<Integer, View> viewCache8 = new LinkedHashMap<>();

    // Shared with the hosting activity, so all e-toll screens use one model
    private final Lazy<EtollFragmentViewModel> viewModelLazy = LazyKt.lazy(new Function0<EtollFragmentViewModel>() {
        @Override
        public final EtollFragmentViewModel invoke() {
            // requireActivity throws when the fragment is not attached, so getViewModel must first
            // be called while attached.
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return new ViewModelProvider(activity).get(EtollFragmentViewModel.class);
        }
    });

    public final EtollFragmentViewModel getViewModel() {
        return viewModelLazy.getValue();
    }
}
