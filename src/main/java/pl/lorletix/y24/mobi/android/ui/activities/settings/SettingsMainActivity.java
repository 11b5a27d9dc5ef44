/*
 * Top settings menu with two text buttons that open InformSettingsActivity with request code 1 and
 * ScreenSoundSettingsActivity with request code 2 for a result. When any activity started for a
 * result returns, it posts SettingsChanged(false) to EventBus under CacheCleaner.SETTINGS.
 */
package pl.lorletix.y24.mobi.android.ui.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import events.CacheCleaner;
import events.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

import app.glide.LayoutIds;
import app.glide.ViewIds;

import settings.SettingsChanged;

public final class SettingsMainActivity extends AbstractActivity {
    /**
     * Filled only by findCachedViewById and never cleared here; misses return null without being
     * cached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    // Looks up a view by id, caching the result
    @Override
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the lookups below, which cast and use their results directly.
        setContentView(LayoutIds.activitySettingsMain);
        ((ImageView) findCachedViewById(ViewIds.backButton)).setOnClickListener(view -> onBackPressed());
        ((TextView) findCachedViewById(ViewIds.informSettingsButton)).setOnClickListener(view -> startActivityForResult(new Intent(this, InformSettingsActivity.class), 1));
        ((TextView) findCachedViewById(ViewIds.screenSoundSettingsButton)).setOnClickListener(view -> startActivityForResult(new Intent(this, ScreenSoundSettingsActivity.class), 2));
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Posted for every request and result code, cancelled returns included; the child screens
        // post SettingsChanged(true) on each change, while this one passes false.
        EventBus.post(CacheCleaner.SETTINGS, new SettingsChanged(false), false, 2, null);
    }
}
