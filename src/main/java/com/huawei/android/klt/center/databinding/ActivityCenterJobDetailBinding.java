/*
 * Binds the activity_center_job_detail layout: it inflates or receives a LinearLayout root, looks
 * up nine child views by id, and exposes them as final fields. inflate always inflates without
 * attaching, attaches the root itself when asked, and then calls bind. bind checks each id in turn
 * and throws on the first view that is missing, naming its resource entry. A layout edit that
 * drops or renames one of these views therefore fails at bind time rather than later.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * Binding for activity_center_job_detail.xml: the degrees of one position and its description document.
 */
public final class ActivityCenterJobDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView degreeCountText;

    @NonNull
    public final ImageView docIcon;

    @NonNull
    public final ConstraintLayout docLayout;

    @NonNull
    public final TextView docNameText;

    @NonNull
    public final TextView docSizeText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SimpleStateView stateView;

    @NonNull
    public final KltTitleBar titleBar;

    /**
     * The constructor only stores its arguments. bind is the path that supplies views already
     * checked for null.
     */
    public ActivityCenterJobDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView degreeCountText, @NonNull ImageView docIcon, @NonNull ConstraintLayout docLayout, @NonNull TextView docNameText, @NonNull TextView docSizeText, @NonNull RecyclerView recyclerView, @NonNull SimpleStateView stateView, @NonNull KltTitleBar titleBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.degreeCountText = degreeCountText;
        this.docIcon = docIcon;
        this.docLayout = docLayout;
        this.docNameText = docNameText;
        this.docSizeText = docSizeText;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from XML are not resolved against a
     * container.
     */
    @NonNull
    public static ActivityCenterJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCenterJobDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is passed as false so the view can be added explicitly below, while a non-null
        // parent still provides the root's layout params. With attachToParent true, the parent
        // must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_center_job_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCenterJobDetailBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block, so the code after the block still knows which
        // lookup failed.
        int id;
        // The labeled block gives failures a single exit: any missing view breaks out to the
        // throw, and full success returns from inside the block.
        missingId:
        {
            id = R.id.content_layout;
            // findChildViewById searches the root's descendants, so each view may sit at any
            // depth, not only as a direct child.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.degree_count_text;
            TextView degreeCountText = ViewBindings.findChildViewById(rootView, id);
            if (degreeCountText == null) {
                break missingId;
            }
            id = R.id.doc_icon;
            ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
            if (docIcon == null) {
                break missingId;
            }
            id = R.id.doc_layout;
            ConstraintLayout docLayout = ViewBindings.findChildViewById(rootView, id);
            if (docLayout == null) {
                break missingId;
            }
            id = R.id.doc_name_text;
            TextView docNameText = ViewBindings.findChildViewById(rootView, id);
            if (docNameText == null) {
                break missingId;
            }
            id = R.id.doc_size_text;
            TextView docSizeText = ViewBindings.findChildViewById(rootView, id);
            if (docSizeText == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.state_view;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The cast expects the layout's root to be a LinearLayout. Binding a view of another
            // type throws ClassCastException here, after all lookups have succeeded.
            return new ActivityCenterJobDetailBinding((LinearLayout) rootView, contentLayout, degreeCountText, docIcon, docLayout, docNameText, docSizeText, recyclerView, stateView, titleBar);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
