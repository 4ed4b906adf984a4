/*
 * Shows the knowledge-base article list and keeps it in step with FindViewModel, whose articles,
 * moreArticles and loadState LiveData replace the list, append to it or set its state, while
 * KnowledgeModel's release-button state is turned into a publish permission for
 * permissionCallback. Pull-to-refresh, load-more and the state view's retry button all call back
 * into the view model, so network results only reach the screen through those observers. The
 * fragment registers with EventBus when its content view is created and unregisters in onDestroy;
 * in between, delete events remove an article locally and user-info updates rerun initData.
 * Visibility changes drive view tracking and the article screen mode.
 */
package com.huawei.android.klt.knowledge.business.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.compre.knowledgehelper.IHomePage;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.KnowledgeMainFrg;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.knowledge.business.home.adapter.ArticleListAdapter;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeModel;
import com.huawei.android.klt.knowledge.commondata.bean.ReleaseButtonStateBean;
import com.huawei.android.klt.knowledge.commondata.entity.FindArticleEntity;
import com.huawei.android.klt.knowledge.core.KLogger;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFragmentFindBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.huawei.android.klt.widget.score.KUserStateHelper;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * knowledge base article list
 *
 */

public class ArticleHomePageFrg extends KBaseFragment implements IHomePage {

    public static final String TAG = ArticleHomePageFrg.class.getSimpleName();
    public KnowledgeFragmentFindBinding binding;
    public ArticleListAdapter adapter;
    public FindViewModel viewModel;
    // 是否需要通知父fragment刷新红点
    public boolean needParentRefresh;
    public KnowledgeModel knowledgeModel;
    /**
     * Set when a trackView is sent, so that trackViewExit is only sent after a matching enter and
     * not when the fragment first becomes invisible.
     */
    public boolean isTracking = false;
    /**
     * Receives the computed publish permission; while it is null, release-button updates are
     * dropped.
     */
    public AddArticlePermissionCallback permissionCallback;

