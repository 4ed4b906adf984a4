package com.huawei.android.klt.center.ability.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.center.R;
import learning.center.ability.adapter.DegreeListAdapter;
import learning.center.ability.adapter.RecordAdapter;
import learning.center.ability.dialog.ConfirmDialog;
import learning.center.ability.dialog.JoinConfirmDialog;
import learning.center.ability.dialog.ListDialog;
import learning.center.ability.viewmodel.LevelViewModel;
import learning.center.ability.viewmodel.StudyViewModel;
import learning.center.databinding.JobLevelListBinding;
import learning.center.module.toast.CenterToast;
import learning.report.StatisticsManager;
import learning.widget.decoration.SpacingItemDecoration;

import com.huawei.android.klt.center.bean.AddPositionBean;
import com.huawei.android.klt.center.bean.DegreeListBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

import java.util.ArrayList;
import java.util.List;

public class AbilityJobLevelListActivity extends BaseMvvmActivity {

	public JobLevelListBinding binding;

	public LevelViewModel levelViewModel;
	public StudyViewModel joinViewModel;
	public DegreeListAdapter listAdapter;
	public JoinConfirmDialog joinConfirmDialog;
	public ListDialog listDialog;
	public ConfirmDialog cancelDialog;
	public RecordAdapter recordAdapter;

	public String positionId;
	public String positionName;
	public List<AddPositionBean.DataBean.DegreeBean> degreeList = new ArrayList<>();

	public int selectedIndex;
	public DegreeListBean degreeListData;
	//确认取消时要取消学习的目标id
	private String cancelDegreeId;

	@Override
	public void observeData() {
		//初始化ViewModel
		levelViewModel = obtainViewModel(LevelViewModel.class);
		joinViewModel = obtainViewModel(StudyViewModel.class);

		// A null reply or missing data leaves the list as it was. Otherwise the count is taken
		// from records and the adapter contents are replaced, not appended.
		levelViewModel.degreeListLiveData.observe(this, bean -> {
			if (bean == null || bean.data == null) {
				return;
			}
			degreeListData = bean;
			binding.countText.setText(String.format(getString(R.string.center_degree2), bean.data.records.size()));
			recordAdapter.clearData();
			recordAdapter.addData(bean.data.records);
		});

		joinViewModel.addPositionLiveData.observe(this, addPositionBean -> {
			if (addPositionBean == null || addPositionBean.data == null) {
				return;
			}
			// insertFlag 1 marks the row at selectedIndex as joined. Otherwise the reply's degree
			// list replaces degreeList and the user confirms before choosing from it.
			if (addPositionBean.data.insertFlag == 1) {
				recordAdapter.updateJoinState(selectedIndex, 1);
				CenterToast.showToast(this, getString(R.string.center_add_study_success));
			} else {
				degreeList.clear();
				degreeList.addAll(addPositionBean.data.list);
				// The adapter is created on the first such reply; later replies only notify it
				// after degreeList is refilled.
				if (listAdapter == null) {
					listAdapter = new DegreeListAdapter(this, degreeList);
				} else {
					listAdapter.notifyDataSetChanged();
				}
				showConfirmDialog();
			}
		});

		joinViewModel.cancelPositionLiveData.observe(this, cancelPositionDegreeBean -> {
			// selectedIndex is -1 when findDegreeIndex found no matching record, and the row
			// update is then skipped.
			if (cancelPositionDegreeBean != null && selectedIndex >= 0) {
				recordAdapter.updateJoinState(selectedIndex, 0);
			}
		});
	}

	//查找删除的目标当前位置的下标
	public final int findDegreeIndex(String id) {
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
		// position indexes degreeList shown in the dialog, while selectedIndex indexes the loaded
		// records, so each is looked up separately.
		selectedIndex = findDegreeIndex(id);
		cancelDegreeId = id;
		listDialog.dismiss();
		if (cancelDialog == null) {
			// Created once; reads cancelDegreeId at click time, so it cancels the latest chosen
			// degree.
			cancelDialog = new ConfirmDialog(this, (dialog, which) -> {
				cancelDialog.dismiss();
				joinViewModel.cancelPositionDegree(cancelDegreeId);
			});
		}
		cancelDialog.setMessage(String.format(getString(R.string.center_cancel_study_confirm), degreeList.get(position).degreeName));
		cancelDialog.show();
	}

	public void showConfirmDialog() {
		if (joinConfirmDialog == null) {
			joinConfirmDialog = new JoinConfirmDialog(this, (dialog, which) -> {
				joinConfirmDialog.cancel();
				showListDialog();
			});
		}
		joinConfirmDialog.show();
	}

	public void showListDialog() {
		if (listDialog == null) {
			listDialog = new ListDialog(this, listAdapter);
		}
		listDialog.show();
	}

	/**
	 * position is the record row. isJoin 1 cancels, any other value joins.
	 */
	public void onRecordClick(DegreeListBean.DataBean.RecordsBean bean, int position, View view) {
		selectedIndex = position;
		if (bean.isJoin == 1) {
			joinViewModel.cancelPositionDegree(bean.id);
			StatisticsManager.getInstance().reportClick("051201030203", view);
		} else {
			joinViewModel.addPositionDegree(bean.id, bean.name, positionId, positionName);
			StatisticsManager.getInstance().reportClick("051201030202", view);
		}
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = JobLevelListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.titleBar.getLeftImageButton().setOnClickListener(v -> onBackPressed());
		Intent intent = getIntent();
		positionId = intent.getStringExtra("positionId");
		positionName = intent.getStringExtra("positionName");
		binding.titleBar.getCenterTextView().setText(positionName);

		// 设置子item的间隔UI
		int spacing = getResources().getDimensionPixelSize(R.dimen.center_ability_list_divider_height);
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
		itemDecoration.setSpacing(spacing);
		itemDecoration.setOffset(0);
		binding.recyclerView.addItemDecoration(itemDecoration);


		// Starts empty and is filled when degreeListLiveData delivers.
		recordAdapter = new RecordAdapter(this, new ArrayList<>(), positionName);
		binding.recyclerView.setAdapter(recordAdapter);

		// Relies on levelViewModel already having been set by observeData.
		levelViewModel.requestDegreeList(positionId);
	}
}
