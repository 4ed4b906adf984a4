/*
 * Binds members_list, whose LinearLayout root holds an XListView and a KltTitleBar. Each inflate
 * overload inflates the layout unattached, adds it to the parent when asked and passes the root to
 * bind. bind looks up both children and throws, naming the first one absent.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.xlistview.XListView;

/**
 * Holds the children of members_list: a title bar over the list of selected members.
 */
public final class MembersListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final XListView listView;

    public final KltTitleBar titleBar;

    public MembersListBinding(LinearLayout rootView, XListView listView, KltTitleBar titleBar) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MembersListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.members_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MembersListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MembersListBinding bind(View view) {
        // Every child is required; the first missing one is reported by its resource name.
        int id;
        // A break leaves id on the failed lookup and skips to the throw.
        missingId:
        {
            id = R.id.list_view;
            XListView listView = ViewBindings.findChildViewById(view, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }
            // The root is cast only after both children were found.
            return new MembersListBinding((LinearLayout) view, listView, titleBar);
        }
        // The message carries the full package:type/entry name of the absent id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
