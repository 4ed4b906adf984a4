package com.huawei.android.klt.widget.web.jsbridge;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Host that modules run in. It supplies the activity and fragment and receives local calls, bridge
 * calls and errors.
 */
public interface IApiContext {

    Activity getContext();

    Fragment getFragment();

    boolean handleLocalCall(String method, KltJsCallbackBean jsCall);

    boolean handleBridgeCall(String apiName, KltJsCallbackBean bean);

    void onBridgeError(String webviewCode);
}
