// Stand-in for the Mudu RTC SDK (tv.ixtavik.mrtc, a WebRTC-based native library that no registry serves).
// Only the members the app and the SDK files of the first commit call; no media is sent or received here.
package tv.ixtavik.mrtc;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

/**
 * Network speed in kb/s since the previous call: mobile down, mobile up, this app down, this app up.
 */
class MRTCNetMonitor {
    private final int interval;
    private long lastTime;
    private long[] lastBytes;

    MRTCNetMonitor(int interval) {
        this.interval = interval;
    }

    long[] getCurrentNetSpeed() {
        int uid = Process.myUid();
        long[] bytes = {TrafficStats.getMobileRxBytes(), TrafficStats.getMobileTxBytes(),
            TrafficStats.getUidRxBytes(uid), TrafficStats.getUidTxBytes(uid)};
        long now = SystemClock.elapsedRealtime();
        long[] speeds = null;
        if (lastBytes != null && now > lastTime) {
            speeds = new long[4];
            for (int i = 0; i < 4; i++) {
                speeds[i] = Math.max(0, bytes[i] - lastBytes[i]) * 1000 / 1024 / (now - lastTime);
            }
        }
        lastBytes = bytes;
        lastTime = now;
        return speeds;
    }
}
