/*
 * Wraps the UserProfile built by StartAppParser in an immutable response; getUserProfile returns
 * the same instance passed in.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.UserProfile;

public final class StartAppResponse extends ProtobufResponse {
  private final UserProfile userProfile;

  public final UserProfile getUserProfile() {
    return this.userProfile;
  }

  public StartAppResponse(UserProfile userProfile) {
    super();
    this.userProfile = userProfile;
  }
}
