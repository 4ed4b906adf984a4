/*
 * Device checks for screen size and network state, read from the context's configuration and its
 * ConnectivityManager.
 */
package com.huawei.android.klt.widget.mydownload.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PublicUtil {
    /**
     * 倒置方向时是否保持当前方向：平板支持倒置竖屏，不强制切回正向竖屏
     */
    public static boolean shouldIgnoreOrientation(Activity activity) {
        // A null activity gives false; otherwise only tablets, as isTablet judges them, keep their
        // current orientation.
        return activity != null && isTablet(activity);
    }

    public static boolean isTablet(Context context) {
        // The size bits of screenLayout must be LARGE or XLARGE, so small and normal screens count
        // as non-tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo ni = manager.getActiveNetworkInfo();
            // True only when an active network exists and reports itself available; a missing
            // manager also gives false.
            return ni != null && ni.isAvailable();
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] allNetworkInfo = manager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo network : allNetworkInfo) {
                    String typeName = network.getTypeName();
                    // Scans every network for a connected one whose type name is exactly WIFI, so
                    // this can be true even when another network is the active one.
                    if (typeName.equals("WIFI") && network.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
