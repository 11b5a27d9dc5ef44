/*
 * Lets a tester choose one of two fixed server addresses and a port, then saves them as overrides
 * and ends the process. onCreate checks the radio button whose address equals the current
 * DebugConfig address and fills the port field. The apply button maps the checked button back
 * through the same serverOptions list, commits address and port to AppPreferences, then calls
 * System.exit. Both lookups scan serverOptions in order and return the first match, or null when
 * none matches.
 */
package pl.lorletix.y24.mobi.android.ui.activities.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.network.serverconf.DebugConfig;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

import kotlin.jvm.internal.Intrinsics;

import app.glide.LayoutIds;
import app.glide.ViewIds;

import app.prefs.AppPreferences;

public final class DebugSettingsActivity extends AbstractActivity {
    /**
     * Views found by id, kept for the life of the activity so repeated findCachedView calls skip
     * findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    // Radio button id paired with the server address it selects
    private final List<Pair<Integer, String>> serverOptions = CollectionsKt.listOf(
            TuplesKt.to(ViewIds.productionServerRadioButton, "api.backend.example"),
            TuplesKt.to(ViewIds.testServerRadioButton, "dev.test.example"));

    private static void onBackClicked(DebugSettingsActivity activity, View view) {
        activity.onBackPressed();
    }

    private static void onApplyClicked(DebugSettingsActivity activity, View view) {
        activity.applySettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_debug_settings);
        final DebugSettingsActivity activity = this;
        ((ImageView) findCachedView(ViewIds.backButton)).setOnClickListener(view -> onBackClicked(activity, view));
        // The preselected button is the one whose address equals
        // DebugConfig.Settings.getAddress(), and the port field shows the current port as decimal
        // text.
        final Pair<Integer, String> selectedOption = selectOptionForCurrentServer(this);
        int selectedOptionId = selectedOption.getFirst().intValue();
        ((RadioGroup) findCachedView(ViewIds.serverRadioGroup)).check(selectedOptionId);
        ((EditText) findCachedView(ViewIds.portEditText)).setText(String.valueOf(DebugConfig.Settings.getPort()));
        ((TextView) findCachedView(ViewIds.applyButton)).setOnClickListener(view -> onApplyClicked(activity, view));
    }

    private static Pair<Integer, String> selectOptionForCurrentServer(DebugSettingsActivity activity) {
        // Compares with Intrinsics.areEqual, which treats two nulls as equal.
        for (Object item : (Iterable) activity.serverOptions) {
            Pair<Integer, String> option = (Pair<Integer, String>) item;
            if (Intrinsics.areEqual(option.getSecond(), DebugConfig.Settings.getAddress())) {
                return option;
            }
        }
        return null;
    }

    /**
     * Both preference commits run before System.exit(0), which ends the process, so the saved
     * override is in place for the next start; the port text goes through Integer.parseInt, so
     * "8080" is stored as 8080.
     */
    private final void applySettings() {
        Pair<Integer, String> selectedOption = selectOptionForRadioGroup(this);
        String selectedServerAddress = selectedOption.getSecond();
        String portValue = ((EditText) findCachedView(ViewIds.portEditText)).getText().toString();
        int port = Integer.parseInt(portValue);
        AppPreferences.INSTANCE.commitStringValue(AppPreferences.StringSetting.OVERRIDE_SERVER_ADDRESS, selectedServerAddress);
        AppPreferences.INSTANCE.commitIntValue(AppPreferences.IntSetting.OVERRIDE_SERVER_PORT, port);
        System.exit(0);
    }

    private static Pair<Integer, String> selectOptionForRadioGroup(DebugSettingsActivity activity) {
        // getCheckedRadioButtonId returns -1 when no button is checked, which matches no option
        // and yields null.
        int selectedRadioButtonId = ((RadioGroup) activity.findCachedView(ViewIds.serverRadioGroup)).getCheckedRadioButtonId();
        for (Object item : (Iterable) activity.serverOptions) {
            Pair<Integer, String> option = (Pair<Integer, String>) item;
            if (option.getFirst().intValue() == selectedRadioButtonId) {
                return option;
            }
        }
        return null;
    }

    @Override
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
