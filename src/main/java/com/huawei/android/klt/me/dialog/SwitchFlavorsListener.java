package com.huawei.android.klt.me.dialog;

import android.view.View;

/**
 * flavor is one of the keys "sit", "uat", "prod" or "his_test".
 */
public interface SwitchFlavorsListener {
    void onFlavorSelected(View view, String flavor);
}
