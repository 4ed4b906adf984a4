/*
 * Converts between dp, sp and pixels and reads screen sizes from the DisplayMetrics of a Context.
 */
package com.huawei.android.klt.core.utility;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类
 *
 */
public class ScreenUtils {

    /**
     * 获得屏幕密度
     *
     * @return 屏幕密度
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp转px
     *
     * @param dpValue dp值
     * @return 像素值
     */
    public static float dpToPx(Context context, float dpValue) {
        if (context == null) {
            // -1 marks a missing context; dpToPxInt then computes (int)(-1 + 0.5) = 0.
            return -1;
        }
        return dpValue * getDensity(context);
    }

    /**
     * px转dp
     *
     * @param pxValue 像素值
     * @return dp值
     */
    public static float pxToDp(Context context, float pxValue) {
        if (context == null) {
            return -1;
        }
        return pxValue / getDensity(context);
    }

    /**
     * sp转px
     *
     * @param spValue sp值
     * @return 像素值
     */
    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds positive values to the nearest integer: 10sp at a
        // scaledDensity of 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * dp转px，四舍五入为整数
     *
     * @param dpValue dp值
     */
    public static int dpToPxInt(Context context, float dpValue) {
        // Example: 3.5dp at density 3 is 10.5, and adding 0.5 before truncation gives 11.
        return (int) (ScreenUtils.dpToPx(context, dpValue) + 0.5f);
    }

    /**
     * 获取应用程序可用的屏幕高度
     */
    public static int getUsableHeight(Context context) {
        // Subtracts the status bar height reported by DisplayUtils from the heightPixels value of
        // getScreenHeight.
        return ScreenUtils.getScreenHeight(context) - DisplayUtils.getStatusBarHeight(context);
    }

    /**
     * 获取屏幕高度，单位是像素
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取设备的宽度，单位是像素
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 功能描述: 获取屏幕高宽像素方法（包含状态栏高度）
     *
     * @param context 上下文
     * @return 屏幕高宽像素
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        Activity activity;
        // The context must be an Activity or a ContextWrapper whose base context is an Activity;
        // anything else throws ClassCastException at the cast.
        if (!(context instanceof Activity)) {
            if (context instanceof ContextWrapper) {
                activity = (Activity) ((ContextWrapper) context).getBaseContext();
            } else {
                activity = (Activity) context;
            }
        } else {
            activity = (Activity) context;
        }
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display size, including system decoration areas that the
        // heightPixels from getDisplayMetrics can leave out.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
