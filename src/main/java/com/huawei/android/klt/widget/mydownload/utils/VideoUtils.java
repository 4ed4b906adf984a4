/*
 * Static helpers for the video player: they walk a Context down to its Activity, change the system
 * bars and action bar for fullscreen, read the active network type, and map a URL suffix to a
 * media3 content type. Every window-changing helper resolves the Activity through scanForActivity
 * first and does nothing when none is found. hideNavKey replaces the decor view's flags outright,
 * so restoring the earlier state depends on passing the value held before fullscreen back to
 * showNavKey.
 */
package com.huawei.android.klt.widget.mydownload.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.C;

import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;

import java.util.Locale;

/**
 * 视频播放器工具：查找宿主 Activity、全屏时的系统栏处理、网络类型与播放源类型判断
 */
public class VideoUtils {

    /**
     * Private constructor: the class only offers static methods.
     */
    private VideoUtils() {
    }

    /**
     * 沿 ContextWrapper 链查找宿主 Activity，找不到返回 null
     */
    public static Activity scanForActivity(Context context) {
        // Follows getBaseContext one step at a time, so a context wrapped by themes or other
        // wrappers still reaches its Activity; a null base ends the loop with null.
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // A wrapper whose base is itself would loop forever, so it is treated as having no
            // Activity.
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }

    public static Activity findActivity(Context context) {
        return scanForActivity(context);
    }

    public static Activity getActivity(Context context) {
        return scanForActivity(context);
    }

    /**
     * 全屏：隐藏导航栏（沉浸式）
     */
    @SuppressWarnings("deprecation")
    public static void hideNavKey(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        // Sets rather than ORs the flags, so any earlier system UI bits are cleared; the two
        // layout flags lay content out as if the navigation bar were already hidden, so hiding or
        // showing it does not resize the view.
        activity.getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 退出全屏：恢复进入全屏前保存的系统 UI 标志
     */
    @SuppressWarnings("deprecation")
    public static void showNavKey(Context context, int systemUiVisibility) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * 隐藏 ActionBar 和/或状态栏
     */
    public static void hideSupportActionBar(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        // The ActionBar is reachable only through AppCompatActivity; turning the animation off
        // makes the hide take effect immediately.
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.setShowHideAnimationEnabled(false);
                bar.hide();
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 显示 ActionBar 和/或状态栏
     */
    public static void showSupportActionBar(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.setShowHideAnimationEnabled(false);
                bar.show();
            }
        }
        if (statusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * App 没有处于前台（没有已开始的 Activity）
     */
    public static boolean isAppInBackground() {
        return !ActivityLifeUtils.getInstance().isInForeground();
    }

    /**
     * 后台播放依赖前台服务与媒体通知，系统版本满足时才支持
     */
    public static boolean isBackgroundPlaySupported() {
        // True on API 21 and newer.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isSupported() {
        return isBackgroundPlaySupported();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null info, a disconnected network or any other type gives false, so both network
        // checks are false when offline or when context is null.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
            (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 按地址推断播放源类型：HLS、DASH、SmoothStreaming，其余按普通文件
     */
    public static int getUrlType(String url) {
        // Null or "" gives CONTENT_TYPE_OTHER.
        if (TextUtils.isEmpty(url)) {
            return C.CONTENT_TYPE_OTHER;
        }
        String path = url.toLowerCase(Locale.US);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.endsWith(".m3u8")) {
            return C.CONTENT_TYPE_HLS;
        }
        if (path.endsWith(".mpd")) {
            return C.CONTENT_TYPE_DASH;
        }
        // Smooth Streaming manifests end in .ism or .isml or sit under an .ism/ path, as in
        // "a.ism/manifest".
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.contains(".ism/")) {
            return C.CONTENT_TYPE_SS;
        }
        // Anything else, such as an .mp4 file, is treated as plain media; a '#' fragment is not
        // cut off, so "x.mpd#t" also lands here.
        return C.CONTENT_TYPE_OTHER;
    }

    /**
     * 本地（已下载）资源的播放源类型，规则与网络地址相同
     */
    public static int getSourceType(String localUrl) {
        // A downloaded file path follows the same suffix rules, so a local .m3u8 playlist is HLS.
        return getUrlType(localUrl);
    }
}