    public static ArticleHomePageFrg newInstance() {
        Bundle args = new Bundle();
        ArticleHomePageFrg fragment = new ArticleHomePageFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(FindViewModel.class);
        knowledgeModel = getViewModel(KnowledgeModel.class);
        // Each new release-button state is turned into a permission and forwarded to
        // permissionCallback.
        knowledgeModel.releaseButtonState.observe(this, (Observer<ReleaseButtonStateBean>) this::updatePublishPermission);
        viewModel.articles.observe(this, new Observer<List<FindArticleEntity>>() {
            @Override
            public void onChanged(List<FindArticleEntity> data) {
                // A first-page or refresh result replaces the whole list.
                adapter.setList(data);
            }
        });
        viewModel.moreArticles.observe(this, new Observer<List<FindArticleEntity>>() {
            @Override
            public void onChanged(List<FindArticleEntity> data) {
                // Load-more pages are appended after the rows already shown.
                adapter.addData(data);
            }
        });
        viewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // State 3 also empties the adapter so no stale rows stay under the state view;
                // every state, this one included, is then handed to StateHelper for the state view
                // and the refresh layout.
                if (3 == state) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, state);
            }
        });
    }

    @Override
    public void initData() {
        // Also called again on a user-info update event, which reloads the list (cached copy
        // first, then network) and rechecks the publish permission.
        binding.simpleStateView.setModuleType("knowledge");
        // 获取知识列表
        viewModel.loadArticles(false);
        // 获取文章上传按钮权限
        knowledgeModel.loadReleaseButtonState();
    }

    @Override
    public void initView() {
        // Refresh gestures and the retry button are routed to the private methods below, which go
        // through the view model.
        binding.smartRefreshLayout.setOnLoadMoreListener(this::loadMore);
        binding.smartRefreshLayout.setOnRefreshListener(this::refresh);
        binding.simpleStateView.setRetryListener(this::retryLoad);
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built; the matching unregister is in onDestroy.
        EventBusHelper.registerIfNeeded(this);
        binding = KnowledgeFragmentFindBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());
        adapter = new ArticleListAdapter();
        binding.recyclerview.setWindowListen(getActivity());
        binding.recyclerview.setAdapter(adapter);
        // 加载更多底部额外留出66dp间距
        KltLoadingFooter loadingFooter = new KltLoadingFooter(getContext());
        // Keeps the footer's left, top and right padding and adds the converted 66dp to its
        // existing bottom padding instead of replacing it.
        loadingFooter.setPadding(loadingFooter.getPaddingLeft(), loadingFooter.getPaddingTop(), loadingFooter.getPaddingRight(), loadingFooter.getPaddingBottom() + DisplayUtils.dp2pxInt(66.0F));
        binding.smartRefreshLayout.setRefreshFooter(loadingFooter);
    }

    @Override
    public void onHeaderClicked(View view) {
        H5OpenHelper.startEditPage(getActivity(), "lib_type", "");
        Tracker.getInstance().trackClick("0801040901", view);
    }

    public void setNeedParentRefresh(boolean need) {
        this.needParentRefresh = need;
    }

    /**
     * Empty, so these IHomePage hooks have no effect on this fragment.
     */
    @Override
    public void setHeaderVisible(boolean visible) {

    }

    @Override
    public void onPageRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.smartRefreshLayout.setOnLoadMoreListener(null);
        binding.smartRefreshLayout.setOnRefreshListener(null);
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // The event data must be the deleted article id as a String; any other type throws
        // ClassCastException, which the catch below logs.
        if ("knowledge_del_art_success".equals(event.action)) {
            try {
                String deletedId = (String) event.data;
                if (TextUtils.isEmpty(deletedId)) {
                    return;
                }
                if (adapter != null) {
                    List<FindArticleEntity> dataList = adapter.getData();
                    // The removal inside this for-each is followed at once by break, so the
                    // iterator never advances over the changed list; only the first row with a
                    // matching id is removed.
                    for (FindArticleEntity data : dataList) {
                        if (deletedId.equals(data.id)) {
                            dataList.remove(data);
                            adapter.notifyDataSetChanged();
                            // When the last article is gone the empty view is shown and the cache
                            // is cleared, so a later non-refresh load does not bring the deleted
                            // article back from the cached response.
                            if (adapter.getItemCount() == 0) {
                                binding.simpleStateView.showEmpty();
                                // 清空缓存
                                viewModel.clearCache();
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                KLogger.logError(TAG, e.getMessage());
            }
        } else if ("user_info_update".equals(event.action)) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only becoming visible matters; hiding leaves the screen mode unchanged.
        if (!hidden) {
            switchToArticleScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top header is hidden whenever mobile mode is enabled and is not made visible again
        // here.
        if (Environment.isMobileEnabled()) {
            binding.tophead.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout 刷新
     */
    private void refresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh skips the cache and requests page 1 from the network with refresh set to
        // true.
        viewModel.loadArticles(true);
        // The parent's red-dot state is refreshed at most once per setNeedParentRefresh(true),
        // since the flag is cleared right after.
        if (needParentRefresh) {
            ((KnowledgeMainFrg) getParentFragment()).updateRedHotState();
            needParentRefresh = false;
        }
    }

    /**
     * 加载更多
     *
     * @param refreshLayout 刷新
     */
    private void loadMore(RefreshLayout refreshLayout) {
        viewModel.loadMoreArticles();
    }

    /**
     * 重试
     */
    private void retryLoad() {
        // Shows loading first, then reloads as on first load: cached articles if there are any,
        // then the network.
        binding.simpleStateView.showLoading();
        viewModel.loadArticles(false);
    }

    private void updatePublishPermission(ReleaseButtonStateBean state) {
        if (permissionCallback != null) {
            // Publishing is allowed only when the user is valid and the release button status is
            // enabled; either being false gives false.
            boolean hasPermission = KUserStateHelper.isValidUser() && state.isArticlePushBtnStatus();
            permissionCallback.onPermissionResult(hasPermission);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts view tracking and the article screen mode; becoming invisible
        // ends tracking only if it was started.
        if (isVisibleToUser) {
            isTracking = true;
            Tracker.getInstance().trackView("08010409", TAG, null);
            // A zero-delay post runs the screen switch after the current message on this thread's
            // looper rather than inside the visibility callback.
            new Handler().postDelayed(this::switchToArticleScreen, 0L);
        } else if (isTracking){
            isTracking = false;
            Tracker.getInstance().trackViewExit("08010409", TAG, null, null);
        }
    }

    private void switchToArticleScreen() {
        GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.ARTICLE);
    }
}
