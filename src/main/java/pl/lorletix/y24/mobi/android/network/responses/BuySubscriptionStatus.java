/*
 * Enumerates the backend's subscription purchase outcomes with their wire codes; Companion.invoke
 * converts a received code to a constant and never returns null.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BuySubscriptionStatus {
  UNKNOWN(0),
  OK(1),
  INCOMPLETE_DATA(2),
  INCORRECT_SUBSCRIPTION_PLAN(3),
  INCORRECT_DEVICE_NUMBER(4);

  public static final Companion Companion = new Companion(null);
  private final int value;

  BuySubscriptionStatus(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Scans the constants in declaration order and returns the first whose value matches; 4 gives
     * INCORRECT_DEVICE_NUMBER, 0 gives UNKNOWN by a direct match, and an unlisted code such as 9
     * also yields UNKNOWN through the fallback.
     */
    public final BuySubscriptionStatus invoke(int value) {
      BuySubscriptionStatus found;
      BuySubscriptionStatus[] values = BuySubscriptionStatus.values();
      int i = 0;
      int length = values.length;
      while (true) {
        if (i >= length) {
          found = null;
          break;
        }
        BuySubscriptionStatus type = values[i];
        if (type.getValue() == value) {
          found = type;
          break;
        }
        i++;
      }
      return found != null ? found : UNKNOWN;
    }
  }
}
