/*
 * Holds the immutable url string that ShareLocationParser reads from a Label message.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

public final class ShareLocationResponse extends ProtobufResponse {
  private final String url;

  public final String getUrl() {
    return this.url;
  }

  public ShareLocationResponse(String url) {
    super();
    this.url = url;
  }
}
