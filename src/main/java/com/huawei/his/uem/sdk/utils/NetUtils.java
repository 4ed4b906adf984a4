package com.huawei.his.uem.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Network type and signal level of the device.
 */
public final class NetUtils {
    public static final int NETWORK_NONE = -1;
    private static volatile int mobileSignalLevel = 0;

    private NetUtils() {
    }

    /**
     * The ConnectivityManager type of the active network, or NETWORK_NONE.
     */
    public static int getNetworkStatus(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            return info.getType();
        } catch (Exception e) {
            return NETWORK_NONE;
        }
    }

    public static String getNetworkType(int status) {
        switch (status) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case NETWORK_NONE:
                return "none";
            default:
                return "other";
        }
    }

    /**
     * Signal level 0..4: of the Wi-Fi when connected to one, else of the mobile network.
     */
    public static int getNetSignalLevel(Context context) {
        try {
            if (getNetworkStatus(context) == ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wm == null ? null : wm.getConnectionInfo();
                return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
            }
        } catch (Exception e) {
            return 0;
        }
        return mobileSignalLevel;
    }

    /**
     * Starts following the mobile signal level (call on the main thread).
     */
    public static void initMobileSignalLevel(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return;
            }
            tm.listen(new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    mobileSignalLevel = signalStrength.getLevel();
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            mobileSignalLevel = 0;
        }
    }
}
