/*
 * Hosts the small-video home screen: a title bar above a pager of SmallVideoPagePlayFragment
 * pages, one page per entry of a string-array resource. Outside simple mode, a CommonNavigator tab
 * strip is bound to the pager. The pager starts on index 2, and the publish callback and the
 * "video_list_all" event both return to it. The create-video button checks login and network, may
 * ask the view model for school membership, and the observer of that result shows a join-school
 * dialog, an error toast, or the camera flow. EventBus events show the red dot on tab 2 and
 * re-show the tips popup, and hidden-state changes are forwarded to the child play fragments.
 */
package com.huawei.android.klt.video.home;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.huawei.android.klt.compre.knowledgehelper.VideoOpenRootHelper;
import com.huawei.android.klt.compre.knowledgehelper.pop.VideoCratedTipsPopup;
import com.huawei.android.klt.compre.knowledgehelper.pop.VideoTipsHelper;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.AppAPI;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.base.VBaseFragment;
import com.huawei.android.klt.video.databinding.VideoFragmentVideoHomeBinding;
import com.huawei.android.klt.video.publish.from.ArticleVideoFrom;
import com.huawei.android.klt.video.util.VideoModeUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.PagerTabRedHotLayout;
import com.huawei.android.klt.widget.custom.PagerTitleView;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.dialog.joinschool.KltJoinSchoolDialog;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.shadow.KltShadowHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The type Video home fragment.
 */
public class SmallVideoHomeFragment extends VBaseFragment implements ITabPage {
    /**
     * Static, so the one-second window in isFastClick is shared by every instance; it is only
     * updated when a call is not counted as fast.
     */
    public static long lastClickTime;
    /**
     * Created in createView; the other init hooks and handlers all read views through it.
     */
    public VideoFragmentVideoHomeBinding mBinding;
    /**
     * Kept so onHiddenChanged can dismiss the popup that showTips created.
     */
    public VideoCratedTipsPopup mTipsPopup;
    public SmallVideoViewModel mViewModel;
    public KltJoinSchoolDialog mJoinSchoolDialog;
    /**
     * Mirrors the last onHiddenChanged value; onResume and the "user_info_update" event check it
     * before touching the status bar or the tips.
     */
    public boolean mHidden;
    /**
     * Only created by initNavigator, so it stays null in simple mode; the red-dot event handler
     * returns early in that case.
     */
    public CommonNavigator mNavigator;
    /**
     * Only read in initListener: when true, the create button stays visible even in simple mode.
     */
    public boolean canNotUseTab;

    /**
     * Static accessor that TabNavigatorAdapter uses to reach the pager.
     */
    public static VideoFragmentVideoHomeBinding getBinding(SmallVideoHomeFragment fragment) {
        return fragment.mBinding;
    }

    @Override
    public boolean isTabVisible() {
        return false;
    }

    /**
     * Treats its argument as a route URI rather than a title. Play routes are opened as they are.
     * Otherwise, the "extra" query parameter is read as JSON, and its resourcesType chooses the
     * target. For example, page=list with resourcesType smallVideo selects page 0 and opens the
     * small-video main route. Any other page value builds a play URL from resourcesId and
     * tenantId. Types other than smallVideo and series do nothing.
     */
    @Override
    public void setTabTitle(String ui) {
        Uri uri = Uri.parse(ui);
        if (uri == null) {
            return;
        }
        // Play routes are forwarded before any query parsing, so their parameters are never
        // inspected here.
        if (ui.startsWith("ui://klt.video/play")) {
            VideoOpenRootHelper.openRoute(getActivity(), ui);
            return;
        }
        String page = StringUtils.getQueryParam(uri, "page");
        String extra = StringUtils.getQueryParam(uri, "extra");
        String resourcesType = VideoOpenRootHelper.getJsonString(extra, "resourcesType");
        if ("smallVideo".equalsIgnoreCase(resourcesType)) {
            // Switches to the first page before opening the route.
            mBinding.viewPager.setCurrentItem(0);
            String finalUi;
            if ("list".equalsIgnoreCase(page)) {
                finalUi = "ui://klt.video/smallVideoMain";
            } else {
                String resourcesId = VideoOpenRootHelper.getJsonString(extra, "resourcesId");
                String tenantId = VideoOpenRootHelper.getJsonString(extra, "tenantId");
                finalUi = VideoOpenRootHelper.buildPlayUrl(resourcesId, tenantId, true);
            }
            VideoOpenRootHelper.openRoute(getActivity(), finalUi);
        } else if ("series".equalsIgnoreCase(resourcesType)) {
            VideoOpenRootHelper.openRoute(getActivity(), VideoOpenRootHelper.buildSeriesUrl(uri));
        }
    }

