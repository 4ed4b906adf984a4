/*
 * Binds layout activity_search to typed fields for the search screen's views, one of them a nested
 * binding for the history panel. inflate builds the tree and passes its root to bind. bind looks
 * each child up in a fixed order and builds the binding only when every lookup succeeds; the first
 * miss throws a NullPointerException naming that id. Fields are final and set once in the
 * constructor, so each binding belongs to one view tree.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for layout activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final TabLayout categoryTabs;

    @NonNull
    public final TextView sortLabel;

    @NonNull
    public final TextView filterLabel;

    @NonNull
    public final ImageView filterButton;

    /**
     * sortAnchor and filterAnchor are typed only as View, so the binding gives no widget methods
     * for them.
     */
    @NonNull
    public final View sortAnchor;

    @NonNull
    public final View filterAnchor;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final SimpleStateView stateView;

    /**
     * Unlike the other fields this holds a binding, so the panel's own child views are reached
     * through its fields, and the panel's root view is not stored here on its own.
     */
    @NonNull
    public final SearchHistoryPanelBinding historyPanel;

    @NonNull
    public final RecyclerView hintList;

    public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar titleBar, @NonNull TabLayout categoryTabs, @NonNull TextView sortLabel, @NonNull TextView filterLabel, @NonNull ImageView filterButton, @NonNull View sortAnchor, @NonNull View filterAnchor, @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull RecyclerView resultList, @NonNull SimpleStateView stateView, @NonNull SearchHistoryPanelBinding historyPanel, @NonNull RecyclerView hintList) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.categoryTabs = categoryTabs;
        this.sortLabel = sortLabel;
        this.filterLabel = filterLabel;
        this.filterButton = filterButton;
        this.sortAnchor = sortAnchor;
        this.filterAnchor = filterAnchor;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.resultList = resultList;
        this.stateView = stateView;
        this.historyPanel = historyPanel;
        this.hintList = hintList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is built detached and the root's layout_
        // attributes have no parent to form layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root, which bind
        // needs; attaching, when asked, is done by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // id is set before each lookup and read after the labelled block, so after a break it
        // names the view that was not found.
        int id;
        missingId: {
            id = R.id.title_bar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.search_category_tabs;
            TabLayout categoryTabs = ViewBindings.findChildViewById(rootView, id);
            if (categoryTabs == null) {
                break missingId;
            }
            id = R.id.search_sort_label;
            TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
            if (sortLabel == null) {
                break missingId;
            }
            id = R.id.search_filter_label;
            TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
            if (filterLabel == null) {
                break missingId;
            }
            id = R.id.search_filter_button;
            ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.search_sort_anchor;
            View sortAnchor = ViewBindings.findChildViewById(rootView, id);
            if (sortAnchor == null) {
                break missingId;
            }
            id = R.id.search_filter_anchor;
            View filterAnchor = ViewBindings.findChildViewById(rootView, id);
            if (filterAnchor == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.search_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.search_result_list;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }
            id = R.id.state_view;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.search_history_panel;
            // The panel is first found as a plain View, so a missing panel is reported by this
            // method's own message.
            View historyPanelView = ViewBindings.findChildViewById(rootView, id);
            if (historyPanelView == null) {
                break missingId;
            }
            // Runs SearchHistoryPanelBinding.bind on the found panel before the hint list is
            // checked; anything that call throws passes out of this method unchanged, ahead of the
            // hint-list lookup.
            SearchHistoryPanelBinding historyPanel = SearchHistoryPanelBinding.bind(historyPanelView);
            id = R.id.search_hint_list;
            RecyclerView hintList = ViewBindings.findChildViewById(rootView, id);
            if (hintList == null) {
                break missingId;
            }
            // Reached only when all thirteen lookups found their views; the cast needs the root to
            // be a LinearLayout, or it throws ClassCastException.
            return new ActivitySearchBinding((LinearLayout) rootView, titleBar, categoryTabs, sortLabel, filterLabel, filterButton, sortAnchor, filterAnchor, refreshLayout, scrollView, resultList, stateView, historyPanel, hintList);
        }
        // Example: with search_filter_button absent, the first four lookups succeed, the fifth
        // breaks out with id still set to it, and the message ends with that resource's full name
        // from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
