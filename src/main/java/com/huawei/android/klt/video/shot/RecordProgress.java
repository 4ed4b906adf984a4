/*
 * Draws a horizontal recording bar made of a grey track, a line for saved segments, a line and
 * short cursor for the overall length, and marks labelled 15s, 30s and 10m. Durations are in
 * microseconds and are scaled against captureMaxDuration to an x position inside the padded width.
 * onSizeChanged works out all geometry from the new width and styles the paints created in the
 * constructor, so nothing is placed until the view has a size. updateProgress then sets the two
 * line ends and requests a redraw, and onDraw paints the layers in a fixed order.
 */
package com.huawei.android.klt.video.shot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 录制中的进度条
 */
public class RecordProgress extends View {

    public final int TRACK_COLOR = Color.parseColor("#66A3A3A3");
    public final int WHITE_COLOR = Color.parseColor("#ffffff");
    public final int ACCENT_COLOR = Color.parseColor("#FA6400");

    public int markerWidth;
    public int width;
    public int horizontalPadding;
    public Paint trackPaint;
    public Paint markerPaint;
    public int strokeWidth;
    public int thinStrokeWidth;
    public int startX;
    public int endX;
    public int centerY;
    public int progressX;
    public int recordX;
    /**
     * 15 * 1000 * 1000 is 15,000,000, which is 15 s in microseconds; the 600-second values are
     * 600,000,000, still inside int range before widening to long.
     */
    public long minDuration = 15 * 1000 * 1000;
    public long midDuration = 30 * 1000 * 1000;
    public long maxDuration = 600 * 1000 * 1000;
    /**
     * This is the divisor for every position, so each x value is a fraction of this length; the
     * default equals maxDuration, which places the 10m mark at endX.
     */
    public long captureMaxDuration = 600 * 1000 * 1000;
    public int usableWidth;
    public int textSize;
    public Paint textPaint;
    public Context context;
    public Paint progressPaint;
    public Paint recordPaint;
    public Paint cursorPaint;


