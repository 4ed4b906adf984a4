/*
 * Responsive dialog that offers a switch into manager mode and a close button. createContentView
 * inflates the binding. onCreate then wires the views and hands updateLayoutParams to
 * KltBreakpointSystem, so the top area and corner setting follow the breakpoint. Tapping the
 * switch text saves the new school type and manager status, posts two event-bus events and closes
 * the dialog. show only goes ahead for a live Activity context.
 */
package com.huawei.android.klt.me.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.MePopupSwitchIdentityBinding;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialog;
import com.huawei.android.klt.widget.integral.util.OpenHelper;

public class KltSwitchActionDialog extends KltCommonResponsiveDialog {
    public Context context;
    public MePopupSwitchIdentityBinding binding;

    public KltSwitchActionDialog(Context context) {
        super(context);
        // The animation style is set on the window right after construction, so it applies to
        // every show.
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        this.context = context;
    }

    private void updateLayoutParams() {
        // On a small breakpoint the top layout is shown; otherwise it is INVISIBLE, which still
        // keeps its space in the layout, unlike GONE.
        binding.topLayout.setVisibility(KltBreakpointSystem.isSmall() ? View.VISIBLE : View.INVISIBLE);
        // A small breakpoint passes 3 to setCornerPosition; every other breakpoint passes 15.
        if (KltBreakpointSystem.isSmall()) {
            binding.wrapperLayout.setCornerPosition(3);
        } else {
            binding.wrapperLayout.setCornerPosition(15);
        }
    }


    public final void onCloseClick(View view) {
        dismiss();
    }

    public void setupBreakpointLayout() {
        initViews();
        // initViews runs first, so the text and listeners are in place before updateLayoutParams
        // is handed to KltBreakpointSystem along with the root view.
        KltBreakpointSystem.bindViewCall(binding.getRoot(), this::updateLayoutParams, true);
    }

    @Override
    public View createContentView() {
        binding = MePopupSwitchIdentityBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupBreakpointLayout dereferences binding, so createContentView must already have
        // filled it by this point.
        setupBreakpointLayout();

    }

    @Override
    public void show() {
        // A context that is not an Activity never reaches super.show(). A finishing or destroyed
        // Activity returns early, because showing a dialog on a dead window fails with a bad-token
        // error.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            super.show();
        }
    }

    public final void initViews() {
        // The label is the localized string with " >" appended.
        binding.switchManagerText.setText(AppUtils.getStringById(R.string.me_dialog_switch_to_manager) + " >");
        binding.switchManagerText.setOnClickListener(v -> onSwitchClick(v));
        binding.closeImage.setOnClickListener(v -> onCloseClick(v));

    }

    public final void onSwitchClick(View view) {
        // Repeated quick taps are dropped, so the events below are not posted twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The saved state is written before the events are posted, so any receiver that reads
        // these values sees the manager state.
        Utils.setMainSchoolType(true);
        OpenHelper.saveMainManagerStatus("1");
        EventBusHelper.post(new EventBusData("tab_data_changed", Boolean.TRUE));
        EventBusHelper.post(new EventBusData("me_switch_manager"));
        dismiss();
        Tracker.getInstance().trackClick("051122", view);
    }
}
