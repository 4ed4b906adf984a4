/*
 * Centered confirmation dialog for spending a number of points, whose hint text and confirm label
 * depend on a hatch type code. The caller sets type and count with setHatchData and may set a
 * confirm listener before showing. onCreate restores type and count from the arguments, then
 * onCreateView inflates the layout, fills it through updateViews and wires three buttons. Close
 * and cancel only dismiss, with cancel also recording a click event, while confirm dismisses and
 * then forwards the click to the listener.
 */
package com.huawei.android.klt.compre.points.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.android.klt.compre.databinding.HostIntearalHatchDialogBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;

/**
 * 孵化对话框
 */
public class IntearalHatchDialog extends DialogFragment {

    /**
     * 孵化类型
     */
    public int hatchType;

    /**
     * Shown as "x N" and inserted into the hint string.
     */
    public int count;

    /**
     * Held only in this field and not in the arguments; when it is null, confirm just dismisses.
     */
    public View.OnClickListener confirmListener;

    public HostIntearalHatchDialogBinding binding;

    /**
     * 设置确认监听器
     * @param listener View.OnClickListener
     */
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * 设置孵化数据
     * @param type int
     * @param number int
     */
    public void setHatchData(int type, int number) {
        // Read only by updateViews during onCreateView, so calls made after the view exists do not
        // change what is shown. The arguments keep both when the dialog is re-created.
        this.hatchType = type;
        this.count = number;
        // setArguments throws IllegalStateException once the fragment's state has been saved, so
        // call this before showing the dialog.
        Bundle args = new Bundle();
        args.putInt("hatchType", type);
        args.putInt("count", number);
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
        // Arguments are absent when setHatchData was never called; the fields then keep their
        // default of 0.
        if (getArguments() != null) {
            hatchType = getArguments().getInt("hatchType");
            count = getArguments().getInt("count");
        }
        // setStyle only takes effect before the dialog is built, which happens after onCreate.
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
        binding = HostIntearalHatchDialogBinding.inflate(inflater);
        updateViews();
        initClickListeners();
        return binding.getRoot();
    }

    /**
     * 初始化单击事件
     */
    private void initClickListeners() {
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
        binding.cancelButton.setOnClickListener(view ->  onTrackedClick(view));
        binding.okButton.setOnClickListener(view -> onConfirmClick(view));
    }

    /**
     * 处理关闭点击事件
     * @param view View
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    private void onTrackedClick(View view) {
        // Records the click under this event id together with the view, then dismisses.
        Tracker.getInstance().trackClick("101606", view);
        dismiss();
    }

    /**
     * 处理确认点击事件
     * @param view View
     */
    private void onConfirmClick(View view) {
        // Dismisses first, then passes the same view to the listener; with a null listener only
        // the dismissal happens.
        dismiss();
        if (confirmListener == null) return;
        confirmListener.onClick(view);
    }

    /**
     * 更新视图
     */
    private void updateViews() {
        // count is concatenated as is, so a count of 0 shows "x 0".
        binding.numberPoints.setText("x " + count);
        // Types 3, 2 and 1 each pick a format string and a button label; any other type keeps the
        // hint and button text from the layout. For example, type 2 with count 20 passes "20" as
        // the format argument.
        if (hatchType == 3) {
            binding.hint.setText(String.format(getString(R.string.host_intearal_sure_replenish), count + ""));
            binding.okButton.setText(R.string.host_intearal_replenish);
        } else if (hatchType == 2) {
            binding.hint.setText(String.format(getString(R.string.host_intearal_sure_incubation), count + ""));
            binding.okButton.setText(R.string.host_intearal_incubation);
        } else if (hatchType == 1) {
            binding.hint.setText(String.format(getString(R.string.host_intearal_sure_guard), count + ""));
            binding.okButton.setText(R.string.host_intearal_guard);
        }
    }
}
