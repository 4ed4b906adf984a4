package com.huawei.welink.auth.opensdk.modelbase;

import android.os.Bundle;

/**
 * A request sent to (or received from) the WeLink app, carried as Bundle extras.
 */
public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wlapi_command_type", getType());
        bundle.putString("_wlapi_basereq_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("_wlapi_basereq_transaction");
    }
}
