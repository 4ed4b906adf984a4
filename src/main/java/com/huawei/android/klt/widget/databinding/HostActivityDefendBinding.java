/*
 * Wraps one RelativeLayout held in the public, non-final rootView field and returns that same
 * reference from getRoot as the binding's root view.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for host activity defend.
 */
public final class HostActivityDefendBinding implements ViewBinding {
    /** Root view */
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
