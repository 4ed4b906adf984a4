package com.huawei.android.klt.core.system.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;

import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.OSUtils;

public class StatusBarUtils {
    /**
     * A light background color needs dark icons and a dark one needs light icons. The transparent
     * step must run first because it overwrites the whole visibility. The icon step then sets or
     * adds the light flag, which the transparent step would otherwise clear.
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

    public static void setDefaultStatusBarIcon(Window window, boolean dark) {
        if (dark) {
            // This replaces the whole visibility, which clears other flags such as the layout
            // stable flag set by applyTransparentStatusBar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
        // FLAG_TRANSLUCENT_NAVIGATION is cleared so the color set next is shown as given.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(color);
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    /**
     * Only the light status bar flag is toggled, so other flags are kept.
     */
    public static void setOppoStatusBarIcon(Window window, boolean dark) {
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        int newVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (!dark) {
            newVisibility = systemUiVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect, and
        // FLAG_TRANSLUCENT_STATUS is cleared so it does not override the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Layout fullscreen and layout stable, so content draws under the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
