/*
 * Default content text for the notification's media description adapter: always null, so no text
 * is supplied for any player.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;

public abstract class NotificationDescriptionDefaults {
    public static CharSequence getCurrentContentText(PlayerNotificationManager.MediaDescriptionAdapter adapter, Player player) {
        return null;
    }
}
