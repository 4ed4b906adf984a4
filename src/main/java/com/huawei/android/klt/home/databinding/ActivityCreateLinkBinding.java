/*
 * Binds the link-entry form of the activity_create_link layout: two text inputs, four text views,
 * two ShapeRelativeLayout containers and a title bar, under a ConstraintLayout root. inflate
 * creates the tree and passes its root to bind. bind looks up nine ids in a fixed order and calls
 * the constructor only when every one resolves. The first id with no view ends the lookup, and its
 * resource name is thrown in a NullPointerException.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;

/**
 * Ten final fields assigned once. Several share a type, which matters for how the constructor is
 * called.
 */
public final class ActivityCreateLinkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText etLinkDetail;

    @NonNull
    public final EditText etLinkName;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvLinkDetail;

    @NonNull
    public final TextView tvLinkName;

    @NonNull
    public final TextView tvModifyNum;

    @NonNull
    public final ShapeRelativeLayout viewLinkContent;

    @NonNull
    public final ShapeRelativeLayout viewLinkName;

    /**
     * Parameters of the same type sit next to each other: two EditTexts, four TextViews and two
     * ShapeRelativeLayouts. Swapping two of them still compiles but binds the wrong view to a
     * field, so keep the order bind uses.
     */
    public ActivityCreateLinkBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLinkDetail,
        @NonNull EditText etLinkName, @NonNull KltTitleBar titleBar, @NonNull TextView tvConfirm,
        @NonNull TextView tvLinkDetail, @NonNull TextView tvLinkName, @NonNull TextView tvModifyNum,
        @NonNull ShapeRelativeLayout viewLinkContent, @NonNull ShapeRelativeLayout viewLinkName) {
        this.root = rootView;
        this.etLinkDetail = etLinkDetail;
        this.etLinkName = etLinkName;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
        this.tvLinkDetail = tvLinkDetail;
        this.tvLinkName = tvLinkName;
        this.tvModifyNum = tvModifyNum;
        this.viewLinkContent = viewLinkContent;
        this.viewLinkName = viewLinkName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityCreateLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Attach is false so the returned view is the inflated root, not the parent. A given
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_create_link, parent, false);
        // When the flag is true, the parent must be non-null, because the view is added to it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout and contain all nine ids. A missing id throws
     * NullPointerException, and a wrong root type throws ClassCastException at the return line.
     */
    @NonNull
    public static ActivityCreateLinkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are tried in the constructor's order, from et_link_detail to view_link_name. For
        // example, if tv_modify_num is absent, the first six lookups succeed, id ends as
        // R.id.tv_modify_num, and the two ShapeRelativeLayout lookups never run.
        missingId : {
            id = R.id.et_link_detail;
            EditText etLinkDetail = ViewBindings.findChildViewById(rootView, id);
            if (etLinkDetail == null) {
                break missingId;
            }

            id = R.id.et_link_name;
            EditText etLinkName = ViewBindings.findChildViewById(rootView, id);
            if (etLinkName == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_link_detail;
            TextView tvLinkDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkDetail == null) {
                break missingId;
            }

            id = R.id.tv_link_name;
            TextView tvLinkName = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkName == null) {
                break missingId;
            }

            id = R.id.tv_modify_num;
            TextView tvModifyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyNum == null) {
                break missingId;
            }

            // The two ShapeRelativeLayout lookups differ only by id, so view_link_content and
            // view_link_name must stay distinct in the layout for each field to get its own
            // container.
            id = R.id.view_link_content;
            ShapeRelativeLayout viewLinkContent = ViewBindings.findChildViewById(rootView, id);
            if (viewLinkContent == null) {
                break missingId;
            }

            id = R.id.view_link_name;
            ShapeRelativeLayout viewLinkName = ViewBindings.findChildViewById(rootView, id);
            if (viewLinkName == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned a view. The arguments are passed in the
            // same positions the constructor assigns them to its fields.
            return new ActivityCreateLinkBinding((ConstraintLayout) rootView, etLinkDetail, etLinkName, titleBar,
                tvConfirm, tvLinkDetail, tvLinkName, tvModifyNum, viewLinkContent, viewLinkName);
        }
        // The numeric id from the failed lookup is turned into its resource name only on this
        // path, giving a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
