package com.huawei.android.klt.home.index.widget.course.player.listener;

/**
 * 描述 : 回看控制层回调：播放按钮和进度条拖动结束
 */
public interface OrientationChangeListener {
    void onPlayClick();

    /**
     * @param position 进度条位置，单位与 setVideoAllTime 给的总时长相同
     */
    void seekTo(int position);
}
