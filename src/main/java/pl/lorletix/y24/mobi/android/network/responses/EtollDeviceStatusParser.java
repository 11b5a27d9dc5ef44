package pl.lorletix.y24.mobi.android.network.responses;

import pl.lorletix.y24.mobi.android.network.models.DeviceEtollStatus;

import app.wire.KindedName;

import ra.j_2;

/**
 * Parser for backend responses.
 */
public final class EtollDeviceStatusParser implements ResponseParser<EtollDeviceStatusResponse> {
  public static final EtollDeviceStatusParser INSTANCE = new EtollDeviceStatusParser();

  private EtollDeviceStatusParser() {
  }

  @Override
  public EtollDeviceStatusResponse getResponse(byte[] buffer) {
    j_2.f(buffer, "buffer");

    KindedName response = KindedName.parseFrom(buffer);
    DeviceEtollStatus etollStatus = DeviceEtollStatus.Companion.invoke(response.getKind());
    // The name field holds the business number and the tag field holds the PIN; both must be
    // non-null.
    String businessNumber = response.getName();
    j_2.e(businessNumber, "response.businessNumber");
    String etollPin = response.getTag();
    j_2.e(etollPin, "response.etollPin");
    return new EtollDeviceStatusResponse(etollStatus, businessNumber, etollPin);
  }
}
