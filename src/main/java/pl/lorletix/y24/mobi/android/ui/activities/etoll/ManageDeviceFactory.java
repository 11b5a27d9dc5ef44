/*
 * Singleton zero-argument factory that EtollScreen.MANAGE_DEVICE uses to build its fragment
 * through ManageDeviceEtollFragment.Companion.create().
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ManageDeviceFactory extends Lambda<BaseEtollFragment> implements Function0<BaseEtollFragment> {
    public static final ManageDeviceFactory INSTANCE = new ManageDeviceFactory();

    ManageDeviceFactory() {
        super(0);
    }

    @Override
    public final BaseEtollFragment invoke() {
        return ManageDeviceEtollFragment.Companion.create();
    }
}
