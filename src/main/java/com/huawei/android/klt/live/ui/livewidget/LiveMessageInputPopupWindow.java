package com.huawei.android.klt.live.ui.livewidget;

import android.content.Intent;
import android.widget.PopupWindow;

import com.huawei.android.klt.live.databinding.LiveMsgEditorBinding;

public class LiveMessageInputPopupWindow extends PopupWindow {
    public LiveMsgEditorBinding binding;

    /**
     * Copies the nested input bar's text into an intent extra under the key "msg". The text may be
     * empty.
     */
    public final void returnMessage() {
        Intent intent = new Intent();
        String msg = binding.inputBarWidget.getBinding().messageInput.getText().toString();
        intent.putExtra("msg", msg);
    }
}
