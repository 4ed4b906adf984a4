/*
 * A PopupWindow that keeps a weak reference to an Activity and a SexClick listener. The static
 * nested listener classes each reach the popup through their sexPop field. Confirm and cancel
 * dismiss the popup and then call the matching SexClick method, close only dismisses, and the
 * dismiss listener restores the window alpha to 1.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Activity;
import android.view.View;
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
        // The referenced Activity must still be reachable, because get() is cast and used each
        // time without a null check. An alpha of exactly 1 clears the dim flag and any other value
        // sets it.
        WindowManager.LayoutParams lp = ((Activity) activityRef.get()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            ((Activity) activityRef.get()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) activityRef.get()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) activityRef.get()).getWindow().setAttributes(lp);
    }

    private static class DismissListener implements PopupWindow.OnDismissListener {
        public KltSexPop sexPop;

        @Override
        public void onDismiss() {
            sexPop.setWindowAlpha(1f);
        }
    }

    private static class ConfirmClickListener implements View.OnClickListener {
        public KltSexPop sexPop;

        @Override
        public void onClick(View view) {
            // Acts only when clickListener is set, and dismisses before notifying.
            if (sexPop.clickListener != null) {
                sexPop.dismiss();
                sexPop.clickListener.onConfirm();
            }
        }
    }

    private static class CancelClickListener implements View.OnClickListener {
        public KltSexPop sexPop;

        @Override
        public void onClick(View view) {
            if (sexPop.clickListener != null) {
                sexPop.dismiss();
                sexPop.clickListener.onCancel();
            }
        }
    }

    private static class CloseClickListener implements View.OnClickListener {
        public KltSexPop sexPop;

        @Override
        public void onClick(View view) {
            // Also requires a clickListener, although it only dismisses and never calls it.
            if (sexPop.clickListener != null) {
                sexPop.dismiss();
            }
        }
    }
}
