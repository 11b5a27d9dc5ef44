/*
 * Holds the SubscriptionPlan list built by ObtainSubscriptionPlansParser. The list is set once in
 * the constructor and getPlans returns it as is; the class adds nothing else to ProtobufResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.SubscriptionPlan;

public final class ObtainSubscriptionPlansResponse extends ProtobufResponse {
    private final List<SubscriptionPlan> plans;

    public ObtainSubscriptionPlansResponse(List<SubscriptionPlan> plans) {
        super();
        this.plans = plans;
    }

    public final List<SubscriptionPlan> getPlans() {
        return plans;
    }
}
