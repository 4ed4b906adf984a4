/*
 * Holds typed references to the sort list and blank area of the popup_sort layout. Both inflate
 * overloads hand the new tree to bind. bind finds the two children by ID, the list first and then
 * the blank area, and fails with an exception naming the first one that is absent.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout popup_sort.
 */
public final class PopupSortBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView sortList;

    /**
     * Typed as plain View, so whatever sits under blank_area binds.
     */
    @NonNull
    public final View blankArea;

    public PopupSortBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView sortList, @NonNull View blankArea) {
        this.rootView = rootView;
        this.sortList = sortList;
        this.blankArea = blankArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSortBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching the root; the addView below does that when it is
        // asked to.
        View root = inflater.inflate(R.layout.popup_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static PopupSortBinding bind(@NonNull View rootView) {
        // After a break this still holds the ID that failed, for example blank_area when only the
        // list was found.
        int id;
        missingId: {
            id = R.id.sort_list;
            RecyclerView sortList = ViewBindings.findChildViewById(rootView, id);
            if (sortList == null) {
                break missingId;
            }
            id = R.id.blank_area;
            View blankArea = ViewBindings.findChildViewById(rootView, id);
            if (blankArea == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new PopupSortBinding((LinearLayout) rootView, sortList, blankArea);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
