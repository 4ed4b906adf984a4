package com.huawei.android.klt.exam.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Prepares the window of an answer screen: it stays awake while the countdown runs.
 */
public class ExamSdkInitializer {
    public static void init(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
