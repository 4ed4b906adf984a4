/*
 * Wraps the view tree of knowledge_library_selection_dialog_layout, rooted at a RelativeLayout, so
 * callers reach its eleven required children through final fields instead of repeated lookups.
 * Inflation goes through inflate, which always ends in bind, and bind alone serves a root that was
 * inflated elsewhere. The children are three ImageViews, three TextViews, two BoldTextViews, a
 * ConstraintLayout, a LinearLayout and a RecyclerView. bind creates an instance only after finding
 * all of them.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.BoldTextView;

public final class KnowledgeLibrarySelectionDialogLayoutBinding implements ViewBinding {
    /**
     * Same object as the View given to bind, narrowed to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ConstraintLayout btnToggle;

    @NonNull
    public final ImageView iconDepartment;

    @NonNull
    public final ImageView ivToggle;

    @NonNull
    public final RecyclerView libraryRecyclerView;

    @NonNull
    public final LinearLayout llQuantity;

    @NonNull
    public final TextView tvCurrentDepartment;

    @NonNull
    public final BoldTextView tvLibrayName;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    public final BoldTextView tvTitle;

    @NonNull
    public final TextView tvToggle;

    /**
     * Takes the views as given with no null checks; bind is what ensures each argument was found
     * in the tree.
     */
    public KnowledgeLibrarySelectionDialogLayoutBinding(@NonNull RelativeLayout rootView,
                                                         @NonNull ImageView btnClose, @NonNull ConstraintLayout btnToggle, @NonNull ImageView iconDepartment,
                                                         @NonNull ImageView ivToggle, @NonNull RecyclerView libraryRecyclerView,
                                                         @NonNull LinearLayout llQuantity, @NonNull TextView tvCurrentDepartment,
                                                         @NonNull BoldTextView tvLibrayName, @NonNull TextView tvQuantity, @NonNull BoldTextView tvTitle,
                                                         @NonNull TextView tvToggle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnToggle = btnToggle;
        this.iconDepartment = iconDepartment;
        this.ivToggle = ivToggle;
        this.libraryRecyclerView = libraryRecyclerView;
        this.llQuantity = llQuantity;
        this.tvCurrentDepartment = tvCurrentDepartment;
        this.tvLibrayName = tvLibrayName;
        this.tvQuantity = tvQuantity;
        this.tvTitle = tvTitle;
        this.tvToggle = tvToggle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): the root is built without a parent and returned
     * unattached.
     */
    @NonNull
    public static KnowledgeLibrarySelectionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view as the layout root, and attaching
     * afterwards through addView gives the same placement in the parent. parent may be null only
     * when attachToParent is false, since a true flag calls addView on it.
     */
    @NonNull
    public static KnowledgeLibrarySelectionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.knowledge_library_selection_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root already added to parent stays there.
        return bind(root);
    }

    /**
     * Looks up eleven ids in order and constructs the binding only if none is missing. At the
     * first missing id it throws a NullPointerException naming it; a layout lacking btn_close
     * fails on the first check and reports btn_close's resource name even if other ids are also
     * absent.
     */
    @NonNull
    public static KnowledgeLibrarySelectionDialogLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error path below knows which view was missing.
        int id;
        missingId:
        {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_toggle;
            ConstraintLayout btnToggle = ViewBindings.findChildViewById(rootView, id);
            if (btnToggle == null) {
                break missingId;
            }

            id = R.id.icon_department;
            ImageView iconDepartment = ViewBindings.findChildViewById(rootView, id);
            if (iconDepartment == null) {
                break missingId;
            }

            id = R.id.iv_toggle;
            ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
            if (ivToggle == null) {
                break missingId;
            }

            id = R.id.libraryRecyclerView;
            RecyclerView libraryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (libraryRecyclerView == null) {
                break missingId;
            }

            id = R.id.ll_quantity;
            LinearLayout llQuantity = ViewBindings.findChildViewById(rootView, id);
            if (llQuantity == null) {
                break missingId;
            }

            id = R.id.tv_current_department;
            TextView tvCurrentDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDepartment == null) {
                break missingId;
            }

            // Typed as BoldTextView, so a view with this id that is not a BoldTextView fails the
            // implicit cast with ClassCastException instead of taking the missing-view path.
            id = R.id.tv_libray_name;
            BoldTextView tvLibrayName = ViewBindings.findChildViewById(rootView, id);
            if (tvLibrayName == null) {
                break missingId;
            }

            id = R.id.tv_quantity;
            TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_toggle;
            TextView tvToggle = ViewBindings.findChildViewById(rootView, id);
            if (tvToggle == null) {
                break missingId;
            }

            // The cast of the root to RelativeLayout happens only after every child was found, so
            // a wrong root type surfaces as ClassCastException here.
            return new KnowledgeLibrarySelectionDialogLayoutBinding((RelativeLayout) rootView, btnClose, btnToggle,
                    iconDepartment, ivToggle, libraryRecyclerView, llQuantity, tvCurrentDepartment, tvLibrayName,
                    tvQuantity, tvTitle, tvToggle);
        }
        // getResourceName yields the id's full resource name, which is appended to the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
