/*
 * Gates SUBSCRIPTION_APPVIEW: it returns true only when the current session has a user profile
 * whose device list has a first entry.
 */
package pl.lorletix.y24.mobi.android.notification;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.glide.UserSessionHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.lorletix.y24.mobi.android.network.models.DeviceSubscription;
import pl.lorletix.y24.mobi.android.network.models.UserProfile;

final class SubscriptionCondition extends Lambda<Boolean> implements Function0<Boolean> {
  public static final pl.lorletix.y24.mobi.android.notification.SubscriptionCondition INSTANCE = new pl.lorletix.y24.mobi.android.notification.SubscriptionCondition();

  @Override
  public final Boolean invoke() {
    UserProfile userProfile = UserSessionHelper.INSTANCE.getUserInfo().getUserProfile();
    // A missing profile and a missing device list both fall through to false instead of throwing.
    if (userProfile != null) {
      List<DeviceSubscription> devices = userProfile.getDevices();
      if (devices != null) {
        // This tests only for presence: true when the list has a non-null first element, false for
        // an empty list; that element's contents are not examined.
        DeviceSubscription subscription = CollectionsKt.firstOrNull(devices);
        return subscription != null;
      }
    }
    return false;
  }

  SubscriptionCondition() {
    super(0);
  }
}
