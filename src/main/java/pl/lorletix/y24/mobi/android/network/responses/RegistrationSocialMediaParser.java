/*
 * Decodes a social-media registration reply from a Summary message and builds the same three
 * values as RegistrationParser. Code becomes the AuthorizationStatus, size is copied, and names
 * become the nick proposal list, in order.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import kotlin.collections.ArraysKt;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import app.wire.Summary;

public final class RegistrationSocialMediaParser implements ResponseParser<RegistrationSocialMediaResponse> {
    public static final RegistrationSocialMediaParser INSTANCE = new RegistrationSocialMediaParser();

    private RegistrationSocialMediaParser() {}

    @Override
    public RegistrationSocialMediaResponse getResponse(byte[] buffer) throws java.io.IOException {
        Summary response = Summary.parseFrom(buffer);
        AuthorizationStatus status = AuthorizationStatus.Companion.invoke(response.getCode());
        long size = response.getSize();
        String[] names = response.names;
        // An empty names array gives an empty proposal list.
        List<String> nickProposals = ArraysKt.toList(names);
        return new RegistrationSocialMediaResponse(status, size, nickProposals);
    }
}
