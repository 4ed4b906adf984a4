/*
 * Extends the share card data with the video card's play count, like count and author avatar; both
 * counts are display strings, not numbers.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

/**
 * 短视频分享卡片数据，cardType为"video"
 */
public class ShareVideoBean extends ShareBean {
    private static final long serialVersionUID = 8127785394035226061L;

    /**
     * 播放数，已格式化
     */
    public String playNum;

    /**
     * 点赞数，已格式化
     */
    public String likeNum;

    /**
     * 作者头像地址
     */
    public String lecturerAvatarUrl;
}
