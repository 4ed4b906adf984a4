/*
 * Sizes a surface to a video's aspect ratio within the space its parent offers. setVideoSize and
 * setLandscape store their values and request layout, and onMeasure reads them on the next pass.
 * Until both video sides are positive, the stock SurfaceView measuring is used. Through
 * IRenderView a player gets this view and its SurfaceHolder to draw into.
 */
package com.huawei.android.klt.widget.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * SurfaceView that measures itself to the video's aspect ratio inside the size its parent offers.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView {

    public int videoWidth;
    public int videoHeight;
    public boolean landscape;

    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    @Override
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        requestLayout();
    }

    /**
     * Example: a 1920x1080 video in a 1000x1000 box measures 1000x562 (fit). In portrait a 720x1280
     * video in a 1080x1500 box measures 1080x1920 (fill), and the parent centres and clips it.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sides of zero or less mean the video's size is not known yet; returning here also keeps
        // the divisions below from dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED means the parent sets no limit, so that side is derived from the other; with
        // both free, the video's own pixel size is used.
        boolean widthFree = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        boolean heightFree = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        if (widthFree && heightFree) {
            width = videoWidth;
            height = videoHeight;
        } else if (heightFree) {
            height = (int) ((long) width * videoHeight / videoWidth);
        } else if (widthFree) {
            width = (int) ((long) height * videoWidth / videoHeight);
        } else {
            boolean fill = !landscape && videoHeight > videoWidth;
            // Cross-multiplying in long compares the two aspect ratios without division or int
            // overflow. Fit keeps the full width for a relatively wider video; fill flips that
            // choice so the other side overflows the box.
            boolean videoWider = (long) videoWidth * height > (long) videoHeight * width;
            if (videoWider != fill) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
