/*
 * Builds one horizontal row of communities for a single tab, either the joined list or the
 * administered list, chosen by a type string that newInstance stores in the arguments.
 * createContentView inflates the binding and registers with EventBus; initViewModel subscribes to
 * three view model streams: the full list, pending items to append, and a state code; initData
 * reads the type, builds the adapter and starts the first load, so it depends on the binding
 * already existing. One tips text serves as loading label, empty or failure message, and
 * tap-to-retry target. A deletion event or a call to reloadData from the parent page requests a
 * fresh load.
 */
package com.huawei.android.klt.knowledge.business.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.community.adapter.ComHomeListPageComsFrgAdapter;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComMoreAcViewModel;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFrgComHomeListPageComsBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区首页 底部全部社区 我加入的/我管理的
 */
public class ComHomeListPageComsFrg extends KBaseFragment {

    public ComMoreAcViewModel viewModel;
    public KnowledgeFrgComHomeListPageComsBinding binding;
    public ComHomeListPageComsFrgAdapter adapter;
    /**
     * Holds "type_join" or "type_admin"; it selects the adapter mode, the empty-state text and the
     * load request, and stays null until initData reads the arguments.
     */
    public String listType;

    public static ComHomeListPageComsFrg newInstance(String listType) {
        Bundle args = new Bundle();
        // The key "type_key" must match the one initData reads, or the tab falls back to the
        // joined list.
        args.putString("type_key", listType);

        ComHomeListPageComsFrg fragment = new ComHomeListPageComsFrg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(ComMoreAcViewModel.class);

        viewModel.listLiveData.observe(this, new Observer<List<CommunityEntity>>() {
            @Override
            public void onChanged(List<CommunityEntity> items) {
                // The adapter is null when initData returned early for missing arguments, so list
                // updates are ignored in that case.
                if (adapter != null) {
                    adapter.setList(items);
                }
            }
        });

        viewModel.pendingLiveData.observe(this, new Observer<List<CommunityEntity>>() {
            @Override
            public void onChanged(List<CommunityEntity> pendingData) {
                // Pending items are appended in place to the adapter's current data rather than
                // replacing it, then a full data-set change redraws the row.
                adapter.getData().addAll(pendingData);
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.stateLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // 11: 无数据, 6: 加载失败
                if (11 == state.intValue()) {
                    // For the empty code, "type_admin" shows the admin empty text and any other
                    // type, including the default, shows the joined empty text.
                    binding.tipsText.setVisibility(View.VISIBLE);
                    if ("type_admin".equals(listType)) {
                        binding.tipsText.setText(R.string.knowledge_no_data_admin);
                    } else {
                        binding.tipsText.setText(R.string.knowledge_no_data_join);
                    }
                } else if (6 == state.intValue()) {
                    binding.tipsText.setVisibility(View.VISIBLE);
                    binding.tipsText.setText(R.string.knowledge_load_fail);
                } else {
                    // Every other state code hides the tips text, so a successful load clears any
                    // earlier loading or failure message.
                    binding.tipsText.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }

        // Falls back to "type_join" when the key is absent from the arguments.
        listType = getArguments().getString("type_key", "type_join");

        adapter = new ComHomeListPageComsFrgAdapter(listType);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        KltBreakpointSystem.bindStartPadding(binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);

        // Only the text is set here, so the label appears only if the tips view is already visible
        // from its layout.
        binding.tipsText.setText(R.string.knowledge_loading);
        viewModel.loadCommunities(false, listType);
    }

    @Override
    public void initListener() {
        binding.tipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading label is shown only when the row is empty; if items already exist
                // they stay on screen and the tips view is not changed while the reload runs.
                if (adapter.getData().isEmpty()) {
                    binding.tipsText.setVisibility(View.VISIBLE);
                    binding.tipsText.setText(R.string.knowledge_loading);
                }

                viewModel.loadCommunities(false, listType);
            }
        });
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KnowledgeFrgComHomeListPageComsBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // recreated content view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 列表为空时显示加载中, 并重新请求数据
     */
    public void reloadData() {
        // The parent page can call this before initData has built the adapter, so the null checks
        // skip the loading label then and only the load request is sent.
        if (adapter != null && adapter.getData() != null && adapter.getData().isEmpty()) {
            binding.tipsText.setVisibility(View.VISIBLE);
            binding.tipsText.setText(R.string.knowledge_loading);
        }
        if (viewModel != null) {
            viewModel.loadCommunities(false, listType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in createContentView so the destroyed fragment no longer
        // receives events.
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
        // Only community deletion triggers a reload here; the parent page handles the other
        // actions itself.
        if ("knowledge_del_com_success".equals(msg.action)) {
            reloadData();
        }
    }
}
