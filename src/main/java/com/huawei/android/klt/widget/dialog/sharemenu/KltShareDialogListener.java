package com.huawei.android.klt.widget.dialog.sharemenu;

/**
 * 对外提供的分享结果的统一结果的监听器
 * onShare 会通知当前分享的类型
 */
public interface KltShareDialogListener {
    /**
     * 点击分享
     *
     * @param listItemType position
     * @param shareTime    点击分享时间
     */
    void onShare(int listItemType, String shareTime);

    /**
     * 点击取消分享
     */
    void onDismiss();
}
