package com.klt.android.app.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * Binding for center_activity_ability_link_resource.xml: an ability's level and study progress
 * over the tabs of its linked resources.
 */
public final class AbilityLinkResourceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView abilityLevelText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView studyProgressText;

    @NonNull
    public final View tabDivider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final ViewPager2 viewPager;

    public AbilityLinkResourceBinding(@NonNull LinearLayout rootView, @NonNull TextView abilityLevelText, @NonNull ProgressBar progressBar, @NonNull TextView studyProgressText, @NonNull View tabDivider, @NonNull TabLayout tabLayout, @NonNull KltTitleBar titleBar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.abilityLevelText = abilityLevelText;
        this.progressBar = progressBar;
        this.studyProgressText = studyProgressText;
        this.tabDivider = tabDivider;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AbilityLinkResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AbilityLinkResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.center_activity_ability_link_resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AbilityLinkResourceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ability_level_text;
            TextView abilityLevelText = ViewBindings.findChildViewById(rootView, id);
            if (abilityLevelText == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.study_progress_text;
            TextView studyProgressText = ViewBindings.findChildViewById(rootView, id);
            if (studyProgressText == null) {
                break missingId;
            }
            id = R.id.tab_divider;
            View tabDivider = ViewBindings.findChildViewById(rootView, id);
            if (tabDivider == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new AbilityLinkResourceBinding((LinearLayout) rootView, abilityLevelText, progressBar, studyProgressText, tabDivider, tabLayout, titleBar, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
