/*
 * Creates an Android NotificationChannel with the given id, user-visible name and importance
 * level.
 */
package unnamed;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
