/*
 * Picks the screen to open, starting with the message's AppView and then UNKNOWN_APPVIEW; the
 * first one whose canLaunch holds wins. It also picks the channel and wraps the screen's intent in
 * an immutable PendingIntent for a NotificationCompat notification. startIntent gets that intent
 * by passing AppView.start a ContextWrapper whose startActivity records the intent instead of
 * starting it.
 */
package fcm

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.core.app.NotificationCompat
import pl.lorletix.y24.mobi.android.R
import pl.lorletix.y24.mobi.android.notification.AppView
import push.PushMessage
import push.SecondaryEnum

/**
 * Builds a push notice's notification in its channel; tapping it opens the message's screen, or
 * the dashboard when that screen can't be opened now. Null when neither can (signed out).
 */
class PushNotificationBuilder(private val context: Context) {

    fun build(message: PushMessage): Notification? {
        // When the message has no AppView, both entries are UNKNOWN_APPVIEW, and the result is
        // null when that one cannot launch.
        val appView = listOf(message.appView ?: AppView.UNKNOWN_APPVIEW, AppView.UNKNOWN_APPVIEW)
            .firstOrNull { it.canLaunch() } ?: return null
        val channel = (message.channel ?: SecondaryEnum.DEFAULT_PUSH).channel
        // PendingIntents with the same intent and request code are the same one, and
        // FLAG_UPDATE_CURRENT overwrites its extras. Using the message's hashCode as the code
        // keeps different messages apart, but equal hash codes share one PendingIntent.
        val intent = PendingIntent.getActivity(context, message.hashCode(), startIntent(appView, message.extras),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, channel.channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(message.title ?: context.getString(R.string.app_name))
            .setContentText(message.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.body))
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
    }

    /** The intent that AppView.start would start, taken instead of started. */
    private fun startIntent(appView: AppView, extras: String?): Intent {
        var started: Intent? = null
        appView.start(object : ContextWrapper(context) {
            override fun startActivity(intent: Intent) {
                started = intent
            }
        }, extras)
        // AppView.start must call startActivity on the wrapper it is given; otherwise started
        // stays null and the !! throws. NEW_TASK is needed because a notification starts the
        // activity from outside any activity.
        return started!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
