/*
 * Bottom-sheet dialog for picking a category, built from a view binding in onCreateView. The close
 * image dismisses it, and the confirm text is routed to the static onItemClick.
 */
package com.huawei.android.klt.video.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.video.databinding.VideoDialogClassificationBinding;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

/**
 * 分类弹窗
 */
public class ClassificationDialog extends BaseBottomDialog {

    public VideoDialogClassificationBinding binding;

    /**
     * Uses the bottom dialog style from the widget library's R, not from this module's resources.
     */
    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before the listeners are bound, because bindClickListeners reads
        // its views.
        binding = VideoDialogClassificationBinding.inflate(getLayoutInflater());
        initView();
        bindClickListeners();
        return binding.getRoot();
    }

    private void initView() {

    }

    public final void bindClickListeners() {
        binding.dialogPopImage.setOnClickListener(this::onCancelClick);
        binding.confirmText.setOnClickListener(ClassificationDialog::onItemClick);
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    public static void onItemClick(View view) {
    }
}
