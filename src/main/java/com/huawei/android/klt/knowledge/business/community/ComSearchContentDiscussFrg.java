/*
 * Lists discussion search results for one community, page by page. The parent activity calls
 * search with a keyword, which requests the first page. Load-more requests the next page with the
 * same keyword, and retry repeats the first-page request. The view model's first-page list
 * replaces the adapter data, and each further page is appended. Event bus messages remove a
 * deleted discussion or update a discussion's lock value in place.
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
import com.huawei.android.klt.knowledge.business.community.adapter.ComDiscussFrgSearchAdapter;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComSearchContentDiscussFrgViewModel;
import com.huawei.android.klt.knowledge.commondata.entity.DiscussEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFrgComSearchChildBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.util.Iterator;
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
 * 社区搜索--讨论
 *
 */

public class ComSearchContentDiscussFrg extends KBaseFragment {
    public static final String TAG = ComSearchContentDiscussFrg.class.getSimpleName();
    public KnowledgeFrgComSearchChildBinding binding;

    public ComSearchContentDiscussFrgViewModel viewModel;
    public ComDiscussFrgSearchAdapter adapter;

    /**
     * Set only by search. reloadData and loadMoreData reuse it, so both always query the last
     * keyword that was searched.
     */
    public String keyword = "";
    public String communityId;

    /**
     * Stores the community id under "community_id_key" for initData to read back.
     */
    public static ComSearchContentDiscussFrg newInstance(String communityId) {
        Bundle args = new Bundle();
        ComSearchContentDiscussFrg fragment = new ComSearchContentDiscussFrg();
        args.putString("community_id_key", communityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {
        this.viewModel = getViewModel(ComSearchContentDiscussFrgViewModel.class);

        // Three streams feed the fragment: load state, a first page that replaces the list, and
        // further pages that are appended to it.
        this.viewModel.stateLiveData.observe(this, this::onStateChanged);
        this.viewModel.discussList.observe(this, this::setListData);
        this.viewModel.moreDiscussList.observe(this, this::appendListData);
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        this.communityId = getArguments().getString("community_id_key");

        // The adapter is created only after the arguments are read. Until initData has run, search
        // just stores the keyword and sends no request.
        this.adapter = new ComDiscussFrgSearchAdapter(communityId, false);
        this.binding.recyclerView.setAdapter(this.adapter);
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
        // Pull-to-refresh is turned off; new results come only from search, retry or load-more.
        this.binding.smartRefreshLayout.setEnableRefresh(false);
        VerticalDecoration decoration = new VerticalDecoration();
        decoration.setColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()),
                R.color.knowledge_F8F8F8));
        // The list has no top gap and a 6dp gap between items and at the bottom, each converted to
        // pixels.
        decoration.setTopSpace(DisplayUtils.dp2pxWithContext(getActivity(), 0.0f));
        decoration.setItemSpace(DisplayUtils.dp2pxWithContext(getActivity(), 6.0f));
        decoration.setBottomSpace(DisplayUtils.dp2pxWithContext(getActivity(), 6.0f));
        this.binding.recyclerView.addItemDecoration(decoration);
        // Paired with the unregister in onDestroy so delete and lock events reach only a live
        // fragment.
        EventBusHelper.register(this);
    }

    private void onStateChanged(Integer newState) {
        StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, newState);
    }

    private void setListData(List<DiscussEntity> discussEntities) {
        if (this.adapter != null) {
            this.adapter.setNewInstance(discussEntities);
        }
    }

    /**
     * Adds the next page to the adapter's existing list in place and then redraws every row.
     */
    private void appendListData(List<DiscussEntity> discussEntities) {
        if (this.adapter != null) {
            this.adapter.getData().addAll(discussEntities);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Retry re-sends the stored keyword for page one, showing the loading view first. It does
     * nothing if no adapter exists yet.
     */
    private void reloadData() {
        if (this.adapter != null) {
            this.adapter.setKeyword(this.keyword);
            this.binding.simpleStateView.showLoading();
            this.viewModel.searchDiscussFirstPage(false, keyword, this.communityId);
        }
    }

    /**
     * The next page uses the same keyword and community id as the last first-page request.
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        this.viewModel.searchDiscussNextPage(keyword, communityId);
    }

    /**
     * The keyword is stored before the adapter check, so it is kept even when no request can be
     * sent yet.
     */
    public void search(String newKeyword) {
        this.keyword = newKeyword;
        if (this.adapter != null) {
            this.adapter.setKeyword(this.keyword);
            this.binding.simpleStateView.showLoading();
            this.viewModel.searchDiscussFirstPage(false, keyword, this.communityId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusBean) {
        if ("knowledge_del_dis_success".equals(eventBusBean.action)) {
            try {
                // The deleted discussion's id arrives in data. A non-String value throws a cast
                // exception, which the catch below logs.
                String discussId = (String) eventBusBean.data;
                if (TextUtils.isEmpty(discussId)) {
                    return;
                }
                if (this.adapter == null) {
                    return;
                }
                // Removing through the iterator changes the adapter's own list without breaking
                // the loop. Only the first matching id is removed.
                Iterator<DiscussEntity> iterator = this.adapter.getData().iterator();
                while (iterator.hasNext()) {
                    DiscussEntity discussEntity = iterator.next();
                    if (discussId.equals(discussEntity.id)) {
                        iterator.remove();
                        adapter.notifyDataSetChanged();
                        // When the last result has been removed, the empty state is shown instead
                        // of a blank list.
                        if(this.adapter.getItemCount() == 0){
                            binding.simpleStateView.showEmpty();
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                LogTool.e(TAG, e.getMessage());
            }
        } else if ("COMMUNITY_DISCUSS_LOCK_STATE".equals(eventBusBean.action)) {
            handleDiscussLockState(eventBusBean);
        }
    }

    /**
     * Applies a lock change only for this fragment's community. It stores the new value string in
     * isComment of the first result whose id matches, then redraws the list. Exceptions are logged
     * and not rethrown.
     */
    public final void handleDiscussLockState(EventBusData eventBusBean) {
        try {
            if (eventBusBean.extra == null) {
                return;
            }
            String communityId = eventBusBean.extra.getString("community_id_key");
            String discussId = eventBusBean.extra.getString("discussy_id_key");
            String isLock = eventBusBean.extra.getString("COMMUNITY_discuss_lock_KEY");
            // The local communityId comes from the event and shadows the field; this.communityId
            // is the fragment's own id.
            if (!this.communityId.equals(communityId)) {
                return;
            }
            if (TextUtils.isEmpty(discussId)) {
                return;
            }
            if (adapter == null) {
                return;
            }
            Iterator<DiscussEntity> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                DiscussEntity discussEntity = iterator.next();
                if (discussId.equals(discussEntity.id)) {
                    discussEntity.isComment = isLock;
                    adapter.notifyDataSetChanged();
                    //更新状态
                    if(this.adapter.getItemCount() == 0){
                        this.binding.simpleStateView.showEmpty();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            LogTool.e(TAG, e.getMessage());
        }
    }

}
