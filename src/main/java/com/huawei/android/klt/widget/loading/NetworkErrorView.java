package com.huawei.android.klt.widget.loading;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.broadcast.KltNetworkBroadcast;

/**
 * Tip view shown while the network is disconnected
 */
public class NetworkErrorView extends RelativeLayout {
    public KltNetworkBroadcast networkReceiver;

    /**
     * Instantiates a new network error view.
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new network error view.
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr int
     */
    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Instantiates a new network error view.
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr int
     * @param defStyleRes  int
     */
    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        LayoutParams layoutParamsRoom =
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The tips layout is inflated with the application context rather than this view's
        // context. The view starts hidden until a disconnect is reported.
        addView(View.inflate(SystemUtil.getAppContext(), R.layout.host_room_top_tips, null), layoutParamsRoom);
        setVisibility(GONE);
    }

    public final void notifyNetworkState(boolean isConnected) {
        // The listener is told before the visibility changes. It is called on every notification,
        // including repeats of the same state.
        if (networkListener != null) {
            networkListener.onNetworkChanged(isConnected);
        }
        if (isConnected) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * hide room network error view
     */
    public void hideIfConnected() {
        // This can only hide the view. It never shows it when the network is down.
        if (NetworkUtils.isNetworkConnected()) {
            setVisibility(GONE);
        }
    }

    /**
     * register network receiver
     */
    public void registerNetworkReceiver() {
        // Call this at most once per unregisterNetworkReceiver. A second call replaces the field,
        // and the earlier receiver can then no longer be unregistered through this view.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkReceiver = new KltNetworkBroadcast();
        getContext().registerReceiver(networkReceiver, filter);
        networkReceiver.setNetworkListener(this::notifyNetworkState);
    }

    /**
     * unregister network receiver
     */
    public void unregisterNetworkReceiver() {
        // Does nothing if registerNetworkReceiver was never called.
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
        }
    }

    public KltNetworkBroadcast.NetworkStateInterface networkListener;

    /**
     * set lister
     *
     * @param networkListener lister,update ui
     */
    public void setOnNetworkListener(KltNetworkBroadcast.NetworkStateInterface networkListener) {
        this.networkListener = networkListener;
    }
}
