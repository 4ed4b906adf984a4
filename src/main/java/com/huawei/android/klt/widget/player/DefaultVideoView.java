/*
 * An IjkVideoView that remembers the last path it was given, so start can reload a released
 * player, and that sizes each IRenderView child to wrap content.
 */
package com.huawei.android.klt.widget.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DefaultVideoView extends IjkVideoView {

    public String videoPath;

    public DefaultVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child) {
        if (child instanceof IRenderView) {
            // The child must already carry layout params, since they are changed in place before
            // it is added.
            child.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            child.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        super.addView(child);
    }

    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);
        this.videoPath = path;
    }

    @Override
    public void start() {
        // If the player is released and a path is known, start reloads that path instead of
        // starting playback.
        if (mediaPlayHelper != null && mediaPlayHelper.isPlayerReleased() && !TextUtils.isEmpty(videoPath)) {
            super.setVideoPath(videoPath);
        } else {
            super.start();
        }
    }
}
