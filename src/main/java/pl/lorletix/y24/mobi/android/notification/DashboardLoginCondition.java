/*
 * Gates UNKNOWN_APPVIEW. Each invoke reads the current logged-in flag from the UserSessionHelper
 * singleton, so the answer follows the session state when launching, not when the condition was
 * created.
 */
package pl.lorletix.y24.mobi.android.notification;

import app.glide.UserSessionHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DashboardLoginCondition extends Lambda<Boolean> implements Function0<Boolean> {
  public static final pl.lorletix.y24.mobi.android.notification.DashboardLoginCondition INSTANCE = new pl.lorletix.y24.mobi.android.notification.DashboardLoginCondition();

  @Override
  public final Boolean invoke() {
    return UserSessionHelper.INSTANCE.getUserInfo().isLoggedIn();
  }

  DashboardLoginCondition() {
    super(0);
  }
}
