/*
 * Drives the community home page: two recommended rows, a top row, and a tab pager whose pages are
 * joined and administered lists built by ComHomeListPageComsFrg. The view model publishes a whole
 * CommunityBean, which replaces the stored one, then further pages of communities that are merged
 * into it; every change passes through refreshViews, which pushes the bean to the three adapters.
 * The pull gesture reloads the bean and each tab, while the load-more gesture asks for the page
 * after the last community's id. EventBus messages for user updates, deletion and joining edit the
 * bean locally or reload it, and the IHomePage callbacks open the create and search pages with
 * click tracking.
 */
package com.huawei.android.klt.knowledge.business.community;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.compre.knowledgehelper.IHomePage;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.community.adapter.ComBottomAllFrgTopAdapter;
import com.huawei.android.klt.knowledge.business.community.adapter.ComNavigatorAdapter;
import com.huawei.android.klt.knowledge.business.community.adapter.ComRecommendedAdapter;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComBottomAllFrgViewModel;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityBean;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.core.KltOpenPageHelper;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFrgComHomeListPageBinding;
import com.huawei.android.klt.knowledge.widget.KCommonFragmentPagerAdapter;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.huawei.android.klt.widget.score.KUserStateHelper;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区首页 包含 社区列表首页
 */
public class ComListHomePageFrg extends KBaseFragment implements IHomePage {
    public static final String TAG = "ComListHomePageFrg";

    public KnowledgeFrgComHomeListPageBinding binding;
    public ComRecommendedAdapter recommendedAdapter;
    public ComRecommendedAdapter recommendedSecondAdapter;
    public ComBottomAllFrgTopAdapter bottomTopAdapter;

    public ComBottomAllFrgViewModel viewModel;
    public CommunityBean communityBean;
    /**
     * Raw list of Pair entries, each holding a tab title and its ComHomeListPageComsFrg; it is
     * shared by the navigator, the pager adapter and onLoadMore, which casts each second element
     * back to the fragment.
     */
    public ArrayList tabPairs;
    /**
     * True from a visible hint until the next hidden hint, so a view exit is tracked only after a
     * view was tracked.
     */
    public boolean userVisible = false;

    public final void updateCommunityBean(CommunityBean bean) {
        this.communityBean = bean;
        refreshViews();
    }

    public final void appendCommunities(List<CommunityEntity> communities) {
        // A page that arrives before any bean is dropped, since there is nothing to merge it into.
        if (communityBean == null) {
            return;
        }

        communityBean.addCommunities(communities);
        refreshViews();
    }

    private void updateRefreshState(boolean hasMore) {
        binding.smartRefreshLayout.finishLoadMore();
        binding.smartRefreshLayout.finishRefresh();
        // Ends both gestures, then passes !hasMore as the no-more-data flag; for example hasMore
        // false leaves the footer in its no-more-data state, and a later true clears the flag so
        // loading more works again.
        binding.smartRefreshLayout.finishLoadMore(0, true, !hasMore);
        binding.smartRefreshLayout.setNoMoreData(!hasMore);
    }

