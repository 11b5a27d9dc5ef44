package pl.lorletix.y24.google;

import a7.a_2;

import androidx.annotation.Keep;

import crash.reporting.CrashLogger;

@Keep
public final class FirebaseCrashlytics implements CrashLogger {

  @Override
  public void log(String message) {
    ra.j_2.f(message, "message");
    o6.a_2.a(a_2.a).log(message);
  }

  @Override
  public void logException(Throwable t) {
    ra.j_2.f(t, "e");
    o6.a_2.a(a_2.a).recordException(t);
  }

  @Override
  public void setCustomKey(String key, Object value) {
    ra.j_2.f(key, "key");
    ra.j_2.f(value, "value");
    // Boxed types map to the matching typed overload. Byte, Short and any other type fall back to
    // toString().
    if (value instanceof Boolean) {
      o6.a_2.a(a_2.a).setCustomKey(key, ((Boolean) value).booleanValue());
    } else if (value instanceof Integer) {
      o6.a_2.a(a_2.a).setCustomKey(key, ((Number) value).intValue());
    } else if (value instanceof Long) {
      o6.a_2.a(a_2.a).setCustomKey(key, ((Number) value).longValue());
    } else if (value instanceof Float) {
      o6.a_2.a(a_2.a).setCustomKey(key, ((Number) value).floatValue());
    } else if (value instanceof Double) {
      o6.a_2.a(a_2.a).setCustomKey(key, ((Number) value).doubleValue());
    } else if (value instanceof String) {
      o6.a_2.a(a_2.a).setCustomKey(key, (String) value);
    } else {
      o6.a_2.a(a_2.a).setCustomKey(key, value.toString());
    }
  }

  @Override
  public void setUserId(String userId) {
    // Every method checks its arguments before any call to o6.a_2.a.
    ra.j_2.f(userId, "userId");
    o6.a_2.a(a_2.a).setUserId(userId);
  }

  public FirebaseCrashlytics() {
  }
}
