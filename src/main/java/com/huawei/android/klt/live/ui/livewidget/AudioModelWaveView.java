/*
 * Animates a scrolling wave. A background thread moves a horizontal offset into the wave bitmap
 * every 30 ms and asks for a redraw. onDraw then copies a half-width slice at that offset across
 * the whole view and clips it with a mask bitmap. The thread starts in the constructor, stops on
 * detach and restarts on attach. onSizeChanged must run before the first draw, because it creates
 * the rectangles onDraw uses.
 */
package com.huawei.android.klt.live.ui.livewidget;

import com.huawei.android.klt.live.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.core.utility.DisplayUtils;

public class AudioModelWaveView extends View {
    //水波图片
    public Bitmap waveBitmap;
    //画笔
    public Paint paint;
    //蒙版图片
    public Bitmap maskBitmap;
    //Xfermode
    public PorterDuffXfermode xfermode;
    public Paint highlightPaint;
    //控件的宽和高
    public int viewWidth;
    public int viewHeight;

    //图片的X偏移量
    public int offsetX;
    //图片滑动速度
    public int waveStep;
    //波图要绘制的Rect
    public Rect waveSrcRect, waveDstRect;
    public Rect maskSrcRect, maskDstRect;
    public PaintFlagsDrawFilter drawFilter;
    public int halfWidth;
    // The movement task and the thread running it. A detach clears the thread, which ends the loop.
    public Runnable waveTask;
    public volatile Thread waveThread;

    public AudioModelWaveView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initPaints();
        loadBitmaps();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // A step of 4 dp per tick; with the 30 ms sleep this is about 133 dp per second.
        waveStep = DisplayUtils.dp2pxWithContext(context, 4);

        drawFilter = new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, Paint.DITHER_FLAG);

        //开始移动
        waveTask = new Runnable() {
            @Override
            public void run() {
                // The loop runs only while this thread is still the registered one. Clearing or
                // replacing waveThread ends it after the current pass.
                while (waveThread == Thread.currentThread()) {

                    offsetX += waveStep;
                    // Wraps to 0 once the offset reaches the bitmap width. For example, width 400
                    // and step 8 give offsets 0, 8, up to 392, then 0 again.
                    if (offsetX >= waveBitmap.getWidth()) {
                        offsetX = 0;
                    }

                    try {
                        // An interrupt only cuts the sleep short; it does not end the loop.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                    }
                    // postInvalidate is needed because this code runs off the UI thread.
                    postInvalidate();
                }
            }
        };
        waveThread = new Thread(waveTask);
        waveThread.start();
    }

    /**
     * Starts the movement again when the view returns after a detach stopped it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new thread starts only when a detach has cleared the old one, which keeps a second
        // loop from running beside a live one.
        if (waveThread == null) {
            waveThread = new Thread(waveTask);
            waveThread.start();
        }
    }

    /**
     * Ends the movement thread, which would otherwise keep the view alive and redrawing.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        waveThread = null;
    }

    /**
     * 加载水波图片和蒙版图片
     */
    public final void loadBitmaps() {
        waveBitmap = ((BitmapDrawable) getResources().getDrawable(
                R.drawable.live_water_wave)).getBitmap();
        maskBitmap = ((BitmapDrawable) getResources().getDrawable(
                R.drawable.live_water_wave)).getBitmap();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setDither(true);
        highlightPaint.setColor(Color.RED);
    }

    /**
     * 进行绘制的方法
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 抗锯齿画笔
        canvas.setDrawFilter(drawFilter);

        canvas.drawColor(Color.TRANSPARENT);
        // Drawing into an offscreen layer confines the DST_IN blend to the wave pixels instead of
        // whatever lies behind the view.
        int count = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        // The source is half the view width, starting at offsetX. For a 300 px view with offsetX
        // 40, that is x from 40 to 190, stretched over the full 300 px destination.
        waveSrcRect.set(offsetX, 0, halfWidth + offsetX, viewHeight);
        //画前景波图
        canvas.drawBitmap(waveBitmap, waveSrcRect, waveDstRect, paint);
        // DST_IN keeps the wave only where the mask is opaque, weighted by the mask alpha. The
        // mode is cleared afterwards so later draws with this paint blend normally.
        paint.setXfermode(xfermode);
        //画蒙版图

        canvas.drawBitmap(maskBitmap, maskSrcRect, maskDstRect, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    /**
     * 尺寸变化时计算绘制区域
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // halfWidth is the width of the slice read from the wave bitmap, which gives a 2x
        // horizontal stretch on screen.
        halfWidth = viewWidth / 2;
        int halfHeight = viewHeight / 2;
        waveSrcRect = new Rect();
        waveDstRect = new Rect(0, 0, viewWidth, viewHeight);
        int maskWidth = maskBitmap.getWidth();
        int maskHeight = maskBitmap.getHeight();
        maskSrcRect = new Rect(0, 0, maskWidth, maskHeight);
        maskDstRect = new Rect(0, 0, viewWidth, viewHeight);
    }
}
