/*
 * Holds what ResolveDeviceParser read from a device-resolve reply: a success flag and three
 * strings for the device name, pairing description and pairing image. All four are fixed at
 * construction and exposed through getters.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

public final class ResolveDeviceResponse extends ProtobufResponse {
    /**
     * True only when the reply's count was exactly 1.
     */
    private final boolean success;
    private final String deviceName;
    private final String pairingDescription;
    private final String pairingImage;

    public ResolveDeviceResponse(boolean success, String deviceName, String pairingDescription, String pairingImage) {
        super();
        this.success = success;
        this.deviceName = deviceName;
        this.pairingDescription = pairingDescription;
        this.pairingImage = pairingImage;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final String getPairingDescription() {
        return pairingDescription;
    }

    public final String getPairingImage() {
        return pairingImage;
    }

    public final boolean getSuccess() {
        return success;
    }
}
