// Stand-in for master.flame.danmaku.danmaku.model.BaseDanmaku of DanmakuFlameMaster (bilibili), which
// no package registry serves: one comment with its text, look and start time, as DanmakuView draws it.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    /**
     * Text, may be a Spanned with image spans.
     */
    public CharSequence text;
    public int textColor = 0xFFFFFFFF;
    public int textShadowColor = 0xFF000000;
    /**
     * Text size in pixels; 0 or less uses the view's default size.
     */
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    public int type = TYPE_SCROLL_RL;
    public long time;

    public BaseDanmaku() {
    }

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
