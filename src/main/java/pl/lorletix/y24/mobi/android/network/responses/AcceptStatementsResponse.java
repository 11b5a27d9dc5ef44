/*
 * Field-less marker response that a successful parse of the accept-statements reply produces.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

public final class AcceptStatementsResponse extends ProtobufResponse {
}
