/*
 * Singleton zero-argument factory that EtollScreen.DEVICE_ACTIVATION_WAIT uses to get a new
 * DeviceActivationWaitEtollFragment on each call.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DeviceActivationWaitFactory extends Lambda<BaseEtollFragment> implements Function0<BaseEtollFragment> {
    public static final DeviceActivationWaitFactory INSTANCE = new DeviceActivationWaitFactory();

    DeviceActivationWaitFactory() {
        super(0);
    }

    @Override
    public final BaseEtollFragment invoke() {
        return DeviceActivationWaitEtollFragment.Companion.create();
    }
}
