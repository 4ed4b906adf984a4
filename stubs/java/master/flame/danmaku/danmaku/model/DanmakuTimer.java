// Stand-in for master.flame.danmaku.danmaku.model.DanmakuTimer of DanmakuFlameMaster (bilibili), which
// no package registry serves: the play clock of a DanmakuView in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public DanmakuTimer() {
    }

    public DanmakuTimer(long curr) {
        currMillisecond = curr;
    }

    public long update(long curr) {
        long d = curr - currMillisecond;
        currMillisecond = curr;
        return d;
    }
}
