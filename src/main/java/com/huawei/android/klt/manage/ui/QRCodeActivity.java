/*
 * Shows a QR code for joining the current school, lets the user change how long the invite stays
 * valid, and saves the QR image to the device. initData asks InviteCodeViewModel for a code. The
 * observer set in initView turns each successful result into a QR bitmap and a validity line, or
 * shows the server message as a toast on failure. Saving first checks storage permission, then
 * shows a ShareDialog with the QR and code, waits one second, writes the dialog's bitmap as a JPEG
 * and dismisses the dialog. Picking a new validity asks the view model for a new code, passing the
 * current one along.
 */
package com.huawei.android.klt.manage.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import android.text.style.ClickableSpan;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.InviteCodeViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.DeadlineBottomDialog;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.school.KltSchoolHelper;
import com.huawei.android.klt.data.bean.school.InviteCodeBean;
import com.huawei.android.klt.data.bean.school.InviteCodeData;

import java.util.List;
import java.util.Locale;

public class QRCodeActivity extends BaseMvvmActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public TextView nameText;
    public ImageView qrImage;
    public TextView saveText;
    public TextView deadlineText;
    /**
     * Created on the first save and reused for every later save.
     */
    public ShareDialog dialog;
    public Bitmap qrBitmap;
    /**
     * code and qrBitmap are set by showInviteCode and read by the share dialog and by
     * refreshQrCode. They stay null until a successful result arrives.
     */
    public String code;
    public String invitationUrl;
    /**
     * Bound to the looper of the thread that constructs the activity; onDestroy clears its pending
     * callbacks.
     */
    public Handler handler = new Handler();
    public InviteCodeBean inviteCodeBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_invite_qr_activity);
        initViews();
        initData();
    }

    @Override
    public void initView() {
        // Null values are skipped. Each non-null value redraws the QR code and the validity line,
        // or shows a failure toast.
        getInviteApi().inviteCodeLiveData.observe(this, new Observer<InviteCodeData>() {
            @Override
            public void onChanged(InviteCodeData inviteCodeData) {
                if (null != inviteCodeData) {
                    handleInviteData(inviteCodeData);
                }
            }
        });
    }

    public final InviteCodeViewModel getInviteApi() {
        return this.getViewModel(InviteCodeViewModel.class);
    }

    public final void initData() {
        nameText.setText(KltSchoolHelper.getSchoolName());
        getInviteApi().refreshInviteCode(SchoolManager.getInstance().getSchoolId(),
            LoginManager.getInstance().getUserId(), null);
    }

    public final void initViews() {
        nameText = findViewById(R.id.tvName);
        qrImage = findViewById(R.id.iv_code);
        saveText = findViewById(R.id.tv_save);
        saveText.setOnClickListener(this);
        deadlineText = findViewById(R.id.tv_deadline);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save) {
            checkPermissionAndSave();
            // The click is tracked on every tap, whether or not the permission is already held.
            Tracker.getInstance().trackClick("0217030301", v);
        }
    }

    public final void checkPermissionAndSave() {
        // If permission is held, the dialog opens at once. Otherwise both storage permissions are
        // requested with request code 1, and the answer comes back through
        // onRequestPermissionsResult into onPermissionsGranted or onPermissionsDenied. The
        // rationale's cancel button only dismisses it.
        if (EasyPermissions.hasStoragePermissions(this)) {
            showQrDialog();
        } else {
            String content = String.format(Locale.getDefault(), getString(com.huawei.android.klt.widget.R.string.host_permission_rationale),
                getString(com.huawei.android.klt.widget.R.string.host_permission_storage));
            String allow = getString(com.huawei.android.klt.widget.R.string.host_permission_allow);
            String cancel = getString(com.huawei.android.klt.widget.R.string.host_permission_cancel);
            EasyPermissions
                .requestPermissionsLegacy(this, content, cancel, 1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public final void saveQrCodeToFile() {
        // The image is taken from the dialog rather than from qrBitmap. A null bitmap ends the
        // save with no toast.
        Bitmap bitmap = dialog.getBitmap();
        if (bitmap == null) {
            return;
        }
        // The file goes in the app's own Pictures directory, named by the current time in
        // milliseconds plus ".jpg", so saves made in different milliseconds do not overwrite each
        // other.
        String imageSavePath = new java.io.File(getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
            System.currentTimeMillis() + ".jpg").getPath();
        if (imageSavePath == null) {
            return;
        }
        BitmapUtils.saveBitmap(bitmap, imageSavePath);
        // After writing, the file is passed to the media scanner and a success toast is shown.
        SystemUtil.scanMediaFile(this, new java.io.File(imageSavePath), false);
        Utils.showToast(this, getString(R.string.host_save_success));
    }

    public final void showValidity(int duration, String deadline) {
        String text;
        // Example: a code valid for 7 days shows tips3 with its end date, while a code valid for
        // 31 days or more shows tips4 with no date.
        if (duration > 30) {
            text = getString(R.string.host_qr_code_tips4);
        } else {
            text = getString(R.string.host_qr_code_tips3, deadline);
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Two spaces separate the validity text from the "modify" link.
        spannableString.append("  ");

        String modify = getString(R.string.host_modify);
        SpannableString span = new SpannableString(modify);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showDeadlineDialog();
            }
        }, 0, modify.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.append(span);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight hides the colour a tapped span would otherwise get.
        deadlineText.setHighlightColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));
        deadlineText.setMovementMethod(LinkMovementMethod.getInstance());
        deadlineText.setText(spannableString);
    }

    public final void showDeadlineDialog() {
        DeadlineBottomDialog dialog = new DeadlineBottomDialog();
        String[] items = getResources().getStringArray(R.array.host_deadline);
        dialog.setOptions(items, 1);
        dialog.setNumberPickerListener(new DeadlineBottomDialog.NumberPickerListener() {
            @Override
            public void onNumberPicked(int which) {
                // refreshQrCode turns the picked index into a number of days through getValidDays.
                refreshQrCode(which);
            }
        });
        dialog.show(this.getSupportFragmentManager(), "QrCodeActivity");
    }

    public final void handleInviteData(InviteCodeData inviteCodeData) {
        if (inviteCodeData.isSuccess()) {
            showInviteCode(inviteCodeData);
            // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss. The day count between
            // start and end decides the wording in showValidity, and the end time is reformatted
            // as yyyy/MM/dd for display.
            int valid = DateTimeUtils.daysBetween(inviteCodeData.getData().getStartTime(), inviteCodeData.getData().getEndTime(), "yyyy-MM-dd HH:mm:ss");
            String deadline = DateTimeUtils.formatDate(DateTimeUtils.parseDate(inviteCodeData.getData().getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd");
            showValidity(valid, deadline);
        } else {
            // On failure, the message in msg is shown as a toast and the current QR code stays on
            // screen.
            String message = inviteCodeData.msg;
            Utils.showToast(this, message);
        }
    }

    public final void showInviteCode(InviteCodeData inviteCodeData) {
        inviteCodeBean = inviteCodeData.getData();
        String link = inviteCodeBean.invitationLink;
        code = inviteCodeBean.code;
        // SchoolHelper joins the link and the code into the URL that the QR encodes. The QR is
        // drawn at 150 dp square.
        invitationUrl = SchoolHelper.getJoinCollegeUrl(link, code);
        qrBitmap = Utils.createQrCode(DisplayUtils.dp2pxInt(150.0F), DisplayUtils.dp2pxInt(150.0F), invitationUrl);
        qrImage.setImageBitmap(qrBitmap);
    }

    public final void showQrDialog() {
        if (null == dialog) {
            dialog = new ShareDialog(this);
        }
        dialog.setQrCode(qrBitmap, code);
        dialog.show();
        // The image is taken from the shown dialog, so save it once the dialog has been laid out
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveQrCodeToFile();
                dialog.dismiss();
            }
        }, 1000L);
    }

    public final void refreshQrCode(int index) {
        String userId = LoginManager.getInstance().getUserId();
        String schoolId = SchoolManager.getInstance().getSchoolId();
        // The current code is sent along with the new number of valid days.
        getInviteApi().createInviteCode(schoolId, userId, getInviteApi().getValidDays(index), code, null);
    }

    @Override
    public void onDestroy() {
        if (null != dialog) {
            dialog.dismiss();
        }
        // The recycle is skipped when qrBitmap is null or already recycled.
        if (null != qrBitmap && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        // Removing pending callbacks stops a queued save from running after the activity is
        // destroyed.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The write permission may be missing from the granted list, so only read is required.
        if (requestCode == 1 && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showQrDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing. Only when a permission is permanently denied does a dialog
        // appear pointing to the app settings, using the same request code 1.
        if (requestCode == 1 && EasyPermissions.anyPermissionPermanentlyDenied(this, perms)) {
            String content = String.format(Locale.getDefault(), getString(com.huawei.android.klt.widget.R.string.host_permission_rationale),
                getString(com.huawei.android.klt.widget.R.string.host_permission_storage));
            String cancelContent = getString(com.huawei.android.klt.widget.R.string.host_permission_cancel);
            String defaultContent = getString(com.huawei.android.klt.widget.R.string.host_permission_go_setting2);
            EasyPermissions.showAppSettingsDialog(this, "", content, cancelContent, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, defaultContent, 1);
        }
    }
}
