/*
 * Maps numeric view codes, as read by Gson through SerializedName or AppViewDeserializer, to the
 * activity to open and a condition deciding whether it may open. Companion.fromValue resolves a
 * code to an entry. canLaunch asks that entry's condition. start then opens the entry's activity,
 * with optional extras.
 */
package pl.lorletix.y24.mobi.android.notification;

import android.content.Context;
import android.content.Intent;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import pl.lorletix.y24.mobi.android.ui.activities.dashboard.DashboardActivity;
import pl.lorletix.y24.mobi.android.ui.activities.reminder.SubscriptionReminderActivity;
import pl.lorletix.y24.mobi.android.ui.activities.thanks.ThanksPushActivity;
import pl.lorletix.y24.mobi.android.ui.activities.webview.PaymentWebViewActivity;

public enum AppView {
  @SerializedName("0")
  UNKNOWN_APPVIEW(0, DashboardActivity.class, DashboardLoginCondition.INSTANCE),
  /**
   * Passing null with mask 4 selects the second constructor, which swaps the null condition for
   * AlwaysStartCondition.
   */
  @SerializedName("1")
  WEBVIEW_APPVIEW(1, PaymentWebViewActivity.class, null, 4, null),
  @SerializedName("2")
  SUBSCRIPTION_APPVIEW(2, SubscriptionReminderActivity.class, SubscriptionCondition.INSTANCE),
  @SerializedName("3")
  THANKS_SUMMARY_APPVIEW(3, ThanksPushActivity.class, null, 4, null),
  /**
   * No entry uses code 4, so fromValue(4) falls back to UNKNOWN_APPVIEW.
   */
  @SerializedName("5")
  HOME_APP_VIEW(5, DashboardActivity.class, HomeLoginCondition.INSTANCE);

  private final Class<?> activityClass;
  private final Function0<Boolean> canStart;
  private final int value;

  public static final pl.lorletix.y24.mobi.android.notification.AppView.Companion Companion = new pl.lorletix.y24.mobi.android.notification.AppView.Companion(null);

  /**
   * For UNKNOWN and HOME this reads the session's logged-in flag, for SUBSCRIPTION whether a first
   * device exists, and for WEBVIEW and THANKS it is always true.
   */
  public final boolean canLaunch() {
    return this.canStart.invoke();
  }

  public final int getValue() {
    return this.value;
  }

  public void start(Context context, String pushExtras) {
    Intent intent = new Intent(context,
        this.activityClass);
    // Extras go under the key PUSH_EXTRAS only when non-null; a null leaves the intent without
    // that key.
    if (pushExtras != null) {
      intent.putExtra("PUSH_EXTRAS",
          pushExtras);
    }

    context.startActivity(intent);
  }

  private AppView(int value, Class<?> activityClass, Function0<Boolean> canStart) {
    this.value = value;
    this.activityClass = activityClass;
    this.canStart = canStart;
  }

  // Bit 4 in the mask means the start condition was left out; such entries may always launch
  private AppView(int value, Class<?> activityClass, Function0<Boolean> canStart, int mask, DefaultConstructorMarker marker) {
    this(value, activityClass, (mask & 4) != 0 ? AlwaysStartCondition.INSTANCE : canStart);
  }

  public static final class Companion {
    /**
     * Linear scan in declaration order: fromValue(5) returns HOME_APP_VIEW, while fromValue(-1)
     * scans all five entries without a match.
     */
    public final pl.lorletix.y24.mobi.android.notification.AppView fromValue(int value) {
      AppView match = null;
      for (AppView appView : AppView.values()) {
        if (appView.getValue() == value) {
          match = appView;
          break;
        }
      }

      // Unmatched values fall back to the dashboard entry
      return match != null ? match : AppView.UNKNOWN_APPVIEW;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
