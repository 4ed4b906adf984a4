/*
 * Shows the degrees available for one job position and lets the user join or leave study for each
 * one. The position id and name come from the launching intent. Two view models load the degree
 * list and the position description, and this activity observes their LiveData to fill the list,
 * the document card and the state view. A tap on a degree row asks PositionViewModel to add the
 * degree, or opens a cancel dialog if already joined. The add or cancel result then updates the
 * remembered row and posts an EventBus action. This activity also receives those actions, so the
 * whole list is reloaded afterwards.
 */
package com.huawei.android.klt.center.ability.activity;

import com.huawei.android.klt.center.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.center.ability.adapter.DegreeListAdapter;
import com.huawei.android.klt.center.ability.viewmodel.DegreeListViewModel;
import com.huawei.android.klt.center.ability.viewmodel.PositionViewModel;
import com.huawei.android.klt.center.bean.AddPositionBean;
import com.huawei.android.klt.center.bean.DegreeListBean;
import com.huawei.android.klt.center.bean.PositionDescriptionBean;
import com.huawei.android.klt.center.databinding.ActivityCenterJobDetailBinding;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import shared.learning.app.modules.center.ability.dialog.AbilityDialogs;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.image.utils.IconUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 岗位的学位列表
 */
public class AbilityJobDegreeListActivity extends BaseMvvmActivity {
    public ActivityCenterJobDetailBinding binding;
    public DegreeListViewModel degreeListViewModel;
    public PositionViewModel positionViewModel;
    public String positionId;
    public String positionName;
    public DegreeListAdapter degreeListAdapter;
    /**
     * Index of the row most recently tapped. The add and cancel result handlers update this row,
     * so a second tap before the first result arrives makes the update land on the second row.
     * Starts at 0.
     */
    public int clickedItemPosition;
    public PositionDescriptionBean positionDescription;
    /**
     * Taken from the card_position extra, 0 when absent, and handed to the adapter.
     */
    public int cardPosition;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews and the observers touch any view.
        binding = ActivityCenterJobDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 注册 EventBus
        EventBusHelper.register(this);

        // 获取参数
        Intent intent = getIntent();
        // Extras are read before initViews, because the title and the adapter use positionName and
        // the first list load uses positionId.
        positionId = intent.getStringExtra("positionId");
        positionName = intent.getStringExtra("positionName");
        cardPosition = intent.getIntExtra("card_position", 0);

        // 初始化视图
        initViews();

        // The document card stays tappable, but it is only made visible once
        // showPositionDescription receives a non-null description.
        bindDocClickListener();

