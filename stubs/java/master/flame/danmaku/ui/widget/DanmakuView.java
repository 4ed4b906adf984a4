// Stand-in for master.flame.danmaku.ui.widget.DanmakuView of DanmakuFlameMaster (bilibili), which no
// package registry serves. A plain view that draws the comments added to it scrolling from right to
// left across the view, one per line in turn; only what the app's layouts and code need. Comments are
// plain texts or BaseDanmaku items (drawn with their spans, colour and size) laid out by the settings
// of a DanmakuContext given to prepare().
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Keeps added danmakus in a locked list and gives each a line in turn as it is added. onDraw, on
 * the UI thread, draws each one at x = view width minus elapsed milliseconds times speed, and
 * drops those that have passed the left edge. The library instead draws on its own thread and
 * places danmakus on lines by free space. Every danmaku scrolls right to left whatever its type,
 * whereas the library holds the fixed top and bottom types in place.
 */
public class DanmakuView extends View implements IDanmakuView {
    /**
     * Pixels per second that a comment travels.
     */
    private static final float SPEED = 160f;

    private static final int MAX_LINES = 3;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private long startTime;
    private long pausedAt = -1;
    private boolean shown = true;
    private boolean prepared;
    private int nextLine;
    private float defaultTextSize;
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        paint.setTextSize(defaultTextSize);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Milliseconds since the view started, not counting pauses.
     */
    @Override
    public long getCurrentTime() {
        long now = pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis();
        return now - startTime;
    }

    /**
     * Adds a comment that enters from the right edge at time (see getCurrentTime).
     */
    public void addDanmaku(CharSequence text, long time) {
        BaseDanmaku danmaku = new BaseDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = text == null ? "" : text;
        danmaku.setTime(time);
        addDanmaku(danmaku);
    }

    /**
     * Adds a danmaku that enters from the right edge at its time. May be called from any thread.
     */
    @Override
    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null) {
            return;
        }
        Item item = new Item();
        item.danmaku = danmaku;
        synchronized (items) {
            item.line = nextLine;
            // Lines go round in turn without checking whether a line is free, so danmakus added in
            // a burst can overlap on one line. The context's overlapping settings are never read.
            nextLine = (nextLine + 1) % maxLines();
            items.add(item);
        }
        postInvalidate();
    }

    /**
     * Takes the settings and the parser's first danmakus, then reports prepared() to the callback.
     */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        if (parser != null) {
            parser.setConfig(config);
            IDanmakus danmakus = parser.getDanmakus();
            if (danmakus instanceof Danmakus) {
                for (BaseDanmaku danmaku : ((Danmakus) danmakus).snapshot()) {
                    addDanmaku(danmaku);
                }
            }
        }
        post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Drawing here has no cache; the flag is accepted for the library's API.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        pausedAt = -1;
        invalidate();
    }

    @Override
    public void pause() {
        if (pausedAt < 0) {
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void resume() {
        if (pausedAt >= 0) {
            startTime += SystemClock.uptimeMillis() - pausedAt;
            pausedAt = -1;
            invalidate();
        }
    }

    @Override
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
        synchronized (items) {
            Iterator<Item> it = items.iterator();
            long now = getCurrentTime();
            while (it.hasNext()) {
                if (it.next().danmaku.getTime() <= now) {
                    it.remove();
                }
            }
        }
        postInvalidate();
    }

    /**
     * Removes every danmaku, the waiting ones too; with isClearDanmakusOnScreen false the ones on
     * screen stay.
     */
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        synchronized (items) {
            if (isClearDanmakusOnScreen) {
                items.clear();
            } else {
                long now = getCurrentTime();
                Iterator<Item> it = items.iterator();
                while (it.hasNext()) {
                    if (it.next().danmaku.getTime() > now) {
                        it.remove();
                    }
                }
            }
        }
        postInvalidate();
    }

    @Override
    public void release() {
        synchronized (items) {
            items.clear();
        }
        pausedAt = -1;
        prepared = false;
    }

    private int maxLines() {
        if (config != null) {
            Integer lines = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
            if (lines != null && lines > 0) {
                return lines;
            }
        }
        return MAX_LINES;
    }

    private float speed() {
        float factor = config == null || config.scrollSpeedFactor <= 0 ? 1f : config.scrollSpeedFactor;
        // This is a fixed pixel speed divided by the factor, so every danmaku moves equally fast
        // whatever its width; for example, a factor of 2 gives 80 px/s. In the library the factor
        // scales the time a danmaku takes to cross the view.
        return SPEED / factor;
    }

    private StaticLayout layoutOf(Item item) {
        if (item.layout == null) {
            BaseDanmaku d = item.danmaku;
            TextPaint p = new TextPaint(paint);
            float scale = config == null ? 1f : config.scaleTextSize;
            p.setTextSize((d.textSize > 0 ? d.textSize : defaultTextSize) * scale);
            p.setColor(d.textColor);
            CharSequence text = d.text == null ? "" : d.text;
            if (config != null && config.cacheStuffer != null && !config.cacheStuffer.drawsSpans()) {
                text = text.toString();
            }
            int width = (int) Math.ceil(Layout.getDesiredWidth(text, p)) + 2 * d.padding;
            // Only text size, text colour and padding are applied. Unlike the library, this stub
            // never reads textShadowColor or the context's danmaku style and transparency.
            item.layout = new StaticLayout(text, p, Math.max(width, 1), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        }
        return item.layout;
    }

    private float lineHeight() {
        float scale = config == null ? 1f : config.scaleTextSize;
        int margin = config == null ? 0 : config.danmakuMargin;
        return defaultTextSize * scale * 1.6f + margin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Item> snapshot;
        synchronized (items) {
            snapshot = new ArrayList<>(items);
        }
        if (!shown || snapshot.isEmpty()) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        float lineHeight = lineHeight();
        for (Item item : snapshot) {
            if (now < item.danmaku.getTime()) {
                continue;
            }
            StaticLayout layout = layoutOf(item);
            float x = getWidth() - (now - item.danmaku.getTime()) * speed() / 1000f;
            if (x + layout.getWidth() < 0) {
                synchronized (items) {
                    items.remove(item);
                }
                continue;
            }
            if (!item.shown) {
                item.shown = true;
                if (callback != null) {
                    callback.danmakuShown(item.danmaku);
                }
            }
            item.left = x;
            item.top = lineHeight * item.line;
            canvas.save();
            canvas.translate(x + item.danmaku.padding, item.top);
            layout.draw(canvas);
            canvas.restore();
        }
        boolean empty;
        synchronized (items) {
            empty = items.isEmpty();
        }
        if (empty) {
            if (callback != null) {
                callback.drawingFinished();
            }
        } else if (pausedAt < 0) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Danmakus hit = new Danmakus();
            float lineHeight = lineHeight();
            synchronized (items) {
                for (Item item : items) {
                    if (item.shown && item.layout != null && event.getX() >= item.left
                            && event.getX() <= item.left + item.layout.getWidth()
                            && event.getY() >= item.top && event.getY() <= item.top + lineHeight) {
                        hit.addItem(item.danmaku);
                    }
                }
            }
            boolean handled = hit.isEmpty() ? clickListener.onViewClick(this) : clickListener.onDanmakuClick(hit);
            if (!handled) {
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static final class Item {
        BaseDanmaku danmaku;
        int line;
        boolean shown;
        float left;
        float top;
        StaticLayout layout;
    }
}
