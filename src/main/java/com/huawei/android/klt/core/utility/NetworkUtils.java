/*
 * Answers connectivity questions about the active network, mostly through the legacy NetworkInfo
 * API and the application context from SystemUtil. Results come as a numeric code, a readable type
 * name or booleans. hasInternetCapability alone uses NetworkCapabilities and requires a validated
 * network, while isNetworkConnected only needs a connected one. Several methods catch and log
 * failures of getActiveNetworkInfo and then treat the network as absent.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.system.SystemUtil;

public class NetworkUtils {

    /**
     * 检测网络类型
     */
    public static int getNetworkType(Context context) {
        // Codes are 0 for no active network or any other type, 1 for Wi-Fi and 2 for mobile.
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = 2;
            }
        }
        return netType;
    }

    /**
     * 获取 ConnectivityType 的类型名称
     */
    public static String getNetworkTypeName() {
        ConnectivityManager conMgr = (ConnectivityManager) SystemUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        String type = "";
        NetworkInfo info = null;
        try {
            info = conMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            HostLogger.logErrorThrowable(e);
        }
        // A failed or empty lookup gives "unknown"; a type that is neither Wi-Fi nor mobile, such
        // as Ethernet, keeps the initial empty string.
        if (info == null) {
            type = "unknown";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subTypeValue = info.getSubtype();

            // Mobile subtypes are grouped into buckets; any subtype not listed, such as HSUPA,
            // HSPA or NR, gives "mobile".
            switch (subTypeValue) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    type = "2g";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    type = "3g";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    type = "4g";
                    break;
                default:
                    type = "mobile";
                    break;
            }
        }

        return type;
    }

    public static boolean hasInternetCapability() {
        // Each missing piece, from the app context to the capabilities object, yields false.
        if (SystemUtil.getAppContext() == null) {
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager) SystemUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }
        Network network = connMgr.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities nc = connMgr.getNetworkCapabilities(network);
        if (nc == null) {
            return false;
        }
        // A connected network that has not passed the system's validation check returns false
        // here, even though isNetworkConnected can return true for it.
        return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * 是否网络当前可用
     */
    public static boolean isNetworkConnected() {
        // Returns false when SystemUtil has no application context.
        if (SystemUtil.getAppContext() == null) {
            return false;
        }
        ConnectivityManager conMgr = (ConnectivityManager) SystemUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            return false;
        }
        NetworkInfo info = null;
        info = conMgr.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否移动网络
     */
    public static boolean isMobileNetwork() {
        ConnectivityManager conMgr = (ConnectivityManager) SystemUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = conMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            HostLogger.logErrorThrowable(e);
        }

        // True only for TYPE_MOBILE; Wi-Fi, other types and a failed lookup all give false.
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 是否Wi-Fi连接
     */
    public static boolean isWifiNetwork() {
        ConnectivityManager conMgr = (ConnectivityManager) SystemUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = conMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            HostLogger.logErrorThrowable(e);
        }
        boolean isWifiNetwork = false;
        // Only TYPE_WIFI yields true; a failed lookup gives false.
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifiNetwork = true;
            } else {
                int type = info.getType();
            }
        }
        return isWifiNetwork;
    }
}
