/*
 * Maps the backend's integer payment-start codes to named constants; Companion.invoke resolves a
 * wire code by scanning the constants and falls back to UNKNOWN for any code not listed.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BeginPaymentStatus {
  UNKNOWN(0),
  OK(1),
  SUBSCRIPTION_PURCHASE_NOT_FOUND(2);

  public static final Companion Companion = new Companion(null);
  private final int value;

  BeginPaymentStatus(int value) {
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
     * Linear search over values() that returns the first constant whose value equals the argument;
     * for example 2 gives SUBSCRIPTION_PURCHASE_NOT_FOUND, while 3 or -1 match nothing and fall
     * through to UNKNOWN.
     */
    public final BeginPaymentStatus invoke(int value) {
      BeginPaymentStatus found;
      BeginPaymentStatus[] values = BeginPaymentStatus.values();
      int i = 0;
      int length = values.length;
      while (true) {
        if (i >= length) {
          found = null;
          break;
        }
        BeginPaymentStatus type = values[i];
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
