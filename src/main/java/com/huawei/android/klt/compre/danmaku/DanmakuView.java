/*
 * Schedules and draws scrolling comment items across a fixed number of horizontal rows. Callers
 * queue items with addItem and begin with start. While the status is on, each onDraw draws and
 * advances running items and drops those that have left the screen. At most once per pick interval
 * it moves one queued item into a free row, then calls invalidate to ask for the next frame. Row y
 * positions come from the start and end offsets and the view height, and are recomputed when the
 * size changes.
 */
package com.huawei.android.klt.compre.danmaku;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 * 弹幕控件
 */
public class DanmakuView extends View {
    private static final String TAG = "DanmakuView";

    private static final int STATUS_ON = 1;

    private static final int STATUS_PAUSE = 2;

    public static final int STATUS_OFF = 3;

    /**
     * Number of horizontal rows; the row map and rowY array must be rebuilt when it changes, as
     * setMaxRow does.
     */
    public int maxRow = 1;

    /**
     * Minimum number of milliseconds between two picks from the queue.
     */
    public int pickInterval = 100;

    /**
     * Per-row capacity, checked when a row is chosen for a new item.
     */
    public int maxRunningPerRow = 10;

    /**
     * Together with endYOffset, a fraction of the view height bounding the band in which rows are
     * laid out.
     */
    public float startYOffset = 0.1f;

    public float endYOffset = 0.9f;

    /**
     * 弹幕回调接口
     */
    public interface OnCompletionListener {
        /**
         * 弹幕完成回调
         *
         * @param view 控件
         */
        void onCompletion(DanmakuView view);
    }

    public static Random random = new Random();

    public int[] rowY;

    /**
     * Keys 0 to maxRow-1 each map to the items currently running in that row, in order of entry,
     * so the last element is the most recent entrant.
     */
    public HashMap<Integer, ArrayList<IDanmakuItem>> itemsByRow;

    /**
     * Items are pushed and polled at the front, so the most recently added item is shown first.
     */
    public final Deque<IDanmakuItem> pendingItems = new LinkedList<IDanmakuItem>();

    /**
     * Written by start, pause and reset and read in onDraw; any value other than STATUS_ON stops
     * the frame loop.
     */
    public volatile int status = STATUS_OFF;

    /**
     * Time in milliseconds of the last pick, compared in onDraw against pickInterval.
     */
    public long lastPickTime = 0L;

    public OnCompletionListener completionListener;

    public Paint debugPaint;

    public boolean showDebug = false;

    public LinkedList<Long> frameTimes;

    public LinkedList<Float> debugLines;

