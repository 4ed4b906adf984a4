/*
 * Turns connectivity-change broadcasts into bus events: it reads the Wi-Fi and mobile network
 * states and posts an event of type 4 with a connection code on KltCommonRxBus. Wi-Fi is checked
 * first, so when both networks are connected, Wi-Fi is reported.
 */
package com.huawei.android.klt.widget.mydownload.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.android.klt.widget.mydownload.utils.rxjava.KltCommonRxBus;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // "connectivity" is the Context.CONNECTIVITY_SERVICE name; without a manager no
                // event is posted at all.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager == null) {
                    return;
                }
                // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; either may
                // return null on devices without that network.
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
                NetworkInfo.State mobileState = null;
                NetworkInfo.State wifiState = wifiInfo == null ? null : wifiInfo.getState();
                if (mobileInfo != null) {
                    mobileState = mobileInfo.getState();
                }
                // Posted values: 3 = wifi, 1 = mobile, 2 = disconnected, 4 = other
                if (NetworkInfo.State.CONNECTED == wifiState) {
                    KltCommonRxBus.getInstance().post(new KltCommonRxBus.Event(4, 3));
                } else if (NetworkInfo.State.CONNECTED == mobileState) {
                    KltCommonRxBus.getInstance().post(new KltCommonRxBus.Event(4, 1));
                } else if ((wifiState != null && NetworkInfo.State.DISCONNECTED != wifiState) || (mobileState != null && NetworkInfo.State.DISCONNECTED != mobileState)) {
                    KltCommonRxBus.getInstance().post(new KltCommonRxBus.Event(4, 4));
                } else {
                    KltCommonRxBus.getInstance().post(new KltCommonRxBus.Event(4, 2));
                }
            }
        }
    }
}
