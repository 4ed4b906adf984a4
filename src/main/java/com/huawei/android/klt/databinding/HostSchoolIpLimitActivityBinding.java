/*
 * Holds typed references to the views of host_school_ip_limit_activity: the ConstraintLayout root,
 * a KltShadowLayout and a KltTitleBar. inflate builds the tree from that layout and hands it to
 * bind, which finds each child by ID and builds the binding only when both exist. All fields are
 * final and set once.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public final class HostSchoolIpLimitActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final KltShadowLayout slSwitch;
    @NonNull
    public final KltTitleBar titleBar;

    public HostSchoolIpLimitActivityBinding(@NonNull ConstraintLayout rootView, @NonNull KltShadowLayout slSwitch, @NonNull KltTitleBar titleBar) {
        this.rootView = rootView;
        this.slSwitch = slSwitch;
        this.titleBar = titleBar;
    }

    @NonNull
    public static HostSchoolIpLimitActivityBinding bind(@NonNull View view) {
        // id is updated before each lookup so it still holds the ID that failed; if sl_switch
        // resolves but title_bar does not, the exception names title_bar.
        int id = R.id.sl_switch;
        KltShadowLayout slSwitch = (KltShadowLayout) ViewBindings.findChildViewById(view, id);
        if (slSwitch != null) {
            id = R.id.title_bar;
            KltTitleBar titleBar = (KltTitleBar) ViewBindings.findChildViewById(view, id);
            if (titleBar != null) {
                // The bound view must itself be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return new HostSchoolIpLimitActivityBinding((ConstraintLayout) view, slSwitch, titleBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HostSchoolIpLimitActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostSchoolIpLimitActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters without adding the view; attaching
        // happens below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.host_school_ip_limit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
