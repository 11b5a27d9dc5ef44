/*
 * Lists the backend's deactivation outcome codes; Companion.invoke maps a wire integer to a
 * constant and returns UNKNOWN_ETOLL_DEACTIVATE_RESULT when no constant carries that code.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum EtollDeactivateResult {
  UNKNOWN_ETOLL_DEACTIVATE_RESULT(0),
  ETOLL_DEACTIVATE_ERROR(1),
  ETOLL_DEACTIVATE_SUCCESS(2);

  public static final Companion Companion = new Companion(null);
  private final int value;

  EtollDeactivateResult(int value) {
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
     * Checks constants in declaration order and stops at the first equal value; 2 gives
     * ETOLL_DEACTIVATE_SUCCESS and 1 gives ETOLL_DEACTIVATE_ERROR, while 3 runs past the end,
     * leaves found null and falls back to the unknown constant.
     */
    public final EtollDeactivateResult invoke(int value) {
      EtollDeactivateResult found;
      EtollDeactivateResult[] values = EtollDeactivateResult.values();
      int i = 0;
      int length = values.length;
      while (true) {
        if (i >= length) {
          found = null;
          break;
        }
        EtollDeactivateResult type = values[i];
        if (type.getValue() == value) {
          found = type;
          break;
        }
        i++;
      }
      return found != null ? found : UNKNOWN_ETOLL_DEACTIVATE_RESULT;
    }
  }
}
