package com.huawei.android.klt.video.home.listener;

import android.view.View;
import android.widget.ImageView;

import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

/**
 * VideoController动作监听
 */
public interface OnVideoControllerListener {
    /**
     * 返回键被点击
     */
    void onBackClick();

    /**
     * 播放全屏/半屏被触发
     *
     * @param isFullScreen 是否全屏
     */
    void onFullScreenChanged(boolean isFullScreen);

    /**
     * 点赞被触发
     *
     * @param isLiked 是否点赞
     * @param view    点赞图标
     */
    void onLikeChanged(boolean isLiked, View view);

    /**
     * 评论发送被触发
     *
     * @param content 评论内容
     */
    void onCommentSent(String content);

    /**
     * 用户头像/用户名被点击
     *
     * @param video         视频数据
     * @param view          被点击的view
     */
    void onAvatarClick(SmallVideoDataDto video, ImageView view);

    /**
     * 更多图标被点击
     *
     * @param video         视频数据
     * @param view          被点击的view
     */
    void onItemClick(SmallVideoDataDto video, View view);

    /**
     * 播放结束触发
     */
    void onVideoEnd();

    /**
     * 分享
     *
     * @param videoId    视频id
     * @param videoTitle 视频名称
     * @param pictureUrl 视频封面图片链接
     */
    void onShare(String videoId, String videoTitle, String pictureUrl);

    /**
     * 视频数据变化
     *
     * @param data 视频数据
     */
    void onDataUpdated(SmallVideoDataDto data);

    /**
     * 加载失败重试
     */
    void onRetry();
}
