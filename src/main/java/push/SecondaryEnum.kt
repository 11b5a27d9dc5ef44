package push

import pl.lorletix.y24.mobi.android.notification.NotificationChannelType

/** How a push notice is shown: the channel that it is posted in. */
enum class SecondaryEnum(val value: Int, val channel: NotificationChannelType) {
    DEFAULT_PUSH(0, NotificationChannelType.PUSH_NOTIFICATION_CHANNEL),
    SILENT_PUSH(1, NotificationChannelType.SILENT_NOTIFICATION_CHANNEL);

    companion object {
        /** Unknown values are shown as a default push. */
        fun fromValue(value: Int): SecondaryEnum = values().firstOrNull { it.value == value } ?: DEFAULT_PUSH
    }
}
