/*
 * Builds and runs the knowledge home screen: a pager of titled tab pages with a header holding
 * search and publish buttons, tip popups and a short update banner. initData calls initTabsList,
 * which fills tabs in a fixed order and asks a remote config which optional tabs this school gets;
 * only that answer runs initTabs, which builds the pager and navigator and restores the saved tab
 * through switchToTab and onTabSelected. The fields tabs, currentIndex, hidden,
 * releaseButtonState, documentEnabled and documentRedHot are shared state. Each change to them
 * from the view model, the library page's listener or a tab switch re-runs updateTabVisibility and
 * then updateTabState for the current tab. Deep links passed to setTabTitle, EventBus messages and
 * small-video callbacks are routed to switchToTab or forwarded to the fragment at position 0.
 */
package com.huawei.android.klt.knowledge.business;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.compre.knowledgehelper.IHomePage;
import com.huawei.android.klt.compre.knowledgehelper.ISmallVideoStatus;
import com.huawei.android.klt.compre.knowledgehelper.SelectVideoTypePop;
import com.huawei.android.klt.compre.knowledgehelper.VideoOpenRootHelper;
import com.huawei.android.klt.compre.knowledgehelper.pop.VideoCratedTipsPopup;
import com.huawei.android.klt.compre.knowledgehelper.pop.VideoTipsHelper;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.community.ComListHomePageFrg;
import com.huawei.android.klt.knowledge.business.home.ArticleHomePageFrg;
import com.huawei.android.klt.knowledge.business.home.LibArticleHomePageFrag;
import com.huawei.android.klt.knowledge.business.home.O3ActivityHomePageFrag;
import com.huawei.android.klt.knowledge.business.home.O3CircleHomePageFrag;
import com.huawei.android.klt.knowledge.business.home.helper.RouterHelper;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeModel;
import com.huawei.android.klt.knowledge.business.shot.dialog.KnowledgeCratedTipsPopup;
import com.huawei.android.klt.knowledge.commondata.bean.O3ConfigSwitchBean;
import com.huawei.android.klt.knowledge.commondata.bean.ReleaseButtonStateBean;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.core.KTipsHelper;
import com.huawei.android.klt.knowledge.core.MapHelper;
import com.huawei.android.klt.knowledge.core.OpenPluginHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFrgMainlBinding;
import com.huawei.android.klt.knowledge.databinding.KnowledgeMainHeadBinding;
import com.huawei.android.klt.widget.custom.KltKnowledgeSpHelper;
import com.huawei.android.klt.widget.custom.PagerTabRedHotLayout;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.score.KUserStateHelper;
import com.huawei.android.klt.widget.shadow.KltShadowHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeMainFrg extends KBaseFragment implements ITabPage, ISmallVideoStatus {
    public static final String TAG = KnowledgeMainFrg.class.getSimpleName();
    /**
     * Title and page pairs in pager order, so an index here is both the pager position and the
     * navigator title index. Header logic compares these titles with string resources, so changing
     * a title string changes which buttons a tab shows.
     */
    public ArrayList<Pair<String, Fragment>> tabs;
    public KnowledgeFrgMainlBinding binding;
    public CommonNavigator navigator;
    /**
     * Position last passed to onTabSelected. Status bar styling and the small-video tips treat 0
     * as the small-video tab.
     */
    public int currentIndex = 0;
    public KnowledgeModel model;
    /**
     * Set only by the library page's show-or-hide listener. While documentRedHot is true the
     * document publish button stays hidden.
     */
    public boolean documentEnabled = false;
    public boolean documentRedHot;
    /**
     * Copy of the last onHiddenChanged value. While it is true, onResume and refreshModel do
     * nothing and updateTabState dismisses every tip.
     */
    public boolean hidden;
    public LibArticleHomePageFrag libArticleFrag;
    public KnowledgeCratedTipsPopup articleTipsPopup;
    public KnowledgeCratedTipsPopup libArticleTipsPopup;
    public KnowledgeCratedTipsPopup communityTipsPopup;
    public VideoCratedTipsPopup smallVideoTipsPopup;
    public SelectVideoTypePop videoTypePop;
    public KnowledgeMainHeadBinding headBinding;

    /**
     * Raw CurrentItem query value from the last deep link that reached that step. It stays a
     * string so non-numeric input can be caught when it is parsed.
     */
    public String currentItem = "0";
    /**
     * Starts as an empty state object so the visibility getters work before the view model's first
     * emission.
     */
    public ReleaseButtonStateBean releaseButtonState = new ReleaseButtonStateBean();

    /**
     * These static accessors are how TabNavigatorAdapter reads and changes this fragment's
     * binding, tab list and video type popup, and how it triggers tab selection and red-point
     * updates.
     */
    public static KnowledgeFrgMainlBinding getBinding(KnowledgeMainFrg frg) {
        return frg.binding;
    }

    public static ArrayList<Pair<String, Fragment>> getTabs(KnowledgeMainFrg frg) {
        return frg.tabs;
    }

    public static SelectVideoTypePop getVideoTypePop(KnowledgeMainFrg frg) {
        return frg.videoTypePop;
    }

    public static void setVideoTypePop(KnowledgeMainFrg frg, SelectVideoTypePop pop) {
        frg.videoTypePop = pop;
    }

    public static void selectTabOf(KnowledgeMainFrg frg, int index) {
        frg.onTabSelected(index);
    }

    public static void updateRedPointsOf(KnowledgeMainFrg frg, int index, List<PagerTabRedHotLayout> layouts) {
        frg.updateRedPoints(index, layouts);
    }

    /**
     * Keeps the list it is given by reference, so count and items are read from that same list
     * whenever the pager asks. getItem returns the stored instance rather than creating a new
     * fragment.
     */
    public static class ArticleHomePageAdapter extends FragmentStatePagerAdapter {
        public ArrayList<Pair<String, Fragment>> pages;

        public ArticleHomePageAdapter(FragmentManager fm, ArrayList<Pair<String, Fragment>> fragments) {
            super(fm);
            this.pages = fragments;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position).second;
        }

    }

    /**
     * Article publish button: visible only for a valid user whose release state allows article
     * publishing, otherwise GONE.
     */
    public final int getArticleButtonVisibility() {
        return KUserStateHelper.isValidUser() && releaseButtonState.isArticlePushBtnStatus()
            ? View.VISIBLE : View.GONE;
    }

    /**
     * Document publish button: all four conditions must hold. For example, a valid user with the
     * library enabled and document publishing allowed still gets GONE while documentRedHot is
     * true.
     */
    public final int getDocumentButtonVisibility() {
        if (KUserStateHelper.isValidUser() && documentEnabled && releaseButtonState.isDocumentPushBtnStatus()
            && !documentRedHot) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public final int getCommunityButtonVisibility() {
        return KUserStateHelper.isValidUser() && releaseButtonState.isCommunityPushBtnStatus()
            ? View.VISIBLE : View.GONE;
    }


    /**
     * The model is fetched once and reused. Each emission it observes, bound to this fragment's
     * lifecycle, replaces releaseButtonState and refreshes the header for the current tab.
     */
    @Override
    public void initViewModel() {
        if (model == null) {
            model = getViewModel(KnowledgeModel.class);
        }
        model.releaseButtonState.observe(this, this::onReleaseButtonStateChanged);
    }

    public final void onReleaseButtonStateChanged(ReleaseButtonStateBean state) {
        this.releaseButtonState = state;
        updateTabVisibility(currentIndex);
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = KnowledgeFrgMainlBinding.inflate(inflater, parent, false);
        headBinding = binding.mainHead;
        setContentView(binding.getRoot());
        // EventBus throws if an already registered subscriber registers again, so the check lets
        // this run more than once. onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Also re-run on the user_info_update event, which rebuilds the whole tab list and pager.
     */
    @Override
    public void initData() {
        initTabsList();
        // Two-color gradient background for the update banner, drawn with a 22 dp corner radius
        // and a 3 dp shadow.
        int[] mGradients = new int[]{
            getResources().getColor(R.color.knowledge_1EC6FF),
            getResources().getColor(R.color.knowledge_0D97FF)
        };
        KltShadowHelper.builder().setBgColors(mGradients)
            .setShadowColor(getResources().getColor(R.color.knowledge_0A000000))
            .setShapeRadius(DisplayUtils.dp2pxInt(22))
            .setShadowRadius(DisplayUtils.dp2pxInt(3))
            .into(binding.tvUpdateTips);

        // Gives the host activity this fragment when the host supports page styling.
        if (getActivity() != null && getActivity() instanceof IPageStyle) {
            ((IPageStyle) getActivity()).setFragment(this);
        }
    }

    /**
     * Fixed order: small video at 0, articles at 1, the library at 2 only for a valid user, then
     * community at 2 or 3. For example, a valid user whose school enables both optional tabs gets
     * six tabs: 0 small video, 1 article, 2 library, 3 community, 4 circle, 5 activity.
     */
    public final void initTabsList() {
        tabs = new ArrayList<>();
        tabs.add(new Pair<>(AppUtils.getString(R.string.knowledge_smallvideo_title), RouterHelper.createTabFragment(getActivity(), "2")));
        tabs.add(new Pair<>(AppUtils.getString(R.string.knowledge_article_title_home_page),
            ArticleHomePageFrg.newInstance()));
        if (KUserStateHelper.isValidUser()) {
            // The library fragment is created once and kept across rebuilds so setTabTitle can
            // reach it. The listener is set again on every rebuild.
            if (libArticleFrag == null) {
                libArticleFrag = LibArticleHomePageFrag.newInstance("");
            }
            tabs.add(new Pair<>(AppUtils.getString(R.string.knowledge_lib_article_title_home_page), libArticleFrag));
            libArticleFrag.setOnShowOrHideListener(this::onLibArticleStateChanged);
        }
        tabs.add(new Pair<>(AppUtils.getString(R.string.knowledge_community_title_home_page),
            ComListHomePageFrg.newInstance()));
        // The pager, navigator and adapters are built only in this callback. Until it runs,
        // navigator is null and the view pager has no adapter, which is why event handlers check
        // navigator != null. A rebuild before the answer makes a new list; each answer builds on its own list.
        ArrayList<Pair<String, Fragment>> list = tabs;
        // Config entries are keyed by school id, each holding that school's circle and activity
        // switches.
        ConfigHelper.queryConfigAs("klt.mobile.o3.v1.tabsConfig", new TypeToken<Map<String, O3ConfigSwitchBean>>() {
        }.getType(), data -> {
            tabs = list;
            onTabsConfigLoaded((Map<String, O3ConfigSwitchBean>) data);
        });
    }

    public final void onLibArticleStateChanged(boolean enable, boolean redHot) {
        this.documentEnabled = enable;
        this.documentRedHot = redHot;
        updateTabVisibility(currentIndex);
    }

    /**
     * Without a map, or without an entry for the current school, both optional tabs stay off and
     * only the base tabs are built.
     */
    public final void onTabsConfigLoaded(Map<String, O3ConfigSwitchBean> map) {
        boolean showCircle = false;
        boolean showActivity = false;
        if (map != null) {
            O3ConfigSwitchBean switchBean = map.get(SchoolManager.getInstance().getSchoolId());
            if (switchBean != null) {
                showCircle = switchBean.showCircle;
                showActivity = switchBean.showActivity;
            }
        }
        initTabs(showCircle, showActivity);
    }

    public final void initTabs(boolean showCircle, boolean showActivity) {
        // When isUnavailable() reports true, it returns before any view or list is touched.
        if (isUnavailable()) {
            return;
        }
        // Optional tabs are added before the adapters are created, so the pager and the navigator
        // both see the final count.
        if (showCircle) {
            tabs.add(new Pair<>(AppUtils.getString(R.string.klt_knowledge_o3_circle), O3CircleHomePageFrag.newInstance()));
        }
        if (showActivity) {
            tabs.add(new Pair<>(AppUtils.getString(R.string.klt_knowledge_o3_activity), O3ActivityHomePageFrag.newInstance()));
        }
        ArticleHomePageAdapter pagerAdapter = new ArticleHomePageAdapter(getChildFragmentManager(), tabs);
        navigator = new CommonNavigator(getContext());
        // Keeps the selected title about a third of the way in from the left when the navigator
        // scrolls.
        navigator.setScrollPivotX(0.35f);
        navigator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigatorAdapter navigatorAdapter = createNavigatorAdapter();
        navigator.setAdapter(navigatorAdapter);
        binding.mainHead.tabLayout.setNavigator(navigator);
        KltBreakpointSystem.bindStartPadding(binding.mainHead.getRoot());
        KltBreakpointSystem.bindEndPadding(binding.mainHead.getRoot());
        binding.viewPager.setAdapter(pagerAdapter);
        // On mobile the pager is laid out below the tab layout. Otherwise the layout's own
        // placement is kept.
        if (Environment.isMobileEnabled()) {
            RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(binding.viewPager.getLayoutParams());
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tabLayout);
            binding.viewPager.setLayoutParams(layoutParams);
        }
        ViewPagerHelper.bind(binding.mainHead.tabLayout, binding.viewPager);
        // A limit of size minus one keeps every page alive once created. With four tabs the limit
        // is 3.
        binding.viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // Restores the last saved tab. An index beyond the new count, such as a saved 5 with four
        // tabs, is clamped to 0 by switchToTab.
        switchToTab(KltKnowledgeSpHelper.getTabIndex());
    }

    public final CommonNavigatorAdapter createNavigatorAdapter() {
        return new TabNavigatorAdapter(this);
    }

    /**
     * Tells every title view which index is selected and whether it is the small-video tab at 0.
     */
    public final void updateRedPoints(int index, List<PagerTabRedHotLayout> layouts) {
        for (PagerTabRedHotLayout layout : layouts) {
            layout.getTitleView().updateState(index, index == 0);
        }
    }

    /**
     * Does nothing before the navigator exists. Otherwise it clears a visible red point on the
     * article title at 1, may notify the host's page style, and always shows the article update
     * banner.
     */
    public void updateRedHotState() {
        if (navigator == null) {
            return;
        }
        PagerTabRedHotLayout pagerTabRedHotLayout = (PagerTabRedHotLayout) navigator.getPagerTitleView(1);
        PagerTabRedHotLayout pagerTabRedHotLayoutArticle = (PagerTabRedHotLayout) navigator.getPagerTitleView(0);
        if (pagerTabRedHotLayout.getVisibility() == View.VISIBLE) {
            pagerTabRedHotLayout.setRedPintVisibility(View.GONE);
            tryNotifyPageStyle(pagerTabRedHotLayout, pagerTabRedHotLayoutArticle);
        }
        showUpdateCount(true);
    }

    /**
     * The host is re-notified only when neither title's radius view is showing.
     */
    public final void tryNotifyPageStyle(PagerTabRedHotLayout pagerTabRedHotLayout, PagerTabRedHotLayout pagerTabRedHotLayoutLib) {
        if (getActivity() != null && (getActivity() instanceof IPageStyle)
            && pagerTabRedHotLayout.getTitleRadius().getVisibility() == View.GONE
            && pagerTabRedHotLayoutLib.getTitleRadius().getVisibility() == View.GONE) {
            ((IPageStyle) getActivity()).setFragment(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hidden) {
            return;
        }
        // Skipped while hidden. Otherwise it reapplies the header and status bar style and reloads
        // the release-button state.
        updateStatusBarStyle();
        refreshModel();
    }

    @Override
    public void setMuted(boolean enableOtherSounds) {
        // true hides the whole header and false shows it again.
        binding.mainHead.getRoot().setVisibility(enableOtherSounds ? View.GONE : View.VISIBLE);
    }

    public final void refreshModel() {
        if (hidden || model == null) {
            return;
        }
        model.loadReleaseButtonState();
    }

    /**
     * Besides landscape, ORIENTATION_UNDEFINED and the orientation value 8 also count as landscape
     * here.
     */
    public boolean isLandscape() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ||
            orientation == Configuration.ORIENTATION_UNDEFINED ||
            orientation == 8;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swiping between pages is enabled only when isLandscape is true.
        binding.viewPager.setScrollable(isLandscape());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every tab page gets the result, not only the current one.
        for (Pair<String, Fragment> pair : tabs) {
            pair.second.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tip popups are dismissed first. If tab 0 is current, its header visibility is set from the
     * hidden flag, and then only the current page is told about the change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        dismissArticleTips();
        if (currentIndex == 0) {
            ((IHomePage) tabs.get(0).second).setHeaderVisible(hidden);
        }
        dismissSmallVideoTips();
        updateStatusBarStyle();
        refreshModel();
        // Guards the index so a tab list that shrank after a rebuild cannot be indexed past its
        // end.
        if (tabs != null && tabs.size() > currentIndex) {
            tabs.get(currentIndex).second.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The popup comes from a shared getInstance, so it is dismissed and its shared instance
        // cleared before the field is dropped.
        if (videoTypePop != null) {
            videoTypePop.dismiss();
            videoTypePop.clearInstance();
            videoTypePop = null;
        }
    }

    @Override
    public void onPlayStarted() {
        LogTool.info(TAG, "setRedHotRefreshTag=>");
    }

    /**
     * Reads title views from the navigator built in initTabs. It clears the small-video red point,
     * and if the video pin was showing it shows the video update banner before hiding the pin.
     */
    @Override
    public void onPlayPaused() {
        PagerTabRedHotLayout pagerTabRedHotLayout = (PagerTabRedHotLayout) navigator.getPagerTitleView(0);
        PagerTabRedHotLayout pagerTabRedHotLayoutLib = (PagerTabRedHotLayout) navigator.getPagerTitleView(1);
        pagerTabRedHotLayout.setRedPintVisibility(View.GONE);
        tryNotifyPageStyle(pagerTabRedHotLayoutLib, pagerTabRedHotLayout);
        if (SelectVideoTypePop.getInstance(getActivity()).isPinShowing()) {
            showUpdateCount(false);
        }
        SelectVideoTypePop.getInstance(getActivity()).setPinVisible(false);
    }

    @Override
    public void onPlayEnded() {
        ((ISmallVideoStatus) tabs.get(0).second).onPlayEnded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // A user change rebuilds everything and skips the other handlers.
        if ("user_info_update".equals(eventBusData.action)) {
            initData();
            return;
        }
        // New-article signal: shows the red point on the title at 1 and asks the article page at 1
        // to refresh when it next can.
        if ("post_knowledge_red_hot_event".equals(eventBusData.action) && navigator != null) {
            ((PagerTabRedHotLayout) navigator.getPagerTitleView(1)).setRedPintVisibility(View.VISIBLE);
            if (tabs.size() > 0) {
                ((ArticleHomePageFrg) tabs.get(1).second).setNeedParentRefresh(true);
            }
        }

        // New-video signal: shows the red point on the title at 0, shows the pin, and tells the
        // small-video page that play started.
        if ("post_small_video_red_hot_event".equals(eventBusData.action) && navigator != null) {
            ((PagerTabRedHotLayout) navigator.getPagerTitleView(0)).setRedPintVisibility(View.VISIBLE);
            SelectVideoTypePop.getInstance(getActivity()).setPinVisible(true);
            ((ISmallVideoStatus) tabs.get(0).second).onPlayStarted();
        }
    }

    @Override
    public void onVideoClicked(View videoView) {
        ((ISmallVideoStatus) tabs.get(0).second).onVideoClicked(videoView);
    }

    @Override
    public void onPageHidden() {
        ((ISmallVideoStatus) tabs.get(0).second).onPageHidden();
    }

    @Override
    public boolean isTabVisible() {
        // Always reports false.
        return false;
    }

    @Override
    public void onDataUpdated(Object data) {
        ((ISmallVideoStatus) tabs.get(0).second).onDataUpdated(data);
    }

    @Override
    public void initView() {
    }

    /**
     * Routes a deep link. Three prefixes are checked first and each returns; otherwise the query
     * params page and extra (a JSON string whose resourcesType picks the target) decide what
     * opens.
     */
    @Override
    public void setTabTitle(String tabTitle) {
        // 外部通过协议打开详情页
        Uri uri = Uri.parse(tabTitle);
        if (uri == null) {
            return;
        }

        if (tabTitle.startsWith("klt://knowledge/articlelist")) {
            switchToTab(1);
            return;
        }
        if (tabTitle.startsWith("klt://knowledge/documentlibrary") && libArticleFrag != null) {
            switchToTab(2);
            Bundle bundle = new Bundle();
            String deptId = StringUtils.getQueryParam(uri, "deptId");
            String libId = StringUtils.getQueryParam(uri, "libId");
            String tenantId = StringUtils.getQueryParam(uri, "tenantId");
            bundle.putString("group_id_key", deptId);
            bundle.putString("libId_key", libId);
            bundle.putString("teantid_key", tenantId);
            libArticleFrag.setArguments(bundle);
            libArticleFrag.setTabTitle(tabTitle);
            return;
        }
        if (tabTitle.startsWith("ui://klt.video/play")) {
            VideoOpenRootHelper.openRoute(getActivity(), tabTitle);
            switchToTab(0);
            return;
        }

        // page and extra are read once here. Later branches read extra again for the ids they
        // need.
        String page = StringUtils.getQueryParam(uri, "page");
        String extra = StringUtils.getQueryParam(uri, "extra");
        String type = VideoOpenRootHelper.getJsonString(extra, "resourcesType");

        if ("smallVideo".equalsIgnoreCase(type)) {
            openSmallVideo(uri, page);
            return;
        }

        // Series links open a route built from the whole URI and then show the small-video tab.
        if ("series".equalsIgnoreCase(type)) {
            VideoOpenRootHelper.openRoute(getActivity(), VideoOpenRootHelper.buildSeriesUrl(uri));
            switchToTab(0);
            return;
        }

        // A non-numeric CurrentItem falls back to tab 0. An
        // out-of-range number falls back to tab 0. The article and discuss branches below still
        // run after the switch.
        currentItem = StringUtils.getQueryParam(uri, "CurrentItem");

        // The tab switch is skipped when the binding does not exist yet, but any article or
        // discuss detail below still opens.
        if (!TextUtils.isEmpty(currentItem) && binding != null) {
            try {
                switchToTab(Integer.parseInt(currentItem));
            } catch (NumberFormatException e) {
                switchToTab(0);
            }
        }

        // An article link opens its detail page unless page is articleList, in which case only the
        // tab switch above applies.
        if ("article".equalsIgnoreCase(type) && !"articleList".equalsIgnoreCase(page)) {
            String resourcesId = MapHelper.getStringFromJson(StringUtils.getQueryParam(uri, "extra"), "resourcesId");
            OpenPluginHelper.openFindDetail(getActivity(), resourcesId);
            return;
        }
        if ("discuss".equalsIgnoreCase(type)) {
            String resourcesId = MapHelper.getStringFromJson(StringUtils.getQueryParam(uri, "extra"), "resourcesId");
            String communityId = MapHelper.getStringFromJson(StringUtils.getQueryParam(uri, "extra"), "communityId");
            OpenPluginHelper.openDiscussDetail(getActivity(), communityId, resourcesId);
        }
    }

    /**
     * Any index outside 0 to size-1 falls back to 0. onTabSelected is also called directly, so the
     * header is updated even when the pager reports no page change.
     */
    public final void switchToTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            index = 0;
        }
        binding.viewPager.setCurrentItem(index);
        onTabSelected(index);
    }

    /**
     * page=list opens the small-video tab route "0". Any other page opens a play route built from
     * extra's resourcesId and tenantId. Tab 0 is then told playback ended.
     */
    public final void openSmallVideo(Uri uri, String page) {
        String url = "list".equalsIgnoreCase(page) ? RouterHelper.buildTabUrl("0")
            : VideoOpenRootHelper.buildPlayUrl(
                VideoOpenRootHelper.getJsonString(StringUtils.getQueryParam(uri, "extra"), "resourcesId"),
                VideoOpenRootHelper.getJsonString(StringUtils.getQueryParam(uri, "extra"), "tenantId"), true);
        VideoOpenRootHelper.openRoute(getActivity(), url);
        onPlayEnded();
    }

    /**
     * The header buttons are rebound on each selection, so publish and search always act on the
     * page now selected. Search calls that page's onPageRefresh, so each tab's page must implement
     * IHomePage.
     */
    public final void onTabSelected(final int position) {
        currentIndex = position;
        final IHomePage fragment = (IHomePage) tabs.get(position).second;
        headBinding.kslPulish.setOnClickListener(fragment::onHeaderClicked);
        headBinding.kslSearch.setOnClickListener(v -> {
            fragment.onPageRefresh();
        });
        // The floating window is locked only while the small-video tab, matched by title, is
        // selected.
        KltFloatManager.getInstance().setLocked(AppUtils.getString(R.string.knowledge_smallvideo_title).equals(tabs.get(position).first));
        updateTabVisibility(position);
        KltKnowledgeSpHelper.saveTabIndex(position);
        updateStatusBarStyle();
    }

    /**
     * Chooses buttons by the selected tab's title. Tabs with no matching title, such as circle and
     * activity, hide both buttons.
     */
    public final void updateTabVisibility(int position) {
        if (tabs == null || tabs.size() <= position) {
            return;
        }
        if (AppUtils.getString(R.string.knowledge_smallvideo_title).equals(tabs.get(position).first)) {
            headBinding.kslSearch.setVisibility(Environment.isOverseas() ? View.GONE : View.VISIBLE);
            headBinding.kslPulish.setVisibility(View.VISIBLE);
        } else if (AppUtils.getString(R.string.knowledge_article_title_home_page).equals(tabs.get(position).first)) {
            headBinding.kslSearch.setVisibility(View.INVISIBLE);
            headBinding.kslPulish.setVisibility(getArticleButtonVisibility());
        } else if (AppUtils.getString(R.string.knowledge_lib_article_title_home_page).equals(tabs.get(position).first)) {
            headBinding.kslSearch.setVisibility(documentEnabled ? View.VISIBLE : View.INVISIBLE);
            headBinding.kslPulish.setVisibility(getDocumentButtonVisibility());
        } else if (AppUtils.getString(R.string.knowledge_community_title_home_page).equals(tabs.get(position).first)) {
            headBinding.kslSearch.setVisibility(View.VISIBLE);
            headBinding.kslPulish.setVisibility(getCommunityButtonVisibility());
            // With no publish button on the community tab, search gets an 8 dp end margin to sit
            // at the edge itself.
            if (headBinding.kslPulish.getVisibility() == View.GONE) {
                ConstraintLayout.LayoutParams searchLayout = (ConstraintLayout.LayoutParams) headBinding.kslSearch.getLayoutParams();
                searchLayout.setMarginEnd(DisplayUtils.dp2pxInt(8));
                headBinding.kslSearch.setLayoutParams(searchLayout);
            }
        } else {
            headBinding.kslSearch.setVisibility(View.GONE);
            headBinding.kslPulish.setVisibility(View.GONE);
        }

        updateTabState(position);
    }

    /**
     * Shows at most one publish tip, matched to the current page's type, and only while publish is
     * visible and the fragment is shown. Otherwise all four tips are dismissed.
     */
    public final void updateTabState(int position) {
        if (tabs == null || tabs.size() <= position) {
            return;
        }
        if (headBinding.kslPulish.getVisibility() == View.VISIBLE && !hidden) {
            if (tabs.get(position).second instanceof ArticleHomePageFrg) { // 文章tab页
                showArticleTips();
            } else if (tabs.get(position).second instanceof LibArticleHomePageFrag) { // 资料tab页
                showLibArticleTips();
            } else if (tabs.get(position).second instanceof ComListHomePageFrg) { // 圈子tab页
                showCommunityTips();
            } else if (position == 0) { // 微视频
                showSmallVideoTips();
            }
        } else {
            dismissArticleTips();
            dismissLibArticleTips();
            dismissCommunityTips();
            dismissSmallVideoTips();
        }
    }


    /**
     * The show methods share one pattern: if their own tip is already up, the other tips are
     * dismissed; otherwise a new popup is requested, anchored to the publish button.
     */
    public final void showArticleTips() {
        if (articleTipsPopup != null && articleTipsPopup.isShowing()) {
            dismissLibArticleTips();
            dismissCommunityTips();
            dismissSmallVideoTips();
        } else {
            articleTipsPopup = KTipsHelper.getArticlePublishTipsPopup(headBinding.kslPulish);
        }
    }

    /**
     * The dismiss methods share one pattern: they act only on a popup that is showing, and clear
     * the field so the next show creates a fresh popup.
     */
    public final void dismissArticleTips() {
        if (articleTipsPopup != null && articleTipsPopup.isShowing()) {
            articleTipsPopup.dismissWindow();
            articleTipsPopup = null;
        }
    }

    public final void showLibArticleTips() {
        if (libArticleTipsPopup != null && libArticleTipsPopup.isShowing()) {
            dismissArticleTips();
            dismissCommunityTips();
            dismissSmallVideoTips();
        } else {
            libArticleTipsPopup = KTipsHelper.getLibArticleTipsPopup(headBinding.kslPulish);
        }
    }

    public final void dismissLibArticleTips() {
        if (libArticleTipsPopup != null && libArticleTipsPopup.isShowing()) {
            libArticleTipsPopup.dismissWindow();
            libArticleTipsPopup = null;
        }
    }

    public final void showCommunityTips() {
        if (communityTipsPopup != null && communityTipsPopup.isShowing()) {
            dismissArticleTips();
            dismissLibArticleTips();
            dismissSmallVideoTips();
        } else {
            communityTipsPopup = KTipsHelper.getCommunityTipsPopup(headBinding.kslPulish);
        }
    }

    public final void dismissCommunityTips() {
        if (communityTipsPopup != null && communityTipsPopup.isShowing()) {
            communityTipsPopup.dismissWindow();
            communityTipsPopup = null;
        }
    }

    /**
     * Unlike the other tips, it is created only while tab 0 is current and the user is valid.
     */
    public final void showSmallVideoTips() {
        if (smallVideoTipsPopup != null && smallVideoTipsPopup.isShowing()) {
            dismissArticleTips();
            dismissLibArticleTips();
            dismissCommunityTips();
        } else if (currentIndex == 0 && KUserStateHelper.isValidUser()) {
            smallVideoTipsPopup = VideoTipsHelper.showCratedPopup(binding.mainHead.kslPulish);
        }
    }

    public final void dismissSmallVideoTips() {
        if (smallVideoTipsPopup != null && smallVideoTipsPopup.isShowing()) {
            smallVideoTipsPopup.dismissPopup();
            smallVideoTipsPopup = null;
        }
    }

    /**
     * true shows the article text and false the video text. Each call schedules its own hide 3000
     * ms later on the current thread's looper.
     */
    public void showUpdateCount(boolean isArticle) {
        binding.tvUpdateTips.setText(isArticle ?
            getString(R.string.knowledge_update_count_tips)
            : getString(com.huawei.android.klt.widget.R.string.video_home_top_update_count_tips));
        binding.tvUpdateTips.setVisibility(View.VISIBLE);
        new Handler().postDelayed(this::hideUpdateCount, 3 * 1000);
    }


    public final void hideUpdateCount() {
        // The banner is left alone once the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            binding.tvUpdateTips.setVisibility(View.GONE);
        }
    }

    /**
     * Only hosts that implement IPageStyle are styled. The small-video tab at 0 gets white icon
     * tints and the host's back control; other tabs get black tints without it. The status bar
     * uses light mode when hidden or on tab 0, and dark mode otherwise.
     */
    private void updateStatusBarStyle() {
        if (getActivity() instanceof IPageStyle) {
            if (!hidden) {
                if (currentIndex == 0) {
                    ((IPageStyle) getActivity()).setNavBackVisible(true);
                    binding.mainHead.kslSearch.setLayoutBackground(Color.parseColor("#33ffffff"));
                    binding.mainHead.ivKslSearch.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    binding.mainHead.kslPulish.setLayoutBackground(Color.parseColor("#33ffffff"));
                    binding.mainHead.ivKslPulish.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                } else {
                    ((IPageStyle) getActivity()).setNavBackVisible(false);
                    binding.mainHead.kslSearch.setLayoutBackground(Color.parseColor("#0D00000D"));
                    binding.mainHead.ivKslSearch.setColorFilter(Color.parseColor("#FF000000"), PorterDuff.Mode.SRC_IN);
                    binding.mainHead.kslPulish.setLayoutBackground(Color.parseColor("#0D00000D"));
                    binding.mainHead.ivKslPulish.setColorFilter(Color.parseColor("#FF000000"), PorterDuff.Mode.SRC_IN);
                }
            }
            if (hidden || currentIndex == 0) {
                StatusBarUtils.setStatusBarLightMode(getActivity().getWindow());
            } else {
                StatusBarUtils.setStatusBarDarkMode(getActivity().getWindow());
            }
        }
    }
}
