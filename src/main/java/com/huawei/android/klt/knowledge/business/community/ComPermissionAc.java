/*
 * Loads and lists the permissions of one community, identified by the "community_id_key" extra.
 * initData asks ComPermissionAcViewModel for them. Its state LiveData switches the state view, and
 * its list LiveData replaces the adapter's contents. Retry simply runs initData again.
 */
package com.huawei.android.klt.knowledge.business.community;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.knowledge.base.KBaseActivity;
import com.huawei.android.klt.knowledge.business.community.adapter.ComPermissionAcAdapter;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComPermissionAcViewModel;
import com.huawei.android.klt.knowledge.databinding.KnowledgeAcComPermissionBinding;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.ArrayList;

import com.huawei.android.klt.knowledge.core.StateHelper;

/**
 * 社区权限详情页
 */
public class ComPermissionAc extends KBaseActivity {
    public ComPermissionAcViewModel viewModel;
    public KnowledgeAcComPermissionBinding binding;
    public ComPermissionAcAdapter adapter;
    public String communityId;

    @Override
    public void initObserver() {
        viewModel = getViewModel(ComPermissionAcViewModel.class);
        viewModel.permissionState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                StateHelper.showStateView(binding.stateView, integer);
            }
        });

        // Each list the view model emits replaces the adapter's items through setList.
        viewModel.permissionList.observe(this, permissionItems -> updateList(permissionItems));
    }

    @Override
    public void initData() {
        if(getIntent() == null){
            return;
        }

        communityId = getIntent().getStringExtra("community_id_key");
        // A missing or empty id shows the empty state and sends no request.
        if(TextUtils.isEmpty(communityId)){
            binding.stateView.showEmpty();
            return;
        }

        binding.stateView.showLoading();
        viewModel.loadPermissionInfo(communityId);
    }

    @Override
    public void initListener() {
        binding.stateView.setRetryListener(new SimpleStateView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Re-reads the intent, so a retry goes through the same checks as the first load.
                initData();
            }
        });
    }

    @Override
    public void initView() {
        binding = KnowledgeAcComPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new ComPermissionAcAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    private void updateList(ArrayList permissionItems) {
        adapter.setList(permissionItems);
    }
}
