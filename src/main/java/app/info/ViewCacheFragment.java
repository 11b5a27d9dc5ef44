/*
 * Inflates the autopay info layout and empties its view map whenever the view is destroyed. It
 * extends Fragment directly, so nothing here uses the view model that the other autopay screens
 * share.
 */
package app.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.glide.LayoutIds;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ViewCacheFragment extends Fragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public void clearViews() {
        this.viewCache.clear();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.fragment_autopay_info, container, false);
    }

    public void onDestroyView() {
        // The map is cleared after the base class has torn down the view.
        super.onDestroyView();
        clearViews();
    }
}
