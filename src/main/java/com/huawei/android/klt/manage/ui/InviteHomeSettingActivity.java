/*
 * Shows and toggles two school invite settings: the switch that allows inviting, and a switch for
 * invite code review that is shown only while inviting is on. onCreate binds the views, starts
 * loading the current settings through the view model, and then wires the two click handlers. The
 * loaded bean is kept in inviteReview, and the click handlers, refresh methods and result
 * observers return early while it or its data is null. Click handlers check permissions before
 * sending a request, and on success the observers flip the matching local flag instead of
 * reloading. Turning inviting off goes through a confirmation dialog; turning it on does not.
 */
package com.huawei.android.klt.manage.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.data.bean.member.MemberInviteReviewBean;
import com.huawei.android.klt.data.bean.member.SwitchSchoolData;
import com.huawei.android.klt.data.bean.member.SwitchSchoolGameTeamData;
import com.huawei.android.klt.manage.viewmodel.SchoolManageViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.WarnToWXCustomerServiceDialog;
import com.huawei.android.klt.widget.dialog.KltDialog;

public class InviteHomeSettingActivity extends BaseMvvmActivity {
    /**
     * An image-based switch: its icon shows on or off, and its alpha shows whether the user may
     * change it.
     */
    public ImageView createSwitch;
    /**
     * The row holding the review switch, visible only while inviting is on.
     */
    public View gameTeamLayout;
    public ImageView gameTeamSwitch;

