/*
 * Decodes a registration reply from a VersionedTags message into a RegistrationResponse. Its mode
 * becomes an AuthorizationStatus, its version is passed on as the size value, and its tags become
 * the list of nick proposals.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import kotlin.collections.ArraysKt;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

import app.wire.VersionedTags;

public final class RegistrationParser implements ResponseParser<RegistrationResponse> {
    public static final RegistrationParser INSTANCE = new RegistrationParser();

    private RegistrationParser() {}

    @Override
    public RegistrationResponse getResponse(byte[] buffer) throws java.io.IOException {
        VersionedTags response = VersionedTags.parseFrom(buffer);
        AuthorizationStatus status = AuthorizationStatus.Companion.invoke(response.getMode());
        long size = response.getVersion();
        String[] tags = response.tags;
        // Turns the tags array into a List that keeps the same order.
        List<String> nickProposals = ArraysKt.toList(tags);
        return new RegistrationResponse(status, size, nickProposals);
    }
}
