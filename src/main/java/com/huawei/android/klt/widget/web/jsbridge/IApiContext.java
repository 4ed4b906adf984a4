package com.huawei.android.klt.widget.web.jsbridge;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Host that modules run in. It supplies the activity and fragment and receives local calls, bridge
 * calls and errors.
 */
public interface IApiContext {

    Activity getContext();

    /**
     * Contexts that are not backed by a fragment keep this default and give none.
     */
    default Fragment getFragment() {
        return null;
    }

    boolean handleLocalCall(String method, KltJsCallbackBean jsCall);

    /**
     * Contexts that take no bridge calls keep this default and report the call as not handled.
     */
    default boolean handleBridgeCall(String apiName, KltJsCallbackBean bean) {
        return false;
    }

    void onBridgeError(String webviewCode);
}
