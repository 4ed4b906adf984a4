/*
 * getRoot returns the view held in the public rootView field, which is typed only as View with no
 * narrower layout class.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HostLayoutPlayerViewBinding implements ViewBinding {
    public View rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
