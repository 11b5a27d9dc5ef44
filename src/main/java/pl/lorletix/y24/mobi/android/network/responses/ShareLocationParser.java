package pl.lorletix.y24.mobi.android.network.responses;

import app.wire.Label;

/**
 * Decodes the reply to a share location request into the link to share.
 */
public final class ShareLocationParser implements ResponseParser<ShareLocationResponse> {

  public static final ShareLocationParser INSTANCE = new ShareLocationParser();

  /**
   * Map bytes to {@link ProtobufResponse}.
   *
   * @param buffer bytearray from Server response
   * @return Some value extending from {@link ProtobufResponse}
   */
  @Override
  public ShareLocationResponse getResponse(byte[] buffer) throws java.io.IOException {
    // The shared link is the single string value of the reply message.
    String url = Label.parseFrom(buffer).getValue();
    return new ShareLocationResponse(url);
  }

  private ShareLocationParser() {
  }
}
