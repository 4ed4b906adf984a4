package com.huawei.android.klt.widget.web;

/**
 * 加分弹窗
 */
public interface IOpenPointsDialog {
    /**
     * 打开加分弹窗
     */
    void show();

    /**
     * 关闭加分弹窗
     */
    void dismiss();
}
