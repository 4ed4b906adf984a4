/*
 * Inflates or binds the main center page layout. Its RelativeLayout root holds an app bar with a
 * collapsing toolbar, a refresh layout, a tab strip with a ViewPager2, task and notification
 * cards, a title view, background views and an included not-logged-in section. Both inflate
 * overloads funnel into bind. bind finds every child beneath the root, binds the included section
 * through CenterMainNotLoginBinding, and either returns a complete binding or throws an exception
 * naming the first view it could not find. The fields are final, so one binding describes one
 * inflated view tree.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.task.widget.CenterMainPageTitleView;
import com.huawei.android.klt.center.task.widget.NewTaskCardView;
import com.huawei.android.klt.center.task.widget.RealTimeNotificationCard;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CenterMainFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final ImageView ivBgIcon;

    /**
     * This is a nested binding rather than a view. bind finds the included root by
     * R.id.layoutNotLogin and hands it to CenterMainNotLoginBinding.bind, so tvTip and tvToLogin
     * are reached through this field.
     */
    @NonNull
    public final CenterMainNotLoginBinding layoutNotLogin;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Same object as rootView; bind passes the cast root for both parameters.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rlTab;

    @NonNull
    public final TabLayout tabCardHome;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final RealTimeNotificationCard viewNotifyCard;

    @NonNull
    public final View viewPageBg;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final NewTaskCardView viewTaskCard;

    @NonNull
    public final CenterMainPageTitleView viewTitle;

    public CenterMainFragmentBinding(@NonNull RelativeLayout rootView,
                                     @NonNull AppBarLayout appbarLayout,
                                     @NonNull ImageView ivBgIcon,
                                     @NonNull CenterMainNotLoginBinding layoutNotLogin,
                                     @NonNull SmartRefreshLayout refreshLayout,
                                     @NonNull RelativeLayout rootLayout,
                                     @NonNull RelativeLayout rlTab,
                                     @NonNull TabLayout tabCardHome,
                                     @NonNull CollapsingToolbarLayout toolbarLayout,
                                     @NonNull RealTimeNotificationCard viewNotifyCard,
                                     @NonNull View viewPageBg,
                                     @NonNull ViewPager2 viewPager,
                                     @NonNull NewTaskCardView viewTaskCard,
                                     @NonNull CenterMainPageTitleView viewTitle) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.ivBgIcon = ivBgIcon;
        this.layoutNotLogin = layoutNotLogin;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.rlTab = rlTab;
        this.tabCardHome = tabCardHome;
        this.toolbarLayout = toolbarLayout;
        this.viewNotifyCard = viewNotifyCard;
        this.viewPageBg = viewPageBg;
        this.viewPager = viewPager;
        this.viewTaskCard = viewTaskCard;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root takes no layout params from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attachToRoot, so the inflater returns the layout's own
        // root instead of parent. parent is still used to build layout params for that root.
        View root = inflater.inflate(R.layout.center_main_fragment, parent, false);
        // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent
        // is true; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterMainFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when any lookup returns null, the throw reports that id.
        // For example, a layout lacking tab_card_home leaves id at R.id.tab_card_home and skips
        // the six lookups after it.
        int id;
        missingId:
        {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout != null) {
                id = R.id.iv_bg_icon;
                ImageView ivBgIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivBgIcon != null) {
                    id = R.id.layoutNotLogin;
                    View viewLayoutNotLogin = ViewBindings.findChildViewById(rootView, id);
                    if (viewLayoutNotLogin != null) {
                        // A missing child inside the included section makes this call throw its
                        // own exception naming that child, before refresh_layout is searched.
                        CenterMainNotLoginBinding layoutNotLogin = CenterMainNotLoginBinding.bind(viewLayoutNotLogin);
                        id = R.id.refresh_layout;
                        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            // The root is cast rather than searched, because
                            // ViewBindings.findChildViewById looks only below rootView; a root
                            // that is not a RelativeLayout fails here with ClassCastException.
                            RelativeLayout rootLayout = (RelativeLayout) rootView;
                            id = R.id.rl_tab;
                            RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
                            if (rlTab != null) {
                                id = R.id.tab_card_home;
                                TabLayout tabCardHome = ViewBindings.findChildViewById(rootView, id);
                                if (tabCardHome != null) {
                                    id = R.id.toolbar_layout;
                                    CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbarLayout != null) {
                                        id = R.id.view_notify_card;
                                        RealTimeNotificationCard viewNotifyCard = ViewBindings.findChildViewById(rootView, id);
                                        if (viewNotifyCard != null) {
                                            id = R.id.view_page_bg;
                                            View viewPageBg = ViewBindings.findChildViewById(rootView, id);
                                            if (viewPageBg != null) {
                                                id = R.id.view_pager;
                                                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                                if (viewPager != null) {
                                                    id = R.id.view_task_card;
                                                    NewTaskCardView viewTaskCard = ViewBindings.findChildViewById(rootView, id);
                                                    if (viewTaskCard != null) {
                                                        id = R.id.view_title;
                                                        CenterMainPageTitleView viewTitle = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewTitle != null) {
                                                            // rootLayout fills both the rootView and rootLayout
                                                            // parameters, so getRoot and the rootLayout field
                                                            // return the same RelativeLayout.
                                                            return new CenterMainFragmentBinding(rootLayout, appbarLayout, ivBgIcon, layoutNotLogin, refreshLayout, rootLayout, rlTab, tabCardHome, toolbarLayout, viewNotifyCard, viewPageBg, viewPager, viewTaskCard, viewTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a package:id/entry string, so the message reads like "Missing
        // required view with ID: <package>:id/view_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
