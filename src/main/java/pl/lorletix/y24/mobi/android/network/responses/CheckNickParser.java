package pl.lorletix.y24.mobi.android.network.responses;

import ha.e_2;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import wire.NickReply;

import ra.j_2;

public final class CheckNickParser implements ResponseParser<CheckNickResponse> {
  public static final CheckNickParser INSTANCE = new CheckNickParser();
  private CheckNickParser () {}

  @Override
  public CheckNickResponse getResponse(byte[] buffer) {
    j_2.f(buffer, "buffer");
    NickReply response = NickReply.parseFrom(buffer);
    AuthorizationStatus status = AuthorizationStatus.Companion.invoke(response.getStatus());
    // Proposals arrive as an array and are turned into a List for the response; an empty array
    // gives an empty list.
    String[] nickProposals = response.proposals;
    j_2.e(nickProposals, "response.nickProposals");
    List<String> list = e_2.t(nickProposals);
    return new CheckNickResponse(status, list);
  }
}
