// Stand-in for tv.danmaku.ijk.media.player.DataReporting.Data of the ijkplayer fork (a native player
// that no package registry serves): the shared report state that MyHandler reads and writes. Only
// the flag the app's DataReporting code uses: whether the next report starts a new play uuid.
package tv.danmaku.ijk.media.player.DataReporting;

public final class Data {
    private static volatile boolean uuidShouldChange;

    private Data() {
    }

    public static boolean getUuidShouldChange() {
        return uuidShouldChange;
    }

    public static void setUuidShouldChange(boolean shouldChange) {
        uuidShouldChange = shouldChange;
    }
}
