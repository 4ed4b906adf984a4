/*
 * Callback for the course video player: a chapter switch passes the chosen tree node of Childern,
 * while the end of playback is a separate signal that carries no data.
 */
package com.huawei.android.klt.home.index.widget.course.player.listener;

import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

/**
 * 描述 : 课程视频播放器回调：切换章节与播放完成
 */
public interface OnVideoPlayerViewListener {
    void onChapterChanged(TreeNode<Childern> node);

    void onPlayComplete();
}