    public RecordProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        initPaints();
    }

    public final void initPaints() {
        trackPaint = new Paint();
        markerPaint = new Paint();
        textPaint = new Paint();
        progressPaint = new Paint();
        recordPaint = new Paint();
        cursorPaint = new Paint();

    }

    private void initParameter() {
        // Worked example at density 3 and width 1080: padding 30, marker width 6, stroke 24, thin
        // stroke 12, text size 42, startX 30, endX 1050, centerY 12, usableWidth 1020.
        horizontalPadding = dp2px(10);
        markerWidth = dp2px(2);

        //背景的绘制
        strokeWidth = dp2px(8);
        //进度、录制线的绘制
        thinStrokeWidth = dp2px(4);
        textSize = sp2px(14);

        startX = horizontalPadding;
        endX = width - horizontalPadding;
        centerY = strokeWidth / 2;
        usableWidth = width - 2 * horizontalPadding;

    }

    private void initTrackPaint() {
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initMarkerPaint() {
        markerPaint.setStrokeWidth(strokeWidth);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(WHITE_COLOR);
    }

    private void initTextPaint() {
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(WHITE_COLOR);
    }

    private void initProgressPaint() {
        progressPaint.setStrokeWidth(thinStrokeWidth);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(WHITE_COLOR);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initRecordPaint() {
        recordPaint.setStrokeWidth(thinStrokeWidth);
        recordPaint.setStyle(Paint.Style.FILL);
        recordPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        recordPaint.setColor(ACCENT_COLOR);
        recordPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initCursorPaint() {
        cursorPaint.setStrokeWidth(thinStrokeWidth);
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(WHITE_COLOR);
    }

    public int sp2px(float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 14 sp at scale
        // 2.75 gives 38.5 + 0.5 = 39.
        return (int) (sp * scale + 0.5f);
    }

    public int dp2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 自定义View的入口函数
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters here, because each later call paints over the earlier ones: the track ends
        // up underneath and the markers on top.
        drawTrack(canvas);
        drawRecordingPartialProgress(canvas);
        drawProgress(canvas);
        drawCursor(canvas);
        drawMarker(canvas);
    }


    public final void drawCursor(Canvas canvas) {
        // progressX is 0 before any updateProgress call, and a zero duration puts it exactly at
        // startX, so drawing is skipped in both cases.
        if (progressX <= startX) return;

        //进度条结束点
        canvas.drawLine(progressX, centerY, progressX + dp2px(2), centerY, cursorPaint);
    }

    public final void drawProgress(Canvas canvas) {

        if (progressX <= startX) return;

        //最新进度线
        canvas.drawLine(startX, centerY, progressX, centerY, progressPaint);


    }

    public final void drawRecordingPartialProgress(Canvas canvas) {

        // The same guard as the cursor: nothing is drawn until a saved length moves recordX past
        // startX.
        if (recordX <= startX) return;

        //录制的时间线
        canvas.drawLine(startX, centerY, recordX, centerY, recordPaint);

    }

    public final void drawMarker(Canvas canvas) {

        //15秒标记点
        int markerX = (int) (minDuration / (captureMaxDuration * 1f) * usableWidth) + startX;
        int markerTextX;
        // markerPaint is shared by the three marks, so its colour is set before each one: accent
        // for 15s and white for the others.
        markerPaint.setColor(ACCENT_COLOR);
        // With the example geometry, 15,000,000 / 600,000,000 * 1020 = 25.5, which is cast to 25;
        // adding startX gives markerX 55.
        canvas.drawLine(markerX, centerY, markerX + markerWidth, centerY, markerPaint);
        // Because startX equals horizontalPadding, this reduces to markerX - textSize, for example
        // 55 - 42 = 13, placing the label left of its mark; the baseline sits textSize plus 4 dp
        // below centerY.
        markerTextX = markerX + startX - textSize - horizontalPadding;
        canvas.drawText("15s", markerTextX, centerY + textSize + dp2px(4), textPaint);

        //30秒标记点
        markerX = (int) (midDuration / (captureMaxDuration * 1f) * usableWidth) + startX;
        markerPaint.setColor(WHITE_COLOR);
        canvas.drawLine(markerX, centerY, markerX + markerWidth, centerY, markerPaint);
        // The 30s mark falls at 30,000,000 / 600,000,000 * 1020 + 30 = 81, and its label is
        // shifted a further 20 dp to the right.
        markerTextX = markerX + dp2px(20) + startX - textSize - horizontalPadding;
        canvas.drawText("30s", markerTextX, centerY + textSize + dp2px(4), textPaint);

        //10分钟标记点
        markerX = (int) (maxDuration / (captureMaxDuration * 1f) * usableWidth) + startX;
        markerPaint.setColor(WHITE_COLOR);
        canvas.drawLine(markerX, centerY, markerX + markerWidth, centerY, markerPaint);
        // With the default scale the 10m mark lands at endX, so its label is pulled 10 dp further
        // left than the 15s label formula.
        markerTextX = markerX + startX - textSize - horizontalPadding - dp2px(10);
        canvas.drawText("10m", markerTextX, centerY + textSize + dp2px(4), textPaint);

    }

    public final void drawTrack(Canvas canvas) {
        canvas.drawLine(startX, centerY, endX, centerY, trackPaint);
    }

    // 界面尺寸发生变化的时
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Geometry and paint styles depend on width and density, so they are all recomputed on
        // every size change.
        width = w;
        initParameter();
        initTrackPaint();
        initMarkerPaint();
        initTextPaint();

        initProgressPaint();
        initRecordPaint();
        initCursorPaint();
    }

    /**
     * recordX marks the saved segments (previousDuration) and progressX the total with the take in
     * progress (totalDuration), both in microseconds on the captureMaxDuration scale.
     */
    public void updateProgress(long previousDuration, long totalDuration) {
        // Math.min clamps both ends to captureMaxDuration, so neither passes startX + usableWidth;
        // for example, 45 s saved and 60 s total on the default 600 s scale with width 1020 give
        // recordX 106 and progressX 132.
        recordX = (int) (Math.min(previousDuration, captureMaxDuration) / (captureMaxDuration * 1f) * usableWidth) + startX;
        progressX = (int) (Math.min(totalDuration, captureMaxDuration) / (captureMaxDuration * 1f) * usableWidth) + startX;
        invalidate();
    }

    public void setCaptureMaxDuration(long captureMaxDuration) {
        // Only stores the value: the bar ends move on the next updateProgress call, while the
        // marks move on the next draw.
        this.captureMaxDuration = captureMaxDuration;
    }
}
