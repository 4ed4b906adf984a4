package com.huawei.android.klt.widget.player;

import android.view.SurfaceHolder;
import android.view.View;

/**
 * The view that IjkVideoView draws the video into. It sizes itself to the video's aspect ratio.
 */
public interface IRenderView {

    View getView();

    SurfaceHolder getSurfaceHolder();

    /**
     * Display size of the video in pixels; 0 or less while unknown.
     */
    void setVideoSize(int width, int height);

    /**
     * In portrait a video taller than wide fills the view (cropped at the sides); otherwise the whole
     * video is fitted inside the view.
     */
    void setLandscape(boolean landscape);
}
