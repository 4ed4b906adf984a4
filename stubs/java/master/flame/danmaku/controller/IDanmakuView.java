// Stand-in for master.flame.danmaku.controller.IDanmakuView of DanmakuFlameMaster (bilibili), which no
// package registry serves: the view side of the danmaku player, with its click listener.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    interface OnDanmakuClickListener {
        /**
         * The danmakus under the tap; true if handled.
         */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        /**
         * A tap on the view where no danmaku is.
         */
        boolean onViewClick(IDanmakuView view);
    }

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void addDanmaku(BaseDanmaku item);

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void release();

    long getCurrentTime();

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);
}
