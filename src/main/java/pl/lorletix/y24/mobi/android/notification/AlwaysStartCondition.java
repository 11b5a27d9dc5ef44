/*
 * Provides a shared start condition with no arguments that returns TRUE on every call; AppView
 * uses it for entries built without an explicit condition.
 */
package pl.lorletix.y24.mobi.android.notification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlwaysStartCondition extends Lambda<Boolean> implements Function0<Boolean> {
  public static final pl.lorletix.y24.mobi.android.notification.AlwaysStartCondition INSTANCE = new pl.lorletix.y24.mobi.android.notification.AlwaysStartCondition();

  @Override
  public final Boolean invoke() {
    return Boolean.TRUE;
  }

  AlwaysStartCondition() {
    super(0);
  }
}
