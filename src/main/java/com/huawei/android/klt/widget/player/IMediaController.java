package com.huawei.android.klt.widget.player;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    /**
     * Set the MediaPlayer to reference for controlling
     *
     * @param player MediaPlayerControl
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void show();

    /**
     * The timeout is in milliseconds. DefaultMediaController treats 0 as no automatic hide.
     */
    void show(int timeOut);

    boolean isShowing();

    void hide();
}
