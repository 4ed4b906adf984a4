/*
 * Callbacks for setting up a dialog's window. The two default methods forward creation and
 * configuration events to onWindowInit and onWindowUpdate without the Dialog, so implementers need
 * only supply those two methods.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog 初始化监听回调
 */

public interface KltDialogInitListener {

    default void onDialogCreated(Dialog dialog, Configuration config, Window window, WindowManager.LayoutParams params) {
        onWindowInit(config, window, params);
    }

    default void onDialogConfigured(Dialog dialog, Configuration config, Window window, WindowManager.LayoutParams params) {
        onWindowUpdate(config, window, params);
    }

    void onWindowInit(Configuration config, Window window, WindowManager.LayoutParams params);

    void onWindowUpdate(Configuration config, Window window, WindowManager.LayoutParams params);

}
