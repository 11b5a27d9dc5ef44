/*
 * Holds the result of a device-settings reply. GetDeviceSettingsParser builds it and
 * getDeviceSettings returns the converted DeviceSettings; the field is final and the class adds no
 * behaviour to ProtobufResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.DeviceSettings;

public final class GetDeviceSettingsResponse extends ProtobufResponse {
    private final DeviceSettings deviceSettings;

    public GetDeviceSettingsResponse(DeviceSettings deviceSettings) {
        super();
        this.deviceSettings = deviceSettings;
    }

    public final DeviceSettings getDeviceSettings() {
        return deviceSettings;
    }
}
