/*
 * Gives a view a frosted background. The part of a source view that lies under a target view is
 * drawn into a bitmap at 1/8 scale, blurred, and set as the target's background.
 * scheduleBlurUpdate posts updateBlur to the target's message queue and cancels a pending run
 * first. updateBlur reuses the bitmap and canvas while the target's size stays the same. It does
 * nothing for a destroyed activity, a target that isn't visible, or a target with zero width or
 * height.
 */
package com.huawei.android.klt.widget.tool.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.huawei.android.klt.core.glide.transformation.FastBlur;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.ViewUtils;

public class BlurDataLoader {
    public final View sourceView;
    /**
     * Scratch array reused for both screen positions.
     */
    public final int[] location = new int[2];
    /**
     * Target's bounds expressed in the source view's coordinates.
     */
    public final Rect blurRect = new Rect();
    public Bitmap blurBitmap;
    public Canvas blurCanvas;
    public final View blurTarget;
    public Runnable updateTask;

    public BlurDataLoader(View view, View source) {
        blurTarget = view;
        sourceView = source;
    }

    public static void drawScaledView(View sourceView, Canvas blurCanvas, Rect rect) {
        blurCanvas.save();
        // Translate, then scale, so a source point x lands at x/8 - left/8; with left 160, source
        // x 160 maps to bitmap x 0.
        blurCanvas.translate(-rect.left * 1.0f / 8, -rect.top * 1.0f / 8);
        blurCanvas.scale(1.0f / 8, 1.0f / 8);
        sourceView.draw(blurCanvas);
        blurCanvas.restore();
    }

    public static Bitmap createBlurBitmap(Rect rect) {
        // A 400×200 area gives a 50×25 bitmap.
        return Bitmap.createBitmap(rect.width() / 8, rect.height() / 8,
                Bitmap.Config.ARGB_8888);
    }

    public static Canvas createCanvas(Bitmap blurBitmap) {
        return new Canvas(blurBitmap);
    }

    public static void applyBlur(Bitmap blurBitmap) {
        // Blur radius 20, applied to the downscaled bitmap.
        FastBlur.blur(blurBitmap, 2 * 10, true);
    }

    public final void updateBlur() {
        if (SystemUtil.isActivityDestroyed(blurTarget.getContext())) {
            return;
        }

        if (blurTarget.getVisibility() != View.VISIBLE) {
            return;
        }

        if (blurTarget.getWidth() > 0 && blurTarget.getHeight() > 0) {
            ViewUtils.getLocationOnScreen(sourceView, location);
            int sourceX = location[0], sourceY = location[1];

            ViewUtils.getLocationOnScreen(blurTarget, location);
            int targetX = location[0], targetY = location[1];

            // 通过 目标控件 在源布局中的 rect 区域对 源 view 进行裁剪模糊
            blurRect.left = 0;
            blurRect.top = 0;
            blurRect.right = blurTarget.getWidth();
            blurRect.bottom = blurTarget.getHeight();

            int dx = targetX - sourceX, dy = targetY - sourceY;
            // Example: source at screen (0,100) and target at (40,300) give a rect starting at
            // (40,200) in source coordinates.
            blurRect.offset(dx, dy);

            boolean isDirty = blurBitmap == null;
            // A size change frees the old bitmap and builds a new bitmap and canvas at the new 1/8
            // size.
            if (!isDirty && (blurBitmap.getWidth() != blurTarget.getWidth() / 8
                    || blurBitmap.getHeight() != blurTarget.getHeight() / 8)) {
                blurBitmap.recycle();
                blurBitmap = null;
                isDirty = true;
            }

            if (isDirty) {
                blurBitmap = createBlurBitmap(blurRect);
                blurCanvas = createCanvas(blurBitmap);
            }

            // Hidden while the source draws so that, when the target lies inside the source, its
            // current blurred background is left out of the capture.
            blurTarget.setVisibility(View.INVISIBLE);
            // Clears the previous frame, because reused bitmaps keep their old pixels.
            blurBitmap.eraseColor(0);
            drawScaledView(sourceView, blurCanvas, blurRect);
            blurTarget.setVisibility(View.VISIBLE);

            applyBlur(blurBitmap);
            // Each update wraps the same reused bitmap in a new drawable.
            blurTarget.setBackground(new BitmapDrawable(blurTarget.getResources(), blurBitmap));
        }
    }

    public void scheduleBlurUpdate() {
        // Cancels any pending run, so repeated calls before it runs end in one update.
        blurTarget.removeCallbacks(updateTask);
        updateTask = () -> updateBlur();
        // A zero delay still waits for the next pass of the target's message queue, after the
        // current layout work.
        blurTarget.postDelayed(updateTask, 0);
    }
}
