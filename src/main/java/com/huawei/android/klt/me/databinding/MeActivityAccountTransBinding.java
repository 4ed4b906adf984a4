/*
 * Gives typed access to the me_activity_account_trans layout: inflate builds the tree and passes
 * its root to bind, which resolves six required children under a RelativeLayout root and hands
 * them to the constructor. A tree lacking any of them yields a NullPointerException naming the
 * first absent ID instead of a binding.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class MeActivityAccountTransBinding implements ViewBinding {
    /**
     * Set by bind through a cast to RelativeLayout, so bind fails with ClassCastException if the
     * given root is another type, after all six lookups pass.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTopIcon;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvAccountTip;

    /**
     * Declared as ShapeTextView, so a view with tv_modify that is not one fails the lookup
     * assignment with ClassCastException.
     */
    @NonNull
    public final ShapeTextView tvModify;

    @NonNull
    public final TextView tvUnbind;

    public MeActivityAccountTransBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTopIcon, @NonNull KltTitleBar titleBar, @NonNull TextView tvAccount, @NonNull TextView tvAccountTip, @NonNull ShapeTextView tvModify, @NonNull TextView tvUnbind) {
        this.rootView = rootView;
        this.ivTopIcon = ivTopIcon;
        this.titleBar = titleBar;
        this.tvAccount = tvAccount;
        this.tvAccountTip = tvAccountTip;
        this.tvModify = tvModify;
        this.tvUnbind = tvUnbind;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeActivityAccountTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityAccountTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the layout root, not parent; attaching
        // is done by hand below and requires a non-null parent.
        View root = inflater.inflate(R.layout.me_activity_account_trans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityAccountTransBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is iv_top_icon, title_bar, tv_account, tv_account_tip, tv_modify,
        // tv_unbind; id always holds the one tried last, e.g., a tree without tv_account reports
        // id/tv_account.
        id = R.id.iv_top_icon;
        ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivTopIcon != null) {
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar != null) {
                id = R.id.tv_account;
                TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
                if (tvAccount != null) {
                    id = R.id.tv_account_tip;
                    TextView tvAccountTip = ViewBindings.findChildViewById(rootView, id);
                    if (tvAccountTip != null) {
                        id = R.id.tv_modify;
                        ShapeTextView tvModify = ViewBindings.findChildViewById(rootView, id);
                        if (tvModify != null) {
                            id = R.id.tv_unbind;
                            TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
                            if (tvUnbind != null) {
                                return new MeActivityAccountTransBinding((RelativeLayout) rootView, ivTopIcon, titleBar, tvAccount, tvAccountTip, tvModify, tvUnbind);
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup; getResourceName converts the stored ID to its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
