// Stand-in for master.flame.danmaku.ui.widget.DanmakuView of DanmakuFlameMaster (bilibili), which no
// package registry serves. A plain view that draws the comments added to it scrolling from right to
// left across the view, one per line in turn; only what the app's layouts and code need.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View {
    /**
     * Pixels per second that a comment travels.
     */
    private static final float SPEED = 160f;

    private static final int MAX_LINES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    private long startTime;
    private long pausedAt = -1;
    private boolean shown = true;
    private int nextLine;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Milliseconds since the view started, not counting pauses.
     */
    public long getCurrentTime() {
        long now = pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis();
        return now - startTime;
    }

    /**
     * Adds a comment that enters from the right edge at time (see getCurrentTime).
     */
    public void addDanmaku(CharSequence text, long time) {
        Item item = new Item();
        item.text = text == null ? "" : text.toString();
        item.time = time;
        item.line = nextLine;
        nextLine = (nextLine + 1) % MAX_LINES;
        items.add(item);
        invalidate();
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        pausedAt = -1;
        invalidate();
    }

    public void pause() {
        if (pausedAt < 0) {
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (pausedAt >= 0) {
            startTime += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
            invalidate();
        }
    }

    public boolean isPaused() {
        return pausedAt >= 0;
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    public void clearDanmakusOnScreen() {
        items.clear();
        invalidate();
    }

    public void release() {
        items.clear();
        pausedAt = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown || items.isEmpty()) {
            return;
        }
        long now = getCurrentTime();
        float lineHeight = paint.getTextSize() * 1.6f;
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            if (now < item.time) {
                continue;
            }
            float x = getWidth() - (now - item.time) * SPEED / 1000f;
            float width = paint.measureText(item.text);
            if (x + width < 0) {
                it.remove();
                continue;
            }
            canvas.drawText(item.text, x, lineHeight * (item.line + 1), paint);
        }
        if (pausedAt < 0 && !items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private static final class Item {
        String text;
        long time;
        int line;
    }
}
