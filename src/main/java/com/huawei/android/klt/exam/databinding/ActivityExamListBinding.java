/*
 * Turns activity_exam_list into a binding with a LinearLayout root, a KltTitleBar and a
 * RecyclerView. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * each required child by id, then either builds the binding or throws a NullPointerException
 * naming the first view it could not find.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * Holds the children of activity_exam_list: the title bar and the exam list.
 */
public final class ActivityExamListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityExamListBinding(@NonNull LinearLayout rootView, @NonNull KltTitleBar titleBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_exam_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExamListBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a break leaves it naming the missing view.
        // Lookups run in field order, so if both views are absent the error names title_bar, not
        // recyclerView.
        int id;
        missingId:
        {
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only when both children were found. A root that is not a LinearLayout throws
            // ClassCastException here instead of the missing-view error.
            return new ActivityExamListBinding((LinearLayout) rootView, titleBar, recyclerView);
        }
        // getResourceName turns the int id into its full name, of the form package:id/entry, for
        // the message. The local variable may share the label's name because Java keeps labels in
        // a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
