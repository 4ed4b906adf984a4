/*
 * Hosts the code scanner. It blocks entry until the user agreement is signed, keeps the screen on,
 * and shows a single CaptureFragment once camera permission is held. This happens from onCreate,
 * onResume or the grant callback. A second path lets the user pick one gallery image, which is
 * decoded on a worker thread, with the result posted back to the UI thread. Both paths end in
 * handleResult, which routes the scanned text from the previous activity and finishes this one.
 */
package com.huawei.android.klt.widget.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.imagepicker.ImagePicker;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.premissions.AppSettingsDialog;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanFrame;
import com.huawei.hms.ml.scan.HmsScanFrameOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan interface
 */
public final class CaptureActivity extends FragmentActivity implements CommonTitleBar.OnTitleBarListener,
    EasyPermissions.PermissionCallbacks, IQrHandleResult {
    public final static String TAG = "CaptureActivity";
    /**
     * Kept so checkCameraPermission does not start another request while this settings dialog is
     * still on screen.
     */
    public AppSettingsDialog permissionDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a signed agreement, the dialog is shown and the activity closes before any
        // layout or camera work.
        if (!KltAgreementUtil.isAgreementSigned()) {
            App.getApi().showAgreementDialog(this, null);
            finish();
            return;
        }
        // Stops the screen from dimming while scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.host_capture);
        Tracker.getInstance().trackPageView("1239", getClass().getSimpleName());
        KltTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setListener(this);

        GlobalScreenShotUtil.destroyScreenShot(this);
        checkCameraPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KltPermissionsPopHelper.dismissPopup();
    }

    @Nullable
    public final Fragment getCurrentFragment() {
        // Returns null before any fragment has been placed in the container.
        return getSupportFragmentManager().findFragmentById(R.id.fragment_scan);
    }

    public final void checkCameraPermission() {
        if (EasyPermissions.hasAllPermissions(this, Manifest.permission.CAMERA)) {
            showCaptureFragment();
        } else {
            // dialog is show, return
            if (permissionDialog != null && permissionDialog.isShowing()) {
                return;
            }
            // The dialog click callback is onDialogClick, which does nothing.
            KltPermissionsPopHelper.requestCameraPermission(this, (dialog, which) -> onDialogClick(dialog, which));
        }
    }

    private void showCaptureFragment() {
        Fragment fragment = getCurrentFragment();
        // Several callers reach this; skipping an existing CaptureFragment keeps its camera view
        // from being torn down and rebuilt.
        if (fragment instanceof CaptureFragment) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_scan, new CaptureFragment()).commit();
    }

    public static void onDialogClick(DialogInterface dialog, int which) {}

    @Override
    public void onClicked(View view, int buttonType, String title) {
        // Type 1 is back and type 2 is the gallery button; other types are ignored.
        if (buttonType == 1) {
            // back
            onBackPressed();
        } else if (buttonType == 2) {
            // select from gallery
            openImagePicker();
        }
    }

    /**
     * Open image picker, select one image
     */
    public void openImagePicker() {
        ImagePicker.builder().setMaxCount(1).setMode(ImagePickerMode.IMAGE).startPicker(this);
    }

    public final void showNothingFound() {
        // Shows only the first line of the string resource.
        String[] results = getString(R.string.host_scan_qr_nothing).split("\n");
        if (results.length > 0) {
            KltToast.makeText(this, results[0]).show();
        }
    }

    /**
     * Runs on a worker thread, so every UI update is posted with runOnUiThread. Only the first
     * picked image and the first code found are used.
     */
    public final void decodeImage(ArrayList<MediaItem> result) {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        String imagePath = result.get(0).path;
        // Decoded against the screen size as its bounds.
        Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath, screenWidth, screenHeight);
        // Single-code photo mode without result parsing, so getOriginalValue returns the raw text.
        HmsScan[] hmsScans = ScanUtil.decode(this, new HmsScanFrame(bitmap),
            new HmsScanFrameOptions.Creator().setMultiMode(false).setParseResult(false).setPhotoMode(true).create())
            .getHmsScans();
        if (hmsScans == null || hmsScans.length <= 0) {
            runOnUiThread(this::showNothingFound);
            return;
        }
        String scanText = hmsScans[0].getOriginalValue();
        runOnUiThread(() -> onDecodeResult(scanText));
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // The app language is applied to the resources only when mobile mode is off.
        if (!Environment.isMobileEnabled()) {
            LanguageUtils.applyResourcesLocale(resources);
        }
        return resources;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Result of the image picker
        if (requestCode == 65110) {
            // Reached only for the picker's request code; a missing list ends here.
            ArrayList<MediaItem> result = data.getParcelableArrayListExtra("selectedResult");
            if (result == null) {
                return;
            }
            // Decoding is moved off the main thread.
            ThreadExecutor.getInstance().execute(() -> decodeImage(result));
        }
    }

    public final void onDecodeResult(String result) {
        // An empty decode shows the whole string resource, whereas showNothingFound shows only its
        // first line.
        if (TextUtils.isEmpty(result)) {
            KltToast.makeText(this, getString(R.string.host_scan_qr_nothing)).show();
        } else {
            handleResult(result);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a return from system settings after granting, when no grant callback arrives.
        if (EasyPermissions.hasAllPermissions(this, Manifest.permission.CAMERA)) {
            showCaptureFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getCurrentFragment();
        // A key the fragment handles is consumed and never reaches the default handling.
        if (fragment instanceof CaptureFragment && ((CaptureFragment) fragment).handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the permission explanation popup before the result is dispatched to the
        // callbacks.
        KltPermissionsPopHelper.dismissPopup();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List perms) {
        showCaptureFragment();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List perms) {
        // Only a permanent denial for this request code opens the settings dialog, whose cancel
        // button only dismisses it.
        if (requestCode == 65216 && EasyPermissions.anyPermissionPermanentlyDenied(this,
            perms)) {
            permissionDialog = EasyPermissions.showAppSettingsDialog(this,
                getResources().getString(R.string.host_permission_camera), "", getString(R.string.host_btn_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, getString(R.string.host_permission_go_setting2), 65215);
        }
    }

    /**
     * Route parsing
     */
    @Override
    public void handleResult(String data) {
        try {
            // The route opens from the screen before the scanner when there is one, and from this
            // activity otherwise.
            Activity activity = ActivityLifeUtils.getInstance().getPreviousActivity();
            if (activity == null) {
                activity = this;
            }
            Route.getApi().navigate(activity, data);
        } catch (Exception e) {
            LogTool.error(TAG, e.toString());
        }
        // Runs whether navigation succeeded or threw, so the scanner closes after any result.
        finish();
    }
}
