package com.huawei.android.klt.widget.dialog.sharemenu;

/**
 * 分享弹窗配置
 */
public class ShareConfig {
    /**
     * 是否展示第一行(微信等分享渠道)
     */
    public boolean isShowWeChat = true;

    /**
     * 是否展示系统分享
     */
    public boolean isShowSystemShare = true;

    /**
     * 是否展示生成海报
     */
    public boolean isShowGeneratedPoster = false;

    /**
     * 是否展示保存到相册
     */
    public boolean isShowSaveToAlbum = false;

    /**
     * 是否展示学习圈
     */
    public boolean isShowStudyCircle = false;

    /**
     * 是否展示二维码
     */
    public boolean isShowQrCode = false;

    /**
     * 是否尝试展示积分(深色背景)样式
     */
    public boolean isTryShowBlackBG = true;

    /**
     * 水印文字
     */
    public String markType;
}
