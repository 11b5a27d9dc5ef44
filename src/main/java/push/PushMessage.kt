package push

import com.google.gson.annotations.SerializedName
import pl.lorletix.y24.mobi.android.notification.AppView

/** A push notice's data: what it says, the screen that it opens and how it is shown. */
class PushMessage(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("appView") val appView: AppView?,
    @SerializedName("channel") val channel: SecondaryEnum?
) {
    /** The whole data payload as JSON, handed to the opened screen. */
    @Transient
    var extras: String? = null
}