    /**
     * Created on first use and reused for later clicks.
     */
    public KltDialog confirmDialog;
    public SchoolManageViewModel viewModel;
    /**
     * Stays null until the first non-null load result arrives.
     */
    public MemberInviteReviewBean inviteReview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_invite_home_setting_activity);
        bindViews();
        loadReviewData();
        bindClickListeners();
        Tracker.getInstance().trackPageView("02170305", this.getClass().getSimpleName());
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SchoolManageViewModel.class);
        viewModel.memberInviteReview.observe(this, this::onReviewLoaded);
        viewModel.switchSchoolResult.observe(this, this::onSwitchResult);
        viewModel.switchSchoolGameTeam.observe(this, this::onGameTeamSwitched);
    }

    private void bindViews() {
        ImageView gameTeamIcon = findViewById(R.id.ivGameTeam);
        ViewUtils.setTintedImage(gameTeamIcon, com.huawei.android.klt.resource.R.drawable.common_blog_line, com.huawei.android.klt.widget.R.color.host_gray_99);
        createSwitch = findViewById(R.id.switchCreate);
        gameTeamLayout = findViewById(R.id.layout_GameTeam);
        gameTeamSwitch = findViewById(R.id.switchGameTeam);
    }

    private void loadReviewData() {
        // The loading indicator is hidden again in onReviewLoaded, including when the result is
        // null.
        showLoading();
        viewModel.fetchMemberInviteReview();
    }

    private void bindClickListeners() {
        createSwitch.setOnClickListener(this::onCreateSwitchClick);
        gameTeamSwitch.setOnClickListener(this::onGameTeamSwitchClick);
    }

    public final void onCreateSwitchClick(View view) {
        if (inviteReview == null || inviteReview.getData() == null) {
            return;
        }
        // Checks run in order. The master switch must be "1", otherwise a customer service dialog
        // is shown; then the user needs invite permission, otherwise a toast is shown; only after
        // both is the switch changed.
        if (!TextUtils.equals(inviteReview.getData().masterSwitchInviting, "1")) {
            (new WarnToWXCustomerServiceDialog(this)).setInviteFailureText().show();
            return;
        }
        if (!inviteReview.getData().isInvitePermission()) {
            Utils.showToast(this, getString(R.string.host_setting_switch_nonpermission_toast));
            return;
        }
        if (!inviteReview.getData().isInviteSwitch()) {
            showLoading();
            // The switch is off in this branch, so the ternary always sends "1" and turns inviting
            // on without confirmation.
            viewModel.querySwitchSchool(this, inviteReview.getData().isInviteSwitch() ? "0" : "1");
            return;
        }
        // 关闭邀请开关前需二次确认
        if (confirmDialog == null) {
            // The dialog is built once with both buttons bound; later clicks just show it again.
            confirmDialog = new KltDialog(this);
            confirmDialog.setTitleVisibility(View.VISIBLE);
            confirmDialog.setTitleText(getString(R.string.host_setting_dialog_title));
            confirmDialog.setContentText(getString(R.string.host_setting_dialog_body_content));
            confirmDialog.setTitleSpacing(DisplayUtils.sp2pxWithContext(this, 6.0F));
            confirmDialog.setContentSpacing(DisplayUtils.sp2pxWithContext(this, 5.0F));
            confirmDialog.setNegativeButton(getString(R.string.host_setting_dialog_cancel), this::onCancelSwitch);
            confirmDialog.setPositiveButton(getString(R.string.host_setting_dialog_confirm), this::onConfirmSwitch);
            confirmDialog.setButtonTextColor(getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_x333333));
            confirmDialog.show();
        } else {
            confirmDialog.show();
        }
        // Tracked only when the dialog is shown; the earlier returns skip tracking.
        Tracker.getInstance().trackClick("0217030501", view);
    }

    public final void onGameTeamSwitchClick(View view) {
        if (inviteReview == null || inviteReview.getData() == null) {
            return;
        }
        if (!inviteReview.getData().isInviteCodeReviewPermission()) {
            Utils.showToast(this, getString(R.string.host_setting_switch_nonpermission_toast));
            return;
        }
        showLoading();
        // Sends the opposite of the current review flag, for example "0" when it is on. The local
        // flag changes only when onGameTeamSwitched sees a successful result.
        viewModel.setInviteCodeReviewSwitch(inviteReview.getData().isInviteCodeReviewSwitch() ? "0" : "1");
        Tracker.getInstance().trackClick("0217030502", view);
    }

    public final void onConfirmSwitch(DialogInterface dialog, int which) {
        confirmDialog.dismiss();
        showLoading();
        if (inviteReview == null || inviteReview.getData() == null) {
            return;
        }
        // Inviting is on whenever this dialog is reached from the click handler, so this sends
        // "0".
        viewModel.querySwitchSchool(this, inviteReview.getData().isInviteSwitch() ? "0" : "1");
    }

    public final void onCancelSwitch(DialogInterface dialog, int which) {
        confirmDialog.dismiss();
    }

    public final void onReviewLoaded(MemberInviteReviewBean memberInviteReviewBean) {
        hideLoading();
        if (memberInviteReviewBean == null) {
            return;
        }
        inviteReview = memberInviteReviewBean;
        // Redraws both switches and the review row from the freshly loaded data.
        refreshViews();
    }

    public final void refreshViews() {
        if (inviteReview == null || inviteReview.getData() == null) {
            return;
        }
        boolean createStatus = inviteReview.getData().isInviteSwitch();
        refreshCreateSwitch();
        // The review row appears only while inviting is on; while hidden, its switch image is not
        // redrawn.
        if (createStatus) {
            gameTeamLayout.setVisibility(View.VISIBLE);
            refreshGameTeamSwitch();
        } else {
            gameTeamLayout.setVisibility(View.GONE);
        }
    }

    public final void refreshCreateSwitch() {
        if (inviteReview == null || inviteReview.getData() == null) {
            return;
        }
        createSwitch.setImageResource(inviteReview.getData().isInviteSwitch() ? R.mipmap.host_switch_open : R.mipmap.host_switch_colse);
        // Half opacity marks the switch as not changeable. Clicks still reach the handler, which
        // shows the permission toast.
        createSwitch.setAlpha(inviteReview.getData().isInvitePermission() ? 1.0f : 0.5f);
    }

    public final void refreshGameTeamSwitch() {
        if (inviteReview == null || inviteReview.getData() == null) {
            return;
        }
        gameTeamSwitch.setImageResource(inviteReview.getData().isInviteCodeReviewSwitch() ? R.mipmap.host_switch_open : R.mipmap.host_switch_colse);
        gameTeamSwitch.setAlpha(inviteReview.getData().isInviteCodeReviewPermission() ? 1.0f : 0.5f);
    }

    public final void onSwitchResult(SwitchSchoolData data) {
        hideLoading();
        // A null or failed result only hides the loading indicator and leaves the local flags
        // untouched.
        if (data == null || !data.result) {
            return;
        }
        if (inviteReview != null && inviteReview.getData() != null) {
            // The flag is flipped locally to match the request instead of reloading. For example:
            // on, request "0", success, flag off, and refreshViews then hides the review row.
            inviteReview.getData().setInviteSwitch(!inviteReview.getData().isInviteSwitch());
            Utils.showToast(this, getString(R.string.host_setting_switch_success_toast));
            refreshViews();
        }
    }

    public final void onGameTeamSwitched(SwitchSchoolGameTeamData switchSchoolGameTeamData) {
        hideLoading();
        if (switchSchoolGameTeamData == null || !switchSchoolGameTeamData.result) {
            return;
        }
        if (inviteReview != null && inviteReview.getData() != null) {
            inviteReview.getData().setInviteCodeReviewSwitch(!inviteReview.getData().isInviteCodeReviewSwitch());
            Utils.showToast(this, getString(R.string.host_setting_switch_success_toast));
            // Only the review switch is redrawn, since the inviting switch and the row visibility
            // do not change.
            refreshGameTeamSwitch();
        }
    }
}
