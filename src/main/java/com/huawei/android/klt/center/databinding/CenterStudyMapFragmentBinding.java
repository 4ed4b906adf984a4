/*
 * Maps one inflated layout to typed references for its root RelativeLayout and seventeen named
 * child views, so callers avoid repeated findViewById calls. The inflate overloads create the view
 * tree from R.layout.center_study_map_fragment and pass its root to bind. bind resolves every
 * child by id and either builds the instance through the constructor or throws if any view is
 * absent. All fields are final, so one instance always points at the same views.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The type Center study map fragment binding.
 */
public final class CenterStudyMapFragmentBinding implements ViewBinding {
    /**
     * Comes from the view passed to bind, cast to RelativeLayout; a root of any other type makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView searchPatternIcon;

    @NonNull
    public final ImageView searchStatusIcon;

    @NonNull
    public final ImageView searchTypeIcon;

    @NonNull
    public final LinearLayout searchPatternLayout;

    @NonNull
    public final LinearLayout searchStatusLayout;

    @NonNull
    public final LinearLayout searchTypeLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final SimpleStateView stateLayout;

    @NonNull
    public final RecyclerView studyMapList;

    @NonNull
    public final TextView noDataTipText;

    @NonNull
    public final TextView recommendText;

    @NonNull
    public final MediumBoldTextView recommendForYouText;

    @NonNull
    public final TextView searchPatternText;

    @NonNull
    public final TextView searchStatusText;

    @NonNull
    public final TextView searchTypeText;

    @NonNull
    public final View coverView;

    /**
     * Stores the references without any null check; bind is the path that guarantees each one was
     * actually found before calling it.
     */
    public CenterStudyMapFragmentBinding(@NonNull RelativeLayout rootLayout,
        @NonNull ImageView searchPatternIcon, @NonNull ImageView searchStatusIcon,
        @NonNull ImageView searchTypeIcon, @NonNull LinearLayout searchPatternLayout,
        @NonNull LinearLayout searchStatusLayout, @NonNull LinearLayout searchTypeLayout,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout searchLayout,
        @NonNull SimpleStateView stateLayout, @NonNull RecyclerView studyMapList,
        @NonNull TextView noDataTipText, @NonNull TextView recommendText,
        @NonNull MediumBoldTextView recommendForYouText, @NonNull TextView searchPatternText,
        @NonNull TextView searchStatusText, @NonNull TextView searchTypeText, @NonNull View coverView) {
        this.rootLayout = rootLayout;
        this.searchPatternIcon = searchPatternIcon;
        this.searchStatusIcon = searchStatusIcon;
        this.searchTypeIcon = searchTypeIcon;
        this.searchPatternLayout = searchPatternLayout;
        this.searchStatusLayout = searchStatusLayout;
        this.searchTypeLayout = searchTypeLayout;
        this.refreshLayout = refreshLayout;
        this.searchLayout = searchLayout;
        this.stateLayout = stateLayout;
        this.studyMapList = studyMapList;
        this.noDataTipText = noDataTipText;
        this.recommendText = recommendText;
        this.recommendForYouText = recommendForYouText;
        this.searchPatternText = searchPatternText;
        this.searchStatusText = searchStatusText;
        this.searchTypeText = searchTypeText;
        this.coverView = coverView;
    }

    /**
     * Returns the same RelativeLayout that bind received, so the caller can hand it to a fragment
     * or parent as the view to display.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes no parent, so the layout's root params from the XML are not resolved against any
     * container and the tree is left detached.
     */
    @NonNull
    public static CenterStudyMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since the parent is then used directly to add
     * the new root.
     */
    @NonNull
    public static CenterStudyMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Attachment is always false here because inflating with attachToRoot true would return
        // the parent instead of the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.center_study_map_fragment, parent, false);
        if (attachToParent) {
            // Adding the view by hand keeps the attach step separate while still giving bind the
            // layout's own root view.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterStudyMapFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it still names the exact view
        // that was not found.
        int id;
        // Any break from this labeled block skips the construction at its end and falls through to
        // the error path below.
        missingId:
        {
            id = R.id.iv_search_pattern;
            // Lookups run in a fixed order and stop at the first miss, so if both iv_search_type
            // and v_cover were absent, only iv_search_type would be reported.
            ImageView searchPatternIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchPatternIcon == null) {
                break missingId;
            }

            id = R.id.iv_search_status;
            ImageView searchStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchStatusIcon == null) {
                break missingId;
            }

            id = R.id.iv_search_type;
            ImageView searchTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchTypeIcon == null) {
                break missingId;
            }

            id = R.id.ll_search_pattern;
            LinearLayout searchPatternLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchPatternLayout == null) {
                break missingId;
            }

            id = R.id.ll_search_status;
            LinearLayout searchStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchStatusLayout == null) {
                break missingId;
            }

            id = R.id.ll_search_type;
            LinearLayout searchTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchTypeLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_search;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.state_layout;
            SimpleStateView stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.study_map_list;
            RecyclerView studyMapList = ViewBindings.findChildViewById(rootView, id);
            if (studyMapList == null) {
                break missingId;
            }

            id = R.id.tv_no_data_tip;
            TextView noDataTipText = ViewBindings.findChildViewById(rootView, id);
            if (noDataTipText == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            TextView recommendText = ViewBindings.findChildViewById(rootView, id);
            if (recommendText == null) {
                break missingId;
            }

            id = R.id.tv_recommend_for_you;
            MediumBoldTextView recommendForYouText = ViewBindings.findChildViewById(rootView, id);
            if (recommendForYouText == null) {
                break missingId;
            }

            id = R.id.tv_search_pattern;
            TextView searchPatternText = ViewBindings.findChildViewById(rootView, id);
            if (searchPatternText == null) {
                break missingId;
            }

            id = R.id.tv_search_status;
            TextView searchStatusText = ViewBindings.findChildViewById(rootView, id);
            if (searchStatusText == null) {
                break missingId;
            }

            id = R.id.tv_search_type;
            TextView searchTypeText = ViewBindings.findChildViewById(rootView, id);
            if (searchTypeText == null) {
                break missingId;
            }

            // The cover view is typed as plain View, so any widget class with this id is accepted.
            id = R.id.v_cover;
            View coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null views, which is what makes
            // the @NonNull fields hold.
            return new CenterStudyMapFragmentBinding((RelativeLayout) rootView, searchPatternIcon, searchStatusIcon,
                searchTypeIcon, searchPatternLayout, searchStatusLayout, searchTypeLayout, refreshLayout, searchLayout,
                stateLayout, studyMapList, noDataTipText, recommendText, recommendForYouText, searchPatternText,
                searchStatusText, searchTypeText, coverView);
        }
        // getResourceName yields the full package:type/entry form, such as one ending in
        // id/v_cover, which makes the message name the layout id directly.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match this binding; an unchecked exception is used, so
        // callers are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
