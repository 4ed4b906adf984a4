package com.huawei.android.klt.live.ui.livewidget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 软键盘发送键：处理输入的消息并关闭弹窗
 */
class LiveMessageInputPopupWindow$1 implements TextView.OnEditorActionListener {
    public LiveMessageInputPopupWindow popupWindow;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The message is read before the popup is dismissed. Non-send actions return false so the
        // editor handles them.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            popupWindow.returnMessage();
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
