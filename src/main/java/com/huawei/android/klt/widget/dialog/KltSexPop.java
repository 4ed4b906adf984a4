package com.huawei.android.klt.widget.dialog;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * 性别选择弹窗
 */
public class KltSexPop extends PopupWindow {
    public SexClick clickListener;
    public WeakReference activityRef;

    /**
     * dismiss返回值监听
     * interface
     */
    public interface SexClick {
        /**
         * 确认
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 透传度
     */
    public final void setWindowAlpha(float bgAlpha) {
        // The weak reference must still hold an Activity, since a cleared reference fails here. An
        // alpha of 1 clears the dim flag and any other value adds it.
        WindowManager.LayoutParams lp = ((Activity) activityRef.get()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            ((Activity) activityRef.get()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) activityRef.get()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) activityRef.get()).getWindow().setAttributes(lp);
    }
}
