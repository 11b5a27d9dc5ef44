/*
 * Implements CrashLogger by forwarding each call to Firebase Crashlytics. The Crashlytics instance
 * is fetched through the Kotlin extension on each call. A null argument fails
 * checkNotNullParameter before anything reaches Crashlytics. setCustomKey picks the typed overload
 * from the value's runtime type.
 */
package pl.lorletix.y24.google;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;

import androidx.annotation.Keep;

import crash.reporting.CrashLogger;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FirebaseCrashlytics implements CrashLogger {

  @Override
  public void log(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).log(message);
  }

  @Override
  public void logException(Throwable t) {
    Intrinsics.checkNotNullParameter(t, "e");
    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(t);
  }

  @Override
  public void setCustomKey(String key, Object value) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(value, "value");
    // The chain picks the matching typed overload; for example, an Integer 5 is stored as an int,
    // while a Short 5 matches none of these checks and is stored as the text "5".
    if (value instanceof Boolean) {
      FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(key, ((Boolean) value).booleanValue());
    } else if (value instanceof Integer) {
      FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(key, ((Number) value).intValue());
    } else if (value instanceof Long) {
      FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(key, ((Number) value).longValue());
    } else if (value instanceof Float) {
      FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(key, ((Number) value).floatValue());
    } else if (value instanceof Double) {
      FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(key, ((Number) value).doubleValue());
    } else if (value instanceof String) {
      FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(key, (String) value);
    } else {
      // Any other type, including Short, Byte, Character and custom objects, is stored as its
      // toString text.
      FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(key, value.toString());
    }
  }

  @Override
  public void setUserId(String userId) {
    Intrinsics.checkNotNullParameter(userId, "userId");
    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setUserId(userId);
  }

  public FirebaseCrashlytics() {
  }
}
