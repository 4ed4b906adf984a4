/*
 * getRoot returns the public LinearLayout field, which is null until a caller sets it.
 */
package com.huawei.android.klt.me.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class MeItemMsgTablyoutBinding implements ViewBinding {

    public LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
