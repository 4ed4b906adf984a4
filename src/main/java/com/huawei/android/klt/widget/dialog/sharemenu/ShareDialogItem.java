/*
 * Holds one entry of the share dialog, pairing an icon resource and a label with the action type
 * code.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

/**
 * 分享弹窗中的一项
 */
public class ShareDialogItem {
    /**
     * 图标资源
     */
    public int iconRes;

    /**
     * 名称
     */
    public String title;

    /**
     * 点击时回传的类型：0微信，2朋友圈，3系统分享，4海报，5保存到相册，6学习圈，7二维码，8举报
     */
    public int type;

    /**
     * Stores the three values as given, without checking the type code.
     */
    public ShareDialogItem(int iconRes, String title, int type) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
    }
}
