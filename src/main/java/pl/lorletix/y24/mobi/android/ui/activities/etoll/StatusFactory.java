/*
 * Singleton zero-argument factory that EtollScreen.STATUS uses to build its fragment through
 * StatusEtollFragment.Companion.create().
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class StatusFactory extends Lambda<BaseEtollFragment> implements Function0<BaseEtollFragment> {
    public static final StatusFactory INSTANCE = new StatusFactory();

    StatusFactory() {
        super(0);
    }

    @Override
    public final BaseEtollFragment invoke() {
        return StatusEtollFragment.Companion.create();
    }
}
