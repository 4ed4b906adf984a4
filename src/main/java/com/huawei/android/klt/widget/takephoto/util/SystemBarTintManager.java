/*
 * Colours the activity's status bar. The constructor lets the window draw system bar backgrounds
 * and clears translucent status, which setStatusBarColor needs for the colour to show.
 */
package com.huawei.android.klt.widget.takephoto.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 设置状态栏的底色。
 */
public class SystemBarTintManager {
    private final Window window;

    public SystemBarTintManager(Activity activity) {
        this.window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * @param res 颜色资源，0 表示透明
     */
    public void setStatusBarTintResource(int res) {
        // Resource id 0 is not looked up; it means transparent.
        int color = res == 0 ? Color.TRANSPARENT : ContextCompat.getColor(window.getContext(), res);
        window.setStatusBarColor(color);
    }
}
