/*
 * Device type chooser in the activation flow. setupClickListeners attaches a close button and two
 * cards. The cards start DeviceChooseActivity or ActivateRSActivity for a result, and
 * onActivityResult picks the next step from the request code. Back ends the whole task through
 * CloseActivity, while the close button only finishes this screen.
 */
package pl.lorletix.y24.mobi.android.ui.activities.activation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;
import pl.lorletix.y24.mobi.android.ui.activities.CloseActivity;
import pl.lorletix.y24.mobi.android.ui.activities.activation.rs.ActivateRSActivity;
import pl.lorletix.y24.mobi.android.ui.activities.activation.rs.ActivatedRSActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.glide.LayoutIds;
import app.glide.StringIds;
import app.glide.ViewIds;

/**
 * Lets the user pick the type of device to activate.
 */

public final class DeviceTypeActivity extends AbstractActivity {

    public static final Companion Companion = new Companion(null);

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final String tag = "DeviceTypeActivity";

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Must run after setContentView because findView searches the inflated layout. A missing id
     * would return null, and the cast followed by setOnClickListener would then throw.
     */
    private final void setupClickListeners() {
        final DeviceTypeActivity deviceTypeActivity = this;
        ((ImageView) findView(ViewIds.closeButton)).setOnClickListener((v) -> {
            onCloseClicked(deviceTypeActivity, v);
        });
        ((CardView) findView(ViewIds.continueCard)).setOnClickListener((v) -> {
            onDeviceChooseClicked(deviceTypeActivity, v);
        });
        ((CardView) findView(ViewIds.activateRsCard)).setOnClickListener((v) -> {
            onActivateRsClicked(deviceTypeActivity, v);
        });

    }

    private static final void onCloseClicked(DeviceTypeActivity deviceTypeActivity, View view) {
        deviceTypeActivity.finish();
    }

    /**
     * Request code 784 is matched in onActivityResult, which opens DeviceActivatedActivity.
     */
    private static final void onDeviceChooseClicked(DeviceTypeActivity deviceTypeActivity, View view) {
        deviceTypeActivity.startActivityForResult(new Intent(deviceTypeActivity, DeviceChooseActivity.class), 784);
    }

    /**
     * Request code 3 is matched in onActivityResult, where a successful result only finishes this
     * screen.
     */
    private static final void onActivateRsClicked(DeviceTypeActivity deviceTypeActivity, View view) {
        deviceTypeActivity.startActivityForResult(new Intent(deviceTypeActivity, ActivateRSActivity.class), 3);
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled or any other result leaves this screen open and
        // starts nothing.
        if (resultCode != -1) {
            return;
        }

        Intent nextIntent = null;

        // For example, when DeviceChooseActivity returns RESULT_OK for code 784,
        // DeviceActivatedActivity opens with the flag set and this screen finishes. For code 3 the
        // screen finishes without opening anything, and any other code is ignored.
        switch (requestCode) {
            case 784:
            nextIntent =  new Intent(this, DeviceActivatedActivity.class);
            break;
            case 3:
                finish();
                return;
            default:
                return;
        }

        if (nextIntent != null) {
            // DeviceActivatedActivity reads this flag and calls ActivityNavigator when the user
            // confirms.
            nextIntent.putExtra("EXTRA_FROM_DEVICE_REQUIRED", true);
            startActivity(nextIntent);
            // Finishing right after startActivity takes this chooser off the back stack, so
            // leaving DeviceActivatedActivity does not come back here.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CloseActivity.Companion.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDeviceType);

        setupClickListeners();
        ((TextView) findView(ViewIds.titleText)).setText(getString(StringIds.deviceTypeTitle));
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
