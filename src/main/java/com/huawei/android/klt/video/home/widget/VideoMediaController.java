/*
 * Adapts KltMediaController to the player's IMediaController interface. Each override here only
 * delegates to the superclass, so all behavior comes from KltMediaController. The interface is
 * satisfied by the inherited implementations.
 */
package com.huawei.android.klt.video.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import com.huawei.android.klt.widget.player.IMediaController;

public class VideoMediaController extends KltMediaController implements IMediaController {
    public VideoMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    /**
     * Defaults to enabling fast-forward.
     */
    public VideoMediaController(Context context) {
        this(context, true);
    }

    public VideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        super.setMediaPlayer(player);
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
    }
}
