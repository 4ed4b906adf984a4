/*
 * Gives typed access to the views of the me_activity_third_part layout. Both inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up thirteen required
 * children by id and hands them, with the root, to the constructor. bind also accepts a root that
 * was inflated elsewhere. All fields are final, so a layout that loses, renames or retypes one of
 * these views fails at bind time with an exception instead of leaving a null for later.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class MeActivityThirdPartBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot returns it, and bind stores the same object in rootContainer.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHuaweiMore;

    @NonNull
    public final ImageView ivUinportalMore;

    @NonNull
    public final CardView layoutAccount;

    @NonNull
    public final RelativeLayout rlEnterpriseAccount;

    @NonNull
    public final RelativeLayout rlHwAccount;

    @NonNull
    public final RelativeLayout rlUniportalAccount;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvAccountEnterprise;

    @NonNull
    public final TextView tvAccountHw;

    @NonNull
    public final TextView tvAccountUniportal;

    @NonNull
    public final MediumBoldTextView tvTipEnterprise;

    @NonNull
    public final MediumBoldTextView tvTipHw;

    @NonNull
    public final MediumBoldTextView tvTipUniportal;

    /**
     * Filled by bind from the cast root rather than by a child lookup, so a binding made by bind
     * holds one view both here and in rootView.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * Only stores references and checks nothing, so a direct caller must pass views taken from one
     * tree.
     */
    public MeActivityThirdPartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHuaweiMore,
            @NonNull ImageView ivUinportalMore, @NonNull CardView layoutAccount,
            @NonNull RelativeLayout rlEnterpriseAccount, @NonNull RelativeLayout rlHwAccount,
            @NonNull RelativeLayout rlUniportalAccount, @NonNull KltTitleBar titleBar,
            @NonNull TextView tvAccountEnterprise, @NonNull TextView tvAccountHw, @NonNull TextView tvAccountUniportal,
            @NonNull MediumBoldTextView tvTipEnterprise, @NonNull MediumBoldTextView tvTipHw,
            @NonNull MediumBoldTextView tvTipUniportal, @NonNull ConstraintLayout rootContainer) {
        this.rootView = rootView;
        this.ivHuaweiMore = ivHuaweiMore;
        this.ivUinportalMore = ivUinportalMore;
        this.layoutAccount = layoutAccount;
        this.rlEnterpriseAccount = rlEnterpriseAccount;
        this.rlHwAccount = rlHwAccount;
        this.rlUniportalAccount = rlUniportalAccount;
        this.titleBar = titleBar;
        this.tvAccountEnterprise = tvAccountEnterprise;
        this.tvAccountHw = tvAccountHw;
        this.tvAccountUniportal = tvAccountUniportal;
        this.tvTipEnterprise = tvTipEnterprise;
        this.tvTipHw = tvTipHw;
        this.tvTipUniportal = tvTipUniportal;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no parent-derived layout params and is
     * attached nowhere.
     */
    @NonNull
    public static MeActivityThirdPartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so the root's layout params fit that parent type;
     * attaching is done by addView afterwards. A true attachToParent needs a non-null parent,
     * since addView is called on it. bind runs after the attach, so a missing view throws with the
     * root already added.
     */
    @NonNull
    public static MeActivityThirdPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_activity_third_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the lookups in a fixed order and stops at the first null, so only that id is reported:
     * if tv_tip_hw and tv_tip_uniportal were both absent, the message would name tv_tip_hw. The
     * root must be a ConstraintLayout or the final casts throw ClassCastException.
     */
    @NonNull
    public static MeActivityThirdPartBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.iv_huawei_more;
            // findChildViewById is generic, so a view with this id but another class fails the
            // assignment with ClassCastException instead of reaching the break.
            ImageView ivHuaweiMore = ViewBindings.findChildViewById(rootView, id);
            if (ivHuaweiMore == null) {
                break missingId;
            }

            id = R.id.iv_uinportal_more;
            ImageView ivUinportalMore = ViewBindings.findChildViewById(rootView, id);
            if (ivUinportalMore == null) {
                break missingId;
            }

            id = R.id.layout_account;
            CardView layoutAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccount == null) {
                break missingId;
            }

            id = R.id.rl_enterprise_account;
            RelativeLayout rlEnterpriseAccount = ViewBindings.findChildViewById(rootView, id);
            if (rlEnterpriseAccount == null) {
                break missingId;
            }

            id = R.id.rl_hw_account;
            RelativeLayout rlHwAccount = ViewBindings.findChildViewById(rootView, id);
            if (rlHwAccount == null) {
                break missingId;
            }

            id = R.id.rl_uniportal_account;
            RelativeLayout rlUniportalAccount = ViewBindings.findChildViewById(rootView, id);
            if (rlUniportalAccount == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_account_enterprise;
            TextView tvAccountEnterprise = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountEnterprise == null) {
                break missingId;
            }

            id = R.id.tv_account_hw;
            TextView tvAccountHw = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountHw == null) {
                break missingId;
            }

            id = R.id.tv_account_uniportal;
            TextView tvAccountUniportal = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountUniportal == null) {
                break missingId;
            }

            id = R.id.tv_tip_enterprise;
            MediumBoldTextView tvTipEnterprise = ViewBindings.findChildViewById(rootView, id);
            if (tvTipEnterprise == null) {
                break missingId;
            }

            id = R.id.tv_tip_hw;
            MediumBoldTextView tvTipHw = ViewBindings.findChildViewById(rootView, id);
            if (tvTipHw == null) {
                break missingId;
            }

            id = R.id.tv_tip_uniportal;
            MediumBoldTextView tvTipUniportal = ViewBindings.findChildViewById(rootView, id);
            if (tvTipUniportal == null) {
                break missingId;
            }

            // Reuses the root instead of searching for a child; this cast and the one in the
            // constructor call are the only type checks on the root.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            return new MeActivityThirdPartBinding((ConstraintLayout) rootView, ivHuaweiMore, ivUinportalMore,
                    layoutAccount, rlEnterpriseAccount, rlHwAccount, rlUniportalAccount, titleBar, tvAccountEnterprise,
                    tvAccountHw, tvAccountUniportal, tvTipEnterprise, tvTipHw, tvTipUniportal, rootContainer);
        }
        // Reached only by a break; getResourceName turns the int id into its package:type/entry
        // name, such as one ending in id/tv_tip_hw.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the @NonNull promise of bind and both inflate overloads, which never
        // return null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
