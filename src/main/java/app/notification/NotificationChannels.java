/*
 * Static helpers that build notification channels with fixed ids, names and importance levels and
 * set their descriptions. A further helper marks a JobInfo.Builder as requiring that storage is
 * not low.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.job.JobInfo;

public abstract class NotificationChannels {
    public static NotificationChannel createHomeChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; the collected channel below uses 3,
        // IMPORTANCE_DEFAULT.
        return new NotificationChannel("channel_id_2007", "HOME_channel_id_2007", 4);
    }

    public static void setHomeChannelDescription(NotificationChannel channel) {
        channel.setDescription("HOME_channel_id_2007");
    }

    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    public static NotificationChannel createHomeChannelV2() {
        NotificationChannel channelV2 = new NotificationChannel("channel_id_2008", "HOME_channel_id_2008", 4);
        return channelV2;
    }

    public static void setHomeChannelV2Description(NotificationChannel channel) {
        channel.setDescription("HOME_channel_id_2008");
    }

    public static NotificationChannel createCollectedChannel() {
        return new NotificationChannel("cid_1002", "Notification Collected", 3);
    }
}
