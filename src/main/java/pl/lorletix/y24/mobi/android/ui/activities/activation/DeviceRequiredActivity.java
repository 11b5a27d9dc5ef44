/*
 * First step of device activation. It shows a title built from the user's nick, where
 * String.valueOf turns a null nick into the text "null", and a continue card that opens
 * DeviceTypeActivity. Back finishes this screen and then starts CloseActivity, which clears and
 * removes the whole task.
 */
package pl.lorletix.y24.mobi.android.ui.activities.activation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.ui.activities.CloseActivity;

import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.UserSessionHelper;
import app.glide.ViewIds;

/**
 * Tells the user that a device is required and leads to device type selection.
 */

public final class DeviceRequiredActivity extends AbstractActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final String tag = "DeviceRequiredActivity";

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * This activity is not finished here and stays in the back stack, so leaving
     * DeviceTypeActivity through its close button returns to it.
     */
    private static final void onContinueClicked(DeviceRequiredActivity deviceRequiredActivity, View view) {
        deviceRequiredActivity.startActivity(new Intent(deviceRequiredActivity, DeviceTypeActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so this activity is already finishing when the task
        // holding the rest of the flow is cleared and removed.
        CloseActivity.Companion.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDeviceRequired);

        final DeviceRequiredActivity activity = this;

        (findView(ViewIds.continueCard))
                .setOnClickListener((v) -> {
                    onContinueClicked(activity, v);
                });
        ((TextView) findView(ViewIds.titleText)).setText(getString(StringIds.deviceRequiredFormat, String.valueOf(UserSessionHelper.INSTANCE.getUserInfo().getNick())));
    }

    /**
     * Cached lookup. A hit comes from viewCache; a miss queries the layout and caches only
     * non-null results.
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
