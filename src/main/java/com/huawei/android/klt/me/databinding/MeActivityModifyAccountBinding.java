/*
 * Maps the modify-account layout onto seven named views under a LinearLayout root: an EditText,
 * several text views, a KltTitleBar, a MediumBoldTextView and a ShapeTextView. Both inflate
 * overloads produce the view tree and pass it to bind, which resolves each child by ID in field
 * order and constructs the holder only after every lookup succeeds. A lookup that returns null
 * stops the sequence and raises a NullPointerException carrying that view's resource name, so
 * later views are not searched.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * me_activity_modify_account
 * com.huawei.android.klt.me.databinding.MeActivityModifyAccountBinding
 */
public final class MeActivityModifyAccountBinding implements ViewBinding {
    public final LinearLayout rootView;
/**
 * Input field bound to R.id.et_code; bind rejects a layout that lacks it before anything else is
 * checked.
 */
@NonNull public final EditText etCode;
@NonNull public final TextView modifyBeforeTv;
@NonNull public final KltTitleBar titleBar;
@NonNull public final MediumBoldTextView tvModifyTip;
@NonNull public final TextView tvModifyTipSub;
@NonNull public final ShapeTextView tvNextStep;
@NonNull public final TextView tvSendCode;

    public MeActivityModifyAccountBinding(
            LinearLayout rootView,
            EditText etCode,
            TextView modifyBeforeTv,
            KltTitleBar titleBar,
            MediumBoldTextView tvModifyTip,
            TextView tvModifyTipSub,
            ShapeTextView tvNextStep,
            TextView tvSendCode
    ) {
        // Plain assignment of each argument; no lookup or validation happens in the constructor.
        this.rootView = rootView;        this.etCode = etCode;        this.modifyBeforeTv = modifyBeforeTv;        this.titleBar = titleBar;        this.tvModifyTip = tvModifyTip;        this.tvModifyTipSub = tvModifyTipSub;        this.tvNextStep = tvNextStep;        this.tvSendCode = tvSendCode;    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeActivityModifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityModifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout parameters here; the inflater does
        // not attach it.
        View root = inflater.inflate(R.layout.me_activity_modify_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityModifyAccountBinding bind(@NonNull View rootView) {
        
// Carries the current lookup's ID out of the labeled block when a break occurs.
int id;
missingId: {
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            // The ID looked up here is modify_before_tv; a layout that gives this view a different
            // ID fails at this step.
            id = R.id.modify_before_tv;
            TextView modifyBeforeTv = ViewBindings.findChildViewById(rootView, id);
            if (modifyBeforeTv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_modify_tip;
            MediumBoldTextView tvModifyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyTip == null) {
                break missingId;
            }

            id = R.id.tv_modify_tip_sub;
            TextView tvModifyTipSub = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyTipSub == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            ShapeTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.tv_send_code;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            // All seven children exist at this point; the root must also be a LinearLayout or the
            // cast throws.
            return new MeActivityModifyAccountBinding((LinearLayout) rootView, etCode, modifyBeforeTv, titleBar, tvModifyTip, tvModifyTipSub, tvNextStep, tvSendCode);
        }
        // Example: if et_code through tv_modify_tip_sub are found but tv_next_step is missing,
        // five lookups succeed, the sixth breaks, tv_send_code is never searched, and the message
        // names tv_next_step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
