/*
 * Gives typed access to the views of the me_activity_update_account layout. Either inflate
 * overload builds the tree from that layout and passes its root to bind. bind looks up thirteen
 * required children by id, including the custom PhoneEditText, ShapeTextView and
 * MediumBoldTextView widgets, and hands them with the root to the constructor. Fields are final
 * and set once, so later code can use them without null checks. A layout that drops or retypes one
 * of these views fails while binding.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.huawei.android.klt.widget.custom.PhoneEditText;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class MeActivityUpdateAccountBinding implements ViewBinding {
    /**
     * The layout's root; unlike the children it is not looked up but cast from the view given to
     * bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etEmail;

    /**
     * Typed as PhoneEditText, so bind fails with ClassCastException if et_phone is a plain
     * EditText in the layout.
     */
    @NonNull
    public final PhoneEditText etPhone;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivCountryCode;

    @NonNull
    public final RelativeLayout rlCode;

    @NonNull
    public final RelativeLayout rlPhone;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final ShapeTextView tvBind;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final MediumBoldTextView tvHeaderTip;

    @NonNull
    public final MediumBoldTextView tvHeaderTipSub;

    @NonNull
    public final TextView tvSendCode;

    /**
     * Stores each reference unchanged and validates nothing; bind is the caller that takes every
     * argument from one tree.
     */
    public MeActivityUpdateAccountBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode,
            @NonNull EditText etEmail, @NonNull PhoneEditText etPhone, @NonNull ImageView ivClear,
            @NonNull ImageView ivCountryCode, @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlPhone,
            @NonNull KltTitleBar titleBar, @NonNull ShapeTextView tvBind, @NonNull TextView tvCountryCode,
            @NonNull MediumBoldTextView tvHeaderTip, @NonNull MediumBoldTextView tvHeaderTipSub,
            @NonNull TextView tvSendCode) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.ivClear = ivClear;
        this.ivCountryCode = ivCountryCode;
        this.rlCode = rlCode;
        this.rlPhone = rlPhone;
        this.titleBar = titleBar;
        this.tvBind = tvBind;
        this.tvCountryCode = tvCountryCode;
        this.tvHeaderTip = tvHeaderTip;
        this.tvHeaderTipSub = tvHeaderTipSub;
        this.tvSendCode = tvSendCode;
    }

    /**
     * Returns the very view passed to bind, so the host can set it as content or add it to a
     * container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach; the root then carries no layout params from a
     * parent.
     */
    @NonNull
    public static MeActivityUpdateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached even when attachToParent is true and attaches later with addView, so the
     * parent only shapes the root's layout params during inflation. Setting attachToParent to true
     * requires a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static MeActivityUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_activity_update_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step assigns id before its lookup, so after a break id holds the first missing one.
     * With et_email and tv_send_code both absent, the message names et_email, because et_email is
     * checked second and tv_send_code last.
     */
    @NonNull
    public static MeActivityUpdateAccountBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_phone;
            PhoneEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_country_code;
            ImageView ivCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (ivCountryCode == null) {
                break missingId;
            }

            id = R.id.rl_code;
            RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
            if (rlCode == null) {
                break missingId;
            }

            id = R.id.rl_phone;
            RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
            if (rlPhone == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_bind;
            ShapeTextView tvBind = ViewBindings.findChildViewById(rootView, id);
            if (tvBind == null) {
                break missingId;
            }

            id = R.id.tv_country_code;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tv_header_tip;
            MediumBoldTextView tvHeaderTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTip == null) {
                break missingId;
            }

            id = R.id.tv_header_tip_sub;
            MediumBoldTextView tvHeaderTipSub = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTipSub == null) {
                break missingId;
            }

            id = R.id.tv_send_code;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all thirteen lookups; a root
            // of another class throws ClassCastException at this point rather than a missing-view
            // error.
            return new MeActivityUpdateAccountBinding((ConstraintLayout) rootView, etCode, etEmail, etPhone, ivClear,
                    ivCountryCode, rlCode, rlPhone, titleBar, tvBind, tvCountryCode, tvHeaderTip, tvHeaderTipSub,
                    tvSendCode);
        }
        // Runs only after a break; the int id is turned into its full package:type/entry resource
        // name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception replaces a null return, keeping the @NonNull contract of bind and of both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
