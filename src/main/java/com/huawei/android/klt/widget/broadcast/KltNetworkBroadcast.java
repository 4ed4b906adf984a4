/*
 * Receives broadcasts and, whatever the intent says, re-reads connectivity from NetworkUtils. It
 * forwards the result to at most one listener.
 */
package com.huawei.android.klt.widget.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.klt.core.utility.NetworkUtils;

/**
 * 网络广播，在网络发生变化时，通过监听接收者监听网络的改变
 */
public class KltNetworkBroadcast extends BroadcastReceiver {
    public NetworkStateInterface networkListener;

    public void setNetworkListener(NetworkStateInterface networkListener) {
        this.networkListener = networkListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetworkUtils.isNetworkConnected();
        // Copied to a local so that a setNetworkListener(null) between the check and the call
        // cannot cause a null dereference.
        NetworkStateInterface listener = this.networkListener;
        if (listener != null) {
            listener.onNetworkChanged(isConnected);
        }
    }

    public interface NetworkStateInterface {
        void onNetworkChanged(boolean isConnected);
    }
}
