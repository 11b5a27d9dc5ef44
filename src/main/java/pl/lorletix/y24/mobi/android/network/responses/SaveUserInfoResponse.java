/*
 * Result of a save-user-info reply; it carries no fields.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

public final class SaveUserInfoResponse extends ProtobufResponse {}
