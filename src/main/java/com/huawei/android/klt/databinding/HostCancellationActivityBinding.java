/*
 * Binds the cancellation activity layout to typed fields: inflate loads
 * R.layout.host_cancellation_activity, and bind finds thirteen child views by ID under a
 * ConstraintLayout root. The lookups run in a fixed order and stop at the first missing ID, which
 * is reported in a NullPointerException. A holder is therefore built only when every view exists.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * All fields are final and set once by the constructor, so a binding is a fixed snapshot of the
 * views found at bind time.
 */
public final class HostCancellationActivityBinding implements ViewBinding {
    /**
     * Root of the layout: the same view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llAccount;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RelativeLayout rlCancellationThird;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvApplyCancellation;

    @NonNull
    public final TextView tvCancellation;

    @NonNull
    public final TextView tvCancellationEmail;

    @NonNull
    public final TextView tvCancellationPhone;

    @NonNull
    public final TextView tvCancellationThirdHuawei;

    @NonNull
    public final TextView tvCancellationThirdUniportal;

    @NonNull
    public final TextView tvCancellationTips;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvNoteTips;

    /**
     * The argument order matches the field order, and bind passes views in exactly this order, so
     * reordering the parameters means updating the call in bind too.
     */
    public HostCancellationActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llAccount, @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlCancellationThird, @NonNull KltTitleBar titleBar, @NonNull TextView tvApplyCancellation, @NonNull TextView tvCancellation, @NonNull TextView tvCancellationEmail, @NonNull TextView tvCancellationPhone, @NonNull TextView tvCancellationThirdHuawei, @NonNull TextView tvCancellationThirdUniportal, @NonNull TextView tvCancellationTips, @NonNull TextView tvNote, @NonNull TextView tvNoteTips) {
        this.rootView = rootView;
        this.llAccount = llAccount;
        this.llBottom = llBottom;
        this.rlCancellationThird = rlCancellationThird;
        this.titleBar = titleBar;
        this.tvApplyCancellation = tvApplyCancellation;
        this.tvCancellation = tvCancellation;
        this.tvCancellationEmail = tvCancellationEmail;
        this.tvCancellationPhone = tvCancellationPhone;
        this.tvCancellationThirdHuawei = tvCancellationThirdHuawei;
        this.tvCancellationThirdUniportal = tvCancellationThirdUniportal;
        this.tvCancellationTips = tvCancellationTips;
        this.tvNote = tvNote;
        this.tvNoteTips = tvNoteTips;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HostCancellationActivityBinding bind(@NonNull View view) {
        // Holds the raw lookup result for tv_note_tips, which is fetched inside the last condition
        // rather than in its own nested block.
        View id;
        // i is reassigned before every lookup so that, on failure, it still names the view that
        // was missing.
        int i = R.id.ll_account;
        // A null result from any lookup skips all deeper blocks and falls through to the single
        // throw at the end.
        LinearLayout llAccount = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (llAccount != null) {
            i = R.id.ll_bottom;
            LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (llBottom != null) {
                i = R.id.rl_cancellation_third;
                RelativeLayout rlCancellationThird = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (rlCancellationThird != null) {
                    i = R.id.title_bar;
                    KltTitleBar titleBar = (KltTitleBar) ViewBindings.findChildViewById(view, i);
                    if (titleBar != null) {
                        i = R.id.tv_apply_cancellation;
                        TextView tvApplyCancellation = (TextView) ViewBindings.findChildViewById(view, i);
                        if (tvApplyCancellation != null) {
                            i = R.id.tv_cancellation;
                            TextView tvCancellation = (TextView) ViewBindings.findChildViewById(view, i);
                            if (tvCancellation != null) {
                                i = R.id.tv_cancellation_email;
                                TextView tvCancellationEmail = (TextView) ViewBindings.findChildViewById(view, i);
                                if (tvCancellationEmail != null) {
                                    i = R.id.tv_cancellation_phone;
                                    TextView tvCancellationPhone = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (tvCancellationPhone != null) {
                                        i = R.id.tv_cancellation_third_huawei;
                                        TextView tvCancellationThirdHuawei = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (tvCancellationThirdHuawei != null) {
                                            i = R.id.tv_cancellation_third_uniportal;
                                            TextView tvCancellationThirdUniportal = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (tvCancellationThirdUniportal != null) {
                                                i = R.id.tv_cancellation_tips;
                                                TextView tvCancellationTips = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (tvCancellationTips != null) {
                                                    i = R.id.tv_note;
                                                    TextView tvNote = (TextView) ViewBindings.findChildViewById(view, i);
                                                    // Short-circuiting keeps the error message right: if
                                                    // tv_note is missing, the second lookup never runs
                                                    // and i stays R.id.tv_note. Only when tv_note exists
                                                    // is i set to R.id.tv_note_tips before that lookup.
                                                    if (tvNote != null && (id = ViewBindings.findChildViewById(view, (i = R.id.tv_note_tips))) != null) {
                                                        TextView tvNoteTips = (TextView) id;
                                                        // The root is cast only after all children are
                                                        // found, so a root that is not a ConstraintLayout
                                                        // fails with a ClassCastException, not the
                                                        // missing-view error.
                                                        return new HostCancellationActivityBinding((ConstraintLayout) view, llAccount, llBottom, rlCancellationThird, titleBar, tvApplyCancellation, tvCancellation, tvCancellationEmail, tvCancellationPhone, tvCancellationThirdHuawei, tvCancellationThirdUniportal, tvCancellationTips, tvNote, tvNoteTips);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed nesting level; getResourceName turns the int ID into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static HostCancellationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent, so the root gets no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostCancellationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. The view is added
        // to parent below when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.host_cancellation_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
