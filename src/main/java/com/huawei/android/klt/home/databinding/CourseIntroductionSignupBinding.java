/*
 * Gives typed access to the course_introduction_signup layout. Its app bar area holds a cover,
 * title, progress text and bar, an introduction button and a nested header binding, followed by a
 * shadow layout, a TabLayout and a ViewPager. inflate creates the tree and passes its root to
 * bind. bind searches for eleven children in order and wraps the header view in
 * CourseSignHeaderInfoBinding. It returns a binding whose fields all refer to views inside that
 * one tree. A child that is not found stops the search and raises a NullPointerException naming
 * its ID.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout course_introduction_signup.
 */
public final class CourseIntroductionSignupBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView courseCover;

    @NonNull
    public final LinearLayout expandedLayout;

    @NonNull
    public final TextView courseTitleText;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView introductionButton;

    /**
     * Nested binding over the view with ID course_header_info; that view is reached through this
     * binding and not stored separately.
     */
    @NonNull
    public final CourseSignHeaderInfoBinding headerInfo;

    @NonNull
    public final LinearLayout shadowLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Takes the twelve references with the root first, then in the order bind resolves them;
     * nothing here checks them for null.
     */
    public CourseIntroductionSignupBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView courseCover, @NonNull LinearLayout expandedLayout, @NonNull TextView courseTitleText, @NonNull TextView progressText, @NonNull ProgressBar progressBar, @NonNull TextView introductionButton, @NonNull CourseSignHeaderInfoBinding headerInfo, @NonNull LinearLayout shadowLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.courseCover = courseCover;
        this.expandedLayout = expandedLayout;
        this.courseTitleText = courseTitleText;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.introductionButton = introductionButton;
        this.headerInfo = headerInfo;
        this.shadowLayout = shadowLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseIntroductionSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseIntroductionSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root instead of parent. Attaching
        // happens afterwards only on request, and then parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.course_introduction_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static CourseIntroductionSignupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Shares the app bar and cover IDs with course_introduction. Lookups only search below
            // rootView, so each binding finds the views of its own tree.
            id = R.id.course_app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.course_cover_image;
            ImageView courseCover = ViewBindings.findChildViewById(rootView, id);
            if (courseCover == null) {
                break missingId;
            }
            id = R.id.course_expanded_layout;
            LinearLayout expandedLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandedLayout == null) {
                break missingId;
            }
            id = R.id.course_title_text;
            TextView courseTitleText = ViewBindings.findChildViewById(rootView, id);
            if (courseTitleText == null) {
                break missingId;
            }
            id = R.id.course_progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.course_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.course_introduction_button;
            TextView introductionButton = ViewBindings.findChildViewById(rootView, id);
            if (introductionButton == null) {
                break missingId;
            }
            id = R.id.course_header_info;
            // Looked up as a plain View; its concrete type matters only to the nested binding.
            View headerInfoView = ViewBindings.findChildViewById(rootView, id);
            if (headerInfoView == null) {
                break missingId;
            }
            // Runs before the shadow layout, tab layout and view pager are checked, so anything
            // the nested bind throws surfaces before those three are searched.
            CourseSignHeaderInfoBinding headerInfo = CourseSignHeaderInfoBinding.bind(headerInfoView);
            id = R.id.course_shadow_layout;
            LinearLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }
            id = R.id.course_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.course_view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast requires a CoordinatorLayout root. Any other root type throws
            // ClassCastException after all eleven children were found.
            return new CourseIntroductionSignupBinding((CoordinatorLayout) rootView, appBar, courseCover, expandedLayout, courseTitleText, progressText, progressBar, introductionButton, headerInfo, shadowLayout, tabLayout, viewPager);
        }
        // Example: if course_progress_bar is missing, the five lookups from app bar through
        // progress text succeed and the sixth breaks. The introduction button, header and the last
        // three views are never searched, and no nested header binding is created.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
