/*
 * Decodes a device-settings reply. The byte buffer is parsed as a Pair message, turned into a
 * DeviceSettings model by the shared fromProto helper, and wrapped in a GetDeviceSettingsResponse
 * through the single INSTANCE.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.DeviceSettings;

import app.wire.Pair;

public final class GetDeviceSettingsParser implements ResponseParser<GetDeviceSettingsResponse> {
    public static final GetDeviceSettingsParser INSTANCE = new GetDeviceSettingsParser();

    private GetDeviceSettingsParser() {}

    @Override
    public GetDeviceSettingsResponse getResponse(byte[] buffer) throws java.io.IOException {
        Pair response = Pair.parseFrom(buffer);
        DeviceSettings deviceSettings = GetDeviceSettingsResponseKt.fromProto(response);
        return new GetDeviceSettingsResponse(deviceSettings);
    }
}
