/*
 * Converts between dp, sp and px with the display density, measures screen, navigation bar and
 * status bar, and switches window fullscreen or immersive flags. Most conversions read density
 * from the application context via SystemUtil; the WithContext variants ignore their Context and
 * delegate, while px2sp uses the passed Context. Only getDisplayWidth writes the shared
 * screenWidth field.
 */
package com.huawei.android.klt.core.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.system.SystemUtil;

public class DisplayUtils {

    /**
     * -1 until getDisplayWidth runs, then the last width it read.
     */
    public static int screenWidth = -1;

    // 获取屏幕原始尺寸高度，包括虚拟功能键高度
    public static int getRealScreenHeight(Activity activity) {
        // Display.getHeight plus the navigation bar height, which is 0 when no bar is detected.
        return activity.getWindowManager().getDefaultDisplay().getHeight() + getNavigationBarHeight(activity);
    }

    // 获取底部虚拟功能键高度
    public static int getNavigationBarHeight(Activity activity) {
        int result = 0;
        if (hasNavigationBar(activity)) {
            Resources res = activity.getResources();
            // getIdentifier returns 0 when the dimen is absent, and getDimensionPixelSize(0) then
            // throws Resources.NotFoundException.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // 判断是否存在虚拟功能按键
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Only heights are compared: e.g. real 2340 vs usable 2196 gives 144 > 120, so true; a bar
        // at the side changes only width and is not detected.
        return realSize.y - size.y > 120;
    }

    public static float dp2px(float dp) {
        final float scale = SystemUtil.getAppContext().getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    public static int dp2pxInt(float dp) {
        final float scale = SystemUtil.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int dp2pxWithContext(Context context, float dp) {
        return DisplayUtils.dp2pxInt(dp);
    }

    public static int px2dp(float pxValue) {
        final float scale = SystemUtil.getAppContext().getResources().getDisplayMetrics().density;
        // Truncates instead of rounding: 100px at 2.75 gives 36.36, returned as 36.
        return (int) (pxValue / scale);
    }

    public static int px2dpWithContext(Context context, float pxValue) {
        return DisplayUtils.px2dp(pxValue);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2pxWithContext(Context context, float spValue) {
        return DisplayUtils.sp2px(spValue);
    }

    public static int sp2px(float spValue) {
        final float fontScale = SystemUtil.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Activity context) {
        if (context == null) {
            return 0;
        }
        // Returns 0 for a null Activity.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setImmersiveWindow(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE keeps navigation and status bars hidden until the user swipes them back.
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * 获取显示宽度
     *
     * @param context 上下文
     * @return width
     */
    public static int getDisplayWidth(Activity context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = context.getWindowManager();
        if (windowManager == null) {
            return 0;
        }
        // Also stores the width in the static screenWidth.
        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        return screenWidth;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Same lookup as the navigation bar; a missing dimen throws.
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * 屏幕 全屏/非全屏切换使用方法 setFullScreen(Activity activity, boolean isFullScreen)
     *
     * @param activity     传入主activity
     * @param isFullScreen 传入true 全屏显示， false 非全屏显示
     */
    public static void setFullScreen(Activity activity, boolean isFullScreen) {
        if (activity != null && activity.getWindow() != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            if (isFullScreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                // Clears only the fullscreen bit, leaving other window flags unchanged.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            window.setAttributes(attrs);
            // FLAG_LAYOUT_NO_LIMITS is cleared in both modes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