        // 获取岗位描述
        requestPositionData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // degree events.
        super.onDestroy();
        // 取消注册 EventBus
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // 加入学习、取消学习 需要更新学习路径列表
        if (TextUtils.equals("cancel_degree", eventBusData.action) || TextUtils
            .equals("add_degree", eventBusData.action)) {
            refreshDegreeList();
        }
    }

    @Override
    public void initViewModel() {
        degreeListViewModel = getViewModel(DegreeListViewModel.class);
        positionViewModel = getViewModel(PositionViewModel.class);
        // Each LiveData maps to one handler: list data fills the adapter, state toggles the empty
        // or error views, addResult and degreeSuccess handle join and cancel outcomes, and
        // descriptionData fills the document card.
        degreeListViewModel.degreeListData.observe(this, this::showDegrees);
        degreeListViewModel.state.observe(this, this::updateStateView);
        positionViewModel.addResult.observe(this, this::onAddPositionResult);
        positionViewModel.degreeSuccess.observe(this, this::onDeleteDegreeResult);
        positionViewModel.descriptionData.observe(this, this::showPositionDescription);
    }

    /**
     * Needs degreeListViewModel to be assigned already, because the first list load is started
     * from here. Unlike refreshDegreeList, it does not check positionId for null.
     */
    public final void initViews() {
        binding.titleBar.getCenterTextView().setText(positionName);

        // 分割线
        int divideHeight = getResources().getDimensionPixelSize(R.dimen.center_ability_list_divider_height);
        // Transparent dividers give spacing between cards without drawing a line.
        XVerticalDecoration decoration = new XVerticalDecoration().setDividerHeight(divideHeight).setDividerColor(Color.TRANSPARENT);
        binding.recyclerView.addItemDecoration(decoration);

        // 适配器
        degreeListAdapter = new DegreeListAdapter(this, new ArrayList<>(), positionName, cardPosition);
        degreeListAdapter.setOnItemClickListener((data, position, view) -> onDegreeItemClick(data, position, view));
        binding.recyclerView.setAdapter(degreeListAdapter);

        // 获取数据
        degreeListViewModel.loadDegreeList(positionId);
    }

    // 获取岗位描述
    public final void requestPositionData() {
        positionViewModel.loadPositionDescription(positionId);
    }

    // 监听岗位描述点击事件
    public final void bindDocClickListener() {
        binding.docLayout.setOnClickListener(this::onDocClick);
    }

    /**
     * 刷新学路径列表的学位
     */
    public void refreshDegreeList() {
        // positionId comes from an intent extra and may be null; a reload is skipped in that case.
        if (positionId != null) {
            degreeListViewModel.loadDegreeList(positionId);
        }
    }

    private void onDocClick(View view) {
        OpenHelper.openPositionProfile(this, positionId);
    }

    public final void onDegreeItemClick(DegreeListBean.DataBean.RecordsBean bean, int position, View view) {
        // Stored before the request so the asynchronous result handler knows which row to flip.
        this.clickedItemPosition = position;
        // isJoin equal to 1 means already joined; any other value is treated as not joined and
        // leads to an add request. Each branch tracks its own click code.
        if (bean.isJoin == 1) {
            // 已经加入了学习，此时点击显示取消学习的确认对话框
            AbilityDialogs.showCancelStudyDialog(this, positionName, bean.name, bean.id, positionViewModel);
            Tracker.getInstance().trackClick("051201030203", view);
        } else {
            // 没有加入学习，点击加入学习
            positionViewModel.addDegree(bean.id, bean.name, positionId, positionName);
            Tracker.getInstance().trackClick("051201030202", view);
        }
    }

    public final void onAddPositionResult(AddPositionBean result) {
        // A null result or missing data body is ignored silently, with no toast.
        if (result == null || result.data == null) {
            return;
        }

        AddPositionBean.DataBean data = result.data;
        // insertFlag 1 means the degree was added. Any other value shows the join-failed dialog
        // with the returned list instead of changing the row.
        if (data.insertFlag == 1) {
            // 更新 item 中 加入学习 的状态
            // 更新全局状态数据: EventBus
            degreeListAdapter.updateJoinStatus(clickedItemPosition, 1);
            KltToast.makeText(this, getString(R.string.center_add_study_success)).show();
            EventBusHelper.post(new EventBusData("add_degree"));
        } else {
            // 加入失败
            AbilityDialogs.showJoinFailedDialog(this, data.list, positionViewModel);
        }
    }

    // 取消学习结果
    public final void onDeleteDegreeResult(Boolean isDeleted) {
        // Boolean.TRUE.equals treats null the same as false, so a missing result shows the failure
        // toast rather than throwing.
        if (Boolean.TRUE.equals(isDeleted)) {
            KltToast.makeText(this, getString(R.string.center_delete_study_success)).show();
            // The row is marked not joined only for a non-negative index. The field starts at 0
            // and is only set from tap positions.
            if (clickedItemPosition >= 0) {
                degreeListAdapter.updateJoinStatus(clickedItemPosition, 0);
            }
            EventBusHelper.post(new EventBusData("cancel_degree"));
        } else {
            KltToast.makeTextWarning(this, getString(R.string.center_delete_study_failed)).show();
        }
    }

    // 学位数据
    public final void showDegrees(List<DegreeListBean.DataBean.RecordsBean> data) {
        if (data == null) {
            return;
        }
        // The count label uses the size of the new list; for example, 3 records format the string
        // with 3.
        binding.degreeCountText.setText(String.format(getString(R.string.center_degree2), data.size()));
        // Clearing before adding replaces the list on each reload instead of appending duplicates.
        degreeListAdapter.clear();
        degreeListAdapter.addData(data);
    }

    // 岗位描述结果
    public final void showPositionDescription(PositionDescriptionBean data) {
        // A null description hides the document card, so a tap on it is not possible.
        if (data == null) {
            binding.docLayout.setVisibility(View.GONE);
            return;
        }
        this.positionDescription = data;
        binding.docLayout.setVisibility(View.VISIBLE);
        // The icon comes from the document type, and the size is formatted from the raw docSize
        // value.
        binding.docIcon.setImageResource(IconUtil.getIconByType(positionDescription.docType));
        binding.docSizeText.setText(NumUtils.formatSize(positionDescription.docSize));
        binding.docNameText.setText(positionDescription.docName);
    }

    // 根据加载状态切换视图：空数据、错误、正常
    public final void updateStateView(SimpleStateView.State state) {
        // EMPTY and ERROR hide both the content and the list, leaving only the state view on
        // screen.
        if (state == SimpleStateView.State.EMPTY) {
            binding.stateView.showEmpty();
            binding.contentLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else if (state == SimpleStateView.State.ERROR) {
            binding.stateView.showError();
            binding.contentLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else if (state == SimpleStateView.State.NORMAL) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.stateView.showNormal();
        } else {
            // Any other state, such as loading, is passed to the state view as is, while the
            // content stays hidden.
            binding.stateView.setState(state);
            binding.contentLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
}