    public static ComListHomePageFrg newInstance() {
        Bundle args = new Bundle();

        ComListHomePageFrg fragment = new ComListHomePageFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(ComBottomAllFrgViewModel.class);

        viewModel.communityLiveData.observe(this, new Observer<CommunityBean>() {
            @Override
            public void onChanged(CommunityBean communityBean) {
                updateCommunityBean(communityBean);
            }
        });

        viewModel.listLiveData.observe(this, new Observer<List<CommunityEntity>>() {
            @Override
            public void onChanged(List<CommunityEntity> communities) {
                appendCommunities(communities);
            }
        });

        viewModel.hasMoreLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasMore) {
                updateRefreshState(hasMore);
            }
        });

        viewModel.stateLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // StateHelper maps the integer state code onto the state view.
                StateHelper.showStateView(binding.simpleStateView, state);
            }
        });
    }

    @Override
    public void initData() {
        binding.simpleStateView.showLoading();
        // The tabs and pager are shown only for a logged-in user; because initData runs again on
        // retry and on user info updates, these visibilities are re-checked each time.
        binding.tabIndicator.setVisibility(KUserStateHelper.isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.viewPager.setVisibility(KUserStateHelper.isLoggedIn() ? View.VISIBLE : View.GONE);
        viewModel.loadCommunities(false);
    }

    @Override
    public void initView() {
        // The load-more gesture is wired to onRefresh, which pages by the last community id, and
        // the pull-to-refresh gesture to onLoadMore, which reloads everything.
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onRefresh);
        binding.smartRefreshLayout.setOnRefreshListener(this::onLoadMore);
        binding.simpleStateView.setRetryListener(this::onRetry);
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KnowledgeFrgComHomeListPageBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());

        // The ARGB value has zero alpha, so the state view container is fully transparent.
        binding.simpleStateView.setContainerColor("#00000000");
        KltBreakpointSystem.bindStartPadding(binding.recommendText);
        KltBreakpointSystem.bindStartPadding(binding.communityTop.comTopText);
        KltBreakpointSystem.bindEndPadding(binding.communityTop.comMore);
        KltLoadingFooter loadingFooter = new KltLoadingFooter(getContext());
        // Adds 49dp to the footer's existing bottom padding and keeps its other sides unchanged.
        loadingFooter.setPadding(loadingFooter.getPaddingLeft(), loadingFooter.getPaddingTop(), loadingFooter.getPaddingRight(),
            loadingFooter.getPaddingBottom() + DisplayUtils.dp2pxInt(49f));
        binding.smartRefreshLayout.setRefreshFooter(loadingFooter);

        KltFloatManager.getInstance().bindNestedScrollView(binding.nestedScrollView);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // refreshViews and onLoadMore use the adapters and tabPairs without null checks, so both
        // must be built here before any data or gesture arrives.
        initAdapters();
        initTabs();
    }

    private void initAdapters() {
        // Both recommended adapters receive the same bean in refreshViews; the constructor
        // argument is the only difference between them.
        recommendedAdapter = new ComRecommendedAdapter(0);
        binding.firstRecyclerView.setAdapter(recommendedAdapter);
        binding.firstRecyclerView.setWindowListen(getActivity());

        recommendedSecondAdapter = new ComRecommendedAdapter(1);
        binding.secondRecyclerView.setAdapter(recommendedSecondAdapter);
        binding.secondRecyclerView.setWindowListen(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.communityTop.recyclerViewTop.setLayoutManager(layoutManager);
        bottomTopAdapter = new ComBottomAllFrgTopAdapter();
        binding.communityTop.recyclerViewTop.setAdapter(bottomTopAdapter);

        binding.communityTop.comMore.setOnClickListener(this::onOpenPageClick);
    }

    private void initTabs() {
        // The list order sets the tab order: index 0 is the joined tab and index 1 the
        // administered tab.
        tabPairs = new ArrayList();
        tabPairs.add(new Pair<>(AppUtils.getString(R.string.knowledge_com_my_join),
            ComHomeListPageComsFrg.newInstance("type_join")));
        tabPairs.add(new Pair<>(AppUtils.getString(R.string.knowledge_com_my_admin),
            ComHomeListPageComsFrg.newInstance("type_admin")));

        // 创建indicator见面 及底部view
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.35f);
        navigator.setBackgroundColor(Color.TRANSPARENT);
        ComNavigatorAdapter mainCourseAdapter = new ComNavigatorAdapter(binding.viewPager, tabPairs);
        navigator.setAdapter(mainCourseAdapter);

        binding.tabIndicator.setNavigator(navigator);
        KltBreakpointSystem.bindStartPadding(binding.tabIndicator);

        // content viewPager
        KCommonFragmentPagerAdapter adapter = new KCommonFragmentPagerAdapter(getChildFragmentManager(), tabPairs);
        binding.viewPager.setAdapter(adapter);

        // With two tabs the limit is 1, which keeps both tab fragments alive so a reload reaches
        // the one that is off screen too.
        binding.viewPager.setOffscreenPageLimit(tabPairs.size() - 1);
        binding.viewPager.setCurrentItem(0);

        // 关联indicator viewPager
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);
    }

    @Override
    public void onHeaderClicked(View v) {
        KltOpenPageHelper.openCommunityCreate(getActivity());
        Tracker.getInstance().trackClick("0801041102", v);
    }

    @Override
    public void onPageRefresh() {
        // Despite the callback name, this opens the community search page and records a click by
        // name.
        KltOpenPageHelper.openCommunitySearch(getActivity());
        Tracker.getInstance().trackClickByName("0801041101", TAG);
    }

    /**
     * Left empty: the header's visibility is not changed by this page.
     */
    @Override
    public void setHeaderVisible(boolean visible) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * eventbus
     *
     * @param msg eventBus 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData msg) {
        if ("user_info_update".equals(msg.action)) {
            // A user info update reruns initData, which re-checks the login state and reloads the
            // communities.
            initData();
        } else if ("knowledge_del_com_success".equals(msg.action)) {
            onDeleteEvent(msg);
        } else if ("knowledge_com_jion".equals(msg.action) || "knowledge_com_jioned".equals(msg.action)) {
            onJoinEvent(msg);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the page is shown again, the community screen-switch setting is applied
            // again.
            GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.COMMUNITY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top header is only ever hidden here; nothing in this class makes it visible again.
        if (Environment.isMobileEnabled()) {
            binding.topHeadCom.getRoot().setVisibility(View.GONE);
        }
    }

    public final void onOpenPageClick(View v) {
        // Repeated fast taps are ignored, so a quick double tap opens the list page only once.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        KltOpenPageHelper.openCommunityListType3(getContext());
        Tracker.getInstance().trackClick("0802020107", v);
    }

    /**
     * Runs on the load-more gesture, requesting the page that follows the current last community.
     */
    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh needs the last community's id. Without a bean or a last community, no request is
        // made and finishLoadMore() is called directly.
        if (communityBean == null || communityBean.getLastCommunity() == null) {
            binding.smartRefreshLayout.finishLoadMore();
        } else {
            viewModel.loadCommunityData(communityBean.getLastCommunity().id);
        }

    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Runs on the pull gesture: reloads the bean with the flag set to true, then asks every
        // tab fragment to reload; each tab shows its loading label only if its row is empty.
        viewModel.loadCommunities(true);

        for (Object pair : tabPairs) {
            ((ComHomeListPageComsFrg) (((Pair) pair).second)).reloadData();
        }
    }

    private void onRetry() {
        initData();
    }

    public final void onDeleteEvent(EventBusData msg) {
        String comId = (String) msg.data;
        // A missing id or a missing bean ignores the event; otherwise the community is removed and
        // all rows are redrawn.
        if (TextUtils.isEmpty(comId) || communityBean == null) {
            return;
        }
        communityBean.removeCommunity(comId);
        refreshViews();
    }

    public final void onJoinEvent(EventBusData msg) {
        String comId = (String) msg.data;
        if (TextUtils.isEmpty(comId) || communityBean == null) {
            return;
        }
        // The action string is passed through so the bean can apply the matching join state to the
        // community with this id.
        communityBean.updateJoinStatus(comId, msg.action);
        refreshViews();
    }

    public void refreshViews() {
        // 刷新视图
        if (communityBean == null) {
            return;
        }

        // The recommended rows always get the bean, while the top row is refreshed only when it
        // has entries.
        recommendedAdapter.refreshData(communityBean);
        recommendedSecondAdapter.refreshData(communityBean);

        if (communityBean.getTopList().isEmpty()) {
            // An empty top list hides the whole top section, including its "more" button.
            binding.communityTop.getRoot().setVisibility(View.GONE);
        } else {
            binding.communityTop.getRoot().setVisibility(View.VISIBLE);
            bottomTopAdapter.refreshData(communityBean);
        }
    }

    public final void enableScreenSwitch() {
        GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.COMMUNITY);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: hints false, true, false, false give one view record and one exit record,
        // because the flag blocks both the first hidden hint and the repeated hidden hint.
        if (isVisibleToUser) {
            userVisible = true;
            Tracker.getInstance().trackView("08010411", TAG, null);
            // A zero delay posts the screen-switch call to the end of the current thread's message
            // queue, so it runs after this callback returns.
            new Handler().postDelayed(this::enableScreenSwitch, 0L);
        } else if (userVisible) {
            userVisible = false;
            Tracker.getInstance().trackViewExit("08010411", TAG, null, null);
        }
    }
}
