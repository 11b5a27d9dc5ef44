/*
 * Decodes a nickname check reply into a status and a list of suggested nicknames, which
 * CheckNickResponse carries back to the caller.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import kotlin.collections.ArraysKt;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import app.wire.NickReply;

import kotlin.jvm.internal.Intrinsics;

public final class CheckNickParser implements ResponseParser<CheckNickResponse> {
  public static final CheckNickParser INSTANCE = new CheckNickParser();
  private CheckNickParser () {}

  @Override
  public CheckNickResponse getResponse(byte[] buffer) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(buffer, "buffer");
    NickReply response = NickReply.parseFrom(buffer);
    AuthorizationStatus status = AuthorizationStatus.Companion.invoke(response.getStatus());
    // The proposals array is read as a field rather than through a getter, and it is checked for
    // null before conversion.
    String[] nickProposals = response.proposals;
    Intrinsics.checkNotNullExpressionValue(nickProposals, "response.nickProposals");
    // An empty proposals array yields an empty list.
    List<String> list = ArraysKt.toList(nickProposals);
    return new CheckNickResponse(status, list);
  }
}
