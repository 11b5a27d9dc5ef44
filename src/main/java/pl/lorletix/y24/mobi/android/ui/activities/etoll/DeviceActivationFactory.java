/*
 * Singleton zero-argument factory that EtollScreen.DEVICE_ACTIVATION uses to get a new
 * DeviceActivationEtollFragment on each call.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DeviceActivationFactory extends Lambda<BaseEtollFragment> implements Function0<BaseEtollFragment> {
    public static final DeviceActivationFactory INSTANCE = new DeviceActivationFactory();

    DeviceActivationFactory() {
        super(0);
    }

    @Override
    public final BaseEtollFragment invoke() {
        return DeviceActivationEtollFragment.Companion.create();
    }
}
