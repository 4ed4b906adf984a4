package com.huawei.his.uem.sdk.callback;

import com.huawei.his.uem.sdk.UemLog;

/**
 * Wraps the app's callback, which may be null, so that a failure inside it never reaches the SDK.
 */
public class UCallBackDefault implements UCallBack {
    private final UCallBack callBack;

    public UCallBackDefault(UCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(Object response) {
        if (callBack == null) {
            return;
        }
        try {
            callBack.onSuccess(response);
        } catch (Exception | Error e) {
            UemLog.d(e);
        }
    }

    @Override
    public void onError() {
        if (callBack == null) {
            return;
        }
        try {
            callBack.onError();
        } catch (Exception | Error e) {
            UemLog.d(e);
        }
    }
}