    public DanmakuRunningCountCallback runningCountCallback;

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Attribute loading and row setup run here, after the three-argument constructor returns.
        loadAttributes(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加弹幕元素
     *
     * @param item 弹幕元素
     */
    public void addItem(IDanmakuItem item) {
        synchronized (pendingItems) {
            // Pushing to the front makes the queue last-in first-out with pollFirst in onDraw, and
            // onDraw also uses this method to put back an item that found no row.
            pendingItems.offerFirst(item);
        }
    }

    public final void checkOffsets(float startYOffset, float endYOffset) {
        // Requires start < end, start in [0, 1) and end in [0, 1]: 0.1 and 0.9 pass, while 0.5 and
        // 0.5 throw.
        if (startYOffset >= endYOffset) {
            throw new IllegalArgumentException("start_Y_offset must < end_Y_offset");
        }
        if (startYOffset < 0 || startYOffset >= 1 || endYOffset < 0 || endYOffset > 1) {
            throw new IllegalArgumentException("start_Y_offset and end_Y_offset must between 0 and 1)");
        }
    }

    /**
     * 重置控件状态
     */
    public void reset() {
        // Unlike pause, reset also drops queued items; the invalidate lets onDraw clear the canvas
        // now that the status is off.
        status = STATUS_OFF;
        clearItems();
        invalidate();
    }

    /**
     * 清空所有弹幕
     */
    public void clearItems() {
        clearRows();
        clearPendingItems();
    }

    /**
     * 清空每行正在运行的弹幕
     */
    public final void clearRows() {
        // Empties each row list but keeps the keys, so the map stays usable for findAvailableRow.
        if (itemsByRow != null) {
            synchronized (itemsByRow) {
                for (int i = 0; i < itemsByRow.size(); i++) {
                    ArrayList<IDanmakuItem> rows = itemsByRow.get(i);
                    if (rows != null) {
                        rows.clear();
                    }
                }
            }
        }
    }

    public final void clearRowMap() {
        // Removes the row keys themselves; setMaxRow calls this before initLayout builds a map
        // sized for the new row count.
        if (itemsByRow != null && !itemsByRow.isEmpty()) {
            itemsByRow.clear();
        }
    }

    public final void clearPendingItems() {
        if (pendingItems != null && !pendingItems.isEmpty()) {
            pendingItems.clear();
        }
    }

    public final int findAvailableRow(IDanmakuItem item) {
        try {
            // First choice is the topmost empty row, so rows fill from the top while there is
            // room.
            for (int trackIndex = 0; trackIndex < maxRow; trackIndex++) {
                ArrayList<IDanmakuItem> items = itemsByRow.get(trackIndex);
                if (items.size() == 0) {
                    return trackIndex;
                }
            }
            // Otherwise rows are tried from a random start, wrapping around: with maxRow 4 and
            // start 2 the order is 2, 3, 0, 1.
            int startIndex = DanmakuView.random.nextInt(maxRow);
            for (int offset = 0; offset < maxRow; offset++) {
                int trackIndex = (startIndex + offset) % maxRow;
                ArrayList<IDanmakuItem> items = itemsByRow.get(trackIndex);
                // A row qualifies when it holds fewer than maxRunningPerRow items and the new item
                // would not catch up with that row's last entrant.
                if (items.size() < maxRunningPerRow
                        && !item.willCollideWith(items.get(items.size() - 1), getMeasuredWidth())) {
                    return (startIndex + offset) % maxRow;
                }
            }
            // -1 means no row fits, and onDraw then puts the item back at the front of the queue.
            return -1;
        } catch (Exception ex) {
            LogTool.error(TAG, ex.getMessage());
        }
        return -1;
    }

    public final double computeFps() {
        long now = System.nanoTime();
        // Keeps at most 100 timestamps and divides their count by the seconds between the oldest
        // and newest, so 60 frames spanning 1 s give 60; the first call gives 0 because the span
        // is zero.
        frameTimes.addLast(now);
        double delta = now - frameTimes.getFirst();
        delta /= 1E9;
        if (frameTimes.size() > 100) {
            frameTimes.removeFirst();
        }
        double fps = (delta > 0.0 ? frameTimes.size() / delta : 0.0);
        return fps;
    }

    /**
     * 暂停弹幕滚动
     */
    public void pause() {
        // Running items are discarded but queued items are kept; onDraw stops asking for frames
        // until start is called.
        status = STATUS_PAUSE;
        clearRows();
        invalidate();
    }

    public final void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        initLayout();
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DanmakuView, 0, 0);
        // XML defaults are 1 row, a 1000 ms pick interval and 3 items per row.
        maxRow = typedArray.getInteger(R.styleable.DanmakuView_max_row, 1);
        pickInterval = typedArray.getInteger(R.styleable.DanmakuView_pick_interval, 1000);
        maxRunningPerRow = typedArray.getInteger(R.styleable.DanmakuView_max_running_per_row, 3);
        showDebug = typedArray.getBoolean(R.styleable.DanmakuView_show_debug, false);
        startYOffset = typedArray.getFloat(R.styleable.DanmakuView_start_Y_offset, 0.1f);
        endYOffset = typedArray.getFloat(R.styleable.DanmakuView_end_Y_offset, 0.9f);
        typedArray.recycle();

