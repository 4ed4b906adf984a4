/*
 * Gives typed access to a ConstraintLayout-rooted screen with a text input, a radio group, two
 * linear layouts, a custom title bar and two text views. inflate creates the view tree from the
 * layout resource and hands it to bind; bind can also be called alone on an existing tree. bind
 * resolves the seven children one at a time, in the same order as the constructor's parameters
 * after the root. It returns a binding only if all seven are present; otherwise it throws with the
 * resource name of the first missing one.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public final class HostCancellationReasonActivityBinding implements ViewBinding {
    @NonNull
    public final TextView cancellationText;

    @NonNull
    public final EditText reasonEdit;

    @NonNull
    public final RadioGroup reasonGroup;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView nextStepText;

    @NonNull
    public final LinearLayout accountLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final KltTitleBar titleBar;

    /**
     * Two parameters are LinearLayouts and two are TextViews, so swapping either pair in a call
     * still compiles; bind passes them in this exact order.
     */
    public HostCancellationReasonActivityBinding(
            @NonNull ConstraintLayout root,
            @NonNull EditText reasonEdit,
            @NonNull LinearLayout accountLayout,
            @NonNull LinearLayout bottomLayout,
            @NonNull RadioGroup reasonGroup,
            @NonNull KltTitleBar titleBar,
            @NonNull TextView cancellationText,
            @NonNull TextView nextStepText) {
        this.root = root;
        this.reasonEdit = reasonEdit;
        this.accountLayout = accountLayout;
        this.bottomLayout = bottomLayout;
        this.reasonGroup = reasonGroup;
        this.titleBar = titleBar;
        this.cancellationText = cancellationText;
        this.nextStepText = nextStepText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HostCancellationReasonActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root has no parent view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostCancellationReasonActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout's own root rather than the parent.
        // When attachToParent is true the root is added afterwards, and parent must not be null.
        View root = inflater.inflate(R.layout.host_cancellation_reason_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostCancellationReasonActivityBinding bind(@NonNull View rootView) {
        int id;
        // A miss breaks out here, leaving id at the failed ID. For example, with et_reason,
        // ll_account and ll_bottom found but rg_reason absent, id is rg_reason when the error path
        // runs.
        missingId:
        {
            id = R.id.et_reason;
            EditText reasonEdit = ViewBindings.findChildViewById(rootView, id);
            if (reasonEdit == null) {
                break missingId;
            }

            id = R.id.ll_account;
            LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountLayout == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.rg_reason;
            RadioGroup reasonGroup = ViewBindings.findChildViewById(rootView, id);
            if (reasonGroup == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_cancellation;
            TextView cancellationText = ViewBindings.findChildViewById(rootView, id);
            if (cancellationText == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            TextView nextStepText = ViewBindings.findChildViewById(rootView, id);
            if (nextStepText == null) {
                break missingId;
            }

            // Casting to ConstraintLayout assumes the root is one; another root type throws
            // ClassCastException after all lookups have passed.
            return new HostCancellationReasonActivityBinding((ConstraintLayout) rootView, reasonEdit, accountLayout,
                    bottomLayout, reasonGroup, titleBar, cancellationText, nextStepText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
