package com.huawei.his.uem.sdk.callback;

/**
 * One call of the public API, run by TrackerCore.commApiEntry, which catches its failures.
 */
public interface ApiCallBack {
    void onCall();
}
