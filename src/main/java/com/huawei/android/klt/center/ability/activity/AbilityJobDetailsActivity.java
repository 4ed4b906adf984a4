/*
 * Shows a single degree of a position in a fragment, with a button to join or leave study when
 * allowed. Ids, names, canCancel and the initial isJoin flag come from intent extras. After
 * reading them, the degree list for the position is loaded. When the list arrives, the matching
 * degree's live join flag replaces the intent value, the fragment is (re)created and the button is
 * refreshed. Button taps call PositionViewModel, and its add and cancel results update joinState
 * and the button, then post EventBus actions for other screens.
 */
package com.huawei.android.klt.center.ability.activity;

import com.huawei.android.klt.center.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.center.ability.card.CenterAbilityFragment;
import com.huawei.android.klt.center.ability.viewmodel.DegreeListViewModel;
import com.huawei.android.klt.center.ability.viewmodel.PositionViewModel;
import com.huawei.android.klt.center.bean.AddPositionBean;
import com.huawei.android.klt.center.bean.DegreeListBean;
import com.huawei.android.klt.center.databinding.CenterActivityAbilityBinding;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

import shared.learning.app.modules.center.ability.dialog.AbilityDialogs;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.FastClickUtils;

import java.util.List;

/**
 * 职务
 */
public class AbilityJobDetailsActivity extends BaseMvvmActivity {
    public CenterActivityAbilityBinding binding;

    public String positionId;
    public String degreeId;
    public String degreeName;
    public String positionName;
    public PositionViewModel positionViewModel;
    public DegreeListViewModel degreeListViewModel;
    /**
     * 1 means joined. It starts from the isJoin extra and is overwritten by the loaded list entry
     * and by add or cancel results.
     */
    public int joinState;
    /**
     * Only 1 makes the join button visible; a missing extra reads as 0 and hides it.
     */
    public int canCancel; // 是否允许加入/取消学习

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CenterActivityAbilityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Reads the extras before the click listener is bound; it also starts the list load, which
        // needs degreeListViewModel to be set already.
        readIntentExtras();

