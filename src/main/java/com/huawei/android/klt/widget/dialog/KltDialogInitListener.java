package com.huawei.android.klt.widget.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog 初始化监听回调
 */

public interface KltDialogInitListener {

    /**
     * The two window callbacks receive no Dialog, only the configuration, window and layout
     * params.
     */
    void onDialogCreated(Dialog dialog, Configuration config, Window window, WindowManager.LayoutParams params);

    void onDialogConfigured(Dialog dialog, Configuration config, Window window, WindowManager.LayoutParams params);

    void onWindowInit(Configuration config, Window window, WindowManager.LayoutParams params);

    void onWindowUpdate(Configuration config, Window window, WindowManager.LayoutParams params);

}
