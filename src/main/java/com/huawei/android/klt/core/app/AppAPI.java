package com.huawei.android.klt.core.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.android.klt.core.app.bean.ImagePreviewConfig;
import com.huawei.android.klt.core.app.bean.LoginConfig;
import com.huawei.android.klt.core.app.bean.LogoutConfig;
import com.huawei.android.klt.core.app.bean.PartUploadConfig;
import com.huawei.android.klt.core.app.download.DownloadCallback;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

/**
 * Contract for app-level actions (login, logout, navigation, uploads, sharing) that other modules
 * reach through App.getApi().
 */
public interface AppAPI {
    boolean handleSchemeUri(Context context, String uri);

    void startImagePreview(Context context, ImagePreviewConfig config);

    void playVideo(Context context, String url, String title);

    void openQrScanner(Context context);

    void logout(Context context, LogoutConfig config);

    /**
     * clearCache true makes AppAPIImpl also send a logout request to the server; false only clears
     * local state.
     */
    void logoutWithFlag(Context context, boolean clearCache);

    void logoutSilently(Context context);

    void restartApp(Context context);

    void openSchoolListDefault(Context context);

    void loginWithUrl(Context context, String url, boolean register);

    void loginWithDefaultUrl(Context context, String url);

    void login(Context context, LoginConfig config);

    void openUrl(Activity activity, String url);

    void openMemberPage(Context context);

    void openWebPage(Context context, String url);

    void openWebPageInModule(Context context, String url, SCREEN_SWITCH_MODULE module);

    /**
     * start is the index of the image shown first; previewImagesFromStart uses 0.
     */
    void previewImages(Context context, String[] images, int start, boolean anti_screen_capture);

    void previewImagesFromStart(Context context, String[] images, boolean anti_screen_capture);

    void openSchoolList(Context context, boolean show_school);

    void openCoursePicker(Activity activity, int requestCode, String courseName);

    void uploadFile(Context context, String school_name, String file, UploadCallback callback);

    void uploadFileWithType(Context context, String type, String school_name, String file, UploadCallback callback);

    void uploadLog(String school_name, String file, UploadCallback callback);

    void uploadPart(Context context, PartUploadConfig config, UploadCallback callback);

    boolean packLogFiles(File zipOut, File zipIn) throws IOException;

    void downloadFile(int flag, String url_file, String name, DownloadCallback callBack);

    void reportEvent(Context context, JSONObject configInfo);

    /**
     * Returns true only when a transfer page was actually started for the uri.
     */
    boolean openTransferPage(Context context, String url, boolean exit);

    void trackEvent(String name, Map params, Map headers);

    boolean isSchoolEnabled();

    boolean isSchoolLogin();

    boolean isNotSchoolMode();

    boolean isSchoolSupported();

    String getSchoolId();

    String getDefaultGroupName();

    boolean isStudyCardSupported();

    /**
     * Whether course videos may be downloaded for offline play (KltVideoPresenter.startDownload).
     */
    boolean isDownloadAllowed();

    boolean isAppForeground();

    boolean isShareEnabled();

    void shareContent(Context context, String title, String summary, String thumbUrl, Bitmap bitmap);

    void shareImage(boolean fromNet, Bitmap bitmap, String imageUrl);

    void shareWithImage(Context context, String title, String summary, String thumbUrl, Bitmap bitmap);

    void shareText(String summary);

    void openRouteHome(Context context);

    void openActivityUrl(Context context, String url);

    /**
     * Whether links built for H5 pages carry the signed-in user's id (userId=...).
     */
    boolean needUserId();

    /**
     * Whether the school membership of the signed-in user is checked with the server.
     */
    boolean isMemberCheckEnabled();

    /**
     * true: watermarks show the user (name plus phone or email); false: getWatermarkText().
     */
    boolean isUserWatermarkEnabled();

    /**
     * The watermark text the school configured, "" when none. Reads the server, so call it off the
     * main thread.
     */
    String getWatermarkText();

    /**
     * Asks the user to accept the user agreement and privacy statement, for features that need it
     * (WeChat sharing, scanning). onAgreed, which may be null, runs once the user has agreed.
     */
    void showAgreementDialog(Context context, Runnable onAgreed);

    /**
     * Whether the current school is a top-level school: one with no parent school id stored.
     */
    default boolean isMainSchool() {
        return android.text.TextUtils.isEmpty(
            com.huawei.android.klt.core.login.SchoolManager.getInstance().getParentSchoolId());
    }

    /**
     * The current school's full name in the app language (English outside Chinese when it has
     * one), "" when no school is selected.
     */
    String getSchoolName();

    /**
     * The current school's English name, "" when none is stored.
     */
    String getSchoolNameEn();

    /**
     * Whether a signed-in user has no school selected yet.
     */
    boolean isNewUserNotSchool();

    /**
     * Leaves the current school: its stored information is cleared and the school choice opens.
     */
    void exitSchool(Activity activity);

    /**
     * Closes every screen of the app, for example after the user cancelled the service.
     */
    void exitApp(Activity activity);

    /**
     * Opens url outside the app, in the system browser.
     */
    void openExternalLink(Context context, String url);

    /**
     * Whether the app runs outside the production environment (test servers); H5 pages then get
     * isLocalDev=1 and may show their debug console.
     */
    boolean isLocalDev();
}
