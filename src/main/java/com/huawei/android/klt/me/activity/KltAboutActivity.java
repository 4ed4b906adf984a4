/*
 * Builds the about screen: it shows the app version, rounds the card that holds the menu rows, and
 * gives each row a click handler. Most rows open a web page or a page through OpenHelper. Each of
 * those taps is guarded by FastClickUtils so a quick repeat does nothing, and several also report
 * the click to Tracker. The cancel-service rows appear only for a logged-in user. Confirming that
 * dialog clears the signed-agreement flag, asks MeSettingViewModel to cancel the service for the
 * current user id, and then exits the app.
 */
package com.huawei.android.klt.me.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.constant.OpenHelper;
import com.huawei.android.klt.me.viewmodel.MeSettingViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.ServiceAgreementHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

/**
 * 关于页面
 */
public class KltAboutActivity extends BaseMvvmActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_about);
        initViews();
    }

    /**
     * Runs once from onCreate after setContentView, because every findViewById here needs the
     * inflated layout.
     */
    private void initViews() {
        TextView meAboutVersion = findViewById(R.id.me_about_version);
        meAboutVersion.setText(String.valueOf(PackageUtils.getVersionName()));
        LinearLayout meActivityLl = findViewById(R.id.me_activity_ll);
        // Clips the row container to rounded corners of 12 dp, converted to pixels for the current
        // screen density.
        ViewUtils.clipRoundRect(meActivityLl, dpToPx(12.0f));
        RelativeLayout meAboutPrivacyRl = findViewById(R.id.me_about_privacy_rl);
        RelativeLayout meAboutServiceRl = findViewById(R.id.me_about_service_rl);
        RelativeLayout meAboutThirdPartInfoRl = findViewById(R.id.me_about_third_part_info_rl);
        RelativeLayout meAboutPermissionUsageList = findViewById(R.id.me_about_application_permission_usage_list);
        RelativeLayout meAboutUserInfoRl = findViewById(R.id.me_about_user_info_rl);
        ImageView kltAboutIcon = findViewById(R.id.klt_about_icon);

        meAboutPrivacyRl.setOnClickListener(this::onPrivacyClick);
        meAboutServiceRl.setOnClickListener(this::onServiceClick);

        // The divider line and the row use the same login check, so they show or hide together.
        // The check is read only once here, so a login change while the page is open is not
        // reflected until the page is recreated.
        findViewById(R.id.me_about_cancel_service_line).setVisibility(LoginManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.me_about_cancel_service_rl).setVisibility(LoginManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.me_about_cancel_service_rl).setOnClickListener(this::onCancelServiceClick);

        meAboutThirdPartInfoRl.setOnClickListener(this::onThirdPartInfoClick);
        meAboutUserInfoRl.setOnClickListener(this::onUserInfoClick);
        meAboutPermissionUsageList.setOnClickListener(this::onPermissionUsageClick);
        // 8388615 = Gravity.START | Gravity.END
        KltBreakpointSystem.applySideMargin(meActivityLl, 8388615);
    }

    /**
     * Left empty because all view setup happens in initViews, which onCreate calls.
     */
    @Override
    public void initView() {

    }


    /**
     * Passes onCancelServiceConfirm to the dialog as its callback, and the dialog decides when
     * that callback runs.
     */
    private void onCancelServiceClick(View view) {
        ServiceAgreementHelper.showCancelAgreementDialog(this, this::onCancelServiceConfirm);
    }

    /**
     * The agreement flag is cleared and the cancel request is issued with the current user id
     * before exitApp closes the app, so the request is sent while this activity still exists.
     */
    public final void onCancelServiceConfirm(DialogInterface dialog, int which) {
        KltAgreementUtil.updateAgreementSigned(false);
        MeSettingViewModel viewModel = getViewModel(MeSettingViewModel.class);
        viewModel.cancelService(LoginManager.getInstance().getUserId());
        App.getApi().exitApp(this);
    }

    private void onPrivacyClick(View view) {
        if (!FastClickUtils.isFastClick()) {
            // When isFastClick() is true the tap is ignored, which stops a double tap from opening
            // the page twice. The click is tracked only when the page is actually opened.
            KltWebUtils.startWebViewActivity(this, new KltWebUtils.WebStartBuilder().setUrl(AppUtils.getDefaultPrivacyUrl()));
            Tracker.getInstance().trackClick("120110", view);
        }
    }

    private void onServiceClick(View view) {
        if (!FastClickUtils.isFastClick()) {
            KltWebUtils.startWebViewActivity(this, new KltWebUtils.WebStartBuilder().setUrl(AppUtils.getUserAgreementUrl()));
            Tracker.getInstance().trackClick("120111", view);
        }
    }

    private void onPermissionUsageClick(View v) {
        if (!FastClickUtils.isFastClick()) {
            // Unlike the neighbouring rows, this one records no Tracker click.
            OpenHelper.openPermissionUsageList(this);
        }
    }

    public final void onThirdPartInfoClick(View view) {
        if (!FastClickUtils.isFastClick()) {
            OpenHelper.openThirdPartInfo(this);
            Tracker.getInstance().trackClick("05110210", view);
        }
    }

    public final void onUserInfoClick(View view) {
        if (!FastClickUtils.isFastClick()) {
            OpenHelper.openUserInfoList(this);
            Tracker.getInstance().trackClick("05110211", view);
        }
    }

}
