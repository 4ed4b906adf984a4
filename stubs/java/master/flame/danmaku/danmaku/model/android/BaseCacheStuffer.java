// Stand-in for master.flame.danmaku.danmaku.model.android.BaseCacheStuffer of DanmakuFlameMaster
// (bilibili), which no package registry serves. In the library it measures and draws a danmaku into
// its cache; here DanmakuView draws directly, so it only says whether spans (images) are kept.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    /**
     * Hooks around the drawing of a danmaku.
     */
    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    public Proxy proxy;

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    /**
     * True when the text's spans (images, backgrounds) are drawn; false draws plain text.
     */
    public abstract boolean drawsSpans();
}
