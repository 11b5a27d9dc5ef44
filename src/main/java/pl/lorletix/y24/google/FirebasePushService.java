package pl.lorletix.y24.google;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.p_2;

import fcm.PushNotificationBuilder;

import java.util.Map;

import app.ui.Logger;

import push.PushMessage;
import push.PushMessageParser;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public final class FirebasePushService extends FirebaseMessagingService {
    /**
     * The Logger comes from LoggerInitializer, tagged "FirebasePushService".
     */
    private final ga.i_2 logger = ga.j_2.a(LoggerInitializer.INSTANCE);

    private final Logger getLogger() {
        return (Logger)logger.getValue();
    }

    @Override
    public void g(RemoteMessage remoteMessage) {
        ra.j_2.f(remoteMessage, "remoteMessage");
        Logger log = this.getLogger();
        log.debug("From: " + remoteMessage.t());

        final Map<String, String> data = remoteMessage.q();
        // The data payload is parsed only when it is non-empty. The notification body below is
        // logged either way.
        if(!data.isEmpty()) {
            getLogger().debug("Message data payload: " + remoteMessage.q());
            ga.n_2<Integer, PushMessage> push = null;
            try {
                ra.j_2.e(data, "remoteMessage.data");
                push = PushMessageParser.parse(data);
            } catch (p_2 jsonException) {
                getLogger().error("Error parsing PushMessage: " + jsonException);
            }

            if (push != null) {
                // The pair's first item decides handling. Only 1 builds a notification, and any
                // other value posts nothing.
                final int intValue = (int)push.a();
                final PushMessage message = (PushMessage)push.b();
                final PushNotificationBuilder builder = intValue == 1 ? new PushNotificationBuilder(this.getApplicationContext()) : null;
                // build may return null, in which case nothing is posted.
                final Notification notification = builder == null ? null : builder.build(message);

                if (notification != null) {
                    getLogger().info("Posting notification " + message.getId());
                    final NotificationManager notificationManager = (NotificationManager)androidx.core.content.a_2.i(this, NotificationManager.class);
                    if (notificationManager != null) {
                        // notify replaces any shown notification that has the same id, so the id
                        // from ua.c_2.e.c() decides whether one overwrites another.
                        notificationManager.notify(ua.c_2.e.c(), notification);
                    }
                }
            }
        }

        RemoteMessage.a_2 remoteMessageNotification = remoteMessage.u();
        if (remoteMessageNotification != null) {
            this.getLogger().debug("Message Notification Body: " + remoteMessageNotification.a());
        }
    }
}
