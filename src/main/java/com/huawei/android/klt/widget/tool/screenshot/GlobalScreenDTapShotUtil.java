/*
 * Moves the content of an activity window, or of a DialogFragment's dialog window, under a
 * GlobalScreenShotContentVG so that two-finger long presses there can trigger the screenshot tip.
 * Reflection failures during the wrap are only logged, and the call returns normally.
 */
package com.huawei.android.klt.widget.tool.screenshot;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.core.log.LogTool;

import java.lang.reflect.InvocationTargetException;

/**
 * 双指截屏工具类
 */

public class GlobalScreenDTapShotUtil {
    private static final String TAG = "GlobalScreenDTapShotUtil";

    /**
     * 将Activity的内容视图替换为可以双指触发截屏的父视图
     *
     * @param activity 要截屏的Activity
     */

    public static void applyToActivity(Activity activity) {
        // The window's android.R.id.content container is the parent whose children get wrapped.
        // Repeated calls do no harm, because wrapContent skips a container that is already
        // wrapped.
        ViewGroup rootContent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        try {
            // 把原本显示的内容迁移到可以检测双指长按的父视图中
            GlobalScreenShotContentVG.wrapContent(rootContent);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogTool.error(TAG, "切换为可以双指触发截屏的父视图，操作失败");
        }
    }

    /**
     * 为Dialog中的内容视图支持双指截屏
     *
     * @param dialogFragment dialogFragment
     */
    public static void applyToDialog(DialogFragment dialogFragment) {
        Dialog dialog = dialogFragment.getDialog();
        // Without a dialog or window there is nothing to wrap, so call this once the dialog
        // exists.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        ViewGroup rootContent = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        try {
            GlobalScreenShotContentVG.wrapContent(rootContent);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            LogTool.error(TAG, "切换为可以双指触发截屏的父视图，操作失败");
        }
    }
}
