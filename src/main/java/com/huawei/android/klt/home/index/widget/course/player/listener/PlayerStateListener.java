/*
 * Player events: the first rendered frame, and completion, which hands back the IMediaPlayer that
 * finished.
 */
package com.huawei.android.klt.home.index.widget.course.player.listener;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;

/**
 * 描述 : 播放器状态回调：首帧渲染与播放完成
 */
public interface PlayerStateListener {
    void onRenderingStart();

    void onCompletion(IMediaPlayer mediaPlayer);
}
