/*
 * Decodes a device e-toll status reply into an EtollDeviceStatusResponse, resolving the kind field
 * through DeviceEtollStatus and taking the name as the business number and the tag as the e-toll
 * PIN.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus;

import app.wire.KindedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parser for backend responses.
 */
public final class EtollDeviceStatusParser implements ResponseParser<EtollDeviceStatusResponse> {
  public static final EtollDeviceStatusParser INSTANCE = new EtollDeviceStatusParser();

  private EtollDeviceStatusParser() {
  }

  @Override
  public EtollDeviceStatusResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");

    KindedName response = KindedName.parseFrom(buffer);
    DeviceEtollStatus etollStatus = DeviceEtollStatus.Companion.invoke(response.getKind());
    String businessNumber = response.getName();
    // Each string getter is null-checked before use, so a null value throws here instead of
    // reaching the response.
    Intrinsics.checkNotNullExpressionValue(businessNumber, "response.businessNumber");
    String etollPin = response.getTag();
    Intrinsics.checkNotNullExpressionValue(etollPin, "response.etollPin");
    return new EtollDeviceStatusResponse(etollStatus, businessNumber, etollPin);
  }
}
