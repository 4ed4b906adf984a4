/*
 * Centered result dialog that shows one of two layouts, chosen by a type code. The type is passed
 * to the constructor, which also stores it in the arguments. That lets onCreate restore it when
 * the framework re-creates the fragment through the empty constructor. onCreateView inflates the
 * layout, picks the visible state with updateViews and wires three clicks: close and cancel
 * dismiss, and tapping the second state dismisses and opens the app market.
 */
package com.huawei.android.klt.compre.points.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.compre.databinding.HostIntearalIncubationSuccessDialogBinding;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.integral.util.OpenHelper;

/**
 * 孵化成功对话框
 */
public class IntearalIncubationSuccessDialog extends DialogFragment {

    /**
     * 1 shows the first state; every other value, including the default 0, shows the second.
     */
    public int type;

    public HostIntearalIncubationSuccessDialogBinding binding;

    /**
     * 构造函数
     *
     * @param type 类型
     */
    public IntearalIncubationSuccessDialog() {
    }

    /**
     * Works with the empty constructor, which the framework uses when re-creating the fragment;
     * the value then reaches onCreate through the arguments.
     */
    public IntearalIncubationSuccessDialog(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * 创建界面
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as after the empty constructor, type stays 0 and the second state is
        // shown.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The style is set here because it must be in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.HostBaseCenterEditDialog);
    }

    /**
     * 创建界面
     *
     * @param inflater           LayoutInflater
     * @param container          View
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = HostIntearalIncubationSuccessDialogBinding.inflate(inflater);
        updateViews();
        initClickListeners();
        return binding.getRoot();
    }

    /**
     * 初始化单击事件
     */
    private void initClickListeners() {
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
        binding.cancelButton.setOnClickListener(view -> onCancelClick(view));
        binding.secondStateView.setOnClickListener(view -> onOpenMarketClick(view));
    }

    /**
     * 处理关闭点击事件
     * @param view View
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 处理取消点击事件
     * @param view View
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 打开市场
     * @param view View
     */
    private void onOpenMarketClick(View view) {
        // Asks for dismissal and then opens the market with the hosting activity.
        dismiss();
        OpenHelper.openAppMarket(getActivity());
    }

    /**
     * 更新视图
     */
    private void updateViews() {
        // The two states are exclusive: exactly one of them is visible.
        if (type == 1) {
            binding.firstStateView.setVisibility(View.VISIBLE);
            binding.secondStateView.setVisibility(View.GONE);
        } else {
            binding.firstStateView.setVisibility(View.GONE);
            binding.secondStateView.setVisibility(View.VISIBLE);
        }
    }
}
