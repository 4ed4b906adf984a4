package com.huawei.android.klt.core.app.install;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.huawei.android.klt.core.log.LogTool;

import java.io.File;

/**
 * Installs a downloaded update APK through the system installer. The APK must be signed with the
 * same certificate as the installed app; any other file is refused and deleted.
 */
public class ApkInstaller {
    public static final String TAG = "ApkInstaller";
    public static final String MIME_APK = "application/vnd.android.package-archive";

    public final Activity activity;

    public ApkInstaller(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks the signature, then hands the file to the installer. From API 26 an app that may not
     * install packages yet sends the user to the setting that allows it; the download stays so a
     * later attempt can use it.
     */
    public void install(Activity context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.exists()) {
            LogTool.error(TAG, "apk file missing");
            return;
        }
        if (!isSignatureValid(context, apkFile)) {
            LogTool.error(TAG, "apk signature mismatch, file deleted");
            apkFile.delete();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && !context.getPackageManager().canRequestPackageInstalls()) {
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
            context.startActivity(settings);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, MIME_APK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogTool.error(TAG, "install failed: " + e.getMessage());
        }
    }

    /**
     * The downloaded APK and the installed app must carry the same signer.
     */
    public final boolean isSignatureValid(Activity context, File apkFile) {
        try {
            String archive = SignUtil.getArchiveSignatureMd5(context, apkFile.getAbsolutePath());
            String installed = SignUtil.getInstalledSignatureMd5(context, context.getPackageName());
            return !TextUtils.isEmpty(archive) && TextUtils.equals(archive, installed);
        } catch (Exception e) {
            LogTool.error(TAG, "signature check failed: " + e.getMessage());
            return false;
        }
    }
}
