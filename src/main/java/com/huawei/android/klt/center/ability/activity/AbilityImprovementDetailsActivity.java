/*
 * Shows the ability model for a degree, with a details page and a recommendation page in tabs.
 * onCreate reads degreeId from the intent and asks detailViewModel for the model. Each emission of
 * abilityModelLiveData stores the model and calls refreshUi, which sets the header text, rebuilds
 * the tabs, creates or refreshes the dialogs and switches between the title-bar menu and the join
 * button. Adding, cancelling and switching degrees go through the two view models, whose results
 * edit abilityModel or trigger a reload. The dialogs need a model with at least one selected
 * degree, so they work only after refreshUi has passed its guards.
 */
package com.huawei.android.klt.center.ability.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.android.klt.center.R;
import learning.center.ability.adapter.DegreeAdapter;
import learning.center.ability.dialog.ActionPopup;
import learning.center.ability.dialog.ListDialog;
import com.huawei.android.klt.center.ability.DegreeUtils;
import com.huawei.android.klt.center.ability.fragment.AbilityDetailFragment;
import com.huawei.android.klt.center.ability.fragment.RecommendPageFragment;
import com.huawei.android.klt.center.ability.viewmodel.PositionViewModel;
import learning.center.databinding.AbilityImprovementBinding;
import learning.center.module.detail.AbilityViewModel;
import learning.center.popup.PositionPopup;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;

import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.android.klt.center.bean.AbilityModelBean;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 能力详情
 */
public class AbilityImprovementDetailsActivity extends BaseMvvmActivity {

	public AbilityImprovementBinding binding;
	public AbilityViewModel detailViewModel;
	public PositionViewModel studyViewModel;
	public ListDialog degreeDialog;
	public ActionPopup selectPopup;
	public KltDialog cancelDialog;
	public DegreeAdapter degreeAdapter;
	/**
	 * Replaced in onCreate by the intent extra; an empty value shows the title-bar menu instead of
	 * the join area.
	 */
	public String degreeId = "";
	public PositionPopup positionPopup;
	public AbilityModelBean abilityModel;
	//待取消学习的目标在selectDegreeList中的下标
	public int selectedIndex;
	public Intent intent;
	/**
	 * True when the intent carried a non-empty degreeId; it is passed to the pager as read-only
	 * mode and stops onRestart from reloading.
	 */
	public boolean hasDegreeId = true;
	/**
	 * Kept so the previous mediator can be detached before initViewPager binds a new adapter.
	 */
	private TabLayoutMediator tabMediator;

	@Override
	public void initViewModel() {
		//初始化ViewModel
		detailViewModel = getViewModel(AbilityViewModel.class);
		studyViewModel = getViewModel(PositionViewModel.class);

		// refreshAdapter runs before refreshUi, so on the first emission degreeDialog is still
		// null and initDialogs creates it instead; later emissions give the dialog a fresh
		// adapter.
		detailViewModel.abilityModelLiveData.observe(this, item -> {
			abilityModel = item;
			refreshAdapter();
			refreshUi();
			EventBusHelper.post(new EventBusData("switch"));
		});

		studyViewModel.degreeSuccess.observe(this, cancelPositionDegreeBean -> {
			if (Boolean.TRUE.equals(cancelPositionDegreeBean)) {
				// The entry chosen in showCancelConfirm is removed from the local list only once
				// the view model reports success.
				abilityModel.data.selectDegreeList.remove(selectedIndex);
			}
		});

		studyViewModel.addResult.observe(this, addPositionBean -> {
			if (addPositionBean == null || addPositionBean.data == null) {
				return;
			}
			if (addPositionBean.data.insertFlag == 1) {
				KltToast.makeText(this, getString(R.string.center_add_study_success)).show();
				//加入成功之后刷新当前的数据
				detailViewModel.requestAbilityModel(degreeId);
			} else {
				KltToast.makeText(this, getString(R.string.center_add_study_failed)).show();
			}
		});
	}

	public void onAddStudyClicked() {
		//dismiss已经弹上的选择弹框
		if (selectPopup != null && selectPopup.isShowing()) {
			selectPopup.dismiss();
		}
		if (abilityModel.data.selectDegreeList.size() == 1) {
			positionPopup.showDialog(getSupportFragmentManager(), "");
		} else {
			degreeDialog.show();
		}
	}

	/**
	 * The confirm listener reads selectedIndex when clicked rather than capturing index, so the
	 * one dialog built on first use serves every later call.
	 */
	public void showCancelConfirm(int index) {
		selectedIndex = index;
		degreeDialog.dismiss();
		if (cancelDialog == null) {
			cancelDialog = new KltDialog(this, (dialog, which) -> {
				cancelDialog.cancel();
				studyViewModel.submitDegree(abilityModel.data.selectDegreeList.get(selectedIndex).degreeId);
			});
		}
		cancelDialog.setMessage(String.format(getString(R.string.center_cancel_study_confirm), abilityModel.data.selectDegreeList.get(index).degreeName));
		cancelDialog.show();
	}

