/*
 * Holds typed references to the thirteen child views of the account check layout, including code,
 * email and phone inputs, country-code views, two RelativeLayout rows, a title bar and header
 * texts, under a ConstraintLayout root. inflate builds the tree and calls bind; bind resolves the
 * thirteen IDs one after another and constructs the holder only if none is missing. The single
 * local id tracks progress through that sequence, so when a lookup fails the thrown exception
 * names that view and no later lookups are attempted.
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

/**
 * me_activity_modify_account_check
 * com.huawei.android.klt.me.databinding.MeActivityModifyAccountCheckBinding
 */
public final class MeActivityModifyAccountCheckBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind requires it to be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
@NonNull public final EditText etCode;
@NonNull public final EditText etEmail;
/**
 * Resolved separately from the email field; bind requires both inputs to exist in the same layout.
 */
@NonNull public final PhoneEditText etPhone;
@NonNull public final ImageView ivClear;
@NonNull public final ImageView ivCountryCode;
/**
 * Both RelativeLayout rows are required; a layout missing either fails before the title bar and
 * the later views are searched.
 */
@NonNull public final RelativeLayout rlCode;
@NonNull public final RelativeLayout rlPhone;
@NonNull public final KltTitleBar titleBar;
@NonNull public final ShapeTextView tvConfirm;
@NonNull public final TextView tvCountryCode;
@NonNull public final MediumBoldTextView tvHeaderTip;
@NonNull public final MediumBoldTextView tvHeaderTipSub;
@NonNull public final TextView tvSendCode;

    /**
     * Assigns without checks; only bind verifies that the views exist.
     */
    public MeActivityModifyAccountCheckBinding(
            ConstraintLayout rootView,
            EditText etCode,
            EditText etEmail,
            PhoneEditText etPhone,
            ImageView ivClear,
            ImageView ivCountryCode,
            RelativeLayout rlCode,
            RelativeLayout rlPhone,
            KltTitleBar titleBar,
            ShapeTextView tvConfirm,
            TextView tvCountryCode,
            MediumBoldTextView tvHeaderTip,
            MediumBoldTextView tvHeaderTipSub,
            TextView tvSendCode
    ) {
        this.rootView = rootView;        this.etCode = etCode;        this.etEmail = etEmail;        this.etPhone = etPhone;        this.ivClear = ivClear;        this.ivCountryCode = ivCountryCode;        this.rlCode = rlCode;        this.rlPhone = rlPhone;        this.titleBar = titleBar;        this.tvConfirm = tvConfirm;        this.tvCountryCode = tvCountryCode;        this.tvHeaderTip = tvHeaderTip;        this.tvHeaderTipSub = tvHeaderTipSub;        this.tvSendCode = tvSendCode;    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeActivityModifyAccountCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityModifyAccountCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent contributes only layout parameters at this
        // point.
        View root = inflater.inflate(R.layout.me_activity_modify_account_check, parent, false);
        // A true flag with a null parent fails on addView, so callers pair attachment with a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityModifyAccountCheckBinding bind(@NonNull View rootView) {
        
// Reassigned before each of the thirteen lookups; its value at a break identifies the missing
// view.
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

            // A view with this ID must be a PhoneEditText; a view of another type fails with a
            // ClassCastException on this assignment instead of reaching the null check.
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

            id = R.id.tv_confirm;
            ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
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

            // Several adjacent arguments share a type (etCode and etEmail, tvHeaderTip and
            // tvHeaderTipSub), so their order here decides which field gets which view and a swap
            // would still compile.
            return new MeActivityModifyAccountCheckBinding((ConstraintLayout) rootView, etCode, etEmail, etPhone, ivClear, ivCountryCode, rlCode, rlPhone, titleBar, tvConfirm, tvCountryCode, tvHeaderTip, tvHeaderTipSub, tvSendCode);
        }
        // Example: if the first nine lookups succeed and tv_country_code is absent, the tenth
        // check breaks with id equal to R.id.tv_country_code, the three remaining IDs are never
        // searched, and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
