/*
 * Holds the message editor root and its input bar widget in public mutable fields that stay null
 * until a caller assigns them; getRoot returns the root.
 */
package com.huawei.android.klt.live.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.live.ui.livewidget.LiveMessageInputBarWidget;

/**
 * 直播消息输入框
 */
public final class LiveMsgEditorBinding implements ViewBinding {
    public ConstraintLayout rootView;

    public LiveMessageInputBarWidget inputBarWidget;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