	public final boolean isAlreadyJoined() {
		if (TextUtils.isEmpty(degreeId)) {
			return false;
		}
		// Linear scan of the selected degrees: with degreeId "d2" and entries d1 and d2, the
		// second comparison matches and the method returns true.
		for (int i = 0; i < abilityModel.data.selectDegreeList.size(); i++) {
			if (degreeId.equals(abilityModel.data.selectDegreeList.get(i).degreeId)) {
				return true;
			}
		}
		return false;
	}

	public final void loadDetail() {
		detailViewModel.requestAbilityModel(degreeId);
	}

	public final void refreshAdapter() {
		if (degreeDialog != null) {
			degreeDialog.setAdapter(new DegreeAdapter(this, abilityModel.data.selectDegreeList, true));
		}
	}

	public final void showPopup() {
		// The popup exists only after refreshUi has reached initDialogs, so tapping the menu
		// before that does nothing.
		if (selectPopup == null) {
			return;
		}
		selectPopup.show();
	}

	/**
	 * Each dialog is created once; later calls only hand the current degree list to the existing
	 * adapter, and positionPopup keeps the first degree name it saw at creation.
	 */
	public final void initDialogs() {
		if (selectPopup == null) {
			selectPopup = new ActionPopup(this);
			selectPopup.setOnItemClickListener(
					(adapterView, view, position, id) -> {
						if (position == 0) {
							onAddStudyClicked();
						}
						if (position == 1) {
							selectPopup.dismiss();
							openSearchJobList();
							Tracker.getInstance().trackClick("05120103", view);
						}
					});
		}
		if (degreeDialog == null) {
			degreeAdapter = new DegreeAdapter(this, abilityModel.data.selectDegreeList, true);
			degreeDialog = new ListDialog(this, degreeAdapter);
			degreeDialog.setOnItemClickListener((adapterView, view, position, id) -> {
				degreeDialog.dismiss();
				detailViewModel.switchDegree(
						abilityModel.data.selectDegreeList.get(position).degreeId,
						1
				);
			});
		} else {
			degreeAdapter.setList(abilityModel.data.selectDegreeList);
			degreeAdapter.notifyDataSetChanged();
		}

		if (positionPopup == null) {
			// refreshUi calls this only with a non-empty selectDegreeList, which the get(0) below
			// relies on.
			positionPopup = new PositionPopup(
					abilityModel.data.selectDegreeList.get(0).degreeName,
					new PositionPopup.Listener() {
						@Override
						public void onClick(View view) {
							openSearchJobListFrom(AbilityImprovementDetailsActivity.this);
							Tracker.getInstance().trackClick("05120103", view);
						}
					});
		}
	}

	/**
	 * Static bridge that lets the anonymous PositionPopup.Listener reach openSearchJobList.
	 */
	public static void openSearchJobListFrom(AbilityImprovementDetailsActivity activity) {
		activity.openSearchJobList();
	}

	public final void bindActions() {
		binding.titleBar.getLeftImageButton().setOnClickListener(v -> onBackPressed());

		binding.titleBar.getRightImageButton().setOnClickListener(v -> showPopup());

		binding.joinButton.setOnClickListener(v -> {
			// The add request combines degreeId with names taken from the launching intent; its
			// result comes back through the addResult observer.
			studyViewModel.addDegree(degreeId, intent.getStringExtra("degreeName"), intent.getStringExtra("positionId"), intent.getStringExtra("positionName"));
		});
	}
	
	// 跳转到搜索页面
	public final void openSearchJobList() {
		Intent intent = new Intent(this,SearchJobListActivity.class);
		// Passed as an extra, so AbilityModelBean must be Serializable or Parcelable for this
		// putExtra call to compile.
		intent.putExtra("abilityModelData", abilityModel);
		startActivity(intent);
	}

