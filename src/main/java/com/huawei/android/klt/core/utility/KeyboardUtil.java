/*
 * Measures the soft keyboard's height from layout changes and shows or hides the keyboard through
 * InputMethodManager. Each of the three register methods adds a global layout listener to a decor
 * view. That listener derives the keyboard height from the visible display frame and reports it to
 * an OnCallBack, with heights of 200 px or less reported as 0. The listener returned by a register
 * method is the one unregisterKeyboardListener later removes. Navigation bar detection combines a
 * framework resource, a system property read by reflection, brand-specific settings keys and a
 * display size comparison, and some measurements subtract the bar's height. Two static fields hold
 * state shared by all callers.
 */
package com.huawei.android.klt.core.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtil {
    /**
     * Last raw height seen by any listener from registerKeyboardListener or
     * registerContentKeyboardListener, shared across them; unregisterKeyboardListener resets it to
     * 0.
     */
    public static int lastKeyboardHeight;

    /**
     * Navigation bar height remembered by getCachedNavigationBarHeight; 0 means not yet measured
     * or not positive, so the next call measures again.
     */
    public static int cachedNavigationBarHeight;

    /**
     * 注册软键盘变化监听回调
     */
    public static ViewTreeObserver.OnGlobalLayoutListener registerKeyboardListener(final Activity activity, final OnCallBack callback) {
        final Rect r = new Rect();
        // Read once at registration, so a later change in the navigation bar height is not
        // reflected in reported heights.
        final int navigationBarHeight = getNavigationBarHeight(activity);
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Per-listener copy of the last height. A report is sent when either this value or the
            // shared static differs, so a new listener still reports a height that another
            // listener already saw.
            public int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                //获得当前页面是否是横屏
                boolean isLandscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                // Fills r with the window's visible area in screen coordinates; its bottom moves
                // up to the keyboard's top edge while the keyboard is shown.
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //全面屏模式下，decorView.getHeight()为包括虚拟导航栏的整个view的高度
                int keyboardHeight = activity.getWindow().getDecorView().getHeight() - r.bottom;
                // Only an activity that requested exactly SCREEN_ORIENTATION_LANDSCAPE takes this
                // path, not sensor or reverse landscape; there the top inset is added back and no
                // navigation bar height is subtracted.
                if (isLandscape) {
                    keyboardHeight = keyboardHeight + r.top;
                }
                // Returning here leaves both stored heights unchanged.
                if (callback == null) {
                    return;
                }

                if (lastKeyboardHeight != keyboardHeight || lastHeight != keyboardHeight) {
                    // A value of 200 px or less counts as no keyboard, so a gap such as the
                    // navigation bar alone reports 0. Portrait example: decor height 2340 and
                    // r.bottom 1400 give 940; subtracting a 126 px navigation bar reports 814.
                    if (keyboardHeight > 200) {
                        //横屏上算起来值直接等于键盘高度
                        int realKeyboardHeight = isLandscape ? keyboardHeight : (keyboardHeight - navigationBarHeight);
                        callback.onKeyboardHeightChanged(realKeyboardHeight);
                    } else {
                        callback.onKeyboardHeightChanged(0);
                    }
                    // Both stored heights are updated after every report, including a 0 report.
                    lastHeight = keyboardHeight;
                    lastKeyboardHeight = keyboardHeight;
                }
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return onGlobalLayoutListener;
    }

    /**
     * 注册软键盘变化监听回调
     */
    public static ViewTreeObserver.OnGlobalLayoutListener registerContentKeyboardListener(final Activity activity, final OnCallBack callback) {
        final int[] location = new int[2];
        final Rect rect = new Rect();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                // Looked up again on every layout pass.
                View contentView = activity.getWindow().findViewById(android.R.id.content);
                //获取内容View在窗口中的位置
                contentView.getLocationInWindow(location);
                //获取窗口可见区域
                contentView.getWindowVisibleDisplayFrame(rect);

                //刨除状态栏高度，避免对计算的影响
                int keyboardHeight = contentView.getHeight() + location[1] - rect.height() - rect.top;
                if (callback == null) {
                    return;
                }
                // Same rule for when to report as registerKeyboardListener, and it shares that
                // method's static lastKeyboardHeight.
                if (lastKeyboardHeight != keyboardHeight || lastHeight != keyboardHeight) {
                    // Since rect.height() + rect.top equals rect.bottom, the value is the content
                    // view's bottom in the window minus the visible bottom. Example: content
                    // height 2200 at y 140 with visible bottom 1400 gives 940. No navigation bar
                    // height is subtracted here.
                    if (keyboardHeight > 200) {
                        callback.onKeyboardHeightChanged(keyboardHeight);
                    } else {
                        callback.onKeyboardHeightChanged(0);
                    }
                    lastHeight = keyboardHeight;
                    lastKeyboardHeight = keyboardHeight;
                }
            }
        };

        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return onGlobalLayoutListener;
    }

    /**
     * 注册指定View的软键盘监听
     */
    public static ViewTreeObserver.OnGlobalLayoutListener registerViewKeyboardListener(Window window, final View targetView, final OnCallBack callback) {
        final int[] location = new int[2];
        final Rect rect = new Rect();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                //获取View在窗口中的位置
                targetView.getLocationInWindow(location);
                //获取窗口可见区域
                targetView.getWindowVisibleDisplayFrame(rect);
                //刨除状态栏高度，避免对计算的影响
                int keyboardHeight = targetView.getHeight() + location[1] - rect.height() - rect.top;
                if (callback == null) {
                    return;
                }
                // Only the per-listener lastHeight is compared and the shared static is never
                // touched, so this listener does not interact with the other two.
                if (lastHeight != keyboardHeight) {
                    if (keyboardHeight > 200) {
                        callback.onKeyboardHeightChanged(keyboardHeight);
                    } else {
                        callback.onKeyboardHeightChanged(0);
                    }
                    lastHeight = keyboardHeight;
                }
            }
        };
        // Attached to the given window's decor view. unregisterKeyboardListener removes listeners
        // from an activity's decor view, so it removes this one only when that activity owns this
        // window.
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return onGlobalLayoutListener;
    }

    /**
     * 是否有虚拟导航栏并正在显示
     *
     * @return true：导航栏显示
     */
    public static boolean hasNavigationBar(Context mContext) {
        // Compares the physical display size with the app's usable display metrics; a gap at least
        // as large as the navigation bar height means a bar is taking that space.
        Display defaultDisplay = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getMetrics(dm);

        int navigationBarHeight = StatusBarUtils.getNavigationBarHeight(mContext);
        // Holds the navigation bar height under this name; it is the amount added in both
        // comparisons below.
        int statusBarHeight = navigationBarHeight;
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: real height 2340, usable height 2214 and bar height 126 give 2214 + 126 <=
            // 2340, so the result is true.
            if ((dm.heightPixels + statusBarHeight) <= point.y) {
                return true;
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if ((dm.widthPixels + statusBarHeight) <= point.x) {
                return true;
            }
        }
        // An undefined orientation or a smaller gap falls through to false.
        return false;
    }

    /**
     * 判断是否开启虚拟导航栏
     * 特殊机型有虚拟导航栏的，获取到实际状态，系统设置项的不准确
     *
     * @return true：开启
     */
    public static boolean isNavigationBarEnabled(Context mContext) {
        boolean hasNavBar = false;
        Resources resources = mContext.getResources();
        String sNavBarOverride = "";
        // The framework's config_showNavigationBar boolean is the starting answer; it stays false
        // when the resource is absent.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }
        try {
            //虚拟键的情况
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // Read through reflection because SystemProperties is hidden from the SDK. A value of
            // "1" means hardware keys are present and "0" means a navigation bar is shown.
            sNavBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            //虚拟导航栏状态
            int value = Settings.Global.getInt(mContext.getContentResolver(), getNavigationSettingKey(), 0);

            // The first brand branch uses the measurement from hasNavigationBar. The next branch
            // reads a secure setting, where values below 2 mean enabled. For every other brand,
            // the property "1" or a global setting of 1 turns the bar off, the property "0" turns
            // it on, and anything else keeps the resource value.
            if (Build.BRAND.equalsIgnoreCase("OnePlus")) {
                hasNavBar = hasNavigationBar(mContext);
            } else if (!TextUtils.isEmpty(Build.BRAND) && (Build.BRAND.equalsIgnoreCase("OPPO") || Build.BRAND.equalsIgnoreCase("VIVO"))) {
                int result = Settings.Secure.getInt(mContext.getContentResolver(), getNavigationSettingKey(), 0);
                hasNavBar = result < 2;
            } else {
                if ("1".equals(sNavBarOverride) || 1 == value) {
                    hasNavBar = false;
                } else if ("0".equals(sNavBarOverride)) {
                    hasNavBar = true;
                }
            }
        } catch (Exception e) {
            // 获取失败时使用系统配置值
        }
        // If reflection or a settings read throws, the value computed up to that point is
        // returned, which is the resource value when the failure comes before the brand branches.
        return hasNavBar;
    }

    /**
     * 获取缓存的底部虚拟导航栏高度
     */
    public static int getCachedNavigationBarHeight(Context context) {
        // Checked on every call before the cache, so a bar that is turned off returns 0 without
        // the cached height being cleared.
        if (!isNavigationBarEnabled(context)) {
            return 0;
        }
        if (cachedNavigationBarHeight > 0) {
            return cachedNavigationBarHeight;
        }

        cachedNavigationBarHeight = getNavigationBarHeight(context);
        // Clamped to 0, which also makes the next call measure again.
        if (cachedNavigationBarHeight <= 0) {
            cachedNavigationBarHeight = 0;
        }
        return cachedNavigationBarHeight;
    }

    /**
     * 获取虚拟导航栏配置表达式
     *
     * @return 配置Key
     */
    public static String getNavigationSettingKey() {
        // The default key applies to an empty brand, to the first brand pair and to any brand not
        // listed.
        String navKey = "navigationbar_is_min";
        if (TextUtils.isEmpty(Build.BRAND)) {
            return "navigationbar_is_min";
        }
        if (Build.BRAND.equalsIgnoreCase("HUAWEI") || "HONOR".equals(Build.BRAND)) {
            navKey = "navigationbar_is_min";
        } else if (Build.BRAND.equalsIgnoreCase("XIAOMI") || Build.BRAND.equalsIgnoreCase("REDMI")) {
            navKey = "force_fsg_nav_bar";
        } else if (Build.BRAND.equalsIgnoreCase("VIVO")) {
            navKey = "navigation_gesture_on";
        } else if (Build.BRAND.equalsIgnoreCase("OPPO")) {
            navKey = "hide_navigationbar_enable";
        } else if (Build.BRAND.equalsIgnoreCase("samsung")) {
            navKey = "navigationbar_hide_bar_enabled";
        } else if (Build.BRAND.equalsIgnoreCase("Nokia")) {
            // For this brand the key depends on the SDK level: one key below Android P (API 28)
            // and another from P on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                navKey = "navigation_bar_can_hiden";
            } else {
                navKey = "swipe_up_to_switch_apps_enabled";
            }
        }
        return navKey;
    }

    /**
     * 获取虚拟导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        // Returns 0 when the bar is judged disabled, so callers subtract nothing. Otherwise it
        // returns the framework navigation_bar_height dimension in pixels, whether or not the bar
        // is currently visible.
        if (!isNavigationBarEnabled(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    /**
     * 获取较长的侧边
     */
    public static int getScreenLongestSide() {
        WindowManager windowManager = (WindowManager) SystemUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        // The real size includes system bars and does not depend on rotation: 1080 x 2340 gives
        // 2340.
        return Math.max(point.y, point.x);
    }

    /**
     * 获取键盘高度
     */
    public static int getKeyboardHeight(Activity activity) {
        Rect r = new Rect();
        int navigationBarHeight = getNavigationBarHeight(activity);
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int keyboardHeight = activity.getWindow().getDecorView().getHeight() - r.bottom;
        // One-off form of the portrait path of registerKeyboardListener, with no landscape
        // adjustment and no stored state. Example: 2340 - 1400 = 940, minus 126 gives 814, while a
        // raw value of 150 gives 0.
        if (keyboardHeight > 200) {
            keyboardHeight = keyboardHeight - navigationBarHeight;
            return keyboardHeight;
        } else {
            return 0;
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        // A fullscreen window hides the status bar, so it takes no height.
        if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return 0;
        }
        int id = SystemUtil.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Read from the application context's resources; 0 when the framework dimension is
        // missing.
        return id > 0 ? SystemUtil.getAppContext().getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) (view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            // Flags 0 places no restriction on hiding; the request targets whichever input the
            // view's window holds.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 延迟隐藏键盘
     */
    public static void hideKeyboardDelayed(final View view) {
        // Focus is requested now, but hiding waits 300 ms and runs on the Timer's own background
        // thread rather than the UI thread.
        view.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the single task lets the timer thread end after this run.
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) (view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }, 300);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the forced show request is not accepted, toggleSoftInput is tried with SHOW_FORCED
        // and HIDE_IMPLICIT_ONLY (1).
        if (!imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }
    }

    /**
     * 延迟显示键盘
     */
    public static void showKeyboardDelayed(final View view) {
        // Runs showKeyboard, with its fallback, on the view's UI thread 300 ms later.
        view.postDelayed(() -> showKeyboard(view), 300);
    }

    /**
     * 取消回调监听
     */
    public static void unregisterKeyboardListener(final Activity activity, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        // Reset before the null check so the shared value is cleared even without an activity; the
        // next listener then reports its first non-zero height.
        lastKeyboardHeight = 0;
        if (activity == null) {
            return;
        }
        // Needs the same listener object that a register method returned for this activity's decor
        // view.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * 使用指定上下文显示键盘
     */
    public static void showKeyboardWithContext(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses flags 0 and has no fallback, unlike showKeyboard; the given context supplies
            // the InputMethodManager.
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐式显示键盘
     */
    public static void showKeyboardImplicit(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a weaker request than SHOW_FORCED, and the result is not checked.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Receives the height in pixels, or 0 when the measured value was 200 px or less.
     */
    public interface OnCallBack {
        void onKeyboardHeightChanged(int keyboardHeight);
    }
}
