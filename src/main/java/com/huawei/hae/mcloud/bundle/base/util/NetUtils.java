/*
 * Reports the device's network state through Android system services reached via
 * AppUtils.getContext(): the operator name, a coarse network label, and whether any network is
 * connected. getNetworkType checks Wi-Fi first and only then classifies the mobile connection
 * through getNetworkStatusBySubType.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * @Description: 网络工具类
 */
public class NetUtils {

    /**
     * 获取运营商名称
     * @return 运营商名称
     */
    public static String getISP() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String isp = tm.getNetworkOperatorName();

        // An empty or null operator name, as when no SIM is present, is reported as the fixed text
        // "SIM non-existent".
        return TextUtils.isEmpty(isp) ? "SIM non-existent" : isp;
    }

    public static String getNetworkType() {
        // 先检查wifi，再按子类型检查移动网络
        String networkType = "unknown";
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi that is still connecting already counts, so a phone in the middle of joining Wi-Fi
        // reports "WIFI" even if mobile data is up.
        if ((ni != null) && ((ni.getState() == NetworkInfo.State.CONNECTED) ||
                (ni.getState() == NetworkInfo.State.CONNECTING))) {
            networkType = "WIFI";
        } else {
            ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (ni == null) {
                networkType = "unknown";
            } else {
                // Subtypes outside the switch, such as NETWORK_TYPE_NR or NETWORK_TYPE_UNKNOWN,
                // map to null and are reported as "unknown". The mobile entry is classified by
                // subtype whether or not it is connected.
                networkType = getNetworkStatusBySubType(ni.getSubtype());
                if (networkType == null) {
                    networkType = "unknown";
                }
            }
        }

        return networkType;
    }

    /**
     * 检测网络是否连接
     * @return boolean ： true 已经连接到因特网，false 未连接到因特网
     */
    public static boolean isAvailableNetwork() {
        boolean bIsConnectNetwork = false;

        //获取联通管理类
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取网络信息
        NetworkInfo[] networkInfoArray = cm.getAllNetworkInfo();

        if (networkInfoArray != null && networkInfoArray.length > 0) {
            for (NetworkInfo networkInfo : networkInfoArray) {
                //判断当前网络是否已经连接
                if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    bIsConnectNetwork = true;
                    break;
                }
            }
        }

        return bIsConnectNetwork;
    }

    /**
     * 按网络子类型判断网络类型，只区分2G、3G、4G
     * @param subType 网络类型
     * @return String
     */
    @Nullable
    public static String getNetworkStatusBySubType(int subType) {
        // GSM and CDMA data subtypes map to 2G, UMTS, HSPA and EVDO ones to 3G, and LTE to 4G.
        // Every other value returns null.
        String networkType = null;
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkType = "2G";
                break;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkType = "3G";
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:
                networkType = "4G";
                break;

            default:
                break;
        }

        return networkType;
    }
}
