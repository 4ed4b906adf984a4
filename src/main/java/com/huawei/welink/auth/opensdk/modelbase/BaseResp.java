package com.huawei.welink.auth.opensdk.modelbase;

import android.os.Bundle;

/**
 * A response of the WeLink app, carried as Bundle extras; errCode 0 is success.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wlapi_command_type", getType());
        bundle.putInt("_wlapi_baseresp_errcode", errCode);
        bundle.putString("_wlapi_baseresp_errstr", errStr);
        bundle.putString("_wlapi_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wlapi_baseresp_errcode");
        errStr = bundle.getString("_wlapi_baseresp_errstr");
        transaction = bundle.getString("_wlapi_baseresp_transaction");
    }
}
