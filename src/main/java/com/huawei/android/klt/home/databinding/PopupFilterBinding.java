/*
 * Holds typed references to the views of the popup_filter layout. Inflating the layout and binding
 * an existing tree both end in bind. bind looks up the blank area, the filter panel, its header
 * and its list by ID, and builds the instance only if all four exist. A missing view raises an
 * exception naming its ID, and a root that is not a LinearLayout fails at the cast.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout popup_filter.
 */
public final class PopupFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed only as View, so a view of any class under blank_area binds.
     */
    @NonNull
    public final View blankArea;

    @NonNull
    public final LinearLayout filterPanel;

    @NonNull
    public final TextView filterHeader;

    @NonNull
    public final RecyclerView filterList;

    /**
     * Takes the views as given; only bind checks that each one was found.
     */
    public PopupFilterBinding(@NonNull LinearLayout rootView, @NonNull View blankArea, @NonNull LinearLayout filterPanel, @NonNull TextView filterHeader, @NonNull RecyclerView filterList) {
        this.rootView = rootView;
        this.blankArea = blankArea;
        this.filterPanel = filterPanel;
        this.filterHeader = filterHeader;
        this.filterList = filterList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when there is one, supplies layout params; attaching happens only through
        // the addView below.
        View root = inflater.inflate(R.layout.popup_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static PopupFilterBinding bind(@NonNull View rootView) {
        // Keeps the ID being looked up, so the exception after a break names the missing view.
        int id;
        missingId: {
            // Lookups run in this order, so if several views are missing the error names the
            // earliest, for example blank_area before filter_list.
            id = R.id.blank_area;
            View blankArea = ViewBindings.findChildViewById(rootView, id);
            if (blankArea == null) {
                break missingId;
            }
            id = R.id.filter_panel;
            LinearLayout filterPanel = ViewBindings.findChildViewById(rootView, id);
            if (filterPanel == null) {
                break missingId;
            }
            id = R.id.filter_header;
            TextView filterHeader = ViewBindings.findChildViewById(rootView, id);
            if (filterHeader == null) {
                break missingId;
            }
            id = R.id.filter_list;
            RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
            if (filterList == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; the cast needs the root to be a
            // LinearLayout.
            return new PopupFilterBinding((LinearLayout) rootView, blankArea, filterPanel, filterHeader, filterList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
