/*
 * Holds typed references to the views of host_school_login_limit_activity: the ConstraintLayout
 * root, two KltShadowLayouts, a KltTitleBar and two TextViews. inflate builds the tree from that
 * layout and passes it to bind, which looks up the five children by ID in a fixed order. Only when
 * all five are found is the binding constructed, so every final field is set exactly once and
 * non-null.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public final class HostSchoolLoginLimitActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final KltShadowLayout slLogin;
    @NonNull
    public final KltShadowLayout slSwitch;
    @NonNull
    public final KltTitleBar titleBar;
    @NonNull
    public final TextView tvLoginTypeCurr;
    @NonNull
    public final TextView tvLoginTypeReq;

    public HostSchoolLoginLimitActivityBinding(@NonNull ConstraintLayout rootView, @NonNull KltShadowLayout slLogin, @NonNull KltShadowLayout slSwitch, @NonNull KltTitleBar titleBar, @NonNull TextView tvLoginTypeCurr, @NonNull TextView tvLoginTypeReq) {
        this.rootView = rootView;
        this.slLogin = slLogin;
        this.slSwitch = slSwitch;
        this.titleBar = titleBar;
        this.tvLoginTypeCurr = tvLoginTypeCurr;
        this.tvLoginTypeReq = tvLoginTypeReq;
    }

    @NonNull
    public static HostSchoolLoginLimitActivityBinding bind(@NonNull View view) {
        // Lookups run in the order sl_login, sl_switch, title_bar, tv_login_type_curr,
        // tv_login_type_req, and id is reassigned before each one. The first lookup that returns
        // null stops the chain, so id then holds that view's ID; for example, if the first three
        // resolve but tv_login_type_curr is absent, the error names tv_login_type_curr.
        int id = R.id.sl_login;
        KltShadowLayout slLogin = (KltShadowLayout) ViewBindings.findChildViewById(view, id);
        if (slLogin != null) {
            id = R.id.sl_switch;
            KltShadowLayout slSwitch = (KltShadowLayout) ViewBindings.findChildViewById(view, id);
            if (slSwitch != null) {
                id = R.id.title_bar;
                KltTitleBar titleBar = (KltTitleBar) ViewBindings.findChildViewById(view, id);
                if (titleBar != null) {
                    id = R.id.tv_login_type_curr;
                    TextView tvLoginTypeCurr = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvLoginTypeCurr != null) {
                        id = R.id.tv_login_type_req;
                        TextView tvLoginTypeReq = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvLoginTypeReq != null) {
                            // The root cast requires the bound view to be a ConstraintLayout;
                            // otherwise ClassCastException is thrown.
                            return new HostSchoolLoginLimitActivityBinding((ConstraintLayout) view, slLogin, slSwitch, titleBar, tvLoginTypeCurr, tvLoginTypeReq);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the remembered integer id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HostSchoolLoginLimitActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostSchoolLoginLimitActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters; the view is
        // added explicitly afterwards, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.host_school_login_limit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
