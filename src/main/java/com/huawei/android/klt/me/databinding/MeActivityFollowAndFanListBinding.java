/*
 * Binds the follow-and-fan list layout, whose LinearLayout root holds a TabLayout, a
 * CommonTitleBar and a ViewPager2. The inflate overloads create the tree and hand it to bind; bind
 * fetches the three children in order and either returns a fully populated instance or throws
 * naming the first ID it could not find.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

/**
 * me_activity_follow_and_fan_list
 * com.huawei.android.klt.me.databinding.MeActivityFollowAndFanListBinding
 */
public final class MeActivityFollowAndFanListBinding implements ViewBinding {
    /**
     * Same object that getRoot returns.
     */
    public final LinearLayout rootView;
@NonNull public final TabLayout tabLayout;
@NonNull public final CommonTitleBar titleBar;
@NonNull public final ViewPager2 viewPager;

    public MeActivityFollowAndFanListBinding(
            LinearLayout rootView,
            TabLayout tabLayout,
            CommonTitleBar titleBar,
            ViewPager2 viewPager
    ) {
        this.rootView = rootView;        this.tabLayout = tabLayout;        this.titleBar = titleBar;        this.viewPager = viewPager;    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeActivityFollowAndFanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityFollowAndFanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; attachment, if requested, happens through
        // addView on the next lines.
        View root = inflater.inflate(R.layout.me_activity_follow_and_fan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityFollowAndFanListBinding bind(@NonNull View rootView) {
        
// After a failed lookup this keeps the ID being searched, which the code below turns into a
// readable name.
int id;
missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The titleBar field is resolved from R.id.titlebar, not R.id.title_bar, so the layout
            // must use that exact ID for this lookup to succeed.
            id = R.id.titlebar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root that is not a LinearLayout
            // fails on the cast.
            return new MeActivityFollowAndFanListBinding((LinearLayout) rootView, tabLayout, titleBar, viewPager);
        }
        // For example, if tab_layout and titlebar resolve but view_pager does not, id equals
        // R.id.view_pager and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