	public final void initViewPager() {
		int[] titles = {R.string.center_ability_model, R.string.center_ability_recommendation};
		// The old mediator is detached so it stops linking the tab layout to the pager before a
		// new adapter is set.
		if (tabMediator != null) {
			tabMediator.detach();
		}
		// hasDegreeId is passed as readOnly, so a page opened with a specific degree gets the
		// read-only variant of both fragments.
		AbilityPagerAdapter adapter = new AbilityPagerAdapter(this, abilityModel, hasDegreeId);
		binding.viewPager.setAdapter(adapter);
		binding.viewPager.setOffscreenPageLimit(1);
		tabMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
			tab.setText(titles[position]);
			if (position == 1) {
				Tracker.getInstance().trackClick("05120102", tab.view);
			}
		});
		tabMediator.attach();
	}

	public final void refreshUi() {
		// These early returns stop refreshUi before anything else runs, and the get(0) calls here
		// and in initDialogs depend on them.
		if (abilityModel == null) {
			return;
		}
		if (abilityModel.data == null) {
			return;
		}
		if (abilityModel.data.selectDegreeList == null || abilityModel.data.selectDegreeList.size() == 0) {
			return;
		}
		//顶部固定文案，从第一个数组获取数据展示文案
		AbilityModelBean.DataBean.SelectDegreeListBean degreeListBean = abilityModel.data.selectDegreeList.get(0);
		// With deleteFlag 0, the first entry's position and degree names fill level_up4 when
		// degreeFlag is 1, or level_up2 otherwise. For any other deleteFlag, level_up5 is used,
		// filled from the first entry when degreeId is empty or from the intent's names when it is
		// set.
		if (degreeListBean.deleteFlag == 0) {
			if (abilityModel.data.degreeFlag == 1) {
				binding.levelText.setText(String.format(getString(R.string.center_level_up4), degreeListBean.positionName, degreeListBean.degreeName));
			} else {
				binding.levelText.setText(String.format(getString(R.string.center_level_up2), degreeListBean.positionName, degreeListBean.degreeName));
			}
		} else {
			if ("".equals(degreeId)) {
				binding.levelText.setText(String.format(getString(R.string.center_level_up5), degreeListBean.positionName, degreeListBean.degreeName));
			} else {
				String positionName = intent.getStringExtra("positionName");
				String degreeName = intent.getStringExtra("degreeName");
				binding.levelText.setText(String.format(getString(R.string.center_level_up5), positionName, degreeName));
			}
		}
		if (abilityModel.data.progressFlag == 1) {
			binding.progressView.setVisibility(View.VISIBLE);
		} else {
			binding.progressView.setVisibility(View.GONE);
		}

		// Both run on every model update, so the tabs are rebuilt and the dialogs refreshed each
		// time.
		initViewPager();
		initDialogs();

		// The check matches only an empty string, which shows the menu button and hides the join
		// area; any other degreeId shows the join area, with its state taken from isAlreadyJoined.
		if ("".equals(degreeId)) {
			binding.titleBar.getRightImageButton().setVisibility(View.VISIBLE);
			binding.joinLayout.setVisibility(View.GONE);
		} else {
			binding.titleBar.getRightImageButton().setVisibility(View.GONE);
			binding.joinLayout.setVisibility(View.VISIBLE);
			//已加入学习时，"加入学习"按钮需要变成灰色并且不可点击
			if (isAlreadyJoined()) {
				binding.joinButton.setText("已加入学习");
				binding.joinButton.setFillColor(Color.parseColor("#cccccc"));
				binding.joinButton.setEnabled(false);
			} else {
				binding.joinButton.setText("加入学习");
				binding.joinButton.setFillColor(Color.parseColor("#FF0D94FF"));
				binding.joinButton.setEnabled(true);
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = AbilityImprovementBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		//注册EventBus
		EventBusHelper.register(this);
		bindActions();

		intent = getIntent();
		// getStringExtra returns null when the extra is absent; hasDegreeId below uses
		// TextUtils.isEmpty, which treats null and empty alike.
		degreeId = intent.getStringExtra("degreeId");
		hasDegreeId = !TextUtils.isEmpty(degreeId);

		loadDetail();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so events stop reaching this activity once it
		// is destroyed.
		EventBusHelper.unregister(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		//没有传入degreeId时，返回页面需要刷新数据
		if (!hasDegreeId) {
			loadDetail();
		}
	}

	/**
	 * 接收eventbus事件
	 *
	 * @param data data
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventBusData data) {
	}

	/**
	 * Fixed two-page adapter: position 0 is the ability detail page and any other position is the
	 * recommendation page.
	 */
	public static class AbilityPagerAdapter extends FragmentStateAdapter {
		public AbilityModelBean abilityModel;
		public boolean readOnly;

		public AbilityPagerAdapter(@NonNull FragmentActivity fragmentActivity, AbilityModelBean abilityModel, boolean readOnly) {
			super(fragmentActivity);
			this.abilityModel = abilityModel;
			this.readOnly = readOnly;
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			if (position == 0) {
				// With readOnly true the details page gets 0 and false, otherwise 1 and true; the
				// recommendation page gets the same number but always false.
				return AbilityDetailFragment.newInstance(abilityModel, readOnly ? 0 : 1, !readOnly);
			} else {
				return RecommendPageFragment.newInstance(DegreeUtils.getSelectedDegreeId(abilityModel), readOnly ? 0 : 1, false);
			}
		}

		@Override
		public int getItemCount() {
			return 2;
		}
	}
}