        // Offsets are validated before rows are computed from them.
        checkOffsets(startYOffset, endYOffset);
        initView();
    }

    public final void initLayout() {
        if (showDebug) {
            // FPS and row guide lines are tracked only when debug display is on, and every use of
            // these objects sits under the same flag.
            debugPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            debugPaint.setColor(Color.YELLOW);
            debugPaint.setTextSize(20);
            frameTimes = new LinkedList<Long>();
            debugLines = new LinkedList<Float>();
        }

        initRowMap();
        computeRowPositions();
    }

    /**
     * 初始化map
     */
    public final void initRowMap() {
        itemsByRow = new HashMap<Integer, ArrayList<IDanmakuItem>>(maxRow);
        for (int i = 0; i < maxRow; i++) {
            ArrayList<IDanmakuItem> row = new ArrayList<IDanmakuItem>(maxRunningPerRow);
            itemsByRow.put(i, row);
        }
    }

    /**
     * 计算Y值
     */
    public final void computeRowPositions() {
        if (rowY == null || rowY.length != maxRow) {
            rowY = new int[maxRow];
        }
        // The band between the offsets is split into maxRow equal rows, each centered in its slot:
        // height 1000, offsets 0.1 and 0.9 and 4 rows give y = 200, 400, 600, 800.
        float restHeight = (endYOffset - startYOffset) * getHeight();
        float drawRate = restHeight / maxRow;
        float topHeight = getHeight() * startYOffset;
        for (int rowIndex = 0; rowIndex < maxRow; rowIndex++) {
            rowY[rowIndex] = (int) (topHeight + drawRate * rowIndex + drawRate / 2);
        }
        if (showDebug) {
            // Debug lines mark the row boundaries, which are 100, 300, 500, 700 and 900 in the
            // example above.
            debugLines.add(topHeight);
            for (int j = 0; j < maxRow; j++) {
                debugLines.add(topHeight + drawRate * (j + 1));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (status == STATUS_ON) {
            try {
                canvas.drawColor(Color.TRANSPARENT);
                for (int i = 0; i < itemsByRow.size(); i++) {
                    ArrayList<IDanmakuItem> rows = itemsByRow.get(i);
                    Iterator<IDanmakuItem> rowsIterator = rows.iterator();
                    while (rowsIterator.hasNext()) {
                        IDanmakuItem item = rowsIterator.next();
                        // Removing through the iterator lets items be dropped while the row is
                        // being walked.
                        if (item.isOutOfScreen()) {
                            rowsIterator.remove();
                        } else {
                            item.draw(canvas);
                        }
                    }
                }
                // At most one queued item enters per interval, which spaces items out even when
                // many are queued.
                if (System.currentTimeMillis() - lastPickTime > pickInterval) {
                    lastPickTime = System.currentTimeMillis();
                    IDanmakuItem pendingItem = pendingItems.pollFirst();
                    // 等待队列的弹幕数量回调
                    if (runningCountCallback != null) {
                        // Reports how many items remain queued after the poll.
                        runningCountCallback.onRunningCountChanged(pendingItems.size());
                    }
                    if (pendingItem != null) {
                        int rowIndex = findAvailableRow(pendingItem);
                        if (rowIndex >= 0) {
                            // New items start 2 pixels inside the right edge at their row's center
                            // y, and are drawn in this same frame.
                            pendingItem.setPosition(canvas.getWidth() - 2, rowY[rowIndex]);
                            pendingItem.draw(canvas);
                            itemsByRow.get(rowIndex).add(pendingItem);
                        } else {
                            addItem(pendingItem);
                        }
                    } else {
                        // Called on every pick that finds the queue empty, so the listener can
                        // fire repeatedly while the view stays on.
                        notifyCompletion();
                    }
                }
                if (showDebug) {
                    int fps = (int) computeFps();
                    canvas.drawText("FPS:" + fps, 5, 20, debugPaint);
                    for (float line : debugLines) {
                        canvas.drawLine(0, line, this.getWidth(), line, debugPaint);
                    }
                }
            } catch (Exception ex) {
                LogTool.error(TAG, ex.getMessage());
            }
            // Asking for another frame keeps the animation running, even after an exception in the
            // drawing above.
            invalidate();
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Row positions depend on the height, which can still be 0 when they are first computed
        // during construction.
        computeRowPositions();
    }

    /**
     * 是否暂停
     *
     * @return true,暂停；false，未暂停
     */
    public boolean isPaused() {
        return STATUS_PAUSE == status;
    }

    public final void notifyCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    /**
     * 释放控件
     */
    public void release() {
        // Clears the queue under the same lock as addItem and leaves the status unchanged.
        if (pendingItems != null) {
            synchronized (pendingItems) {
                pendingItems.clear();
            }
        }
        clearRows();
    }

    /**
     * 开始弹幕
     */
    public void start() {
        // Setting the status on and invalidating starts the onDraw loop.
        status = STATUS_ON;
        invalidate();
    }

    /**
     * 设置行数
     *
     * @param maxRow 行数
     */
    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
        // Existing rows and their running items are discarded and rebuilt for the new count, with
        // new row positions.
        clearRowMap();
        initLayout();
    }

    /**
     * 设置每行能接受的最大运行弹幕个数
     *
     * @param maxCount 最大运行弹幕个数
     */
    public void setMaxRunningPerRow(int maxCount) {
        // Affects only later row choices; existing row lists are not resized.
        this.maxRunningPerRow = maxCount;
    }

    /**
     * 设置完成监听器
     *
     * @param listener 监听器
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    /**
     * 设置弹幕回调
     *
     * @param callback 回调
     */
    public void setOnRunningCountCallback(DanmakuRunningCountCallback callback) {
        this.runningCountCallback = callback;
    }

    /**
     * 设置弹幕间隔
     *
     * @param interval 间隔
     */
    public void setPickItemInterval(int interval) {
        this.pickInterval = interval;
    }
}
