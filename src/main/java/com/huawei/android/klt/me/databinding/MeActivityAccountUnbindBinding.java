/*
 * Gives typed access to the me_activity_account_unbind layout, rooted in a ConstraintLayout:
 * either inflate overload builds the tree and forwards its root to bind, which resolves eight
 * required children and passes them with the root to the constructor. The first child not found
 * stops binding with a NullPointerException naming its ID.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class MeActivityAccountUnbindBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from et_code, the first lookup; a tree without it fails before any other child is
     * checked.
     */
    @NonNull
    public final EditText etCode;

    @NonNull
    public final RelativeLayout rlCode;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvAccount;

    /**
     * tvHeaderTip and tvHeaderTipSub share the MediumBoldTextView type, so the constructor, which
     * takes them as adjacent parameters, would also accept them swapped; bind passes them in ID
     * order.
     */
    @NonNull
    public final MediumBoldTextView tvHeaderTip;

    @NonNull
    public final MediumBoldTextView tvHeaderTipSub;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final ShapeTextView tvUnbind;

    public MeActivityAccountUnbindBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode, @NonNull RelativeLayout rlCode, @NonNull KltTitleBar titleBar, @NonNull TextView tvAccount, @NonNull MediumBoldTextView tvHeaderTip, @NonNull MediumBoldTextView tvHeaderTipSub, @NonNull TextView tvSendCode, @NonNull ShapeTextView tvUnbind) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.rlCode = rlCode;
        this.titleBar = titleBar;
        this.tvAccount = tvAccount;
        this.tvHeaderTip = tvHeaderTip;
        this.tvHeaderTipSub = tvHeaderTipSub;
        this.tvSendCode = tvSendCode;
        this.tvUnbind = tvUnbind;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeActivityAccountUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so nothing is attached and no parent layout
        // params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityAccountUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root itself, which bind needs because it casts
        // that view to ConstraintLayout.
        View root = inflater.inflate(R.layout.me_activity_account_unbind, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise addView throws
            // NullPointerException after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityAccountUnbindBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow et_code, rl_code, title_bar, tv_account, tv_header_tip,
        // tv_header_tip_sub, tv_send_code, tv_unbind, with id updated before each so the final
        // throw can name whichever one returned null.
        id = R.id.et_code;
        EditText etCode = ViewBindings.findChildViewById(rootView, id);
        if (etCode != null) {
            id = R.id.rl_code;
            RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
            if (rlCode != null) {
                id = R.id.title_bar;
                KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                if (titleBar != null) {
                    id = R.id.tv_account;
                    TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
                    if (tvAccount != null) {
                        id = R.id.tv_header_tip;
                        MediumBoldTextView tvHeaderTip = ViewBindings.findChildViewById(rootView, id);
                        if (tvHeaderTip != null) {
                            id = R.id.tv_header_tip_sub;
                            MediumBoldTextView tvHeaderTipSub = ViewBindings.findChildViewById(rootView, id);
                            if (tvHeaderTipSub != null) {
                                id = R.id.tv_send_code;
                                TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
                                if (tvSendCode != null) {
                                    id = R.id.tv_unbind;
                                    ShapeTextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
                                    if (tvUnbind != null) {
                                        // Reached only after all eight lookups succeed; the
                                        // ConstraintLayout cast is applied last.
                                        return new MeActivityAccountUnbindBinding((ConstraintLayout) rootView, etCode, rlCode, titleBar, tvAccount, tvHeaderTip, tvHeaderTipSub, tvSendCode, tvUnbind);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A tree lacking only tv_send_code reaches here with id set to R.id.tv_send_code, so the
        // message ends in id/tv_send_code.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
