/*
 * Centered dialog that announces a pet level-up by showing the level image and a hint formatted
 * with the level. The argument constructor keeps the pet both in a field and as a Serializable
 * argument. That lets onCreate restore it after the framework recreates the fragment through the
 * empty constructor. Both buttons just dismiss the dialog.
 */
package com.huawei.android.klt.compre.points.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.compre.databinding.HostIntearalUpgradeTipsDialogBinding;
import com.huawei.android.klt.compre.points.model.PetInforDto;
import com.huawei.android.klt.widget.R;

/**
 * 宠物升级提示弹窗
 */
public class IntearalUpgradeTipsDialog extends DialogFragment {

    public PetInforDto petInfo;
    public HostIntearalUpgradeTipsDialogBinding binding;

    /**
     * Needed so the framework can recreate the fragment; petInfo is then read back from the
     * arguments.
     */
    public IntearalUpgradeTipsDialog() {
    }

    public IntearalUpgradeTipsDialog(PetInforDto petInfoDto) {
        petInfo = petInfoDto;
        Bundle args = new Bundle();
        args.putSerializable("petInfo", petInfoDto);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pet passed directly to the constructor takes precedence over the saved argument.
        if (petInfo == null && getArguments() != null) {
            petInfo = (PetInforDto) getArguments().getSerializable("petInfo");
        }
        // The style is set in onCreate so it applies before the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.HostBaseCenterEditDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HostIntearalUpgradeTipsDialogBinding.inflate(inflater);
        showUpgradeInfo();
        bindClickListeners();
        return binding.getRoot();
    }

    // 辅助方法：显示升级信息
    private void showUpgradeInfo() {
        // Without a pet the layout keeps its default image and text.
        if (petInfo == null) {
            return;
        }
        binding.ivLevel.setImageResource(petInfo.getLvImageId());
        String content = String.format(getString(R.string.host_intearal_upgrade_hint), petInfo.level);
        binding.tvHint.setText(content);
    }

    // 辅助方法：绑定点击事件
    private void bindClickListeners() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    // 辅助方法：处理关闭点击
    private void onCloseClick(View view) {
        dismiss();
    }

    // 辅助方法：处理确认点击
    private void onConfirmClick(View view) {
        dismiss();
    }
}
