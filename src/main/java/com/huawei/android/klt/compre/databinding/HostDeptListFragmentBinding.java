/*
 * Binds the four children of host_dept_list_fragment to typed fields for the fragment that shows
 * the department list. An instance comes from either inflate overload, which ends in bind, or from
 * bind on a root the caller already has. bind checks tvDept, tvTip, listDept and loadingView in
 * that order, throws on the first one that is absent, and requires the root to be a LinearLayout.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.xlistview.XListView;

/**
 * Holds the children of host_dept_list_fragment: the department title, its tip, the list and the loading state.
 */
public final class HostDeptListFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDept;

    @NonNull
    public final TextView tvTip;

    /**
     * listDept and loadingView are independent fields; switching between the list and the loading
     * state is left to the caller through them.
     */
    @NonNull
    public final XListView listDept;

    @NonNull
    public final SimpleStateView loadingView;

    private HostDeptListFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDept, @NonNull TextView tvTip, @NonNull XListView listDept, @NonNull SimpleStateView loadingView) {
        this.rootView = rootView;
        this.tvDept = tvDept;
        this.tvTip = tvTip;
        this.listDept = listDept;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostDeptListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostDeptListFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to the branch below, so
        // the returned binding wraps the inflated root. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.host_dept_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostDeptListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return and reaches the throw with id still
        // set to the failed lookup. For example, if list_dept is absent, tvDept and tvTip are
        // found, id is left at R.id.list_dept, and the message names list_dept.
        missingId:
        {
            id = R.id.tv_dept;
            TextView tvDept = ViewBindings.findChildViewById(rootView, id);
            if (tvDept == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            id = R.id.list_dept;
            XListView listDept = ViewBindings.findChildViewById(rootView, id);
            if (listDept == null) {
                break missingId;
            }
            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The cast to LinearLayout runs only after all four lookups pass.
            return new HostDeptListFragmentBinding((LinearLayout) rootView, tvDept, tvTip, listDept, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
