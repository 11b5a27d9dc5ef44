/*
 * Defines a response type with no fields, built by SetAlertsSettingsParser.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

public final class SetAlertsSettingsResponse extends ProtobufResponse {
}
