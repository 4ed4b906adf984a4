package com.huawei.android.klt.core.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.android.klt.core.app.bean.ImagePreviewConfig;
import com.huawei.android.klt.core.app.bean.LogoutConfig;
import com.huawei.android.klt.core.app.bean.PartUploadConfig;
import com.huawei.android.klt.core.app.download.DownloadCallback;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.sdk.Tracker2;
import com.huawei.android.klt.widget.filehelper.DownloadHelper;
import com.huawei.android.klt.widget.filehelper.UploadHelper;
import com.huawei.android.klt.widget.filehelper.UploadLogHelper;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.preview.ThumbPreviewActivity;
import com.huawei.android.klt.widget.qrcode.CaptureActivity;
import com.huawei.android.klt.widget.school.KltSchoolHelper;
import com.huawei.android.klt.widget.share.ShareManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Shared base for AppAPI that delegates to helper classes. The methods not implemented here are
 * supplied by AppAPIImpl.
 */
public abstract class AppApiMiddleImpl implements AppAPI {
    @Override
    public String getSchoolId() {
        return KltSchoolHelper.getSchoolName();
    }

    @Override
    public void uploadFile(Context context, String school_name, String file, UploadCallback callback) {
        // Passes a null type, unlike uploadFileWithType.
        UploadHelper.uploadWithFetchedUrl(context, null, school_name, file, callback);
    }

    @Override
    public void trackEvent(String name, Map params, Map headers) {
        Tracker2.getTracker().reportRequest(name, params, headers);
    }

    @Override
    public void previewImages(Context context, String[] images, int start, boolean anti_screen_capture) {
        // The page indicator is always shown on this path.
        previewImagesWithConfig(context, images, start, anti_screen_capture, true);
    }

    @Override
    public void shareContent(Context context, String title, String summary, String thumbUrl, Bitmap bitmap) {
        ShareManager.getInstance().shareContent(title, summary, thumbUrl, bitmap);
    }

    @Override
    public void openQrScanner(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    public void downloadFile(int flag, String url_file, String name, DownloadCallback callBack) {
        new DownloadHelper().download(flag, url_file, name, callBack);
    }

    @Override
    public boolean isSchoolEnabled() {
        return KltSchoolHelper.isSchoolEmpty();
    }

    @Override
    public void shareImage(boolean fromNet, Bitmap bitmap, String imageUrl) {
        ShareManager.getInstance().shareImage(fromNet, bitmap, imageUrl);
    }

    public void previewImagesWithConfig(Context context, String[] images, int start, boolean anti_screen_capture, boolean show_mark) {
        ImagePreviewConfig itemConfig = ImagePreviewConfig.create(images, anti_screen_capture)
                .setStartPosition(start).setShowIndicator(show_mark);
        startImagePreview(context, itemConfig);
    }

    @Override
    public boolean isSchoolLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public void logout(Context context, LogoutConfig config) {
        // Clears manager status, login state, school type, cookies and the points switch, in that
        // order. config is not read here; subclasses act on clearCache.
        OpenHelper.clearMainManagerStatus();
        LoginManager.getInstance().logout();
        OpenHelper.clearMainSchoolType();

        // 登出清除cookies
        HttpUtil.clearCookies();
        OpenHelper.clearPointsSwitch();
    }

    @Override
    public boolean isNotSchoolMode() {
        // Any value other than "1", null included, counts as not-member mode.
        return !"1".equals(SchoolManager.getInstance().getUserIsMember());
    }

    @Override
    public boolean isSchoolSupported() {
        return KltSchoolHelper.isSchoolValid();
    }

    @Override
    public void previewImagesFromStart(Context context, String[] images, boolean anti_screen_capture) {
        previewImages(context, images, 0, anti_screen_capture);
    }

    /**
     * 定制化图片预览功能
     *
     * @param context {@link Context}
     * @param config  {@link ImagePreviewConfig}
     */
    @Override
    public void startImagePreview(Context context, ImagePreviewConfig config) {
        // Each config field goes into exactly one intent extra. When tracing which value lands
        // under which key, go by the config field on each line, not the local variable name.
        String[] images = config.imageUrls;
        int start = config.startPosition;
        boolean anti_screen_capture = config.single;
        String show_mark = config.description;
        boolean show_mark1 = config.showIndicator;
        SCREEN_SWITCH_MODULE module = config.screenSwitchModule;
        boolean open_secure = config.showBottom;

        Intent intent = new Intent(context, ThumbPreviewActivity.class);
        intent.putExtra("image_urls", images);
        intent.putExtra("selected_index", start);
        intent.putExtra("show_mark", anti_screen_capture);
        intent.putExtra("show_mark_module", show_mark);
        intent.putExtra("is_gif_static", show_mark1);
        intent.putExtra("school_anti_screen_switch_module", module);
        intent.putExtra("curr_school_domain_url", config.title);

        intent.putExtra("open_secure", open_secure);

        context.startActivity(intent);
    }

    @Override
    public void uploadFileWithType(Context context, String type, String school_name, String file, UploadCallback callback) {
        UploadHelper.uploadWithFetchedUrl(context, type, school_name, file, callback);
    }

    @Override
    public void uploadPart(Context context, PartUploadConfig config, UploadCallback callback) {
        UploadHelper.uploadByConfig(context, config, callback);
    }

    @Override
    public void logoutSilently(Context context) {
        // Silent logout always passes clearCache false.
        logoutWithFlag(context, false);
    }

    @Override
    public void shareText(String summary) {
        ShareManager.getInstance().shareText(summary);
    }

    @Override
    public void logoutWithFlag(Context context, boolean clearCache) {
        LogoutConfig config = new LogoutConfig();
        config.clearCache = clearCache;
        logout(context, config);
    }

    @Override
    public void shareWithImage(Context context, String title, String summary, String thumbUrl, Bitmap bitmap) {
        ShareManager.getInstance().shareWithImage(title, summary, thumbUrl, bitmap);
    }

    @Override
    public void uploadLog(String school_name, String file, UploadCallback callback) {
        UploadHelper.uploadToStaticContent(school_name, file, callback);
    }

    @Override
    public boolean packLogFiles(File zipOut, File zipIn) throws IOException {
        // Packing is delegated to UploadLogHelper, and an IOException propagates to the caller.
        return UploadLogHelper.uploadFeedbackLog(zipOut, zipIn);
    }

    @Override
    public boolean isShareEnabled() {
        return ShareManager.getInstance().isShareEnabled();
    }
}
