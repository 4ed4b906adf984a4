package com.huawei.android.klt.core.system.statusbar;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.WindowCompat;

import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.OSUtils;

public class StatusBarUtils {
    /**
     * A light background color needs dark icons and a dark one needs light icons. The transparent
     * step must run first because it overwrites the whole visibility with 1280. The icon step then
     * sets or adds the light flag, which 1280 would otherwise clear.
     */
    public static void adaptStatusBarStyle(Window window, int color) {
        if (window == null) {
            return;
        }
        setTransparentStatusBar(window);
        if (ColorUtils.isLightColor(color)) {
            setStatusBarDarkMode(window);
        } else {
            setStatusBarLightMode(window);
        }
    }

    /**
     * Only a fixed positive height grows with the padding, so the content keeps its size.
     * WRAP_CONTENT and MATCH_PARENT are negative and stay as they are. Each call adds the status
     * bar height again.
     */
    public static void addStatusBarPadding(Context context, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int height = layoutParams.height;
            if (height > 0) {
                layoutParams.height = height + getStatusBarHeight(context);
            }
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * There is no null check here, unlike getStatusBarHeight.
     */
    public static int getNavigationBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(identifier);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // If the system dimen is absent, getIdentifier returns 0 and getDimensionPixelSize(0)
        // throws Resources.NotFoundException.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(identifier);
    }

    /**
     * Always returns true; the OS checks do not affect the result.
     */
    public static boolean isStatusBarAdaptable() {
        if (!OSUtils.isMiui() && !OSUtils.isFlyme()) {
            OSUtils.isOppo();
        }
        return true;
    }

    public static int newViewId() {
        return View.generateViewId();
    }

    // 9216 = layout fullscreen (1024) | light status bar (8192)
    public static void setDefaultStatusBarIcon(Window window, boolean dark) {
        if (dark) {
            // This replaces the whole visibility, which clears other flags such as the 256 set by
            // applyTransparentStatusBar.
            window.getDecorView().setSystemUiVisibility(9216);
        } else {
            window.getDecorView().setSystemUiVisibility(1024);
        }
    }

    public static void setFlymeStatusBarIcon(Window window, boolean dark) {
        FlymeStatusBarUtils.setWindowLightStatusBar(window, dark);
    }

    public static void setMiuiStatusBarIcon(Window window, boolean dark) {
        setDefaultStatusBarIcon(window, dark);
    }

    public static void setNavigationBarColor(Window window, int color) {
        window.setNavigationBarColor(color);
    }

    public static void setNavigationBarStyle(Window window, int color, boolean decorFitsSystemWindows) {
        // setNavigationBarContrastEnforced exists only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
        }
        // 134217728 is FLAG_TRANSLUCENT_NAVIGATION; it is cleared so the color set next is shown
        // as given.
        window.clearFlags(134217728);
        window.setNavigationBarColor(color);
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    /**
     * Only bit 8192 (light status bar) is toggled; -8193 is its complement, so other flags are
     * kept.
     */
    public static void setOppoStatusBarIcon(Window window, boolean dark) {
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        int newVisibility = systemUiVisibility | 8192;
        if (!dark) {
            newVisibility = systemUiVisibility & (-8193);
        }
        window.getDecorView().setSystemUiVisibility(newVisibility);
    }

    public static void setStatusBarDarkMode(Window window) {
        if (OSUtils.isMiui()) {
            setMiuiStatusBarIcon(window, true);
        } else if (OSUtils.isFlyme()) {
            setFlymeStatusBarIcon(window, true);
        } else if (OSUtils.isOppo()) {
            setOppoStatusBarIcon(window, true);
        } else {
            setDefaultStatusBarIcon(window, true);
        }
    }

    public static void setStatusBarLightMode(Window window) {
        if (OSUtils.isMiui()) {
            setMiuiStatusBarIcon(window, false);
        } else if (OSUtils.isFlyme()) {
            setFlymeStatusBarIcon(window, false);
        } else if (OSUtils.isOppo()) {
            setOppoStatusBarIcon(window, false);
        } else {
            setDefaultStatusBarIcon(window, false);
        }
    }

    /**
     * Every branch applies the same transparent style.
     */
    public static void setTransparentStatusBar(Window window) {
        if (OSUtils.isMiui()) {
            applyTransparentStatusBar(window);
        } else if (OSUtils.isFlyme()) {
            applyTransparentStatusBar(window);
        } else if (OSUtils.isOppo()) {
            applyTransparentStatusBar(window);
        } else {
            applyTransparentStatusBar(window);
        }
    }

    public static void applyTransparentStatusBar(Window window) {
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. It is required for
        // setStatusBarColor to take effect, and 67108864 (FLAG_TRANSLUCENT_STATUS) is cleared so
        // it does not override the color.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        // 1280 = layout fullscreen (1024) | layout stable (256), so content draws under the status
        // bar.
        window.getDecorView().setSystemUiVisibility(1280);
        window.setStatusBarColor(0);
    }
}
