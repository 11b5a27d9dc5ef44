/*
 * Confirmation screen shown after a device is activated. Its single confirm button closes the
 * screen, and it first asks ActivityNavigator to move on when the launching intent carried
 * EXTRA_FROM_DEVICE_REQUIRED. DeviceTypeActivity starts this screen with that extra set to true.
 */
package pl.lorletix.y24.mobi.android.ui.activities.activation;

import android.os.Bundle;
import android.view.View;

import kotlin.Lazy;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.util.KotlinExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.glide.LayoutIds;
import app.glide.ViewIds;

import navigation.ActivityNavigator;

/**
 * Confirms that a device has been activated.
 * When opened from the device-required flow, confirming navigates onwards.
 */

public class DeviceActivatedActivity extends AbstractActivity {

    public static final Companion Companion = new Companion(null);

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final String tag = "DeviceActivatedActivity";

    /**
     * Read from the launching intent only on the first isFromDeviceRequired call, which happens
     * only when confirm is clicked.
     */
    private final Lazy/*<Boolean>*/ extraFromDeviceRequired = KotlinExtensionsKt.intentExtra(this, "EXTRA_FROM_DEVICE_REQUIRED");

    public static final class Companion {
        private Companion() {}
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private final boolean isFromDeviceRequired() {
        // Unboxes the lazy value, so the extra must resolve to a Boolean.
        return (boolean)extraFromDeviceRequired.getValue();
    }

    /**
     * finish runs whether or not navigation happened, so confirming always closes this screen.
     * navigate is called first, while the activity is still running.
     */
    private static final void onConfirmClicked(DeviceActivatedActivity deviceActivatedActivity, View view) {
        if (deviceActivatedActivity.isFromDeviceRequired()) {
            ActivityNavigator.INSTANCE.navigate(deviceActivatedActivity);
        }
        deviceActivatedActivity.finish();
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDeviceActivated);
        final DeviceActivatedActivity deviceActivatedActivity = this;
        (findView(ViewIds.confirmButton))
                .setOnClickListener((v) -> {
                    onConfirmClicked(deviceActivatedActivity, v);
                });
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
