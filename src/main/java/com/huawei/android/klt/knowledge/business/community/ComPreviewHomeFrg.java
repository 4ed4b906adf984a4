/*
 * Shows a community's preview home page as a list of cards. The view model's card list and load
 * state are observed and pushed into a multi-type adapter and a state view. initData needs the
 * binding from createContentView and the observed view model from initViewModel, because it uses
 * both to attach the adapter and request the first load. The fragment also listens on the event
 * bus for discussion lock changes and patches the matching item in each nested adapter that
 * exists, so the list shows the new state without a reload.
 */
package com.huawei.android.klt.knowledge.business.community;

import com.huawei.android.klt.knowledge.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.community.adapter.ComPreviewHomePageMultiAdapter;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComPreviewHomeFrgViewModel;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFragmentCommunityHomeBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 社区预览
 * 首页
 *
 */
public class ComPreviewHomeFrg extends KBaseFragment {
    /**
     * Used as the log tag when the event handler catches an exception.
     */
    public static final String TAG = ComPreviewHomeFrg.class.getSimpleName();

    public KnowledgeFragmentCommunityHomeBinding binding;

    public ComPreviewHomeFrgViewModel viewModel;
    public ComPreviewHomePageMultiAdapter adapter;

    /**
     * Read back from the arguments under the key newInstance writes. It stays null when the
     * fragment has no arguments, and then no adapter is created and no cards are requested.
     */
    public String communityId;

