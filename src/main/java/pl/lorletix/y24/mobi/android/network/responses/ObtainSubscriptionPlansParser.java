/*
 * Decodes a subscription-plans reply. The buffer is parsed as a VertexList,
 * SubscriptionPlanKt.fromProto turns each RangeMessage in its items into a SubscriptionPlan, and
 * the plans are returned inside an ObtainSubscriptionPlansResponse.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import java.util.ArrayList;

import pl.lorletix.y24.mobi.android.network.models.SubscriptionPlan;
import pl.lorletix.y24.mobi.android.network.models.SubscriptionPlanKt;

import app.wire.RangeMessage;
import app.wire.VertexList;

public final class ObtainSubscriptionPlansParser implements ResponseParser<ObtainSubscriptionPlansResponse> {
    public static final ObtainSubscriptionPlansParser INSTANCE = new ObtainSubscriptionPlansParser();

    private ObtainSubscriptionPlansParser() {}

    @Override
    public ObtainSubscriptionPlansResponse getResponse(byte[] buffer) throws java.io.IOException {
        RangeMessage[] items = VertexList.parseFrom(buffer).items;
        ArrayList<SubscriptionPlan> plans = new ArrayList<>(items.length);
        // Each item yields one plan, in message order, and an empty items array gives an empty
        // list.
        for (RangeMessage item : items) {
            plans.add(SubscriptionPlanKt.fromProto(item));
        }
        return new ObtainSubscriptionPlansResponse(plans);
    }
}
