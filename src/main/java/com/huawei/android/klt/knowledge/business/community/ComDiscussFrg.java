/*
 * Discussion tab of a community preview. initData reads the community id from the arguments, sets
 * up the list and asks the view model to load. The view model answers through four LiveData
 * streams observed in initViewModel: load state, hot discussions for the header pager, the first
 * list page, and each further page. The header card appears only when hot discussions exist, and
 * an inner PagerAdapter splits them into pages. Later requests come only from load-more and from
 * the state view's retry button, both with the same community id and sort type.
 */
package com.huawei.android.klt.knowledge.business.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.community.adapter.ComDiscussFrgHeadItemAdapter;
import com.huawei.android.klt.knowledge.business.community.adapter.ComDiscussFrgNewItemAdapter;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComDiscussFrgViewModel;
import com.huawei.android.klt.knowledge.commondata.entity.DiscussEntity;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFrgComDiscussBinding;
import com.huawei.android.klt.knowledge.databinding.KnowledgeViewDiscussHeadRootBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区预览--讨论：置顶/热门讨论按每页6条分页展示，下面是讨论列表，上拉加载下一页
 */
public class ComDiscussFrg extends KBaseFragment {
    /**
     * Items per page of the hot discussion pager; ComDiscussFrgHeadItemAdapter numbers by it.
     */
    private static final int HEAD_PAGE_SIZE = 6;

    public KnowledgeFrgComDiscussBinding binding;
    public ComDiscussFrgViewModel viewModel;
    public ComDiscussFrgNewItemAdapter adapter;
    /**
     * Null until initData reads it; reloadData does nothing while it is null.
     */
    public String communityId;
    /**
     * Sort type sent with every discussion request; "" is the server's default order.
     */
    public String type = "";

    /**
     * The id is stored under community_id_key, the same key initData reads back.
     */
    public static ComDiscussFrg newInstance(String communityId) {
        Bundle args = new Bundle();
        ComDiscussFrg fragment = new ComDiscussFrg();
        args.putString("community_id_key", communityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {
        this.viewModel = getViewModel(ComDiscussFrgViewModel.class);
        this.viewModel.stateLiveData.observe(this, this::onStateChanged);
        this.viewModel.discussList.observe(this, this::showHeadDiscuss);
        // A full result replaces the list and a load-more result is appended, so the first page
        // and later pages must come on separate streams.
        this.viewModel.discussListResult.observe(this, this::setListData);
        this.viewModel.moreDiscussList.observe(this, this::appendListData);
    }

    @Override
    public void createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = KnowledgeFrgComDiscussBinding.inflate(inflater, container, false);
        setContentView(this.binding.getRoot());
        // Pull-to-refresh is off, and only load-more stays active on this layout.
        this.binding.smartRefreshLayout.setEnableRefresh(false);
        // The card stays hidden until showHeadDiscuss gets a non-empty list.
        this.binding.cardView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Without arguments there is no community id, so the list is never set up and no load
        // starts.
        if (getArguments() == null) {
            return;
        }
        this.communityId = getArguments().getString("community_id_key");
        // The adapter exists only from here on; list results that arrive earlier are dropped by
        // the null checks in setListData and appendListData.
        this.adapter = new ComDiscussFrgNewItemAdapter(communityId, true);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.binding.recyclerView.setAdapter(this.adapter);
        // The loading view stays until the state stream reports another state.
        this.binding.simpleStateView.showLoading();
        this.viewModel.loadCommunityDiscuss(getActivity(), communityId, type);
    }

    @Override
    public void initListener() {
        this.binding.simpleStateView.setRetryListener(this::reloadData);
        this.binding.smartRefreshLayout.setOnLoadMoreListener(this::loadMoreData);
    }

    private void onStateChanged(Integer state) {
        // StateHelper applies one state value to both the state view and the refresh layout.
        StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, state);
    }

    private void setListData(List<DiscussEntity> list) {
        if (this.adapter != null) {
            this.adapter.setNewInstance(list);
        }
    }

    private void appendListData(List<DiscussEntity> list) {
        if (this.adapter != null) {
            this.adapter.addData(list);
        }
    }

    /**
     * Hot discussions fill pages of six; the card is hidden when there are none.
     */
    private void showHeadDiscuss(ArrayList<DiscussEntity> list) {
        if (list == null || list.isEmpty()) {
            binding.cardView.setVisibility(View.GONE);
            return;
        }
        binding.cardView.setVisibility(View.VISIBLE);
        // A new pager adapter rebuilds every page from the new list.
        binding.viewPager.setAdapter(new HeadPagerAdapter(list));
    }

    private void reloadData() {
        // A retry before initData has read an id sends no request.
        if (communityId == null) {
            return;
        }
        this.binding.simpleStateView.showLoading();
        this.viewModel.loadCommunityDiscuss(getActivity(), communityId, type);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        // Requests the next page with the same id and sort type as the first load.
        this.viewModel.loadMoreDiscuss(communityId, type);
    }

    /**
     * One page of the hot pager per six discussions.
     */
    private class HeadPagerAdapter extends PagerAdapter {
        private final List<DiscussEntity> items;

        HeadPagerAdapter(List<DiscussEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Ceiling division: 13 items give (13 + 5) / 6 = 3 pages, 12 give 2, and 0 gives 0.
            return (items.size() + HEAD_PAGE_SIZE - 1) / HEAD_PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            KnowledgeViewDiscussHeadRootBinding page = KnowledgeViewDiscussHeadRootBinding.inflate(
                    LayoutInflater.from(container.getContext()), container, false);
            // Each page gets its own list adapter, which is also given the page index.
            ComDiscussFrgHeadItemAdapter headAdapter = new ComDiscussFrgHeadItemAdapter(communityId, position);
            page.recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
            page.recyclerView.setAdapter(headAdapter);
            // For page 2 of 13 items the slice runs from 12 up to min(13, 18) = 13, so the last
            // page holds the single leftover item.
            int end = Math.min(items.size(), (position + 1) * HEAD_PAGE_SIZE);
            // The slice is copied into a new list, so the page does not hold a subList view of the
            // shared list.
            headAdapter.setList(new ArrayList<>(items.subList(position * HEAD_PAGE_SIZE, end)));
            container.addView(page.getRoot());
            // The root view serves as the page key, which isViewFromObject compares by identity
            // and destroyItem removes.
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