        bindJoinClickListener();
    }

    @Override
    public void initViewModel() {
        positionViewModel = getViewModel(PositionViewModel.class);
        degreeListViewModel = getViewModel(DegreeListViewModel.class);

        // Each list delivery runs checkJoinState, which replaces the fragment, so a reload also
        // rebuilds the fragment.
        degreeListViewModel.degreeListData.observe(this, this::checkJoinState);

        positionViewModel.degreeSuccess.observe(this, this::onCancelDegreeResult);

        positionViewModel.addResult.observe(this, this::onAddDegreeResult);
    }

    // 获取参数
    public final void readIntentExtras() {
        Bundle data = getIntent().getExtras();
        if (data == null) {
            // Without extras nothing is read and no list load starts, so the fragment and button
            // are never shown.
            return;
        }

        positionId = data.getString("positionId");
        degreeId = data.getString("degreeId");
        degreeName = data.getString("degreeName");
        positionName = data.getString("positionName");
        // getInt returns 0 for an absent key, which leaves the button hidden and the join state as
        // not joined.
        canCancel = data.getInt("canCancel");
        joinState = data.getInt("isJoin");

        // 显示当前学位
        if (!TextUtils.isEmpty(positionName) && !TextUtils.isEmpty(degreeName)) {
            // Both names present give "position-degree"; for example, "Dev" and "L2" show
            // "Dev-L2". Only a degree name shows that name alone, and otherwise the title is left
            // unchanged.
            binding.titleText.setText(positionName + "-" + degreeName);
        } else if (!TextUtils.isEmpty(degreeName)) {
            binding.titleText.setText(degreeName);
        }

        // 通过岗位获取学位列表数据
        degreeListViewModel.loadDegreeList(positionId);
    }

    public final void checkJoinState(List<DegreeListBean.DataBean.RecordsBean> list) {
        if (list == null) {
            return;
        }

        // 显示当前学位的UI
        for (int i = 0; i < list.size(); i++) {
            // The first entry whose id matches supplies the join flag. If none matches, the loop
            // ends and the fragment is still shown with the intent's join flag.
            if (degreeId.equals(list.get(i).id)) {
                joinState = list.get(i).isJoin;
                showDegreeFragment(degreeId);
                return;
            }
        }

        showDegreeFragment(degreeId);
    }

    // 显示职务fragment
    public final void showDegreeFragment(String degreeId) {
        CenterAbilityFragment ability = CenterAbilityFragment.newInstance(degreeId);
        // replace swaps out whatever fragment fl_degree holds each time this runs. commitAllowingStateLoss
        // lets the commit go through even after state was saved, at the cost of it not being
        // restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_degree, ability).commitAllowingStateLoss();

        // Runs after every fragment replace, so the button reflects the latest joinState.
        updateJoinButtonVisibility();
    }

    public final void bindJoinClickListener() {
        binding.joinButton.setOnClickListener(this::onJoinButtonClick);
    }

    private void onJoinButtonClick(View view) {
        // Rapid repeated taps are dropped before any dialog or request starts.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        // The action is chosen from the label that updateJoinButton last set: the cancel label
        // opens the cancel dialog, and the join label sends an add request. Any other text does
        // nothing.
        if (binding.joinButton.getText().equals(this.getString(R.string.center_cancel_study))) {
            AbilityDialogs.showCancelStudyDialog(this, positionName, degreeName, degreeId, positionViewModel);
        } else if (binding.joinButton.getText().equals(this.getString(R.string.center_join_study))) {
            positionViewModel.addDegree(degreeId, degreeName, positionId, positionName);
        }
    }

    private void onAddDegreeResult(AddPositionBean result) {
        if (result == null || result.data == null) {
            return;
        }

        AddPositionBean.DataBean data = result.data;
        // insertFlag 1 means the add succeeded. Any other value shows the failure dialog and
        // leaves joinState and the button unchanged.
        if (data.insertFlag == 1) {
            // 直接添加成功
            joinState = 1;
            updateJoinButton();

            // 更新全局状态数据: EventBus
            KltToast.makeText(this, getString(R.string.center_add_study_success)).show();
            EventBusHelper.post(new EventBusData("add_degree"));
        } else {
            AbilityDialogs.showJoinFailedDialog(this, data.list, positionViewModel);
        }
    }

    // 取消学习结果
    private void onCancelDegreeResult(Boolean data) {
        // true sets joinState to 0 and swaps the button back to the join style; false only shows a
        // warning.
        if (data) {
            KltToast.makeText(this, getString(R.string.center_delete_study_success)).show();
            joinState = 0;
            updateJoinButton();
            // 更新全局状态数据: EventBus
            EventBusHelper.post(new EventBusData("cancel_degree"));
        } else {
            KltToast.makeTextWarning(this, getString(R.string.center_delete_study_failed)).show();
        }
    }

    public final void updateJoinButton() {
        // Joined shows the cancel label on a grey background; every other value shows the join
        // label in white on the gradient background.
        if (joinState == 1) {
            binding.joinButton.setText(getString(R.string.center_cancel_study));
            binding.joinButton.setTextColor(Color.parseColor("#666666"));
            binding.joinButton.setBackgroundResource(R.drawable.center_bg_join_22);
        } else {
            binding.joinButton.setText(getString(R.string.center_join_study));
            binding.joinButton.setTextColor(Color.parseColor("#FFFFFF"));
            binding.joinButton.setBackgroundResource(R.drawable.center_bg_gradient_blue_22);
        }
    }

    public final void updateJoinButtonVisibility() {
        // The button's visibility depends only on canCancel, while updateJoinButton picks its
        // label and colours from joinState.
        if (canCancel == 1) {
            binding.joinButton.setVisibility(View.VISIBLE);
            updateJoinButton();
        } else {
            binding.joinButton.setVisibility(View.GONE);
        }
    }
}
