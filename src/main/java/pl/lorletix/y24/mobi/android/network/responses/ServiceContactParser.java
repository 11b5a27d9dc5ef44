package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.CountMessage2;

/**
 * Decodes the reply to a service contact request; a single shared instance is used through
 * INSTANCE.
 */
public final class ServiceContactParser implements ResponseParser<ServiceContactResponse> {

  public static final ServiceContactParser INSTANCE = new ServiceContactParser();

  /**
   * Map bytes to {@link ProtobufResponse}.
   *
   * @param buffer bytearray from Server response
   * @return Some value extending from {@link ProtobufResponse}
   */
  @Override
  public ServiceContactResponse getResponse(byte[] buffer) throws java.io.IOException {
    // The contact succeeded only when the decoded value is exactly 0; any other value reports
    // failure.
    boolean success = CountMessage2.parseFrom(buffer).getValue() == 0;
    return new ServiceContactResponse(success);
  }

  private ServiceContactParser() {
  }
}
