/*
 * Immutable wrapper around the AlertSettings read from the backend; the constructor rejects null,
 * so getAlertSettings never returns null.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import pl.lorletix.y24.mobi.android.network.models.AlertSettings;

import kotlin.jvm.internal.Intrinsics;

public final class GetAlertsSettingsResponse extends ProtobufResponse {
  private final AlertSettings alertSettings;

  public GetAlertsSettingsResponse(AlertSettings alertSettings) {
    super();
    Intrinsics.checkNotNullParameter(alertSettings, "alertSettings");

    this.alertSettings = alertSettings;
  }

  public final AlertSettings getAlertSettings() {
    return alertSettings;
  }
}
