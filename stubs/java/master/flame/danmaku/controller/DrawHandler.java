// Stand-in for master.flame.danmaku.controller.DrawHandler of DanmakuFlameMaster (bilibili), which no
// package registry serves: only its Callback, through which DanmakuView reports its state.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        /**
         * The view has taken the parser's danmakus and can start.
         */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        /**
         * A danmaku has come on screen.
         */
        void danmakuShown(BaseDanmaku danmaku);

        /**
         * No danmaku is left to draw.
         */
        void drawingFinished();
    }
}
