/*
 * Decodes a device-resolve reply from a Record3 message into a ResolveDeviceResponse. It copies
 * name, kind and note as the device name, pairing description and pairing image.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.Record3;

public final class ResolveDeviceParser implements ResponseParser<ResolveDeviceResponse> {
    public static final ResolveDeviceParser INSTANCE = new ResolveDeviceParser();

    private ResolveDeviceParser() {}

    @Override
    public ResolveDeviceResponse getResponse(byte[] buffer) throws java.io.IOException {
        Record3 response = Record3.parseFrom(buffer);
        // Only a count of exactly 1 means success; 0, 2 or any other value gives false.
        boolean success = response.getCount() == 1;
        String deviceName = response.getName();
        String pairingDescription = response.getKind();
        String pairingImage = response.getNote();
        return new ResolveDeviceResponse(success, deviceName, pairingDescription, pairingImage);
    }
}
