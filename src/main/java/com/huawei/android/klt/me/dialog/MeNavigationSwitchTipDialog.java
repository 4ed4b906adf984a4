/*
 * Shows a full-screen tip that the user cannot cancel and that points to the navigation bar
 * settings. initView runs once from the constructor. It styles a two-part tip text, picks a
 * language-specific tab image, sizes that image to one tab's share of the width and makes the main
 * content clickable. Tapping the content opens MeNavigationBarActivity and then calls the optional
 * TipDialogClick listener set through setListener.
 */
package com.huawei.android.klt.me.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.me.activity.MeNavigationBarActivity;
import com.huawei.android.klt.me.databinding.MeDialogNavSwitchTipBinding;
import com.huawei.android.klt.widget.text.util.KltSpanUtil;

public class MeNavigationSwitchTipDialog extends KltCoreDialog {
    /**
     * May stay null; onSettingsClicked checks it before calling onConfirm.
     */
    public TipDialogClick listener;

    public interface TipDialogClick {
        void onConfirm();
    }

    public MeNavigationSwitchTipDialog(@NonNull Context context) {
        super(context, R.style.HostBaseDialog);
        initView();
    }

    private void onSettingsClicked(View view) {
        // The activity is started before the listener is told, and this method does not call
        // dismiss itself.
        view.getContext().startActivity(new Intent(view.getContext(), MeNavigationBarActivity.class));
        TipDialogClick tipDialogClick = this.listener;
        if (tipDialogClick != null) {
            tipDialogClick.onConfirm();
        }
    }

    private void makeFullScreen() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window fills both dimensions.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    public void setListener(TipDialogClick tipDialogClick) {
        this.listener = tipDialogClick;
    }

    private void initView() {
        // Back presses and outside touches cannot close the dialog, so the content click is the
        // only path this class handles.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        MeDialogNavSwitchTipBinding inflate = MeDialogNavSwitchTipBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(inflate.getRoot());
        makeFullScreen();
        // The tip joins two strings, each with its own foreground color span: the lead-in uses a
        // fixed ARGB color parsed from a string, and the settings part uses the host's main
        // translucent color resource.
        inflate.tvSettingTip.setText(KltSpanUtil.build(KltSpanUtil.Builder.create(getContext().getString(
                com.huawei.android.klt.me.R.string.me_setting_navigation_switch_guide_tip_one_pre))
                .setForegroundColor(Color.parseColor("#99191919")),
                KltSpanUtil.Builder.create(getContext().getString(
                        com.huawei.android.klt.me.R.string.me_setting_navigation_switch_guide_to_setting))
                        .setForegroundColor(getContext().getColor(R.color.host_main_translucent_color))));
        // The Chinese drawable is used when LanguageUtils reports Chinese; every other language
        // gets the English one.
        inflate.ivStudyTab.setImageResource(LanguageUtils.isChineseLanguage()
                ? com.huawei.android.klt.me.R.drawable.klt_nav_switch_guide_study_tab_zh
                : com.huawei.android.klt.me.R.drawable.klt_nav_switch_guide_study_tab_en);
        inflate.layoutContentMain.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MeNavigationSwitchTipDialog.this.onSettingsClicked(view);
            }
        });
        // The tab image takes the width of one tab out of four or five.
        int i = 5;
        if (Environment.isOverseas()) {
            i = 4;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) inflate.layoutTabImg
                .getLayoutParams();
        // The float division keeps the fraction: overseas gives 1.0f / 4 = 0.25 of the constrained
        // width and otherwise 1.0f / 5 = 0.2, whereas integer 1 / i would be 0.
        layoutParams.matchConstraintPercentWidth = 1.0f / i;
        // Setting the layout params again makes the new percentage take effect.
        inflate.layoutTabImg.setLayoutParams(layoutParams);
    }
}
