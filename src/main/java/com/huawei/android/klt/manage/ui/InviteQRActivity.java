/*
 * Shows a school's invite as a QR code screen, built on AbstractInviteActivity with the QR invite
 * type. onCreate inflates the layout, binds the views in initDeptViews and fills in the school
 * name and logo in refreshGroups. When setInviteCode gets a successful result, bindInviteCode
 * builds the join URL and renders it as a QR bitmap, and a tip shows the deadline with a link to
 * change it. Picking a new deadline asks the view model for a new code. The save button opens a
 * share dialog carrying the bitmap, and onDestroy recycles that bitmap.
 */
package com.huawei.android.klt.manage.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.data.bean.school.InviteCodeData;
import com.huawei.android.klt.knowledge.core.DensityUtils;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.widget.school.KltSchoolHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.DeadlineBottomDialog;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareConfig;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareQRInviteBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.premissions.EasyPermissions;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InviteQRActivity extends AbstractInviteActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public ImageView qrImage;
    public CircleImageView schoolLogo;
    public TextView nameText;
    public TextView saveButton;
    public TextView deadlineText;
    public TextView deadlineModifyText;
    public Bitmap qrBitmap;
    public String qrContent;
    public String inviteCode;
    public Handler handler = new Handler();

    /**
     * Turns the share dialog's channel index into a tracking event id. Indexes 0, 2, 3 and 5 each
     * send their own id, and any other index sends nothing. shareQrCode passes this method as the
     * dialog's callback.
     */
    public static void trackShareClick(final int channelIndex) {
        if (channelIndex != 0) {
            if (channelIndex == 2) {
                Tracker.getInstance().trackClickByClass("021703030102", InviteQRActivity.class);
            } else if (channelIndex == 3) {
                Tracker.getInstance().trackClickByClass("021703030104", InviteQRActivity.class);
            } else if (channelIndex == 5) {
                Tracker.getInstance().trackClickByClass("021703030103", InviteQRActivity.class);
            }
        } else {
            Tracker.getInstance().trackClickByClass("021703030101", InviteQRActivity.class);
        }
    }

    private void onDeadlineModifyClick(View view) {
        showDeadlineDialog();
        Tracker.getInstance().trackClick("0217030302", view);
    }

    /**
     * With more than 30 days left, the tip has no date. With 30 or fewer, the formatted deadline
     * is placed into the text. For example, daysLeft 31 uses tips4 and daysLeft 30 uses tips3. The
     * modify link is wired and made visible each time this runs.
     */
    private void showDeadlineTip(int daysLeft, String deadline) {
        String tip = null;
        if (daysLeft > 30) {
            tip = getString(R.string.host_qr_code_tips4);
        } else {
            tip = getString(R.string.host_qr_code_tips3, deadline);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        // The transparent highlight hides the tint when a link is tapped. LinkMovementMethod lets
        // clickable spans in the tip respond to taps.
        deadlineText.setHighlightColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));
        deadlineText.setMovementMethod(LinkMovementMethod.getInstance());
        deadlineText.setText(builder);
        deadlineModifyText.setOnClickListener(this::onDeadlineModifyClick);
        deadlineModifyText.setVisibility(View.VISIBLE);
    }

    private void showDeadlineDialog() {
        DeadlineBottomDialog dialog = new DeadlineBottomDialog();
        // The options come from the host_deadline array, and index 1 (the second entry) starts out
        // selected. The picker passes the chosen index to onDeadlineSelected.
        String[] deadlineList = getResources().getStringArray(R.array.host_deadline);
        dialog.setOptions(deadlineList, 1);
        dialog.setNumberPickerListener(this::onDeadlineSelected);
        dialog.show(getSupportFragmentManager(), "DeadlineBottomDialog");
    }

    /**
     * number is the index chosen in the picker, and getValidDays turns it into a count of valid
     * days. The request reuses the current code and the selected group's id. Nothing is requested
     * while inviteCodeBean is null, that is, before any code has been bound.
     */
    private void requestInviteCode(int number) {
        String schoolId = SchoolManager.getInstance().getSchoolId();
        String loginUserId = LoginManager.getInstance().getUserId();
        if (null != inviteCodeBean) {
            inviteCodeViewModel.createInviteCode(schoolId, loginUserId,
                    inviteCodeViewModel.getValidDays(number), inviteCodeBean.code, selectedGroup.id);
        }
    }

    public final void onDeadlineSelected(int date) {
        requestInviteCode(date);
    }


    /**
     * 分享二维码
     */
    public final void shareQrCode() {
        ShareData shareData = new ShareData();
        ShareQRInviteBean bean = new ShareQRInviteBean();
        bean.cardType = "qrinvite";
        shareData.shareType = 2;
        bean.thumb = qrBitmap;
        bean.name = KltSchoolHelper.getSchoolName();
        // A department name is added only when the invite is not for the root department. Root
        // invites share only the school name.
        if (inviteCodeBean != null && !inviteCodeBean.isRootDept) {
            bean.setDeptName(selectedGroup.getName());
        }
        shareData.shareBean = bean;
        // The dialog offers WeChat, system share and save to album, and hides the generated
        // poster.
        ShareConfig config = new ShareConfig();
        config.isShowWeChat = true;
        config.isShowSystemShare = true;
        config.isShowGeneratedPoster = false;
        config.isShowSaveToAlbum = true;
        config.isTryShowBlackBG = false;
        ShareUtils.createAndShowShareDialog(this, shareData, config, null, null, null, InviteQRActivity::trackShareClick);
    }

    /**
     * Expects inviteCodeData.getData() to be non-null. The QR content is the join URL built from
     * the invitation link and the code, with a language parameter added. It is drawn as a 150dp
     * square converted to pixels.
     */
    public final void bindInviteCode(InviteCodeData inviteCodeData) {
        inviteCodeBean = inviteCodeData.getData();
        inviteCode = inviteCodeBean.code;
        qrContent = SchoolHelper.getJoinCollegeUrl(inviteCodeBean.invitationLink, inviteCode);
        qrContent = Utils.appendLanguageParam(qrContent);
        qrBitmap = Utils.createQrCode(DensityUtils.dpToPx(150.0F), DensityUtils.dpToPx(150.0F), qrContent);
        qrImage.setImageBitmap(qrBitmap);
    }

    /**
     * Runs after storage permissions are granted. It reopens the share dialog and shows a toast
     * asking the user to try again.
     */
    public final void onSaveFailed() {
        shareQrCode();
        KltToast.makeText(this, getResources().getString(R.string.host_save_fail_please_try_again)).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1 is handled. A settings dialog appears only if a permission was
        // permanently denied, and its cancel button closes it through dismissDialog. Otherwise a
        // denial does nothing.
        if (requestCode == 1) {
            if (EasyPermissions.anyPermissionPermanentlyDenied(this, perms)) {
                // This will display a dialog directing them to enable the permission in app settings.
                EasyPermissions.showAppSettingsDialog(
                        this,
                        String.format(
                                Locale.getDefault(),
                                getString(com.huawei.android.klt.widget.R.string.host_permission_rationale),
                                getString(com.huawei.android.klt.widget.R.string.host_permission_storage)
                        ),
                        "",
                        getString(com.huawei.android.klt.widget.R.string.host_permission_cancel),
                        InviteQRActivity::dismissDialog,
                        getString(com.huawei.android.klt.widget.R.string.host_permission_go_setting2),
                        1
                );
            }
        }

    }

    /**
     * Static, so it can be passed as a method reference to the settings dialog's cancel button.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public InviteType getInviteType() {
        return InviteType.QR;
    }

    /**
     * After the base refresh, sets the name and logo of the current school.
     */
    @Override
    public void refreshGroups() {
        super.refreshGroups();
        nameText.setText(KltSchoolHelper.getSchoolName());
        Utils.loadSchoolImage(this, schoolLogo, SchoolManager.getInstance().getLogo());
    }

    @Override
    public void onClick(View view) {
        // Opens the share dialog instead of saving directly. Saving to the album is one of the
        // dialog's options.
        if (view.getId() == R.id.tv_save) {
            shareQrCode();
            Tracker.getInstance().trackClick("0217030301", view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initDeptViews, because findViewById needs it.
        // refreshGroups comes last because it writes to nameText and schoolLogo.
        setContentView(R.layout.host_invite_qr_activity);
        initDeptViews();
        refreshGroups();
    }

    @Override
    public void onDestroy() {
        // Frees the QR bitmap's memory. The isRecycled check prevents a second recycle.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }

        // Drops any pending posts so none run after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Continues only if every permission from getStoragePermissions is in the granted list. A
        // partial grant returns without doing anything.
        if (requestCode == 1) {
            String[] permissions = EasyPermissions.getStoragePermissions();
            for (String permission : permissions) {
                if (!perms.contains(permission)) {
                    return;
                }
            }
            onSaveFailed();
        }
    }

    @Override
    public void initDeptViews() {
        super.initDeptViews();
        nameText = findViewById(R.id.tvName);
        qrImage = findViewById(R.id.iv_code);
        schoolLogo = findViewById(R.id.iv_school_logo);
        saveButton = findViewById(R.id.tv_save);
        // This activity is the click listener, and onClick tells the views apart by id.
        saveButton.setOnClickListener(this);
        deadlineText = findViewById(R.id.tv_deadline);
        deadlineModifyText = findViewById(R.id.tv_deadline_modify);
    }

    @Override
    public void setInviteCode(InviteCodeData inviteCodeData) {
        super.setInviteCode(inviteCodeData);
        // Both dates use the "yyyy-MM-dd HH:mm:ss" pattern when counting the days from now to the
        // end time. The end time is then reformatted as yyyy/MM/dd for display. On failure, the
        // server message is shown as a toast and also put in the deadline text, and the modify
        // link is left as it was.
        if (inviteCodeData.isSuccess()) {
            bindInviteCode(inviteCodeData);
            String sDataTime = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
            int betweenDay = DateTimeUtils.daysBetween(sDataTime, inviteCodeData.getData().getEndTime(), "yyyy-MM-dd HH:mm:ss");
            String deadline = DateTimeUtils.formatDate(DateTimeUtils.parseDate(inviteCodeData.getData().getEndTime(),
                    "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd");
            showDeadlineTip(betweenDay, deadline);
        } else {
            Utils.showToast(this, inviteCodeData.msg);
            deadlineText.setText(inviteCodeData.msg);
        }
    }
}
