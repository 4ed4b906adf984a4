/*
 * Wraps search_dept with typed references to its confirm button, search entry, search text and
 * selection count. The inflate overloads inflate the layout unattached, add it to the parent when
 * asked, and call bind. bind looks up the four ids in a fixed order and throws at the first absent
 * one; otherwise it casts the root to LinearLayout.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

/**
 * Holds the children of search_dept: the search entry over the department lists, and the
 * selection bar with the selected count and the confirm button.
 */
public final class SearchDeptBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * The view with btn_confirm must be a TextView or a subclass; another type fails the
     * assignment in bind with ClassCastException.
     */
    public final TextView btnConfirm;

    public final RelativeLayout searchLayout;

    public final TextView tvSearch;

    public final TextView tvSelectNum;

    public SearchDeptBinding(LinearLayout rootView, TextView btnConfirm, RelativeLayout searchLayout,
                             TextView tvSearch, TextView tvSelectNum) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.searchLayout = searchLayout;
        this.tvSearch = tvSearch;
        this.tvSelectNum = tvSelectNum;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchDeptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; attaching is done
        // by addView below.
        View root = inflater.inflate(R.layout.search_dept, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchDeptBinding inflate(LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static SearchDeptBinding bind(View view) {
        // Every child is required; the first missing one is reported by its resource name.
        int id;
        // Each break leaves id naming the lookup that failed and jumps to the throw.
        missingId:
        {
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(view, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.search_layout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(view, id);
            if (searchLayout == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(view, id);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.tv_select_num;
            TextView tvSelectNum = ViewBindings.findChildViewById(view, id);
            if (tvSelectNum == null) {
                break missingId;
            }
            // Reached only when all four children exist.
            return new SearchDeptBinding((LinearLayout) view, btnConfirm, searchLayout, tvSearch, tvSelectNum);
        }
        // The message uses the id's full package:type/entry name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
