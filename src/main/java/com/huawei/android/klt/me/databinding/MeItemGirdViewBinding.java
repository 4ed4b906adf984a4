/*
 * Exposes a MyGridView root through getRoot; the public non-final field stays null until a caller
 * assigns it.
 */
package com.huawei.android.klt.me.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.me.widget.entrance.MyGridView;

public final class MeItemGirdViewBinding implements ViewBinding {

    public MyGridView rootLayout;

    @Override
    public MyGridView getRoot() {
        return rootLayout;
    }

}
