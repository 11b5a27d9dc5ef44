/*
 * Launch screen with no content of its own. onCreate hands the activity to
 * ActivityNavigator.navigate, and findView is the same cached view lookup the other activities
 * use.
 */
package pl.lorletix.y24.mobi.android.ui.activities;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import navigation.ActivityNavigator;

/**
 * Entry screen that hands control over to the activity navigator.
 */

public final class SplashScreen extends AbstractActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final String tag = "SplashScreen";

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavigator.INSTANCE.navigate(this);
    }

    /**
     * Checks viewCache first and falls back to findViewById. Only non-null results are stored, so
     * an id missing from the layout is searched again on every call and returns null each time.
     */
    @Override
    public View findView(int resId) {
        View findViewById = viewCache.get(resId);
        if (findViewById == null) {
            findViewById = findViewById(resId);
            if (findViewById != null) {
                viewCache.put(resId, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }
}