    /**
     * The focusStatus observer receives the answer to requestFocusStatus, which
     * checkLoginAndNetwork sends.
     */
    @Override
    public void initViewModel() {
        mViewModel = getViewModel(SmallVideoViewModel.class);
        mViewModel.focusStatus.observe(this, this::onSchoolStatusChanged);
    }

    /**
     * Ends the loading indicator that checkLoginAndNetwork started, and stores the mode as a
     * string in SchoolManager before the branch on it.
     */
    private void onSchoolStatusChanged(Integer mode) {
        hideLoading();
        String status = String.valueOf(mode);
        SchoolManager.getInstance().setUserIsMember(status);
        handleSchoolCheck(mode);
    }

    /**
     * Three outcomes. Mode 2 or higher shows the join-school dialog, which is created once and
     * reused. Mode 0 shows the error toast. Any other value, such as 1, logs the click and starts
     * the camera flow for the current play fragment.
     */
    private void handleSchoolCheck(Integer mode) {
        if (mode > 1) {
            if (mJoinSchoolDialog == null) {
                mJoinSchoolDialog = new KltJoinSchoolDialog(getActivity());
            }
            mJoinSchoolDialog.show();
        } else if (mode == 0) {
            KltToast.makeText(getActivity(), getString(R.string.video_home_check_school_err_toast)).show();
        } else {
            Tracker.getInstance().trackClick("100602", mBinding.ivCratedVideo);
            VideoModeUtils.checkCameraAndStart(getActivity(), getPlayerPosition(), this);
        }
    }

    @Override
    public void initData() {
        // The status bar height becomes the title bar's top margin, so the bar sits below the
        // status bar instead of under it.
        int h = StatusBarUtils.getStatusBarHeight(getActivity());
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.titleBar.getLayoutParams();
        lp.topMargin = h;
        mBinding.titleBar.setLayoutParams(lp);

        initTabs();
        // 在页面初始化时，检查是否弹出引导气泡
        postShowTips();
        initShadow();
        // Registers this fragment with the host only when the activity implements IPageStyle.
        if (getActivity() != null) {
            if (getActivity() instanceof IPageStyle) {
                ((IPageStyle) getActivity()).setFragment(this);
            }
        }
    }

    /**
     * An empty title array returns before any adapter is set, so the pager stays empty. In simple
     * mode the navigator is skipped, so mNavigator remains null.
     */
    private void initTabs() {
        String[] list = getResources().getStringArray(com.huawei.android.klt.video.R.array.video_home_tab_list);
        if (list.length <= 0) {
            return;
        }
        if (Environment.isSimpleMode()) {
            setupViewPager(list);
        } else {
            initNavigator(list);
        }
    }

    /**
     * Builds the tab strip from the same titles as the pager, then sets up the pager, which binds
     * the strip to the pager.
     */
    public final void initNavigator(String[] list) {
        mNavigator = new CommonNavigator(getContext());
        mNavigator.setScrollPivotX(0.35f);
        mNavigator.setBackgroundColor(Color.TRANSPARENT);
        mNavigator.setAdapter(new TabNavigatorAdapter(this, list));
        mBinding.tabLayout.setNavigator(mNavigator);
        setupViewPager(list);
    }

    @Override
    public void initListener() {

        // Simple mode hides the create button unless canNotUseTab is set. The click listener is
        // attached either way.
        if (Environment.isSimpleMode() && !canNotUseTab) {
            mBinding.ivCratedVideo.setVisibility(View.GONE);
        }
        mBinding.ivCratedVideo.setOnClickListener(this::onCheckSchoolClick);
    }

