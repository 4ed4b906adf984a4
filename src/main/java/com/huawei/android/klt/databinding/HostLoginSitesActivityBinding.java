/*
 * Gives typed access to an inflated login-sites layout: its LinearLayout root, a RecyclerView and
 * a KltTitleBar. Callers either inflate the layout, which then delegates to bind, or call bind on
 * a view they already have; bind finds each child by ID and throws if one is absent.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public final class HostLoginSitesActivityBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final KltTitleBar titleBar;

    public HostLoginSitesActivityBinding(LinearLayout rootView,
            RecyclerView recyclerView,
            KltTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }



    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HostLoginSitesActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HostLoginSitesActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent,boolean attachToParent) {
        // Passing false and calling addView afterwards keeps the return value as the inflated
        // root, not the parent; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.host_login_sites_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HostLoginSitesActivityBinding bind(View rootView) {
        int id;
        // Each lookup sets id before it searches, so breaking out of this block leaves id naming
        // the absent view; rv_sites is checked before title_bar.
        missingId: {
            id = R.id.rv_sites;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the layout's root view to be a LinearLayout, or it throws
            // ClassCastException.
            return new HostLoginSitesActivityBinding((LinearLayout) rootView, recyclerView, titleBar);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
