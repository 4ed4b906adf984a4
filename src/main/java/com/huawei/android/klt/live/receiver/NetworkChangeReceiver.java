/*
 * Turns connectivity-change broadcasts into observer callbacks. register resets the shared
 * last-seen type to -1 and subscribes to CONNECTIVITY_ACTION. onReceive reads
 * NetworkUtils.getNetworkType and hands it to dispatchNetworkState, which notifies this instance's
 * observers only when the type differs from the last one seen. networkType and registered are
 * static, so all instances share them, while each instance keeps its own observer list.
 */
package com.huawei.android.klt.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.huawei.android.klt.core.utility.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Set only by register and never cleared here. After any register call, every later unregister
     * attempts unregisterReceiver, whichever instance is passed.
     */
    public static boolean registered;
    /**
     * Reset to -1 on register. The first broadcast whose type is not -1 therefore always
     * dispatches; -1 itself falls into the disconnected branch.
     */
    public static int networkType = -1;

    public List<NetStateChangeObserver> observers = new ArrayList<>();

    public interface NetStateChangeObserver {
        void onWifiConnected();
        void onMobileConnected();
        void onNetworkDisconnected();
    }

    public static void addObserver(NetStateChangeObserver observer, NetworkChangeReceiver networkChangeReceiver) {
        if (observer == null) {
            return;
        }
        List<NetStateChangeObserver> observers = networkChangeReceiver.observers;
        // Duplicates are skipped, so each observer receives one callback per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeObserver(NetStateChangeObserver observer, NetworkChangeReceiver networkChangeReceiver) {
        if (observer == null) {
            return;
        }
        List<NetStateChangeObserver> observers = networkChangeReceiver.observers;
        if (observers == null) {
            return;
        }
        observers.remove(observer);
    }

    public static void register(Context context, NetworkChangeReceiver networkChangeReceiver) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkChangeReceiver.networkType = -1;
        context.registerReceiver(networkChangeReceiver, filter);
        NetworkChangeReceiver.registered = true;
    }

    public static void unregister(Context context, NetworkChangeReceiver networkChangeReceiver) {
        // Because registered is shared, an instance that was never registered or was already
        // unregistered can reach this call. The catch absorbs the IllegalArgumentException that
        // results.
        if (NetworkChangeReceiver.registered) {
            try {
                context.unregisterReceiver(networkChangeReceiver);
            } catch (IllegalArgumentException ignored) {
                // This instance was not registered.
            }
        }
    }

    // 网络类型变化时通知观察者：2为移动网络，1为WiFi，其他为断网
    public final void dispatchNetworkState(int connected) {
        // Repeated broadcasts with the same type are dropped. For example, two Wi-Fi broadcasts in
        // a row notify observers once.
        if (NetworkChangeReceiver.networkType == connected) {
            return;
        }
        NetworkChangeReceiver.networkType = connected;
        if (connected == 2) {
            // Observers are iterated directly, so one must not add or remove observers on this
            // instance from inside its callback.
            for (NetStateChangeObserver point : observers) {
                point.onMobileConnected();
            }
        } else if (connected == 1) {
            for (NetStateChangeObserver point : observers) {
                point.onWifiConnected();
            }
        } else {
            for (NetStateChangeObserver point : observers) {
                point.onNetworkDisconnected();
            }
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            int network = NetworkUtils.getNetworkType(context);
            dispatchNetworkState(network);
        }
    }

}
