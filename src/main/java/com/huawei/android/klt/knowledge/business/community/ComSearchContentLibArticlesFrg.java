/*
 * Lists knowledge base article search results for one community, page by page. It follows the same
 * flow as the discussion search tab: search stores the keyword and requests page one, load-more
 * requests the next page, and retry repeats page one. The first page replaces the adapter data and
 * later pages are appended. It does not listen to the event bus.
 */
package com.huawei.android.klt.knowledge.business.community;

import com.huawei.android.klt.knowledge.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComSearchContentLibArticlesFrgViewModel;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeBaseSearchAdapter;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFrgComSearchChildBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.util.List;
import java.util.Objects;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 社区搜索--知识库
 *
 */
public class ComSearchContentLibArticlesFrg extends KBaseFragment {
    public static final String TAG = ComSearchContentLibArticlesFrg.class.getSimpleName();
    public KnowledgeFrgComSearchChildBinding binding;

    public ComSearchContentLibArticlesFrgViewModel viewModel;
    public KnowledgeBaseSearchAdapter adapter;

    public String keyword = "";
    public String communityId;

    /**
     * Stores the community id under "community_id_key" for initData to read back.
     */
    public static ComSearchContentLibArticlesFrg newInstance(String communityId) {
        Bundle args = new Bundle();

        ComSearchContentLibArticlesFrg fragment = new ComSearchContentLibArticlesFrg();
        args.putString("community_id_key", communityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {
        this.viewModel = getViewModel(ComSearchContentLibArticlesFrgViewModel.class);

        // Load state goes to the shared helper; the first-page list and later pages go to the
        // replace and append handlers.
        this.viewModel.stateLiveData.observe(this, this::onStateChanged);
        this.viewModel.articleList.observe(this, this::setListData);
        this.viewModel.moreArticleList.observe(this, this::appendListData);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        // Only the id is read here, because the adapter already exists from createContentView.
        this.communityId = getArguments().getString("community_id_key");
    }

    @Override
    public void initListener() {
        this.binding.simpleStateView.setRetryListener(this::reloadData);
        this.binding.smartRefreshLayout.setOnLoadMoreListener(this::loadMoreData);
    }

    @Override
    public void createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = KnowledgeFrgComSearchChildBinding.inflate(inflater, container, false);
        setContentView(this.binding.getRoot());
        this.binding.smartRefreshLayout.setEnableRefresh(false);
        // The adapter is created together with the view. search can therefore send a request once
        // the view exists, even if there were no arguments, in which case communityId is null.
        this.adapter = new KnowledgeBaseSearchAdapter();
        this.binding.recyclerView.setAdapter(this.adapter);
        VerticalDecoration decoration = new VerticalDecoration();
        decoration.setColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()),
            R.color.knowledge_F8F8F8));
        // No top gap, and a 6dp gap between items and at the bottom, each converted to pixels.
        decoration.setTopSpace(DisplayUtils.dp2pxWithContext(getActivity(), 0.0f));
        decoration.setItemSpace(DisplayUtils.dp2pxWithContext(getActivity(), 6.0f));
        decoration.setBottomSpace(DisplayUtils.dp2pxWithContext(getActivity(), 6.0f));
        this.binding.recyclerView.addItemDecoration(decoration);
    }

    private void onStateChanged(Integer newState) {
        StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, newState);
    }

    /**
     * Raw list type: setNewInstance receives the list as emitted and replaces the current results.
     */
    private void setListData(List baseEntities) {
        if (this.adapter != null) {
            this.adapter.setNewInstance(baseEntities);
        }
    }

    /**
     * Adds the next page onto the adapter's list in place and redraws every row.
     */
    private void appendListData(List baseEntities) {
        if (this.adapter != null) {
            this.adapter.getData().addAll(baseEntities);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Retry re-sends the stored keyword for page one, showing the loading view first.
     */
    private void reloadData() {
        if (this.adapter != null) {
            this.adapter.setKeyword(this.keyword);
            this.binding.simpleStateView.showLoading();
            this.viewModel.searchArticlesFirstPage(false, keyword, this.communityId);
        }
    }

    /**
     * The next page uses the same keyword and community id as the last first-page request.
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        this.viewModel.searchArticlesNextPage(keyword, communityId);
    }

    /**
     * The keyword is stored first, then passed to the adapter, and the loading view is shown
     * before page one is requested.
     */
    public void search(String newKeyword) {
        this.keyword = newKeyword;
        if (this.adapter != null) {
            this.adapter.setKeyword(this.keyword);
            this.binding.simpleStateView.showLoading();
            this.viewModel.searchArticlesFirstPage(false, keyword, this.communityId);
        }
    }
}