    /**
     * Stores the community id in the arguments bundle under "community_id_key", which initData
     * reads back. Creating the fragment with the bare constructor leaves initData with no
     * arguments, so it returns early.
     */
    public static ComPreviewHomeFrg newInstance(String communityId) {
        Bundle args = new Bundle();
        ComPreviewHomeFrg fragment = new ComPreviewHomeFrg();
        args.putString("community_id_key", communityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {
        this.viewModel = getViewModel(ComPreviewHomeFrgViewModel.class);

        // Each state the view model emits goes to the shared helper together with both the state
        // view and the refresh layout, so that one call updates both widgets.
        this.viewModel.cardState.observe(this, state -> StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, state));
        this.viewModel.cardList.observe(this, this::updateList);
    }

    /**
     * Replaces the adapter's whole list instead of appending, so whatever cardList emits becomes
     * the complete content shown.
     */
    private void updateList(List<ComCardEntity> data){
        this.adapter.setNewInstance(data);
    }

    @Override
    public void initData() {
        // Without arguments the community id is unknown, so setup stops before an adapter is
        // attached or a request is sent. The adapter then stays null, which onResume, onPause and
        // the event handler all check for.
        if (getArguments() == null) {
            return;
        }
        this.communityId = getArguments().getString("community_id_key");

        this.adapter = new ComPreviewHomePageMultiAdapter(this.communityId);
        this.binding.recyclerView.setAdapter(this.adapter);

        // The loading view is shown before the request. The false flag marks a first load, in
        // contrast to loadMoreData, which passes true.
        this.binding.simpleStateView.showLoading();
        this.viewModel.loadCards(false, communityId);
    }

    @Override
    public void initListener() {
        // Load-more is switched off in createContentView, so this listener fires only after
        // load-more is enabled again on the layout.
        this.binding.smartRefreshLayout.setOnLoadMoreListener(this::loadMoreData);
        // Retry from the error state repeats the first-load path: loading view, then loadCards
        // with false.
        this.binding.simpleStateView.setRetryListener(this::reloadData);

    }

    @Override
    public void createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = KnowledgeFragmentCommunityHomeBinding.inflate(inflater, container, false);
        setContentView(this.binding.getRoot());
        VerticalDecoration decoration = new VerticalDecoration();
        // requireNonNull throws if the fragment is not attached to an activity, because the colour
        // lookup needs a context.
        decoration.setColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()),
                R.color.knowledge_F8F8F8));
        // 16dp is converted to pixels for the current screen density and used for the top gap, the
        // gap between cards and the bottom gap.
        decoration.setTopSpace(DisplayUtils.dp2pxWithContext(getActivity(), 16.0f));
        decoration.setItemSpace(DisplayUtils.dp2pxWithContext(getActivity(), 16.0f));
        decoration.setBottomSpace(DisplayUtils.dp2pxWithContext(getActivity(), 16.0f));
        this.binding.recyclerView.addItemDecoration(decoration);
        this.binding.smartRefreshLayout.setEnableLoadMore(false);
        // Registered once the view exists and unregistered in onDestroy, so lock events arrive
        // only while the fragment is alive.
        EventBusHelper.register(this);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        this.viewModel.loadCards(true, communityId);
    }

    private void reloadData() {
        this.binding.simpleStateView.showLoading();
        this.viewModel.loadCards(false, communityId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adapter != null) {
            this.adapter.startBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner scrolling restarts on every resume. The null check covers the case where initData
        // returned early and no adapter was made.
        if (this.adapter != null) {
            this.adapter.startBanner();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the load-more callback, which refers back to this fragment, before the fragment
        // leaves the event bus.
        this.binding.smartRefreshLayout.setOnLoadMoreListener(null);
        EventBusHelper.unregister(this);
    }


    /**
     * 监听是否锁定评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusBean) {
        // Only lock-state events are handled. Their extras bundle carries the community id, the
        // discussion id and the new lock value, all as strings.
        if ("COMMUNITY_DISCUSS_LOCK_STATE".equals(eventBusBean.action)) {
            try {
                if (eventBusBean.extra == null) {
                    return;
                }
                String comId = eventBusBean.extra.getString("community_id_key");
                String discussId = eventBusBean.extra.getString("discussy_id_key");
                String isLockComment = eventBusBean.extra.getString("COMMUNITY_discuss_lock_KEY");
                // Events that belong to another community are ignored, so a fragment showing
                // community A never changes items of community B.
                if (!communityId.equals(comId)) {
                    return;
                }
                if (TextUtils.isEmpty(discussId)) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // Each of the three nested adapters is searched on its own. In each one, only the
                // first item whose resourceId equals the discussion id gets the new value and is
                // redrawn with notifyItemChanged. A discussion that appears in two sections is
                // updated in both.
                if (adapter.getDiscussAdapter() != null &&
                        adapter.getDiscussAdapter().getDatas() != null) {
                    for (int i = 0; i < adapter.getDiscussAdapter().getDatas().size(); i++) {
                        ComCardEntity.ResourcesListEntity resourcesListEntity = adapter.getDiscussAdapter().getDatas().get(i);
                        if (discussId.equals(resourcesListEntity.resourceId)) {
                            resourcesListEntity.isComment = isLockComment;
                            adapter.getDiscussAdapter().notifyItemChanged(i);
                            break;
                        }
                    }
                }
                if (adapter.getDynamicAdapter() != null) {
                    for (int i = 0; i < adapter.getDynamicAdapter().getData().size(); i++) {
                        ComCardEntity.ResourcesListEntity resourcesListEntity = adapter.getDynamicAdapter().getData().get(i);
                        if (discussId.equals(resourcesListEntity.resourceId)) {
                            resourcesListEntity.isComment = isLockComment;
                            adapter.getDynamicAdapter().notifyItemChanged(i);
                            break;
                        }
                    }
                }
                if (adapter.getRecommendAdapter() != null) {
                    for (int i = 0; i < adapter.getRecommendAdapter().getData().size(); i++) {
                        ComCardEntity.ResourcesListEntity resourcesListEntity = adapter.getRecommendAdapter().getData().get(i);
                        if (discussId.equals(resourcesListEntity.resourceId)) {
                            resourcesListEntity.isComment = isLockComment;
                            adapter.getRecommendAdapter().notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the extras or walking the lists is logged with the
                // tag and not rethrown, so the update simply stops at that point.
                LogTool.e(TAG, e.getMessage());
            }
        }
    }

}
