/*
 * Names the backend's e-toll state codes; Companion.invoke turns a wire integer into one of the
 * constants and defaults to UNKNOWN_CURRENT_ETOLL_STATE, so callers never receive null.
 */
package pl.lorletix.y24.mobi.android.network.responses;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CurrentEtollState {
  UNKNOWN_CURRENT_ETOLL_STATE(0),
  ETOLL_STATE_OK(1),
  ETOLL_STATE_DELAYED(2),
  ETOLL_STATE_NO_DATA_SENDING(3);

  /**
   * Static instance that parsers call as CurrentEtollState.Companion.invoke(...).
   */
  public static final Companion Companion = new Companion(null);
  private final int value;

  CurrentEtollState(int value) {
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
     * Linear scan over values() in declaration order; for example 2 resolves to
     * ETOLL_STATE_DELAYED, while 4 matches nothing and returns UNKNOWN_CURRENT_ETOLL_STATE.
     */
    public final CurrentEtollState invoke(int value) {
      CurrentEtollState found;
      CurrentEtollState[] values = CurrentEtollState.values();
      int i = 0;
      int length = values.length;
      while (true) {
        if (i >= length) {
          found = null;
          break;
        }
        CurrentEtollState type = values[i];
        if (type.getValue() == value) {
          found = type;
          break;
        }
        i++;
      }
      return found != null ? found : UNKNOWN_CURRENT_ETOLL_STATE;
    }
  }
}
