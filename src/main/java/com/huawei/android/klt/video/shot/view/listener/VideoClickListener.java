package com.huawei.android.klt.video.shot.view.listener;

/**
 * 定义视频点击时要做的一些动作
 */
public interface VideoClickListener {
}
