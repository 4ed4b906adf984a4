/*
 * Shows three privacy switches (all activity, fans, recent visitors), loads their state from the
 * current user's space info and saves changes through PrivacySettingViewModel. Each state is an
 * int where 1 means on and any other value means off. A click sends the opposite value for its
 * setting type, 1, 3 or 4. The local int is flipped only when that type's LiveData later reports
 * TRUE, and then the switch is redrawn.
 */
package com.huawei.android.klt.me.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.me.bean.MeTabCountBean;
import com.huawei.android.klt.me.bean.info.PersonSpaceBean;
import com.huawei.android.klt.me.databinding.MeActivityPrivacySettingBinding;
import com.huawei.android.klt.me.space.viewmodel.MeSpaceViewModel;
import com.huawei.android.klt.me.viewmodel.PrivacySettingViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.List;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends BaseMvvmActivity {
    /**
     * The default of 2 keeps each switch unchecked until the space info arrives.
     */
    public int firstSetting = 2;

    public int thirdSetting = 2;

    public int fourthSetting = 2;

    public PrivacySettingViewModel privacySettingViewModel;

    public MeActivityPrivacySettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeActivityPrivacySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners are attached here, but their view model is assigned only in initView, so
        // clicks depend on initView having run.
        setClickListeners();

        Tracker.getInstance().trackPageView("051110", this.getClass().getSimpleName());
        KltBreakpointSystem.applySideMargin(binding.layoutContent, Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    private void setClickListeners() {
        binding.ivAll.setOnClickListener(this::onFirstSettingClick);
        binding.ivVisitors.setOnClickListener(this::onFourthSettingClick);
        binding.ivFans.setOnClickListener(this::onThirdSettingClick);
    }

    private void onFirstSettingClick(View view) {
        // 全部动态
        Tracker.getInstance().trackClick("05111001", view);

        // With firstSetting 2 this sends saveSetting(1, 1), and with firstSetting 1 it sends
        // saveSetting(1, 2).
        privacySettingViewModel.saveSetting(1, firstSetting == 1 ? 2 : 1);
    }

    private void onFourthSettingClick(View view) {
        // 最近访客
        Tracker.getInstance().trackClick("05111002", view);

        privacySettingViewModel.saveSetting(4, fourthSetting == 1 ? 2 : 1);
    }

    private void onThirdSettingClick(View view) {
        // 我的粉丝
        Tracker.getInstance().trackClick("05111003", view);

        privacySettingViewModel.saveSetting(3, thirdSetting == 1 ? 2 : 1);
    }

    @Override
    public void initView() {
        privacySettingViewModel = getViewModel(PrivacySettingViewModel.class);
        MeSpaceViewModel viewModel = getViewModel(MeSpaceViewModel.class);

        privacySettingViewModel.firstOptionLiveData.observe(this, this::toggleFirstSetting);
        privacySettingViewModel.fourthOptionLiveData.observe(this, this::toggleFourthSetting);
        privacySettingViewModel.thirdOptionLiveData.observe(this, this::toggleThirdSetting);

        privacySettingViewModel.saveStatusLiveData.observe(this, this::onStatusChanged);
        viewModel.spaceInfoLiveData.observe(this, this::onSettingsLoaded);
        // Requests the current user's space info; the result reaches onSettingsLoaded through
        // spaceInfoLiveData.
        viewModel.loadUserInfo(LoginManager.getInstance().getUserId());
    }

    public final void onStatusChanged(Integer status) {
        // 500 shows a network error toast, 200 shows the loading view and 300 hides it; any other
        // value is ignored.
        if (status == 500) {
            KltToast.makeText(this, getString(R.string.host_network_error)).show();
        } else if (status == 200) {
            showLoading();
        } else if (status == 300) {
            hideLoading();
        }
    }

    public final void onSettingsLoaded(MeTabCountBean bean) {
        // A missing bean, data or list leaves the current values and switches unchanged.
        if (bean == null || bean.data == null) {
            return;
        }
        List<PersonSpaceBean.PersonSetting> settingList = bean.data.settingList;
        if (settingList == null) {
            return;
        }

        // Types other than 1, 3 and 4 are ignored, and if a type repeats, the last entry wins.
        for (PersonSpaceBean.PersonSetting s : settingList) {
            if (s.personType == 1) {
                firstSetting = s.isVisible;
            }
            if (s.personType == 3) {
                thirdSetting = s.isVisible;
            }
            if (s.personType == 4) {
                fourthSetting = s.isVisible;
            }
        }

        updateSwitchStates();
    }

    private void toggleFirstSetting(Boolean enabled) {
        // FALSE or null keeps the stored value but still redraws the switch from it.
        if (Boolean.TRUE.equals(enabled)) {
            firstSetting = firstSetting == 1 ? 2 : 1;
        }
        binding.ivAll.setChecked(firstSetting == 1);
    }

    private void toggleFourthSetting(Boolean enabled) {
        if (Boolean.TRUE.equals(enabled)) {
            fourthSetting = fourthSetting == 1 ? 2 : 1;
        }
        binding.ivVisitors.setChecked(fourthSetting == 1);
    }

    private void toggleThirdSetting(Boolean enabled) {
        if (Boolean.TRUE.equals(enabled)) {
            thirdSetting = thirdSetting == 1 ? 2 : 1;
        }
        binding.ivFans.setChecked(thirdSetting == 1);
    }

    /**
     * Redraws all three switches from the stored ints.
     */
    private void updateSwitchStates() {
        binding.ivAll.setChecked(firstSetting == 1);
        binding.ivFans.setChecked(thirdSetting == 1);
        binding.ivVisitors.setChecked(fourthSetting == 1);
    }

}
