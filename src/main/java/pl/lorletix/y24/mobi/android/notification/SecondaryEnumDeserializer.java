/*
 * Converts a JSON primitive to a SecondaryEnum by its integer value, passing the lookup to
 * SecondaryEnum.Companion.fromValue; a non-primitive element throws from getAsJsonPrimitive.
 */
package pl.lorletix.y24.mobi.android.notification;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import push.SecondaryEnum;

public final class SecondaryEnumDeserializer implements JsonDeserializer<SecondaryEnum> {
  @Override
  public SecondaryEnum deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    return SecondaryEnum.Companion.fromValue(json.getAsJsonPrimitive().getAsInt());
  }
}
