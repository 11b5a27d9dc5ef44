/*
 * Immutable base for responses that report an authorization status together with an activation id
 * and a list of proposed nicks. Subclasses pass all three values up through this constructor and
 * read them back through the final getters.
 */
package pl.lorletix.y24.mobi.android.network.requests;

import app.network.ProtobufResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import pl.lorletix.y24.mobi.android.network.models.AuthorizationStatus;

public abstract class AbstractRegistrationResponse extends ProtobufResponse {
    private final AuthorizationStatus status;
    private final long activationId;
    private final List<String> nickProposals;

    /**
     * status and nickProposals are checked first, so a null one throws before any field is set.
     * activationId is a primitive and takes any long, zero included. The list is stored as passed.
     */
    public AbstractRegistrationResponse(AuthorizationStatus status, long activationId, List<String> nickProposals) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(nickProposals, "nickProposals");
        this.status = status;
        this.activationId = activationId;
        this.nickProposals = nickProposals;
    }

    public final long getActivationId() {
        return this.activationId;
    }

    public final List<String> getNickProposals() {
        return this.nickProposals;
    }

    public final AuthorizationStatus getStatus() {
        return this.status;
    }
}
