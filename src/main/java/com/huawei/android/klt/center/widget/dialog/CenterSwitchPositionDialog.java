/*
 * Shows the positions from an AbilityModelBean in a panel. On small breakpoints the panel sits at
 * the bottom; otherwise it is centered at a fixed width. The constructor inflates and wires the
 * views, applies the breakpoint layout, registers for breakpoint changes and then fills the list,
 * so the adapter exists only once a non-null model has been passed. Tapping the background or the
 * close icon dismisses the dialog. Tapping the tip text opens the more-positions route and then
 * dismisses. Item clicks and deletions go to listeners supplied by the caller.
 */
package com.huawei.android.klt.center.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.adapter.ChangePositionMenuAdapter;
import com.huawei.android.klt.center.bean.AbilityModelBean;
import com.huawei.android.klt.center.databinding.CenterDialogSwitchPositionBinding;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 切换岗位Dialog
 */
public class CenterSwitchPositionDialog extends KltCoreDialog implements KltBreakpointSystem.IBreakpointCall {
    public CenterDialogSwitchPositionBinding binding;
    public ChangePositionMenuAdapter adapter;
    public Context context;

    public CenterSwitchPositionDialog(Context context, AbilityModelBean abilityModelBean) {
        super(context);
        // initView must run first, because updateLayout and the breakpoint registration both read
        // binding.
        initView(context);
        updateLayout();
        KltBreakpointSystem.addViewCall(binding.getRoot(), this);
        updateAdapter(abilityModelBean);
    }

    private void initView(Context context) {
        this.context = context;
        binding = CenterDialogSwitchPositionBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.titleView.setText(context.getString(R.string.center_alter_position));
        bindClickListeners();
        setupWindow();
    }

    private void onBackgroundClick(View v) {
        dismiss();
    }

    private static void onDialogClick(View v) {
        LogTool.log("click dialog");
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onRouteClick(View v) {
        KltRouteUtils.openMorePositions(getContext());
        dismiss();
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void bindClickListeners() {
        binding.getRoot().setOnClickListener(this::onBackgroundClick);
        // The panel's own listener swallows taps inside it, so only taps on the surrounding root
        // reach onBackgroundClick and close the dialog.
        binding.dialogRoot.setOnClickListener(CenterSwitchPositionDialog::onDialogClick);
        binding.closeIcon.setOnClickListener(this::onCancelClick);
        binding.tipText.setOnClickListener(this::onRouteClick);
    }

    private void updateLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.dialogRoot.getLayoutParams();
        // The list height limit is the screen height times the ratio, minus 72 dp. Example: a 2000
        // px screen with 72 dp as 216 px gives 2000 * 0.6 - 216 = 984 px on small breakpoints and
        // 2000 * 0.9 - 216 = 1584 px otherwise.
        double ratio = 0.9;
        if (KltBreakpointSystem.isSmall()) {
            ratio = 0.6;
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.dialogRoot.setCornerPosition(3);
        } else {
            params.gravity = Gravity.CENTER;
            params.width = DisplayUtils.dp2pxInt(480.0F);
            binding.dialogRoot.setCornerPosition(15);
        }
        int height = (int) (ScreenUtils.getScreenHeight(context) * ratio - DisplayUtils.dp2pxInt(
            72.0F));
        binding.dialogRoot.setLayoutParams(params);
        binding.positionList.setMaxHeight(height);
    }

    @Override
    public void onBreakpointChanged() {
        updateLayout();
    }

    /**
     * A null model is ignored. The first non-null model creates the adapter and attaches it to the
     * list. Later models update and refresh that same adapter instead of replacing it, so
     * listeners already set on the adapter are kept.
     */
    public final void updateAdapter(AbilityModelBean abilityModelBean) {
        if (abilityModelBean == null) {
            return;
        }
        if (adapter != null) {
            adapter.updateModel(abilityModelBean);
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new ChangePositionMenuAdapter(getContext(), abilityModelBean);
        binding.positionList.setAdapter(adapter);
    }

    /**
     * This only takes effect once the adapter exists, that is, after a non-null model has reached
     * updateAdapter; before that the listener is dropped.
     */
    public void setOnPositionDeleteListener(ChangePositionMenuAdapter.OnPositionDeleteListener listener) {
        if (adapter != null) {
            adapter.setOnPositionDeleteListener(listener);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        binding.positionList.setOnItemClickListener(listener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        KltBreakpointSystem.removeCall(this);
    }
}
