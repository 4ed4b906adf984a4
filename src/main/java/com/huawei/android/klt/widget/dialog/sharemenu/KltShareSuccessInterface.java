package com.huawei.android.klt.widget.dialog.sharemenu;

/**
 * 分享结果返回的统一实现类
 * onShareSuccess 分享成功
 */
public interface KltShareSuccessInterface {

    /**
     * 分享成功
     *
     * @param type 分享类型
     */
    void onShareSuccess(int type);
}
