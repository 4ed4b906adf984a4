/*
 * Abstract base for AppAPI that answers most calls by delegating to the login and school managers
 * and to the share, upload, download, tracking and preview helpers; AppAPIImpl adds navigation and
 * extends logout. The login and school checks all derive from LoginManager.isLoggedIn and
 * SchoolManager values read at call time, so they change as soon as the user signs in or out.
 * Image preview runs previewImagesFromStart → previewImages → previewImagesWithConfig →
 * startImagePreview, which starts ThumbPreviewActivity. getWatermarkText fetches the watermark
 * synchronously. showAgreementDialog posts to the main thread, finds an open activity and shows
 * the agreement prompt, whose consent is stored before the caller's callback runs.
 */
package com.huawei.android.klt.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.core.app.bean.ImagePreviewConfig;
import com.huawei.android.klt.core.app.bean.LogoutConfig;
import com.huawei.android.klt.core.app.bean.PartUploadConfig;
import com.huawei.android.klt.core.app.download.DownloadCallback;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;
import com.huawei.android.klt.core.utility.configproperty.IConfigService;
import com.huawei.android.klt.core.utility.configproperty.bean.WaterMarkConfig;
import com.huawei.android.klt.sdk.Tracker2;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.ClickableSpanAdapter;
import com.huawei.android.klt.widget.dialog.KltWarmPromptDialog;
import com.huawei.android.klt.widget.dialog.ServiceAgreementHelper;
import com.huawei.android.klt.widget.filehelper.DownloadHelper;
import com.huawei.android.klt.widget.filehelper.UploadHelper;
import com.huawei.android.klt.widget.filehelper.UploadLogHelper;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.preview.ThumbPreviewActivity;
import com.huawei.android.klt.widget.qrcode.CaptureActivity;
import com.huawei.android.klt.widget.school.KltSchoolHelper;
import com.huawei.android.klt.widget.share.ShareManager;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public abstract class AppApiMiddleImpl implements AppAPI {
    @Override
    public String getSchoolId() {
        return SchoolManager.getInstance().getSchoolId();
    }

    @Override
    public void uploadFile(Context context, String school_name, String file, UploadCallback callback) {
        // Same helper as uploadFileWithType, with a null type.
        UploadHelper.uploadWithFetchedUrl(context, null, school_name, file, callback);
    }

    @Override
    public void trackEvent(String name, Map params, Map headers) {
        Tracker2.getTracker().reportRequest(name, params, headers);
    }

    @Override
    public void previewImages(Context context, String[] images, int start, boolean anti_screen_capture) {
        // This entry point always shows the page indicator; previewImagesWithConfig lets callers
        // turn it off.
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
        // Enabled means KltSchoolHelper does not report an empty school.
        return !KltSchoolHelper.isSchoolEmpty();
    }

    @Override
    public void shareImage(boolean fromNet, Bitmap bitmap, String imageUrl) {
        ShareManager.getInstance().shareImage(fromNet, bitmap, imageUrl);
    }

    public void previewImagesWithConfig(Context context, String[] images, int start, boolean anti_screen_capture, boolean show_mark) {
        // Only the start position and the indicator flag are set; every other preview option keeps
        // what ImagePreviewConfig.create gives it.
        ImagePreviewConfig itemConfig = ImagePreviewConfig.create(images, anti_screen_capture)
                .setStartPosition(start).setShowIndicator(show_mark);
        startImagePreview(context, itemConfig);
    }

    @Override
    public boolean isStudyCardSupported() {
        // The study card shows the member's own learning, so it needs a school login.
        return isSchoolLogin();
    }

    @Override
    public boolean isDownloadAllowed() {
        // Downloads are recorded under the signed-in user's id, so they need a login.
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public boolean isSchoolLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public void logout(Context context, LogoutConfig config) {
        // Local sign-out only: the manager status, the LoginManager session, the main school type,
        // cookies and the points switch are cleared in this order. It opens no screen and sends no
        // server request; AppAPIImpl calls this first and then navigates.
        OpenHelper.clearMainManagerStatus();
        LoginManager.getInstance().logout();
        OpenHelper.clearMainSchoolType();

        // 登出清除cookies
        HttpUtil.clearCookies();
        OpenHelper.clearPointsSwitch();
    }

    @Override
    public boolean isNotSchoolMode() {
        // Member mode needs the stored flag to be exactly "1"; null, "0" or any other value counts
        // as not school mode.
        return !"1".equals(SchoolManager.getInstance().getUserIsMember());
    }

    @Override
    public boolean isSchoolSupported() {
        return KltSchoolHelper.isSchoolValid();
    }

    @Override
    public void previewImagesFromStart(Context context, String[] images, boolean anti_screen_capture) {
        // Starts at the first image, with the indicator shown.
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
        // Each config field is copied into the intent extra paired with it below; changing a key
        // or a pairing changes what the preview screen receives.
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
        // Calls the overridable logoutWithFlag, so a subclass's logout runs rather than only the
        // local sign-out here.
        logoutWithFlag(context, false);
    }

    @Override
    public void shareText(String summary) {
        ShareManager.getInstance().shareText(summary);
    }

    @Override
    public void logoutWithFlag(Context context, boolean clearCache) {
        // A fresh LogoutConfig carries only the flag; logout is virtual, so the subclass's version
        // runs.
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
        // Log uploads need no Context and go to static content storage.
        UploadHelper.uploadToStaticContent(school_name, file, callback);
    }

    @Override
    public boolean packLogFiles(File zipOut, File zipIn) throws IOException {
        // Zipping is done by UploadLogHelper; its IOException reaches the caller unchanged.
        return UploadLogHelper.uploadFeedbackLog(zipOut, zipIn);
    }

    @Override
    public boolean isShareEnabled() {
        return ShareManager.getInstance().isShareEnabled();
    }

    @Override
    public boolean needUserId() {
        // Only a signed-in user has an id to pass on.
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public boolean isMemberCheckEnabled() {
        // The check asks whether the signed-in user belongs to the current school, so it needs
        // both.
        return LoginManager.getInstance().isLoggedIn()
                && !TextUtils.isEmpty(SchoolManager.getInstance().getSchoolId());
    }

    @Override
    public boolean isUserWatermarkEnabled() {
        // A signed-in user with a name, phone or email is shown; guests get the school's text.
        return LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().hasUserIdentity();
    }

    /**
     * Same request and answer as ConfigHelper.queryWaterMark, but synchronous: Tools reads it from a
     * worker thread.
     */
    @Override
    public String getWatermarkText() {
        // execute() below blocks the calling thread until the server answers.
        String url = Environment.getServerUrl() + "/api/ischool/v1/open/schools/water-mark";
        try {
            Response<String> response = RetrofitHelper.getDefault().createService(IConfigService.class)
                    .getCallByUrl(url).execute();
            // A failed HTTP status or an empty body means no watermark.
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                return "";
            }
            JSONObject object = new JSONObject(response.body());
            String data = object.optString("data");
            // The JSON body needs code 200 as well: {"code":200,"data":"{...}"} is parsed further,
            // while {"code":500} or a missing data yields "".
            if (object.optInt("code") != 200 || TextUtils.isEmpty(data)) {
                return "";
            }
            // data holds the configuration as JSON text, which Gson maps to WaterMarkConfig.
            WaterMarkConfig config = new Gson().fromJson(data, WaterMarkConfig.class);
            return config == null ? "" : config.getMark();
        } catch (Exception e) {
            // Network, JSON and Gson errors are logged and turned into "", so callers never see an
            // exception.
            LogTool.logError("getWatermarkText error " + e.getMessage());
            return "";
        }
    }

    @Override
    public void showAgreementDialog(Context context, Runnable onAgreed) {
        // Posted, so a caller that finishes right after this call (CaptureActivity) is already
        // finishing when the window for the dialog is picked.
        ThreadExecutor.getInstance().postToMainThread(() -> {
            Activity activity = findDialogActivity(context);
            // With no open activity the dialog is skipped and onAgreed never runs.
            if (activity != null) {
                showAgreementDialog(activity, onAgreed);
            }
        });
    }

    /**
     * The caller's activity while it stays open, otherwise the newest open activity; null when
     * there is none.
     */
    private static Activity findDialogActivity(Context context) {
        // The caller's own activity wins while it is not destroyed.
        if (context instanceof Activity && !SystemUtil.isActivityDestroyed(context)) {
            return (Activity) context;
        }
        List<Activity> activities = ActivityLifeUtils.getInstance().getAllActivities();
        // Walks from the end of the list and returns the first activity that is not destroyed.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!SystemUtil.isActivityDestroyed(activities.get(i))) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * The Activity parameter makes the call in the posted lambda pick this overload over the
     * Context one, so it does not post again.
     */
    private static void showAgreementDialog(Activity activity, Runnable onAgreed) {
        KltWarmPromptDialog dialog = new KltWarmPromptDialog(activity);
        dialog.setTitleText(activity.getString(R.string.host_statement_tips_title));
        ServiceAgreementHelper.enableLinks(dialog.getContentText());
        // The message reads part1, service agreement link, "and", privacy statement link, part2.
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append(activity.getString(R.string.host_statement_short_tips_part1));
        // getDefaultPrivacyUrl is the service agreement page (FW), getUserAgreementUrl the privacy
        // statement (YS).
        message.append(agreementLink(activity, activity.getString(R.string.host_statement_name_exclusive),
                AppUtils.getDefaultPrivacyUrl()));
        message.append(activity.getString(R.string.host_statement_tips_and));
        message.append(agreementLink(activity, activity.getString(R.string.host_statement_privacy),
                AppUtils.getUserAgreementUrl()));
        message.append(activity.getString(R.string.host_statement_short_tips_part2));
        dialog.setMessage(message);
        // Refusing only closes the dialog; the feature stays locked until the user agrees.
        dialog.setNegativeButton(activity.getString(R.string.host_statement_tips_notagree),
                (dialogInterface, which) -> dialog.dismiss());
        dialog.setPositiveButton(activity.getString(R.string.host_statement_tips_agree_go),
                (dialogInterface, which) -> {
                    // Dismissed first, then consent is stored, and only after that does the
                    // caller's action run.
                    dialog.dismiss();
                    // The host's signer stores the answer and turns on what waited for it.
                    KltAgreementUtil.updateAgreementSigned(true);
                    if (onAgreed != null) {
                        onAgreed.run();
                    }
                });
        dialog.show();
    }

    @Override
    public String getDefaultGroupName() {
        // A school without its own group info shows the user's group in the current school.
        return SchoolManager.getInstance().getUserGroupName();
    }

    @Override
    public String getSchoolName() {
        // Untruncated, unlike SchoolManager.getDisplayName: callers compare, edit or shorten it.
        String nameCn = SchoolManager.getInstance().getSchoolNameCn();
        String nameEn = SchoolManager.getInstance().getSchoolNameEn();
        String name = LanguageUtils.isChineseLanguage() || TextUtils.isEmpty(nameEn) ? nameCn : nameEn;
        return name == null ? "" : name;
    }

    @Override
    public String getSchoolNameEn() {
        String nameEn = SchoolManager.getInstance().getSchoolNameEn();
        // A null English name becomes "" so callers never get null.
        return nameEn == null ? "" : nameEn;
    }

    @Override
    public boolean isNewUserNotSchool() {
        // True only for a signed-in user without a selected school; guests get false.
        return LoginManager.getInstance().isLoggedIn() && !SchoolManager.getInstance().hasSelectedSchool();
    }

    @Override
    public void exitApp(Activity activity) {
        // Every listed activity is finished, then the caller's task.
        for (Activity item : ActivityLifeUtils.getInstance().getAllActivities()) {
            // The caller is skipped here because finishAffinity below finishes it along with its
            // task's activities.
            if (item != activity) {
                item.finish();
            }
        }
        activity.finishAffinity();
    }

    @Override
    public void openExternalLink(Context context, String url) {
        SystemUtil.openInBrowser(context, url);
    }

    @Override
    public boolean isLocalDev() {
        // Any non-production package counts as local development.
        return !PackageUtils.isProduction();
    }

    /**
     * The text as a link that opens url in the app's web page.
     */
    private static SpannableString agreementLink(Context context, String text, String url) {
        SpannableString link = new SpannableString(text);
        // The span covers the whole text; a tap opens url in the app's web view with the
        // responsive title style.
        link.setSpan(new ClickableSpanAdapter() {
            @Override
            public void onClick(View widget) {
                KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder()
                        .setUrl(url)
                        .setResponsiveTitleStyle(true));
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }
}
