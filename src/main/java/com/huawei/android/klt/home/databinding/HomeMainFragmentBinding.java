/*
 * Binds the home_main_fragment layout to typed fields under its FrameLayout root. These are an
 * AppBarLayout, a HomeTabLayout, a ViewPagerFixed inside a ClipCoordinatorLayout, a
 * HomeTwoSmartRefreshLayout with a HomeTwoLevelHeader, a SimpleStateView, a LottieAnimationView,
 * assorted frames, images and text, and four included sub-layouts held as their own bindings.
 * inflate builds the view tree and hands its root to bind. bind searches for all thirty children
 * by id in a fixed order and throws at the first one that is absent. Only when every lookup
 * succeeds does the constructor store them. getRoot returns the root FrameLayout.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.home.widget.twolowvel.HomeTwoLevelHeader;
import com.huawei.android.klt.home.index.ui.home.widget.twolowvel.smart.HomeTwoSmartRefreshLayout;
import com.huawei.android.klt.home.index.widget.HomeTabLayout;
import com.huawei.android.klt.widget.custom.ClipCoordinatorLayout;
import com.huawei.android.klt.widget.databinding.HostBulletinTopTipsBinding;
import com.huawei.android.klt.widget.databinding.HostRoomTopTipsBinding;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;

public final class HomeMainFragmentBinding implements ViewBinding {
    /**
     * The inflated layout root, returned by getRoot; every other field is found among its
     * descendants.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout TowLevelFrame;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSortLine;

    @NonNull
    public final ImageView ivTowLevel;

    @NonNull
    public final ImageView ivTowTotalBg;

    @NonNull
    public final LinearLayout layoutMenu;

    @NonNull
    public final LinearLayout layoutMenuAndSearch;

    @NonNull
    public final LinearLayout layoutMenuParent;

    @NonNull
    public final FrameLayout layoutScrollView;

    /**
     * Holds a binding of an included layout, not a View, and the same holds for liveRoomTop,
     * mainBulletinTop and titleBar. The include's inner views are reached through the binding's
     * own fields.
     */
    @NonNull
    public final HomeTopTaskTipsAnimLayoutBinding layoutTaskAnim;

    @NonNull
    public final LinearLayout layoutTipsView;

    /**
     * Both this and mainBulletinTop use binding classes from the widget databinding package, while
     * the other two includes use this package's bindings.
     */
    @NonNull
    public final HostRoomTopTipsBinding liveRoomTop;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final LottieAnimationView lvTwoOpenAnim;

    @NonNull
    public final HostBulletinTopTipsBinding mainBulletinTop;

    @NonNull
    public final HomeTwoSmartRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout rlRightSearch;

    @NonNull
    public final RelativeLayout rlSearchTabLayout;

    @NonNull
    public final FrameLayout rlTopSearch;

    @NonNull
    public final HomeTabLayout tabLayout;

    @NonNull
    public final HomeHeadBinding titleBar;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final HomeTwoLevelHeader twoHeader;

    @NonNull
    public final RelativeLayout viewPageLayout;

    @NonNull
    public final ClipCoordinatorLayout viewPageLayoutCoordinator;

    @NonNull
    public final ViewPagerFixed viewPager;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewSplit;

    /**
     * Assigns all thirty-one arguments in order and performs no checks. A caller other than bind
     * must make sure it passes non-null views, since the annotations are not enforced at run time.
     */
    public HomeMainFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout TowLevelFrame,
        @NonNull AppBarLayout appbar, @NonNull ImageView arrowView, @NonNull FrameLayout content,
        @NonNull ImageView ivSearch, @NonNull ImageView ivSortLine, @NonNull ImageView ivTowLevel,
        @NonNull ImageView ivTowTotalBg, @NonNull LinearLayout layoutMenu,
        @NonNull LinearLayout layoutMenuAndSearch, @NonNull LinearLayout layoutMenuParent,
        @NonNull FrameLayout layoutScrollView, @NonNull HomeTopTaskTipsAnimLayoutBinding layoutTaskAnim,
        @NonNull LinearLayout layoutTipsView, @NonNull HostRoomTopTipsBinding liveRoomTop,
        @NonNull SimpleStateView loadingView, @NonNull LottieAnimationView lvTwoOpenAnim,
        @NonNull HostBulletinTopTipsBinding mainBulletinTop, @NonNull HomeTwoSmartRefreshLayout refreshLayout,
        @NonNull FrameLayout rlRightSearch, @NonNull RelativeLayout rlSearchTabLayout,
        @NonNull FrameLayout rlTopSearch, @NonNull HomeTabLayout tabLayout, @NonNull HomeHeadBinding titleBar,
        @NonNull TextView tvRefresh, @NonNull HomeTwoLevelHeader twoHeader,
        @NonNull RelativeLayout viewPageLayout, @NonNull ClipCoordinatorLayout viewPageLayoutCoordinator,
        @NonNull ViewPagerFixed viewPager, @NonNull View viewSplit) {
        this.rootView = rootView;
        this.TowLevelFrame = TowLevelFrame;
        this.appbar = appbar;
        this.arrowView = arrowView;
        this.content = content;
        this.ivSearch = ivSearch;
        this.ivSortLine = ivSortLine;
        this.ivTowLevel = ivTowLevel;
        this.ivTowTotalBg = ivTowTotalBg;
        this.layoutMenu = layoutMenu;
        this.layoutMenuAndSearch = layoutMenuAndSearch;
        this.layoutMenuParent = layoutMenuParent;
        this.layoutScrollView = layoutScrollView;
        this.layoutTaskAnim = layoutTaskAnim;
        this.layoutTipsView = layoutTipsView;
        this.liveRoomTop = liveRoomTop;
        this.loadingView = loadingView;
        this.lvTwoOpenAnim = lvTwoOpenAnim;
        this.mainBulletinTop = mainBulletinTop;
        this.refreshLayout = refreshLayout;
        this.rlRightSearch = rlRightSearch;
        this.rlSearchTabLayout = rlSearchTabLayout;
        this.rlTopSearch = rlTopSearch;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvRefresh = tvRefresh;
        this.twoHeader = twoHeader;
        this.viewPageLayout = viewPageLayout;
        this.viewPageLayoutCoordinator = viewPageLayoutCoordinator;
        this.viewPager = viewPager;
        this.viewSplit = viewSplit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching. The returned root is detached and
     * has no layout params from a parent.
     */
    @NonNull
    public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it. The root is added before
     * bind runs, so when a child is missing the root has already been attached by the time the
     * exception is thrown.
     */
    @NonNull
    public static HomeMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that inflate returns the new layout root. With true it would return
        // parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.home_main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMainFragmentBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the error path can name the exact id that failed. For
        // example, if the appbar lookup returns null, id still holds R.id.appbar when the block
        // breaks.
        int id;
        // Each null result breaks out of this block and skips the return; lookups after the first
        // missing view are never run.
        missingId: {
            id = R.id.TowLevelFrame;
            // findChildViewById searches the children of rootView for the id, and the result takes
            // the type of the variable it is assigned to. A view of an unrelated type under that
            // id would fail with ClassCastException on assignment.
            FrameLayout TowLevelFrame = ViewBindings.findChildViewById(rootView, id);
            if (TowLevelFrame == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.arrowView;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivSortLine;
            ImageView ivSortLine = ViewBindings.findChildViewById(rootView, id);
            if (ivSortLine == null) {
                break missingId;
            }

            id = R.id.ivTowLevel;
            ImageView ivTowLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivTowLevel == null) {
                break missingId;
            }

            id = R.id.ivTowTotalBg;
            ImageView ivTowTotalBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTowTotalBg == null) {
                break missingId;
            }

            id = R.id.layout_menu;
            LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenu == null) {
                break missingId;
            }

            id = R.id.layout_menu_and_search;
            LinearLayout layoutMenuAndSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuAndSearch == null) {
                break missingId;
            }

            id = R.id.layout_menu_parent;
            LinearLayout layoutMenuParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuParent == null) {
                break missingId;
            }

            id = R.id.layout_scroll_view;
            FrameLayout layoutScrollView = ViewBindings.findChildViewById(rootView, id);
            if (layoutScrollView == null) {
                break missingId;
            }

            id = R.id.layoutTaskAnim;
            // An include is looked up as a plain View and then passed to its binding's bind. That
            // nested bind checks the include's own children and may throw with one of its own ids.
            View layoutTaskAnim = ViewBindings.findChildViewById(rootView, id);
            if (layoutTaskAnim == null) {
                break missingId;
            }
            // The nested binding is built before the next lookup, so a fault inside the include is
            // reported ahead of any later missing id such as layoutTipsView.
            HomeTopTaskTipsAnimLayoutBinding binding_layoutTaskAnim = HomeTopTaskTipsAnimLayoutBinding.bind(layoutTaskAnim);

            id = R.id.layoutTipsView;
            LinearLayout layoutTipsView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTipsView == null) {
                break missingId;
            }

            id = R.id.live_room_top;
            View liveRoomTop = ViewBindings.findChildViewById(rootView, id);
            if (liveRoomTop == null) {
                break missingId;
            }
            // Built right after its lookup, so a problem inside this include surfaces before
            // loadingView is searched.
            HostRoomTopTipsBinding binding_liveRoomTop = HostRoomTopTipsBinding.bind(liveRoomTop);

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.lvTwoOpenAnim;
            LottieAnimationView lvTwoOpenAnim = ViewBindings.findChildViewById(rootView, id);
            if (lvTwoOpenAnim == null) {
                break missingId;
            }

            id = R.id.main_bulletin_top;
            View mainBulletinTop = ViewBindings.findChildViewById(rootView, id);
            if (mainBulletinTop == null) {
                break missingId;
            }
            HostBulletinTopTipsBinding binding_mainBulletinTop = HostBulletinTopTipsBinding.bind(mainBulletinTop);

            id = R.id.refresh_layout;
            HomeTwoSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rlRightSearch;
            FrameLayout rlRightSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlRightSearch == null) {
                break missingId;
            }

            id = R.id.rlSearchTabLayout;
            RelativeLayout rlSearchTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchTabLayout == null) {
                break missingId;
            }

            id = R.id.rlTopSearch;
            FrameLayout rlTopSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlTopSearch == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            HomeTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The last include: a fault inside the head layout is reported before tvRefresh or any
            // later view is looked up.
            HomeHeadBinding binding_titleBar = HomeHeadBinding.bind(titleBar);

            id = R.id.tvRefresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.twoHeader;
            HomeTwoLevelHeader twoHeader = ViewBindings.findChildViewById(rootView, id);
            if (twoHeader == null) {
                break missingId;
            }

            id = R.id.viewPageLayout;
            RelativeLayout viewPageLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewPageLayout == null) {
                break missingId;
            }

            id = R.id.viewPageLayoutCoordinator;
            ClipCoordinatorLayout viewPageLayoutCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (viewPageLayoutCoordinator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.view_split;
            // No particular subtype is needed here, so any View under this id is accepted.
            View viewSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewSplit == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only at this point. A root of another type therefore
            // throws ClassCastException even when all thirty children were found.
            return new HomeMainFragmentBinding((FrameLayout) rootView, TowLevelFrame, appbar, arrowView, content,
                ivSearch, ivSortLine, ivTowLevel, ivTowTotalBg, layoutMenu, layoutMenuAndSearch, layoutMenuParent,
                layoutScrollView, binding_layoutTaskAnim, layoutTipsView, binding_liveRoomTop, loadingView,
                lvTwoOpenAnim, binding_mainBulletinTop, refreshLayout, rlRightSearch, rlSearchTabLayout,
                rlTopSearch, tabLayout, binding_titleBar, tvRefresh, twoHeader, viewPageLayout,
                viewPageLayoutCoordinator, viewPager, viewSplit);
        }
        // Reached only through a break. getResourceName turns the failed id into its full resource
        // name, for example one ending in id/view_split.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name, so a crash log shows which child of the layout is
        // absent rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
