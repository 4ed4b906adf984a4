/*
 * Tracks connectivity through one shared ConnectivityManager callback and exposes the results as
 * two live data values. registerNetworkCallback requests the default network for the shared
 * instance. After that the system drives onAvailable, onCapabilitiesChanged and onLost, which post
 * availability and whether the validated network is Wi-Fi.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.KltLiveData;

public class NetworkCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Created lazily under the class lock by getInstance; requestNetwork2 registers this shared
     * object, so getInstance has to run first.
     */
    public static volatile NetworkCallback instance;
    public KltLiveData<Boolean> availableLiveData = new KltLiveData<>();
    public KltLiveData<Boolean> wifiLiveData = new KltLiveData<>();

    public static synchronized NetworkCallback getInstance() {
        if (instance == null) {
            instance = new NetworkCallback();
        }
        return instance;
    }

    public final void requestNetwork2(Context context) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        NetworkRequest request = builder.build();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The builder's default request is passed with no added capabilities or transports.
        cm.requestNetwork(request, instance);
    }

    /**
     * 注册网络状态回调
     */
    public void registerNetworkCallback(Context context) {
        try {
            requestNetwork2(context);
        } catch (Exception e) {
            // Failures such as a missing permission are logged by message instead of being thrown.
            LogTool.logError("NetworkCallback", e.getMessage());
        }
    }


    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        LogTool.logDebug("onAvailable: 网络已连接");
        availableLiveData.postValue(true);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Only validated networks are classified: Wi-Fi posts true, cellular posts false and other
        // transports post nothing.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                LogTool.logDebug("onCapabilitiesChanged: 网络类型为wifi");
                wifiLiveData.postValue(true);
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                LogTool.logDebug("onCapabilitiesChanged: 蜂窝网络");
                wifiLiveData.postValue(false);
            } else {
                LogTool.logDebug("onCapabilitiesChanged: 其他网络");
            }
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        LogTool.logDebug("onAvailable: 网络已断开");
        // False is posted only when no active network is connected, so losing one of several
        // networks keeps availability true.
        if (!NetworkUtils.isNetworkConnected()) {
            availableLiveData.postValue(false);
        }
    }
}