    private void onCheckSchoolClick(View v) {
        Tracker.getInstance().trackClick("100602", mBinding.ivCratedVideo);
        checkLoginAndNetwork();
    }

    /**
     * Applies a two-colour gradient background with a 22dp corner radius and a 3dp shadow to the
     * tips view that showRedHotGuide reveals.
     */
    public final void initShadow() {
        // 气泡阴影设置
        int c1 = getResources().getColor(com.huawei.android.klt.video.R.color.video_1EC6FF);
        int c2 = getResources().getColor(com.huawei.android.klt.video.R.color.video_0D97FF);
        int[] colors = new int[]{c1, c2};
        KltShadowHelper.builder().setBgColors(colors)
            .setShadowColor(getResources().getColor(com.huawei.android.klt.video.R.color.video_0A000000))
            .setShapeRadius(DisplayUtils.dp2pxInt(22))
            .setShadowRadius(DisplayUtils.dp2pxInt(3))
            .into(mBinding.tvUpdateTips);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is not attached to the container; its root is handed to the base class.
        // EventBus registration here is paired with the unregister call in onDestroy.
        mBinding = VideoFragmentVideoHomeBinding.inflate(inflater, container, false);
        setRootView(mBinding.getRoot());
        EventBusHelper.register(this);
    }

