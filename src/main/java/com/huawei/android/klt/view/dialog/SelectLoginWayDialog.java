/*
 * Shows a responsive dialog that lists third-party login options in a RecyclerView, currently one
 * row for a HUAWEI account. createContentView inflates the binding, forwards dismissal to
 * OnSelectListener.onDismiss, fills the list and sets the container corners. It also registers a
 * breakpoint callback so the corners are set again when the size class changes. Tapping a row
 * reports onSelected(1) and then dismisses, so a listener receives onSelected before onDismiss.
 * The close and cancel controls dismiss without a selection and so produce only onDismiss.
 */
package com.huawei.android.klt.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.login.bean.SelectLoginWayBean;
import com.huawei.android.klt.databinding.HostBottomSelectDialogBinding;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 三方登录列表底部弹框
 */
public class SelectLoginWayDialog extends KltCommonResponsiveDialog {
    /**
     * 点击选择监听器
     */
    public OnSelectListener selectListener;

    public SelectLoginWayDialog(Context context) {
        super(context);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The adapter binds each SelectLoginWayBean's title and icon into
     * host_login_select_dialog_item, and the list is submitted after the adapter is attached.
     */
    public final void initList(HostBottomSelectDialogBinding binding) {
        binding.tvClose.setOnClickListener(v -> onCloseClick(v));
        binding.tvCancel.setOnClickListener(v -> onCancelClick(v));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
            LinearLayoutManager.VERTICAL, false));
        BaseKltAdapter adapter = new BaseKltAdapter<>(R.layout.host_login_select_dialog_item,
            new BaseKltAdapter.OnViewInitListener<SelectLoginWayBean>() {
                @Override
                public void onItemBind(BaseKltAdapter adapter,
                                       BaseKltAdapter.ViewHolder holder, int position, SelectLoginWayBean item) {
                    TextView tvSelectItem = holder.itemView.findViewById(R.id.tv_select_item);
                    tvSelectItem.setText(item.title);
                    ImageView ivSelectItem = holder.itemView.findViewById(R.id.iv_select_item);
                    ivSelectItem.setImageResource(item.iconRes);

                    holder.itemView.setOnClickListener(v -> onItemClick(v));
                }

                // Reports type 1 whatever row was tapped. The listener is read at click time, so
                // setSelectListener can be called after the dialog is built.
                public final void onItemClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelected(1);
                    }
                    // The dismissal set up in createContentView then triggers onDismiss, after
                    // onSelected.
                    dismiss();
                }
            });
        binding.recyclerView.setAdapter(adapter);
        List<SelectLoginWayBean> list = new ArrayList<>();
        list.add(new SelectLoginWayBean(R.mipmap.host_login_huawei_icon,
            getContext().getString(R.string.host_huawei_account)));
        adapter.submitList(list);
    }

    /**
     * Reached for every dismissal, whether by close, cancel, row tap or cancellation, because
     * createContentView registers it as the dismiss listener.
     */
    public final void onDismissed(DialogInterface dialog) {
        if (selectListener != null) {
            selectListener.onDismiss();
        }
    }

    public final void onBreakpointChanged(HostBottomSelectDialogBinding binding) {
        updateCorner(binding);
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The small breakpoint gets one corner position value and every other breakpoint gets another.
     * It runs at creation and again on each breakpoint change.
     */
    public final void updateCorner(HostBottomSelectDialogBinding binding) {
        if (KltBreakpointSystem.isSmall()) {
            binding.container.setCornerPosition(3);
        } else {
            binding.container.setCornerPosition(15);
        }
    }

    @Override
    public View createContentView() {
        HostBottomSelectDialogBinding binding = HostBottomSelectDialogBinding.inflate
            (LayoutInflater.from(getContext()));
        // Registered before the list is built, so any dismissal of the dialog reaches onDismissed.
        setOnDismissListener(dialog -> onDismissed(dialog));
        initList(binding);
        updateCorner(binding);
        // The callback captures this binding and re-applies the corners when the breakpoint
        // changes.
        KltBreakpointSystem.addViewCall(binding.getRoot(), () -> onBreakpointChanged(binding));
        return binding.getRoot();
    }

    /**
     * 点击回调
     */
    public interface OnSelectListener {
        void onSelected(int type);

        void onDismiss();
    }
}
