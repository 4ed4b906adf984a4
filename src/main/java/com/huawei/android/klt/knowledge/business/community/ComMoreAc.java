/*
 * Shows one of several community lists, chosen by the "type_key" extra, in a pull-to-refresh list
 * whose data comes from ComMoreAcViewModel. initData sets the title and the join-button
 * visibility, then asks the view model for the first page. Refresh reloads that page, and
 * load-more asks for the items after the last one shown. Three LiveData streams feed back: one
 * replaces the adapter's data, one appends a further page, and one drives the state view. Join,
 * leave and delete events from the EventBus change the shown entries in place, so the activity
 * registers in initView and unregisters in onDestroy.
 */
package com.huawei.android.klt.knowledge.business.community;

import com.huawei.android.klt.knowledge.R;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.knowledge.base.KBaseActivity;
import com.huawei.android.klt.knowledge.business.community.adapter.ComMoreAcAdapter;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComMoreAcViewModel;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeAcComMoreBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.android.klt.knowledge.core.StateHelper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.log.LogTool;

/**
 * 社区列表更多界面
 */
public class ComMoreAc extends KBaseActivity {
    /**
     * Tag for the log lines written when a join or leave event matches an entry.
     */
    public static final String TAG = "ComMoreAc";
    public ComMoreAcViewModel viewModel;
    public KnowledgeAcComMoreBinding binding;
    public ComMoreAcAdapter adapter;
    /**
     * Kept so that refresh, load-more and retry all request the same list as the first load.
     */
    public String typeKey;

    @Override
    public void initObserver() {
        viewModel = getViewModel(ComMoreAcViewModel.class);
        // First page or refresh: the adapter's list is cleared and refilled, so the view shows
        // only the latest result.
        viewModel.listLiveData.observe(this, new Observer<List<CommunityEntity>>() {
            @Override
            public void onChanged(List<CommunityEntity> communityEntities) {
                if (adapter == null || adapter.getData() == null) {
                    return;
                }
                adapter.getData().clear();
                adapter.getData().addAll(communityEntities);
                adapter.notifyDataSetChanged();
            }
        });

        // Next page: the items are appended after the current ones, so the list grows in the order
        // the pages arrive.
        viewModel.pendingLiveData.observe(this, new Observer<List<CommunityEntity>>() {
            @Override
            public void onChanged(List<CommunityEntity> communityEntities) {
                if (adapter == null || adapter.getData() == null) {
                    return;
                }
                adapter.getData().addAll(communityEntities);
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.stateLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                StateHelper.showStateAndRefresh(binding.stateView, binding.refreshLayout, type);
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        this.typeKey = getIntent().getStringExtra("type_key");
        String title;
        // Any value other than "type_join" or "type_admin", including a missing extra, gets the
        // weekly-top title.
        if ("type_join".equals(typeKey)) {
            title = getString(R.string.knowledge_com_my_join);
        } else if ("type_admin".equals(typeKey)) {
            title = getString(R.string.knowledge_com_my_admin);
        } else {
            title = getString(R.string.knowledge_week_top);
        }
        binding.titleBar.getCenterTextView().setText(TextUtils.isEmpty(title) ? "" : title);
        // The join control is shown only for "type_hot"; for every other type it is hidden.
        adapter.setHideJoin(!"type_hot".equals(typeKey));

        binding.stateView.showLoading();
        // 请求列表
        viewModel.loadCommunities(false, typeKey);
        // 热门类型不启用加载更多
        binding.refreshLayout.setEnableLoadMore(!"type_hot".equals(typeKey));
    }

    @Override
    public void initListener() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadCommunities(true, typeKey);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last item's id serves as the cursor for the next page. When the list is
                // empty, no request is made.
                if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
                    viewModel.loadMoreCommunities(adapter.getData().get(adapter.getData().size() - 1).id, typeKey);
                }
            }
        });

        // Retry shows the loading state and repeats the first-page load (refresh flag false), not
        // a pull refresh.
        binding.stateView.setRetryListener(() -> reloadData());
    }

    @Override
    public void initView() {
        // Registration happens before the views and adapter exist. Events are delivered on the
        // main thread, and the handler dereferences the adapter.
        EventBusHelper.register(this);
        binding = KnowledgeAcComMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new ComMoreAcAdapter();
        binding.recyclerView.setAdapter(adapter);

        VerticalDecoration verticalDecoration = new VerticalDecoration();
        verticalDecoration.setDividerColor(ContextCompat.getColor(getAttachActivity(), R.color.knowledge_F8F8F8));
        // Rows are separated by a 12 dp band in the knowledge_F8F8F8 color.
        verticalDecoration.setDividerHeight(DisplayUtils.dp2pxWithContext(getAttachActivity(), 12f));
        binding.recyclerView.addItemDecoration(verticalDecoration);
    }

    private void reloadData() {
        binding.stateView.showLoading();
        viewModel.loadCommunities(false, typeKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops any further events from reaching the destroyed screen.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        CommunityEntity info;
        // Leaving: the matching entry gets status -1 and one member fewer, so 10 members becomes
        // 9. Only the first entry with that id is changed, and events with an empty id are
        // ignored.
        if ("knowledge_com_jion".equals(event.action)) {
            String communityId = (String) event.data;
            if (TextUtils.isEmpty(communityId)) {
                return;
            }
            for (CommunityEntity entity : adapter.getData()) {
                if (communityId.equals(entity.getCommunityId())) {
                    entity.setMemberStatus(-1);
                    entity.setMemberCount(entity.getMemberCount() - 1);
                    adapter.notifyDataSetChanged();
                    info = entity;
                    LogTool.log(TAG, "onEventMainThread-out-" + info.getCommunityId() + "name--" + info.getCommunityName());
                    return;
                }
            }
            return;
        }
        if ("knowledge_com_jioned".equals(event.action)) {
            String communityId = (String) event.data;
            if (TextUtils.isEmpty(communityId)) {
                return;
            }
            for (CommunityEntity entity : adapter.getData()) {
                if (communityId.equals(entity.getCommunityId())) {
                    // Joining mirrors the leave case: status 1 and one more member, so 10 becomes
                    // 11.
                    entity.setMemberStatus(1);
                    entity.setMemberCount(entity.getMemberCount() + 1);
                    adapter.notifyDataSetChanged();
                    info = entity;
                    LogTool.log(TAG, "onEventMainThread-in-" + info.getCommunityId() + "name--" + info.getCommunityName());
                    return;
                }
            }
            return;
        }
        if ("knowledge_del_com_success".equals(event.action)) {
            String data = (String) event.data;
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // The iterator allows removal while walking the list; removing inside a for-each loop
            // would throw ConcurrentModificationException. Only the first matching community is
            // removed.
            Iterator<CommunityEntity> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                if (data.equals(iterator.next().getCommunityId())) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the community module's screen setting each time the screen comes back to the
        // foreground.
        GlobalScreenController.controlModuleScreen(getAttachActivity(), SCREEN_SWITCH_MODULE.COMMUNITY);
    }
}
