package pl.lorletix.y24.mobi.android.ui.activities.activation.rs;

import pl.lorletix.y24.mobi.android.ui.activities.activation.DeviceActivatedActivity;

/**
 * The confirmation after an RS device is attached: the same screen as DeviceActivatedActivity.
 */
public final class ActivatedRSActivity extends DeviceActivatedActivity {
}
