/*
 * Immutable device e-toll status holding the resolved status, business number and PIN; all three
 * must be non-null on construction, so none of the getters returns null.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus;

import kotlin.jvm.internal.Intrinsics;

public final class EtollDeviceStatusResponse extends ProtobufResponse {

  private final DeviceEtollStatus etollStatus;
  private final String businessNumber;
  private final String etollPin;

  public EtollDeviceStatusResponse(DeviceEtollStatus etollStatus, String businessNumber, String etollPin) {
    super();
    // All three checks run before any field is assigned, so a null argument leaves no usable
    // object.
    Intrinsics.checkNotNullParameter(etollStatus, "etollStatus");
    Intrinsics.checkNotNullParameter(businessNumber, "businessNumber");
    Intrinsics.checkNotNullParameter(etollPin, "etollPin");

    this.etollStatus = etollStatus;
    this.businessNumber = businessNumber;
    this.etollPin = etollPin;
  }

  public final String getBusinessNumber() {
    return this.businessNumber;
  }

  public final String getEtollPin() {
    return this.etollPin;
  }

  public final DeviceEtollStatus getEtollStatus() {
    return this.etollStatus;
  }
}
