/*
 * A pre-draw listener on the decor view's tree calls updateBlur. updateBlur draws the decor view
 * scaled down into blurredBitmap and blurs that bitmap in place. onDraw then stretches the bitmap
 * over this view and paints overlayColor on top. drawingDecor is true only while the decor view is
 * being captured, so this view leaves itself out of its own source image. The listener is removed
 * and added again when the decor view changes, and on attach and detach.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Frosted-glass background: before each frame it draws the decor view (the content it lies
 * behind or next to) into a small bitmap, blurs it and draws it stretched over its own bounds,
 * under a light overlay colour.
 */
public class KltRealtimeBlurView extends View {
    /**
     * The decor view is drawn at 1/DOWNSAMPLE of its size before blurring.
     */
    private static final int DOWNSAMPLE = 8;
    /**
     * Each pass averages a pixel with up to 2 neighbours on each side, so 5 pixels in the middle
     * of the downsampled bitmap.
     */
    private static final int BLUR_RADIUS = 2;

    public View decorView;
    public Bitmap blurredBitmap;
    /**
     * Painted last, so its alpha decides how much of the blur shows through.
     */
    public int overlayColor = Color.parseColor("#B3FFFFFF");
    public boolean drawingDecor = false;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Rect destRect = new Rect();

    /**
     * Returning true lets the frame go on drawing after the blur is refreshed.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        updateBlur();
        return true;
    };

    public KltRealtimeBlurView(Context context) {
        super(context);
    }

    public KltRealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置需要模糊的内容视图
     */
    public void setDecorView(View decorView) {
        // ViewTreeObserver throws IllegalStateException once it is no longer alive, so the old
        // listener is removed only from a live observer.
        if (this.decorView != null && this.decorView.getViewTreeObserver().isAlive()) {
            this.decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        this.decorView = decorView;
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        invalidate();
    }

    private void updateBlur() {
        // Skips refreshing while a capture is already running or while this view is hidden.
        if (decorView == null || drawingDecor || getVisibility() != VISIBLE) {
            return;
        }
        // For example, a 1080 x 2340 decor view gives a 135 x 292 bitmap; the division drops the
        // remainder.
        int width = decorView.getWidth() / DOWNSAMPLE;
        int height = decorView.getHeight() / DOWNSAMPLE;
        // A decor view under 8 px on a side gives 0 here, and createBitmap does not accept a zero
        // size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The bitmap is reused as long as the decor size stays the same.
        if (blurredBitmap == null || blurredBitmap.getWidth() != width || blurredBitmap.getHeight() != height) {
            blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Clearing first stops transparent parts of the decor view from keeping the previous
        // frame's pixels.
        blurredBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(blurredBitmap);
        // The decor view draws at full size, and the scale shrinks it into the small bitmap.
        canvas.scale(1.0F / DOWNSAMPLE, 1.0F / DOWNSAMPLE);
        drawingDecor = true;
        // The finally block clears the flag even if drawing throws; otherwise this view would keep
        // skipping its own draw.
        try {
            decorView.draw(canvas);
        } finally {
            drawingDecor = false;
        }
        boxBlur(blurredBitmap, BLUR_RADIUS);
    }

    /**
     * Two passes (rows, then columns) of a running-sum box blur on each colour channel.
     */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // Rows go from pixels into out, then columns go from out back into pixels, which is then
        // written to the bitmap.
        blurPass(pixels, out, w, h, radius, true);
        blurPass(out, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                int count = 0;
                // The window is cut off at the edges, so pixels near an edge average fewer values:
                // with radius 2, index 0 averages indices 0 to 2 (count 3).
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    // Alpha uses an unsigned shift so that the sign bit does not give a negative
                    // value.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                // Rows are read and written along line * w + i; columns are indexed by i * w +
                // line.
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division rounds each average down.
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The decor view may contain this view; it is left out of the captured picture.
        if (drawingDecor) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredBitmap != null) {
            // The small bitmap is stretched over the whole view; the paint's FILTER_BITMAP_FLAG
            // smooths the scaling.
            destRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurredBitmap, null, destRect, paint);
        }
        // The overlay is drawn even before the first blur exists.
        canvas.drawColor(overlayColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the listener registered only once, even after repeated
        // attaches.
        if (decorView != null && decorView.getViewTreeObserver().isAlive()) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (decorView != null && decorView.getViewTreeObserver().isAlive()) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        super.onDetachedFromWindow();
    }
}
