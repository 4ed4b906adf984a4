/*
 * Gives typed access to four children of activity_exam_record under a LinearLayout root. The
 * inflate overloads build the tree from the layout resource and hand it to bind. bind resolves the
 * children one at a time in a fixed order: title bar, refresh layout, list, state view. It either
 * returns the binding or throws a NullPointerException naming the first id it could not find. The
 * binding holds only final references set once in the constructor.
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
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the children of activity_exam_record: title bar, the refreshable record list and the state
 * view above it.
 */
public final class ActivityExamRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SimpleStateView stateView;

    private ActivityExamRecordBinding(@NonNull LinearLayout rootView, @NonNull KltTitleBar titleBar,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
        @NonNull SimpleStateView stateView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExamRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExamRecordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params. Attaching is a separate addView, so attachToParent true with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.activity_exam_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExamRecordBinding bind(@NonNull View rootView) {
        // Worked case: if title_bar and refresh_layout are found but recyclerView is not, the
        // break leaves id equal to R.id.recyclerView. state_view is then never searched, so the
        // message names recyclerView even if state_view is also absent.
        int id;
        missingId:
        {
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // findChildViewById searches the descendants of the root, not the root itself, so each
            // of these views may sit at any depth in the layout.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.state_view;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            // Runs only after all four lookups succeed. The root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new ActivityExamRecordBinding((LinearLayout) rootView, titleBar, refreshLayout, recyclerView,
                stateView);
        }
        // Converts the last attempted id to its full resource name so the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
