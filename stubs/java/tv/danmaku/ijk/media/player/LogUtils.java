// Stand-in for tv.danmaku.ijk.media.player.LogUtils of the ijkplayer fork (a native player that no
// package registry serves). The fork's DataReporting classes log through it; here the messages go
// to android.util.Log under the tag "IjkPlayer".
package tv.danmaku.ijk.media.player;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "IjkPlayer";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }
}
