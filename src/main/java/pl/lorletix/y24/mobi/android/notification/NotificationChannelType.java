/*
 * Describes the app's two notification channels, each with a fixed channel id and string resource
 * ids for its name and description. Companion.createNotificationChannels resolves those strings
 * against a Context and builds one NotificationChannel per constant. It then registers both with
 * the system NotificationManager in one call.
 */
package pl.lorletix.y24.mobi.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.glide.StringIds;

public enum NotificationChannelType {
  PUSH_NOTIFICATION_CHANNEL("PUSH_CHANNEL_ID", StringIds.PUSH_CHANNEL_NAME, StringIds.PUSH_CHANNEL_DESCRIPTION),
  SILENT_NOTIFICATION_CHANNEL("SILENT_CHANNEL_ID", StringIds.SILENT_CHANNEL_NAME, StringIds.SILENT_CHANNEL_DESCRIPTION);

  public static final Companion Companion = new Companion(null);

  /**
   * Used as the Android channel id; changing it makes the system see a new channel instead of
   * updating the existing one.
   */
  private final String channelId;
  private final int nameRes;
  private final int descriptionRes;

  public final String getChannelId() {
    return this.channelId;
  }

  public final int getNameRes() {
    return this.nameRes;
  }

  public final int getDescriptionRes() {
    return this.descriptionRes;
  }

  /**
   * Resolves the resource at call time, so the text follows the Context's current configuration,
   * such as its locale.
   */
  public final String getName(Context context) {
    String name = context.getString(this.nameRes);
    return name;
  }

  public final String getDescription(Context context) {
    String description = context.getString(this.descriptionRes);
    return description;
  }

  private NotificationChannelType(String channelId, int nameRes, int descriptionRes) {
    this.channelId = channelId;
    this.nameRes = nameRes;
    this.descriptionRes = descriptionRes;
  }

  public static final class Companion {
    private final NotificationChannel createPushChannel(Context context) {
      NotificationChannelType notificationChannelType = NotificationChannelType.PUSH_NOTIFICATION_CHANNEL;
      NotificationChannel channel = new NotificationChannel(notificationChannelType.getChannelId(),
          notificationChannelType.getName(context), 3);
      channel.setDescription(notificationChannelType.getDescription(context));
      return channel;
    }

    private final NotificationChannel createSilentChannel(Context context) {
      NotificationChannelType notificationChannelType = NotificationChannelType.SILENT_NOTIFICATION_CHANNEL;
      NotificationChannel channel = new NotificationChannel(notificationChannelType.getChannelId(),
          notificationChannelType.getName(context), 2);
      channel.setDescription(notificationChannelType.getDescription(context));
      channel.setVibrationPattern(new long[0]);
      return channel;
    }

    /**
     * Calling this again with the same ids is allowed; the system updates the name and description
     * of existing channels rather than creating duplicates.
     */
    public final void createNotificationChannels(Context context) {
      context.getSystemService(NotificationManager.class)
          .createNotificationChannels(CollectionsKt.listOf(new NotificationChannel[] { createPushChannel(context),
            createSilentChannel(context) }));
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
