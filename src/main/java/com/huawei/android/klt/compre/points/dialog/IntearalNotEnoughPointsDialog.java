/*
 * Centered dialog with close, cancel and confirm buttons that holds no data of its own. onCreate
 * sets the no-title style, and onCreateView inflates the layout and wires the buttons. Close and
 * cancel only dismiss, while confirm dismisses and then passes the click to the listener given
 * through setConfirmListener, if one was set.
 */
package com.huawei.android.klt.compre.points.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.compre.databinding.HostIntearalNotEnoughPointsDialogBinding;
import com.huawei.android.klt.widget.R;

/**
 * 积分不足对话框
 */
public class IntearalNotEnoughPointsDialog extends DialogFragment {

    /**
     * Held only in this field, so it is not carried across re-creation; when it is null, confirm
     * only dismisses.
     */
    public View.OnClickListener confirmListener;

    public HostIntearalNotEnoughPointsDialogBinding binding;

    /**
     * 创建界面
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog is built.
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
        binding = HostIntearalNotEnoughPointsDialogBinding.inflate(inflater);
        initClickListeners();
        return binding.getRoot();
    }

    /**
     * 初始化单击事件
     */
    private void initClickListeners() {
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
        binding.cancelButton.setOnClickListener(view -> onCancelClick(view));
        binding.confirmButton.setOnClickListener(view -> onConfirmClick(view));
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
     * 处理确认点击事件
     * @param view View
     */
    private void onConfirmClick(View view) {
        // Dismissal is requested before the callback, so the listener runs while the dialog is
        // being removed.
        dismiss();
        if (confirmListener == null) return;
        confirmListener.onClick(view);
    }

    /**
     * 设置确认监听器
     * @param listener 监听器
     */
    public void setConfirmListener(View.OnClickListener listener) {
        // The field is read at click time, so it can be set before or after showing, as long as
        // that happens before the tap.
        this.confirmListener = listener;
    }
}
