/*
 * Binds the join-school layout. inflate builds R.layout.host_activity_join_school and hands it to
 * bind, which first casts the root to ConstraintLayout and then finds ten child views by id in a
 * fixed order. The first id that cannot be found ends the search and is named in a
 * NullPointerException. On success, the root and the found views are stored in final fields, and
 * the root is kept twice, as rootView and as rootConstraintLayout.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class HostActivityJoinSchoolBinding implements ViewBinding {

    /** Root view */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView. bind takes both from the one root view, so this field gets no
     * id lookup of its own.
     */
    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    public final ShapeLinearLayout contentLayout;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etReason;

    @NonNull
    public final ImageView ivDialogPop;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivTitleBg;

    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final KltShadowLayout shadowLayout;

    @NonNull
    public final TextView tvCommit;

    /**
     * Constructs a new instance of {@code HostActivityJoinSchoolBinding}.
     *
     * @param rootView The root view
     * @param rootConstraintLayout The {@link ConstraintLayout rootConstraintLayout}
     * @param contentLayout The {@link com.huawei.android.klt.widget.custom.ShapeLinearLayout contentLayout}
     * @param etName The {@link EditText etName}
     * @param etReason The {@link EditText etReason}
     * @param ivDialogPop The {@link ImageView ivDialogPop}
     * @param ivLeft The {@link ImageView ivLeft}
     * @param ivTitleBg The {@link ImageView ivTitleBg}
     * @param layoutTitle The {@link RelativeLayout layoutTitle}
     * @param progressView The {@link ProgressBar progressView}
     * @param shadowLayout The {@link com.huawei.android.klt.widget.custom.KltShadowLayout shadowLayout}
     * @param tvCommit The {@link TextView tvCommit}
     */
    public HostActivityJoinSchoolBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout rootConstraintLayout, @NonNull ShapeLinearLayout contentLayout,
        @NonNull EditText etName, @NonNull EditText etReason, @NonNull ImageView ivDialogPop,
        @NonNull ImageView ivLeft, @NonNull ImageView ivTitleBg, @NonNull RelativeLayout layoutTitle,
        @NonNull ProgressBar progressView, @NonNull KltShadowLayout shadowLayout, @NonNull TextView tvCommit) {
        // Assigns every field as given, with no null checks. bind is what guarantees each argument
        // was actually found in the layout.
        this.rootView = rootView;
        this.rootConstraintLayout = rootConstraintLayout;
        this.contentLayout = contentLayout;
        this.etName = etName;
        this.etReason = etReason;
        this.ivDialogPop = ivDialogPop;
        this.ivLeft = ivLeft;
        this.ivTitleBg = ivTitleBg;
        this.layoutTitle = layoutTitle;
        this.progressView = progressView;
        this.shadowLayout = shadowLayout;
        this.tvCommit = tvCommit;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is detached and gets no layout params derived
     * from a parent.
     */
    @NonNull
    public static HostActivityJoinSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostActivityJoinSchoolBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root rather than parent. Attaching,
        // when requested, happens separately below.
        View root = inflater.inflate(R.layout.host_activity_join_school, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. The one-argument overload
            // always passes false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostActivityJoinSchoolBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so that the failure path after the labeled block can
        // report which view was absent.
        int id;
        missingId: {
            // The cast runs before any id lookup. A root that is not a ConstraintLayout therefore
            // fails with a ClassCastException instead of the missing-view error.
            ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

            // The ids here mix camel case and snake case (progress_view), and each one must match
            // the layout's spelling exactly for its lookup to succeed.
            id = R.id.contentLayout;
            ShapeLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etReason;
            EditText etReason = ViewBindings.findChildViewById(rootView, id);
            if (etReason == null) {
                break missingId;
            }

            id = R.id.ivDialogPop;
            ImageView ivDialogPop = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogPop == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivTitleBg;
            ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBg == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.progress_view;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.shadowLayout;
            KltShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. rootView is cast again and passed as
            // both the rootView and the rootConstraintLayout argument.
            return new HostActivityJoinSchoolBinding((ConstraintLayout) rootView, rootConstraintLayout,
                    contentLayout, etName, etReason, ivDialogPop, ivLeft, ivTitleBg, layoutTitle, progressView,
                    shadowLayout, tvCommit);
        }
        // Example: if the layout has no R.id.progress_view, the lookups through layoutTitle
        // succeed and id is left at R.id.progress_view. The exception text is the prefix joined
        // with that id's resource name, and shadowLayout and tvCommit are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
