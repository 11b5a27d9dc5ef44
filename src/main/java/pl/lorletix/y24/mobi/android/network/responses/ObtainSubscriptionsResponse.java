/*
 * Holds the DeviceSubscription list built by ObtainSubscriptionsParser. The constructor sets the
 * field once, and getSubscriptions returns that same list object rather than a copy.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import app.network.ProtobufResponse;

import java.util.List;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;

public final class ObtainSubscriptionsResponse extends ProtobufResponse {
    private final List<DeviceSubscription> subscriptions;

    public ObtainSubscriptionsResponse(List<DeviceSubscription> subscriptions) {
        super();
        this.subscriptions = subscriptions;
    }

    public final List<DeviceSubscription> getSubscriptions() {
        return subscriptions;
    }
}
