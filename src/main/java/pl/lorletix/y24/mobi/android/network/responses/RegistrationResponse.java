/*
 * Result of a plain registration reply. It adds nothing of its own and hands status, size and nick
 * proposals straight to AbstractRegistrationResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;
import pl.lorletix.y24.mobi.android.network.requests.AbstractRegistrationResponse;

public final class RegistrationResponse extends AbstractRegistrationResponse {
    public RegistrationResponse(AuthorizationStatus status, long size, List<String> nickProposals) {
        super(status, size, nickProposals);
    }
}
