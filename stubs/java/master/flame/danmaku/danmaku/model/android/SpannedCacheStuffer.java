// Stand-in for master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer of DanmakuFlameMaster
// (bilibili), which no package registry serves: draws danmaku text with its spans (images, rounded
// backgrounds).
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    @Override
    public boolean drawsSpans() {
        return true;
    }
}
