/*
 * Turns a JSON number into an AppView through AppView.Companion.fromValue, so unknown codes become
 * UNKNOWN_APPVIEW; a non-primitive element makes getAsJsonPrimitive throw.
 */
package pl.lorletix.y24.mobi.android.notification;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class AppViewDeserializer implements JsonDeserializer<AppView> {
  @Override
  public AppView deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    return AppView.Companion.fromValue(json.getAsJsonPrimitive().getAsInt());
  }
}
