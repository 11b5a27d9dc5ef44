/*
 * Immutable result of attaching a device, pairing the subscriptions reported for the account's
 * devices with the attach status.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.AttachDeviceStatus;
import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;

import kotlin.jvm.internal.Intrinsics;

public final class AttachDeviceResponse extends ProtobufResponse {
    private final List<DeviceSubscription> devices;
    private final AttachDeviceStatus status;

    public final List<DeviceSubscription> getDevices() {
        return this.devices;
    }

    public final AttachDeviceStatus getStatus() {
        return this.status;
    }

    /**
     * Both arguments must be non-null; the list is stored as given and may be empty.
     */
    public AttachDeviceResponse(List<DeviceSubscription> devices, AttachDeviceStatus status) {
        super();
        Intrinsics.checkNotNullParameter(devices, "devices");
        Intrinsics.checkNotNullParameter(status, "status");
        this.devices = devices;
        this.status = status;
    }
}