    /**
     * Whether this call came within one second of the last one.
     *
     * @return true if it did
     */
    public boolean isFastClick() {
        // Example: if the last accepted call was at 10000 ms, a call at 10800 gives 800 ≤ 1000 and
        // returns true, leaving lastClickTime unchanged. A call at 11500 gives 1500, returns false
        // and stores 11500.
        long time = System.currentTimeMillis();
        if (time - lastClickTime <= 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * is landscape.
     *
     * @return yes / no
     */
    public boolean isLandscape() {
        // Also reports landscape when the orientation is undefined.
        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE
            || orientation == Configuration.ORIENTATION_UNDEFINED
            || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    /**
     * Runs from a delayed post, so it checks that the activity still exists and is not finishing
     * before touching the view.
     */
    public final void hideGuideView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mBinding.tvUpdateTips.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new adapter on the child fragment manager. The tab strip is bound only
     * outside simple mode, because that is the only mode where the navigator exists. The offscreen
     * limit equals the page count, so every page fragment stays alive and appears in
     * getChildFragmentManager().getFragments(). The event handler, onHiddenChanged and
     * getPlayerPosition all iterate over that list.
     */
    public final void setupViewPager(String[] list) {
        SmallVideoHomePageAdapter mPagerAdapter = new SmallVideoHomePageAdapter(getChildFragmentManager(), list);
        mBinding.viewPager.setAdapter(mPagerAdapter);
        if (!Environment.isSimpleMode()) {
            ViewPagerHelper.bind(mBinding.tabLayout, mBinding.viewPager);
        }
        mBinding.viewPager.setCurrentItem(2);
        mBinding.viewPager.setOffscreenPageLimit(list.length);
    }

    /**
     * Clears the red dot of the third tab and shows the update tips for three seconds.
     */
    public void showRedHotGuide() {
        // Casts the title view at index 2 from mNavigator, so it relies on initNavigator having
        // run (non-simple mode) and on TabNavigatorAdapter building PagerTabRedHotLayout titles.
        PagerTabRedHotLayout layout = (PagerTabRedHotLayout) mNavigator.getPagerTitleView(2);
        if (layout.getVisibility() == View.VISIBLE) {
            // 消失本地的小红点
            layout.setRedPintVisibility(View.GONE);
            if (getActivity() != null) {
                if (getActivity() instanceof IPageStyle) {
                    ((IPageStyle) getActivity()).setFragment(SmallVideoHomeFragment.this);
                }
            }
        }
        // The tips stay visible for 3000 ms, and then hideGuideView hides them again.
        mBinding.tvUpdateTips.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            hideGuideView();
        }, 3 * 1000);
    }

    public final void showTips() {
        // VideoTipsHelper anchors the popup to the create button.
        mTipsPopup = VideoTipsHelper.showCratedPopup(mBinding.ivCratedVideo);
    }

    /**
     * The tips appear only for a logged-in user when isNotSchoolMode is false. Posting with a zero
     * delay runs showTips after the current main-thread work instead of inside it.
     */
    private void postShowTips() {
        AppAPI app = App.getApi();
        boolean isLogin = app.isSchoolLogin();
        boolean isCertificated = app.isNotSchoolMode();
        if (!isLogin || isCertificated) {
            // 气泡不显示
            return;
        }
        new Handler().postDelayed(this::showTips, 0);
    }

    /**
     * Video release succeeded
     *
     * @param articleVideoFrom the published video
     */
    public void onVideoPublished(ArticleVideoFrom articleVideoFrom) {
        // The success toast is skipped for drafts and for calls that isFastClick counts as within
        // one second of the last accepted one. The page switch and the broadcast still happen
        // either way.
        if (!articleVideoFrom.isDraft && !isFastClick()) {
            String msg = getActivity().getResources()
                .getString(com.huawei.android.klt.video.R.string.video_home_publish_success);
            KltToast.makeText(getActivity(), msg).show();
        }
        mBinding.viewPager.setCurrentItem(2);
        // Sends the published data to the listeners of SMALL_VIDEO_PUBLISH_UPDATE_ALL_LIST.
        EventBusHelper.post(new EventBusData("SMALL_VIDEO_PUBLISH_UPDATE_ALL_LIST",
            articleVideoFrom));
    }

    /**
     * Sets the title bar visibility; the pager only scrolls while the title bar is not visible.
     *
     * @param visibility the view visibility
     */
    public void setHeaderVisibility(int visibility) {
        mBinding.titleBar.setVisibility(visibility);
        // A visible title bar locks paging, and a hidden one unlocks it.
        if (visibility == View.VISIBLE) {
            mBinding.viewPager.setScrollable(false);
        } else {
            mBinding.viewPager.setScrollable(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape unlocks paging and portrait locks it, replacing whatever setHeaderVisibility
        // last set.
        if (this.isLandscape()) {
            mBinding.viewPager.setScrollable(true);
        } else {
            mBinding.viewPager.setScrollable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in createView and closes any permission popup still
        // shown.
        EventBusHelper.unregister(this);
        KltPermissionsPopHelper.dismissPopup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        switch (event.action) {
            case "post_small_video_red_hot_event":
                // The red-dot event is ignored in simple mode, where no tab strip exists.
                if (mNavigator == null) {
                    return;
                }
                // 显示小红点
                ((PagerTabRedHotLayout) mNavigator.getPagerTitleView(2)).setRedPintVisibility(View.VISIBLE);
                // Flags every live play fragment with notifyParentOnRefresh after the dot is
                // shown.
                FragmentManager fm = getChildFragmentManager();
                List<Fragment> fragments = fm.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof SmallVideoPagePlayFragment) {
                        SmallVideoPagePlayFragment playFragment = (SmallVideoPagePlayFragment) fragment;
                        playFragment.notifyParentOnRefresh = true;
                    }
                }
                break;
            case "video_list_all":
                mBinding.viewPager.setCurrentItem(2);
                break;
            case "user_info_update":
                // Tips are only re-posted while this fragment is shown.
                if (!mHidden) {
                    postShowTips();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden state is forwarded by hand to each child play fragment.
        mHidden = hidden;
        if (!hidden) {
            postShowTips();
        }
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SmallVideoPagePlayFragment) {
                fragment.onHiddenChanged(hidden);
            }
        }
        // On show, postShowTips has only queued showTips, so this dismisses the old popup first
        // and the queued call then creates a new one.
        if (mTipsPopup != null && mTipsPopup.isShowing()) {
            mTipsPopup.dismiss();
            mTipsPopup = null;
        }
        // The status bar style follows visibility: it is applied when shown and reverted when
        // hidden.
        VideoModeUtils.setStatusBarStyle(getActivity(), !hidden);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission popup is dismissed for every result. One request code re-runs the
        // permission check and start, and the other starts shooting directly. Both pass hashCode()
        // as the id. Any other code is ignored.
        KltPermissionsPopHelper.dismissPopup();
        if (requestCode == 65216) {
            VideoModeUtils.checkPermissionsAndStart(getActivity(), hashCode(), SmallVideoHomeFragment.this);
            return;
        }
        if (requestCode == 65214) {
            VideoModeUtils.startVideoShot(getActivity(), hashCode(), SmallVideoHomeFragment.this);
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment leaves the status bar alone, so past this check the style is always
        // set for the visible case.
        if (mHidden) {
            return;
        }
        VideoModeUtils.setStatusBarStyle(getActivity(), !mHidden);
    }

    /**
     * CheckLogin And Network.
     */
    public void checkLoginAndNetwork() {
        // Not logged in opens login and stops. When isNotSchoolMode is true, a network connection
        // is required, and then a loading indicator is shown while membership is requested;
        // onSchoolStatusChanged handles the reply. Otherwise the camera flow starts at once.
        AppAPI app = App.getApi();
        boolean isLogin = app.isSchoolLogin();
        boolean isCertificated = app.isNotSchoolMode();
        if (!isLogin) {
            app.login(getActivity(), null);
            return;
        }
        if (isCertificated) {
            // 判断网路
            if (!NetworkUtils.isNetworkConnected()) {
                KltToast.makeText(getActivity(),
                    getString(com.huawei.android.klt.video.R.string.video_no_net_work)).show();
                return;
            }

            showLoading();
            mViewModel.requestFocusStatus();
        } else {
            int playerPosition = getPlayerPosition();
            VideoModeUtils.checkCameraAndStart(getActivity(), playerPosition, this);
        }
    }

    /**
     * Requires the first child fragment to be a SmallVideoPagePlayFragment and returns its event
     * hash, which VideoModeUtils takes as an id.
     */
    public final int getPlayerPosition() {
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        SmallVideoPagePlayFragment playFragment = (SmallVideoPagePlayFragment) fragments.get(0);
        return playFragment.getEventHash();
    }

    /**
     * Creates a new play fragment for each position, passing the position as a string. The titles
     * only set the page count.
     */
    public static class SmallVideoHomePageAdapter extends FragmentStatePagerAdapter {

        public String[] list;

        public SmallVideoHomePageAdapter(FragmentManager fm, String[] list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Fragment getItem(int position) {
            return SmallVideoPagePlayFragment.newTabInstance(String.valueOf(position));
        }
    }

    private static class TabNavigatorAdapter extends CommonNavigatorAdapter {
        /**
         * Lets TabTitleLayout log the first selection once. Later changes are logged by
         * onTabClicked.
         */
        public boolean firstSelect = true;

        /**
         * Written by TabTitleLayout.onSelected; onTabClicked compares against it to tell a new tab
         * from a repeat tap.
         */
        public int currentPosition;
        public final SmallVideoHomeFragment fragment;
        public final String[] titles;

        public TabNavigatorAdapter(SmallVideoHomeFragment smallVideoHomeFragment, String[] strArr) {
            this.fragment = smallVideoHomeFragment;
            this.titles = strArr;
        }

        @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
        public int getCount() {
            return this.titles.length;
        }

        @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
        public IPagerIndicator getIndicator(Context context) {
            // A rounded pill that is translucent white with a soft shadow and 16dp/6dp padding.
            // Shadow offset and blur are converted using the fragment's context.
            ShapePagerIndicator shapePagerIndicator = new ShapePagerIndicator(context);
            shapePagerIndicator.setHorizontalPadding(DisplayUtils.dp2pxInt(16));
            shapePagerIndicator.setVerticalPadding(DisplayUtils.dp2pxInt(6));
            shapePagerIndicator.setRoundRadius(DisplayUtils.dp2pxInt(16));
            shapePagerIndicator.setFillColor(Color.parseColor("#40ffffff"));
            shapePagerIndicator.setShadowColor(Color.parseColor("#1A000000"));
            shapePagerIndicator.setShadowOffsetX(0);
            shapePagerIndicator.setShadowOffsetY(DisplayUtils.dp2pxWithContext(this.fragment.getContext(), 8.0f));
            shapePagerIndicator.setShadowBlur(DisplayUtils.dp2pxWithContext(this.fragment.getContext(), 14.0f));
            return shapePagerIndicator;
        }

        @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
        public IPagerTitleView getTitleView(Context context, final int position) {
            // Uses TabTitleLayout so that a selection updates this adapter's currentPosition.
            final PagerTabRedHotLayout pagerTabRedHotLayout = new TabTitleLayout(this, context);
            PagerTitleView titleView = pagerTabRedHotLayout.getTitleView();
            final ShapeTextView titleRadius = pagerTabRedHotLayout.getTitleRadius();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRadius.getLayoutParams();
            // Negative margins shift the badge from getTitleRadius onto the title's corner.
            // onTabClicked treats this badge's visibility as the red dot.
            layoutParams.leftMargin = DisplayUtils.dp2pxInt(-14.0f);
            layoutParams.bottomMargin = DisplayUtils.dp2pxInt(-12.0f);
            titleRadius.setLayoutParams(layoutParams);
            // Out-of-range positions get empty text instead of an index error.
            if (position < 0 || position >= this.titles.length) {
                titleView.setText("");
            } else {
                titleView.setText(this.titles[position]);
            }
            titleView.setNormalSize(14.0f);
            titleView.setSelectedSize(14.0f);
            titleView.setNormalColor(Color.parseColor("#60ffffff"));
            titleView.setShadowLayer(1.0f, 2.0f, 2.0f, this.fragment.getResources().getColor(com.huawei.android.klt.video.R.color.video_50000));
            titleView.setGravity(Gravity.CENTER);
            titleView.setSelectedColor(Color.parseColor("#ffffff"));
            titleView.setPadding(DisplayUtils.dp2pxInt(16), DisplayUtils.dp2pxInt(6), DisplayUtils.dp2pxInt(16), DisplayUtils.dp2pxInt(6));
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    onTabClicked(position, titleRadius, pagerTabRedHotLayout, view);
                }
            });
            int padding = UIUtil.dip2px(context, 10.0d);
            pagerTabRedHotLayout.setPadding(padding, 0, padding, 0);
            return pagerTabRedHotLayout;
        }

        /**
         * Tapping a different tab switches the pager and logs the tab. Tapping the current tab
         * posts SMALL_VIDEO_UPDATE as a refresh. On tab 2 with the badge visible, it also hides
         * the badge (8 is View.GONE) and registers the fragment with an IPageStyle host.
         */
        public final void onTabClicked(int position, ShapeTextView titleRadius, PagerTabRedHotLayout pagerTabRedHotLayout, View view) {
            if (this.currentPosition != position) {
                SmallVideoHomeFragment.getBinding(this.fragment).viewPager.setCurrentItem(position);
                VideoModeUtils.trackVideoShot(position, "SmallVideoHomeFragment");
                return;
            }
            EventBusHelper.post(new EventBusData("SMALL_VIDEO_UPDATE"));
            if (position == 2 && titleRadius.getVisibility() == View.VISIBLE) {
                pagerTabRedHotLayout.setRedPintVisibility(8);
                if (this.fragment.getActivity() == null || !(this.fragment.getActivity() instanceof IPageStyle)) {
                    return;
                }
                ((IPageStyle) this.fragment.getActivity()).setFragment(this.fragment);
            }
        }
    }

    private static class TabTitleLayout extends PagerTabRedHotLayout {
        public final TabNavigatorAdapter adapter;

        public TabTitleLayout(TabNavigatorAdapter adapter, Context context) {
            super(context);
            this.adapter = adapter;
        }

        /**
         * Keeps the adapter's currentPosition in step with the strip, and logs only the first
         * selection.
         */
        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            this.adapter.currentPosition = index;
            if (this.adapter.firstSelect) {
                VideoModeUtils.trackVideoShot(index, "SmallVideoHomeFragment");
                this.adapter.firstSelect = false;
            }
        }
    }
}
