/*
 * Exposes the plain View held in the public rootView field as this binding's root.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HomeShadowWithFootterLayoutBinding implements ViewBinding {
    public View rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
