/*
 * Holds typed references to the search_history_panel layout. These are a scroll container, its
 * content column, a history block with a clear icon and a list, and a hot block with its own list.
 * Both inflate overloads pass the new tree to bind, which resolves the seven children by ID in
 * order and builds the instance only when every one is found. A missing child throws an exception
 * with its resource name. The root must be a FrameLayout, while the other bindings in this package
 * take a LinearLayout or a plain View.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout search_history_panel.
 */
public final class SearchHistoryPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * AndroidX NestedScrollView found under search_history_container.
     */
    @NonNull
    public final NestedScrollView container;

    @NonNull
    public final LinearLayout content;

    /**
     * Wrapper found under search_history_layout; it and historyList are separate fields, so the
     * block and its list can be handled apart.
     */
    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final ImageView clearHistory;

    @NonNull
    public final RecyclerView historyList;

    /**
     * Wrapper found under search_hot_layout, held apart from hotList in the same way as the
     * history block.
     */
    @NonNull
    public final LinearLayout hotLayout;

    @NonNull
    public final RecyclerView hotList;

    /**
     * Stores the views without checking them; bind verifies each one before calling this.
     */
    public SearchHistoryPanelBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView container, @NonNull LinearLayout content, @NonNull LinearLayout historyLayout, @NonNull ImageView clearHistory, @NonNull RecyclerView historyList, @NonNull LinearLayout hotLayout, @NonNull RecyclerView hotList) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.historyLayout = historyLayout;
        this.clearHistory = clearHistory;
        this.historyList = historyList;
        this.hotLayout = hotLayout;
        this.hotList = hotList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHistoryPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHistoryPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; attaching waits for the addView below.
        View root = inflater.inflate(R.layout.search_history_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static SearchHistoryPanelBinding bind(@NonNull View rootView) {
        // Holds the current lookup's ID; after a break it names the view that was absent.
        int id;
        missingId: {
            // Lookups run from top to bottom, so when several views are missing the error reports
            // the earliest one in this order.
            id = R.id.search_history_container;
            NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.search_history_content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.search_history_layout;
            LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyLayout == null) {
                break missingId;
            }
            id = R.id.search_history_clear;
            ImageView clearHistory = ViewBindings.findChildViewById(rootView, id);
            if (clearHistory == null) {
                break missingId;
            }
            id = R.id.search_history_list;
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }
            id = R.id.search_hot_layout;
            LinearLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotLayout == null) {
                break missingId;
            }
            id = R.id.search_hot_list;
            RecyclerView hotList = ViewBindings.findChildViewById(rootView, id);
            if (hotList == null) {
                break missingId;
            }
            // Reached only after all seven lookups succeed; the cast needs the root to be a
            // FrameLayout.
            return new SearchHistoryPanelBinding((FrameLayout) rootView, container, content, historyLayout, clearHistory, historyList, hotLayout, hotList);
        }
        // Converts the failed ID into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
