/*
 * Immutable result of an e-toll activation, holding the device status, business number and PIN.
 * ActivateEtollParser builds it from the server reply.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ActivateEtollResponse extends ProtobufResponse {
    private final String businessNumber;
    private final DeviceEtollStatus etollStatus;
    private final String etollPin;

    public final String getBusinessNumber() {
        return this.businessNumber;
    }

    public final String getEtollPin() {
        return this.etollPin;
    }

    public final DeviceEtollStatus getEtollStatus() {
        return this.etollStatus;
    }

    /**
     * Every argument is required. A null one throws before any field is assigned, so a constructed
     * instance never holds a null.
     */
    public ActivateEtollResponse(DeviceEtollStatus etollStatus, String businessNumber, String etollPin) {
        super();
        Intrinsics.checkNotNullParameter(etollStatus, "etollStatus");
        Intrinsics.checkNotNullParameter(businessNumber, "businessNumber");
        Intrinsics.checkNotNullParameter(etollPin, "etollPin");
        this.etollStatus = etollStatus;
        this.businessNumber = businessNumber;
        this.etollPin = etollPin;
    }
}
