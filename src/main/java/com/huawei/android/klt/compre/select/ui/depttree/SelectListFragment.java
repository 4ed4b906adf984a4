/*
 * Shows one level of the department tree passed in by the caller and keeps the bottom view in step
 * with back navigation. The arguments supply the upper department name and the department list,
 * which are shown as soon as the view is inflated. An "ACTION_REFRESH" event only sets a flag. The
 * list is redrawn the next time the fragment starts, so several events received in the background
 * lead to a single redraw.
 */
package com.huawei.android.klt.compre.select.ui.depttree;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.compre.databinding.HostSelectFragmentBinding;
import com.huawei.android.klt.compre.select.adapter.SelectAdapter;
import com.huawei.android.klt.compre.select.viewmodel.SearchDeptViewModel;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectListFragment extends BaseMvvmFragment {

    public HostSelectFragmentBinding binding;
    public SelectAdapter adapter;
    public String upperDept = "";
    /**
     * Set by ACTION_REFRESH and cleared in onStart after the redraw.
     */
    public boolean needRefresh = false;

    public SearchDeptViewModel viewModel;

    /**
     * With no arguments, nothing is shown and no bottom view event is posted.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        this.upperDept = bundle.getString("upperDept");
        List deptInfos = (List) bundle.getSerializable("deptList");
        showDepts(deptInfos);
        binding.tvDept.setText(upperDept);

        // Each level opened with arguments asks for the bottom view to be shown.
        setBottomViewVisible(true);
        binding.tvDept.setVisibility(View.VISIBLE);
    }

    private void bindListeners() {
        binding.titleBar.getLeftImageButton().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        if (this.getFragmentManager() == null) {
            return;
        }
        // With two back stack entries, popping leaves one, so the bottom view is hidden before the
        // pop.
        if (this.getFragmentManager().getBackStackEntryCount() == 2) {
            setBottomViewVisible(false);
        }
        this.getFragmentManager().popBackStack();
    }

    private void setBottomViewVisible(boolean isVisible) {
        EventBusData eventBusData = new EventBusData("ACTION_SHOW_BOTTOM_VIEW");
        Bundle bundle = new Bundle();
        bundle.putBoolean("visible", isVisible);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    /**
     * The adapter is created once and later calls only swap the data. A newly inflated list
     * gets the adapter and a layout manager attached.
     */
    private void showDepts(List details) {
        if (adapter == null) {
            adapter = new SelectAdapter(getActivity(), details, upperDept);
        } else {
            adapter.setData(details);
            adapter.notifyDataSetChanged();
        }
        if (binding.listDept.getAdapter() != adapter) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.listDept.setAdapter(adapter);
            binding.listDept.setLayoutManager(layoutManager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = HostSelectFragmentBinding.inflate(inflater);
        // Must follow inflate, because readArguments writes into binding.
        readArguments();
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the fragment, including while it is stopped.
        EventBusHelper.registerIfNeeded(this);
        bindListeners();
        return binding.getRoot();
    }

    @Override
    public void initViewModel() {
        if (viewModel == null) {
            viewModel = getViewModel(SearchDeptViewModel.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * 处理 eventbus 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // Events without an action are ignored, and so is any action other than ACTION_REFRESH.
        if (event == null || event.action == null) {
            return;
        }
        if (TextUtils.equals("ACTION_REFRESH", event.action)) {
            needRefresh = true;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before the redraw, so repeated starts redraw only once per refresh
        // event.
        if (needRefresh && adapter != null) {
            needRefresh = false;
            adapter.notifyDataSetChanged();
        }
    }
}
