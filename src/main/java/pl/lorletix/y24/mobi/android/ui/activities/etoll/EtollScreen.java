/*
 * Lists the e-toll screens, each pairing a fragment factory with a title string id and an optional
 * icon drawable id; callers invoke getEtollFragment() to build that screen's fragment.
 */
package pl.lorletix.y24.mobi.android.ui.activities.etoll;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.glide.DrawableIds;
import app.glide.StringIds;

public enum EtollScreen {
    /**
     * Passing mask 4 selects the second constructor, which leaves customIcon null; STATUS is the
     * only screen given an icon.
     */
    DEVICE_ACTIVATION(DeviceActivationFactory.INSTANCE, StringIds.etoll_device_activation_title, null, 4, null),
    DEVICE_ACTIVATION_WAIT(DeviceActivationWaitFactory.INSTANCE, StringIds.etoll_device_activation_title, null, 4, null),
    STATUS(StatusFactory.INSTANCE, StringIds.etoll_status_title, Integer.valueOf(DrawableIds.ic_etoll_status)),
    MANAGE_DEVICE(ManageDeviceFactory.INSTANCE, StringIds.etoll_manage_device_title, null, 4, null);

    private final Integer customIcon;
    private final Function0<BaseEtollFragment> etollFragment;
    private final int title;

    EtollScreen(
            Function0<? extends BaseEtollFragment> etollFragment,
            int title,
            Integer customIcon
    ) {
        // The cast stores the factory as Function0<BaseEtollFragment>; it only produces values, so
        // a subclass result still fits.
        this.etollFragment = (Function0) etollFragment;
        this.title = title;
        this.customIcon = customIcon;
    }

    // Default-argument form: bit 4 of the mask leaves customIcon unset
    EtollScreen(Function0 etollFragment, int title, Integer customIcon, int mask, DefaultConstructorMarker marker) {
        this(etollFragment, title, (mask & 4) != 0 ? null : customIcon);
    }

    public final Function0<BaseEtollFragment> getEtollFragment() {
        return this.etollFragment;
    }

    public final int getTitle() {
        return this.title;
    }

    /**
     * Null for every screen except STATUS.
     */
    public final Integer getCustomIcon() {
        return this.customIcon;
    }
}
