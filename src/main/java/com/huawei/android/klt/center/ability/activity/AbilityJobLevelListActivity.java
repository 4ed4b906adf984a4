/*
 * Lists the degree levels of one position, whose id and name come from the launching intent.
 * onCreate gives recordAdapter an empty list and calls loadDegreeList, and each degreeListLiveData
 * emission replaces the rows. A row click joins or cancels through joinViewModel and stores the
 * row in selectedIndex, so the result observers can update that row. When a join is refused, the
 * returned list is kept in degreeList and offered through a confirm dialog followed by a list
 * dialog.
 */
package com.huawei.android.klt.center.ability.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.center.R;
import learning.center.ability.adapter.DegreeListAdapter;
import learning.center.ability.dialog.ListDialog;
import com.huawei.android.klt.center.ability.viewmodel.DegreeListViewModel;
import com.huawei.android.klt.center.ability.viewmodel.PositionViewModel;
import com.huawei.android.klt.center.databinding.ActivityCenterJobDetailBinding;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import com.huawei.android.klt.center.bean.AddPositionBean;
import com.huawei.android.klt.center.bean.DegreeListBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

import java.util.ArrayList;
import java.util.List;

public class AbilityJobLevelListActivity extends BaseMvvmActivity {

	public ActivityCenterJobDetailBinding binding;

	public DegreeListViewModel levelViewModel;
	public PositionViewModel joinViewModel;
	public DegreeListAdapter listAdapter;
	public KltDialog joinConfirmDialog;
	public ListDialog listDialog;
	public KltDialog cancelDialog;
	/**
	 * Fully qualified because it is a different class from the imported DegreeListAdapter used for
	 * listAdapter; this one backs the recycler view.
	 */
	public com.huawei.android.klt.center.ability.adapter.DegreeListAdapter recordAdapter;

	public String positionId;
	public String positionName;
	/**
	 * Filled only from a refused join result; listAdapter and the cancel message read from it.
	 */
	public List<AddPositionBean.DataBean.DegreeBean> degreeList = new ArrayList<>();

	/**
	 * Row index in the records list, set by onRecordClick or findDegreeIndex; -1 means the id was
	 * not found.
	 */
	public int selectedIndex;
	public DegreeListBean degreeListData;
	//确认取消时要取消学习的目标id
	private String cancelDegreeId;

	@Override
	public void initViewModel() {
		//初始化ViewModel
		levelViewModel = getViewModel(DegreeListViewModel.class);
		joinViewModel = getViewModel(PositionViewModel.class);

		levelViewModel.degreeListLiveData.observe(this, bean -> {
			if (bean == null || bean.data == null) {
				return;
			}
			degreeListData = bean;
			// The rows are cleared before adding, so each load replaces the list rather than
			// appending; the count text uses the same records size.
			binding.degreeCountText.setText(String.format(getString(R.string.center_degree2), bean.data.records.size()));
			recordAdapter.clear();
			recordAdapter.addData(bean.data.records);
		});

		joinViewModel.addResult.observe(this, addPositionBean -> {
			if (addPositionBean == null || addPositionBean.data == null) {
				return;
			}
			// insertFlag 1 marks the clicked row as joined; any other value loads the returned
			// list into degreeList and asks the user to confirm before showing it.
			if (addPositionBean.data.insertFlag == 1) {
				recordAdapter.updateJoinStatus(selectedIndex, 1);
				KltToast.makeText(this, getString(R.string.center_add_study_success)).show();
			} else {
				degreeList.clear();
				degreeList.addAll(addPositionBean.data.list);
				// The adapter is created on first need over degreeList, which is refilled in place
				// on later results.
				if (listAdapter == null) {
					listAdapter = new DegreeListAdapter(this, degreeList);
				} else {
					listAdapter.notifyDataSetChanged();
				}
				showConfirmDialog();
			}
		});

		joinViewModel.degreeSuccess.observe(this, cancelPositionDegreeBean -> {
			if (Boolean.TRUE.equals(cancelPositionDegreeBean) && selectedIndex >= 0) {
				recordAdapter.updateJoinStatus(selectedIndex, 0);
			}
		});
	}

	//查找删除的目标当前位置的下标
	public final int findDegreeIndex(String id) {
		// Returns the index of the first record whose id equals the argument: 2 for ids a, b, c
		// and argument "c"; missing data or no match gives -1.
		if (degreeListData != null && degreeListData.data != null && degreeListData.data.records != null) {
			for (int i = 0; i < degreeListData.data.records.size(); i++) {
				if (degreeListData.data.records.get(i).id.equals(id)) {
					return i;
				}
			}
		}
		return -1;
	}

	public void showCancelDialog(int position, String id) {
		// position indexes degreeList while selectedIndex indexes the records list, so each is
		// looked up separately.
		selectedIndex = findDegreeIndex(id);
		cancelDegreeId = id;
		listDialog.dismiss();
		if (cancelDialog == null) {
			// The listener reads cancelDegreeId when clicked, so the single dialog built here
			// cancels whichever id the latest call stored.
			cancelDialog = new KltDialog(this, (dialog, which) -> {
				cancelDialog.dismiss();
				joinViewModel.submitDegree(cancelDegreeId);
			});
		}
		cancelDialog.setMessage(String.format(getString(R.string.center_cancel_study_confirm), degreeList.get(position).degreeName));
		cancelDialog.show();
	}

	public void showConfirmDialog() {
		if (joinConfirmDialog == null) {
			joinConfirmDialog = new KltDialog(this, (dialog, which) -> {
				joinConfirmDialog.cancel();
				// showListDialog needs listAdapter, which the addResult observer creates before it
				// calls showConfirmDialog.
				showListDialog();
			});
			joinConfirmDialog.setMessage(getString(R.string.center_join_limit_confirm));
		}
		joinConfirmDialog.show();
	}

	public void showListDialog() {
		if (listDialog == null) {
			listDialog = new ListDialog(this, listAdapter);
		}
		listDialog.show();
	}

	public void onRecordClick(DegreeListBean.DataBean.RecordsBean bean, int position, View view) {
		selectedIndex = position;
		// isJoin 1 sends a cancel request for the row; any other value sends an add request with
		// this page's position id and name.
		if (bean.isJoin == 1) {
			joinViewModel.submitDegree(bean.id);
			Tracker.getInstance().trackClick("051201030203", view);
		} else {
			joinViewModel.addDegree(bean.id, bean.name, positionId, positionName);
			Tracker.getInstance().trackClick("051201030202", view);
		}
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityCenterJobDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.titleBar.getLeftImageButton().setOnClickListener(v -> onBackPressed());
		Intent intent = getIntent();
		positionId = intent.getStringExtra("positionId");
		positionName = intent.getStringExtra("positionName");
		binding.titleBar.getCenterTextView().setText(positionName);

		// 设置子item的间隔UI
		int spacing = getResources().getDimensionPixelSize(R.dimen.center_ability_list_divider_height);
		XVerticalDecoration itemDecoration = new XVerticalDecoration();
		itemDecoration.setDividerHeight(spacing);
		itemDecoration.setEdgeSpace(0);
		binding.recyclerView.addItemDecoration(itemDecoration);


		recordAdapter = new com.huawei.android.klt.center.ability.adapter.DegreeListAdapter(this, new ArrayList<>(), positionName, 0);
		recordAdapter.setOnItemClickListener(this::onRecordClick);
		binding.recyclerView.setAdapter(recordAdapter);

		levelViewModel.loadDegreeList(positionId);
	}
}
