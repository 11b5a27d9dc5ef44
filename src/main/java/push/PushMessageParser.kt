package push

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import pl.lorletix.y24.mobi.android.notification.AppView
import pl.lorletix.y24.mobi.android.notification.AppViewDeserializer
import pl.lorletix.y24.mobi.android.notification.SecondaryEnumDeserializer

/**
 * Reads a push's data map: its "type" (1 is a notice to show) and the message. Numbers come as
 * strings, as FCM sends every value.
 */
object PushMessageParser {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(AppView::class.java, AppViewDeserializer())
        .registerTypeAdapter(SecondaryEnum::class.java, SecondaryEnumDeserializer())
        .create()

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(data: Map<String, String>): Pair<Int, PushMessage> {
        val json = gson.toJsonTree(data) as JsonObject
        try {
            val type = json.get("type")?.asInt ?: 0
            val message = gson.fromJson(json, PushMessage::class.java)
            message.extras = json.toString()
            return Pair(type, message)
        } catch (e: NumberFormatException) {
            throw JsonParseException(e)
        }
    }
}
