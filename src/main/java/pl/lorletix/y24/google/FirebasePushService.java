/*
 * Handles incoming FCM messages. A non-empty data payload is parsed into a pair of an integer and
 * a PushMessage. Only when the integer is 1 is a notification built and posted, under a random ID.
 * Parse errors from JSON are logged and the message is dropped. A notification payload is only
 * logged, and that check runs whether or not there was data.
 */
package pl.lorletix.y24.google;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParseException;

import fcm.PushNotificationBuilder;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import app.ui.Logger;

import push.PushMessage;
import push.PushMessageParser;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public final class FirebasePushService extends FirebaseMessagingService {
    /**
     * The Logger is made on the first getLogger call through LoggerInitializer, and later calls
     * reuse it.
     */
    private final Lazy logger = LazyKt.lazy(LoggerInitializer.INSTANCE);

    private final Logger getLogger() {
        return (Logger)logger.getValue();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        Logger log = this.getLogger();
        log.debug("From: " + remoteMessage.getFrom());

        final Map<String, String> data = remoteMessage.getData();
        if(!data.isEmpty()) {
            getLogger().debug("Message data payload: " + remoteMessage.getData());
            Pair<Integer, PushMessage> push = null;
            try {
                Intrinsics.checkNotNullExpressionValue(data, "remoteMessage.data");
                push = PushMessageParser.parse(data);
            } catch (JsonParseException jsonException) {
                getLogger().error("Error parsing PushMessage: " + jsonException);
            }

            if (push != null) {
                // A first value of 1 is the only one that builds a notification; any other value
                // leaves the message unposted.
                final int intValue = (int)push.getFirst();
                final PushMessage message = (PushMessage)push.getSecond();
                final PushNotificationBuilder builder = intValue == 1 ? new PushNotificationBuilder(this.getApplicationContext()) : null;
                // build may return null, and then nothing is posted.
                final Notification notification = builder == null ? null : builder.build(message);

                if (notification != null) {
                    getLogger().info("Posting notification " + message.getId());
                    // ContextCompat.getSystemService may return null, and then the notification is
                    // skipped without a log.
                    final NotificationManager notificationManager = (NotificationManager)androidx.core.content.ContextCompat.getSystemService(this, NotificationManager.class);
                    if (notificationManager != null) {
                        // A fresh random ID per message means a new notification normally does not
                        // replace an earlier one.
                        notificationManager.notify(Random.Default.nextInt(), notification);
                    }
                }
            }
        }

        RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();
        if (remoteMessageNotification != null) {
            this.getLogger().debug("Message Notification Body: " + remoteMessageNotification.getBody());
        }
    }
}
