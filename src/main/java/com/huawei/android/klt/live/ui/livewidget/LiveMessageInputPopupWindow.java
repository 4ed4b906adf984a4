/*
 * A popup window around a message editor layout that embeds the input bar widget. When the
 * keyboard's send key is pressed, the listener copies the bar's text into an Intent extra and then
 * dismisses the window.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.klt.live.databinding.LiveMsgEditorBinding;

public class LiveMessageInputPopupWindow extends PopupWindow {
    /**
     * Must be set before returnMessage runs, because that method reaches through it to the
     * embedded bar's field.
     */
    public LiveMsgEditorBinding binding;

    /**
     * The text is read through the embedded LiveMessageInputBarWidget's binding and stored under
     * the key "msg" in a new Intent.
     */
    public final void returnMessage() {
        Intent intent = new Intent();
        String msg = binding.inputBarWidget.getBinding().messageInput.getText().toString();
        intent.putExtra("msg", msg);
    }

    /**
     * 软键盘发送键：处理输入的消息并关闭弹窗
     */
    private static class SendActionListener implements TextView.OnEditorActionListener {
        /**
         * Must be assigned before any send action arrives. The message is read before dismiss, so
         * the field is still showing when its text is copied.
         */
        public LiveMessageInputPopupWindow popupWindow;

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                popupWindow.returnMessage();
                popupWindow.dismiss();
                return true;
            }
            return false;
        }
    }
}
