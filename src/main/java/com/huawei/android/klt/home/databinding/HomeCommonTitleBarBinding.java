/*
 * Binds a view tree that is already inflated: bind finds the FrameLayout l_back and the TextView
 * tv_title under a ConstraintLayout root and keeps them in final fields. Only bind is offered, so
 * the caller supplies the inflated view.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeCommonTitleBarBinding implements ViewBinding {
    /**
     * Bound from R.id.l_back, so the field name differs from the ID.
     */
    public final FrameLayout layoutBack;
    public final ConstraintLayout root;
    public final TextView titleText;

    public HomeCommonTitleBarBinding(ConstraintLayout root, FrameLayout layoutBack, TextView titleText) {
        this.root = root;
        this.layoutBack = layoutBack;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up l_back, then tv_title. id keeps the ID being searched, so the exception names the
     * first absent one. rootView must be a ConstraintLayout.
     */
    public static HomeCommonTitleBarBinding bind(View rootView) {
        int id = R.id.l_back;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.tv_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new HomeCommonTitleBarBinding((ConstraintLayout) rootView, frameLayout, textView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
