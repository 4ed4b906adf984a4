/*
 * Lets the user choose whether a given tab bar template applies with range CURRENT or ALL, then
 * saves that choice and restarts the app. The constructor sets the default range and the template,
 * then initView inflates the layout, wires the four click handlers and marks the selected range.
 * The two range handlers update applyRange and repaint through refreshSelection. Confirm saves the
 * pair through KLTNavigationHelper, shows loading on a BaseActivity host and restarts from the
 * click report's callback; cancel only dismisses.
 */
package com.huawei.android.klt.me.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.android.klt.compre.school.template.KLTCollegeTabBarTemplateApplyRange;
import com.huawei.android.klt.compre.school.template.KLTCollegeTabBarTemplateType;
import com.huawei.android.klt.compre.school.template.KLTNavigationHelper;
import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.me.databinding.MeDialogNavSwitchBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeNavigationSwitchDialog extends KltCoreDialog {
    /**
     * Starts as CURRENT in the constructor and changes through the two range handlers or by direct
     * assignment from callers.
     */
    public KLTCollegeTabBarTemplateApplyRange applyRange;
    public MeDialogNavSwitchBinding binding;
    public KLTCollegeTabBarTemplateType tabBarType;

    public MeNavigationSwitchDialog(@NonNull Context context, @NonNull KLTCollegeTabBarTemplateType kLTCollegeTabBarTemplateType) {
        super(context, R.style.HostBgDimDialog);
        // Must be set before initView, because initView calls refreshSelection, which reads
        // applyRange to mark one of the two range layouts.
        this.applyRange = KLTCollegeTabBarTemplateApplyRange.CURRENT;
        this.tabBarType = kLTCollegeTabBarTemplateType;
        initView();
    }

    private void bindClicks() {
        this.binding.layoutRangeCurrent.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeNavigationSwitchDialog.this.selectCurrentScope(view);
            }
        });
        this.binding.layoutRangeAll.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeNavigationSwitchDialog.this.selectAllScope(view);
            }
        });
        this.binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeNavigationSwitchDialog.this.onCancelClicked(view);
            }
        });
        this.binding.tvReboot.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeNavigationSwitchDialog.this.onConfirmClicked(view);
            }
        });
    }

    private void selectCurrentScope(View view) {
        this.applyRange = KLTCollegeTabBarTemplateApplyRange.CURRENT;
        refreshSelection();
        // Each click is reported with its own fixed event code after the state has changed.
        Tracker.getInstance().trackClick("024203", view);
    }

    private void selectAllScope(View view) {
        this.applyRange = KLTCollegeTabBarTemplateApplyRange.ALL;
        refreshSelection();
        Tracker.getInstance().trackClick("024204", view);
    }

    private void onCancelClicked(View view) {
        dismiss();
        Tracker.getInstance().trackClick("024206", view);
    }

    private void onConfirmClicked(View view) {
        // The choice is saved before the click report starts, so it is already stored when the
        // restart later runs from the report's callback.
        KLTNavigationHelper.getInstance().saveTabBarTemplate(this.tabBarType, this.applyRange);
        Activity activityFromContext = ViewUtil.getActivityFromContext(getContext());
        // The loading indicator appears only when the dialog's context resolves to a BaseActivity;
        // other hosts go straight to the report.
        if (activityFromContext instanceof BaseActivity) {
            ((BaseActivity) activityFromContext).showLoading();
        }
        // The app restarts once the click report finishes, whether it succeeded or not.
        Tracker.getInstance().trackClickWithCallback("024205", view, new Callback<String>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<String> call, Throwable t) {
                restartApp();
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<String> call, Response<String> response) {
                restartApp();
            }
        });
    }

    private void restartApp() {
        App.getApi().restartApp(getContext());
    }

    private void initView() {
        // binding must be assigned before bindClicks and refreshSelection, because both of them
        // dereference it.
        MeDialogNavSwitchBinding inflate = MeDialogNavSwitchBinding.inflate(LayoutInflater.from(getContext()));
        this.binding = inflate;
        setContentView(inflate.getRoot());
        bindClicks();
        refreshSelection();
    }

    public final void refreshSelection() {
        // CURRENT selects layoutRangeCurrent and deselects layoutRangeAll, and ALL does the
        // reverse; the method is public, so a caller that assigns applyRange directly can call it
        // to repaint.
        this.binding.layoutRangeCurrent.setSelected(this.applyRange == KLTCollegeTabBarTemplateApplyRange.CURRENT);
        this.binding.layoutRangeAll.setSelected(this.applyRange == KLTCollegeTabBarTemplateApplyRange.ALL);
    }
}
