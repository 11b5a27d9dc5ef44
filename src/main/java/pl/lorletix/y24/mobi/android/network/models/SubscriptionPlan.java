/*
 * Immutable subscription plan with an id, a time period and a price, all plain ints.
 */
package pl.lorletix.y24.mobi.android.network.models;

public final class SubscriptionPlan {
    private final int id;
    private final int price;
    private final int timePeriod;

    /**
     * Arguments come as id, timePeriod, price, which is not the field order.
     */
    public SubscriptionPlan(int id, int timePeriod, int price) {
        this.id = id;
        this.timePeriod = timePeriod;
        this.price = price;
    }

    public final int getId() {
        return this.id;
    }

    public final int getPrice() {
        return this.price;
    }

    public final int getTimePeriod() {
        return this.timePeriod;
    }
}
