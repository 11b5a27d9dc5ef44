/*
 * Result of a social-media registration reply. It adds no state and forwards status, size and nick
 * proposals to AbstractRegistrationResponse, as RegistrationResponse does.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;
import pl.lorletix.y24.mobi.android.network.requests.AbstractRegistrationResponse;

public final class RegistrationSocialMediaResponse extends AbstractRegistrationResponse {
    public RegistrationSocialMediaResponse(AuthorizationStatus status, long size, List<String> nickProposals) {
        super(status, size, nickProposals);
    }
}
