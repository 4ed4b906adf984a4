package com.huawei.android.klt.widget.integral.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.camera.ui.KltCameraActivity;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * OpenHelper
 */
public class OpenHelper {
    /**
     * Preference file for the manager role; clearMainManagerStatus wipes the whole file.
     */
    private static final String PREFERENCES_MAIN_MANAGER_NAME = "preferences_main_manager_name";
    /**
     * Preference file for the points dialog flag and both points switch time strings. Because
     * every school's keys live here, clearPointsSwitch removes them for all schools at once.
     */
    private static final String PREFERENCES_POINTS_SWITCH_NAME = "preferences_points_switch_name";

    /**
     * 跳转系列课
     *
     * @param context 上下文
     * @param seriesId 系列id
     * @param userId 用户id
     */
    public static void openSeriesActivity(Context context, String seriesId, String userId) {
        // seriesId and userId are appended without URL encoding, so callers must pass values
        // containing no & or =.
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("ui://klt.video/SeriesActivity?seriesId=").append(seriesId).append("&userId=").append(userId)
            .append("&isRequestSeries=true");
        try {
            Route.getApi().openUrl(context, stringBuffer.toString());
        } catch (Exception ex) {
            LogTool.errorMessage(ex.getMessage());
        }
    }

    /**
     * 小视频首页
     *
     * @param context 上下文
     * @param page 页码
     * @param videoId 视频id
     * @param pageDetailsUuid 页面详情id
     * @param cardId 卡片id
     * @param videoType videoType
     * @param orderBy 排序方式
     */
    public static void openVideoPortal(Context context, int page, String videoId, String pageDetailsUuid, String cardId,
        String videoType, String orderBy) {
        StringBuffer stringBuffer = new StringBuffer();
        // Only that exact label maps to videoType "1"; any other value, including null, becomes
        // "2", since TextUtils.equals accepts null.
        if (TextUtils.equals(videoType, "手动更新")) {
            videoType = "1";
        } else {
            videoType = "2";
        }
        stringBuffer.append("ui://klt.video/VideoPortalToStartActivity?page=").append(page).append("&videoId=")
            .append(videoId).append("&pageDetailsUuid=").append(pageDetailsUuid).append("&cardId=").append(cardId)
            .append("&videoType=").append(videoType).append("&orderBy=").append(orderBy);
        try {
            Route.getApi().openUrl(context, stringBuffer.toString());
        } catch (Exception ex) {
            LogTool.errorMessage(ex.getMessage());
        }
    }

    /**
     * 查看视频
     * @param context 上下文
     * @param videoId 视频id
     */
    public static void openFirstIdVideos(Context context, String videoId) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("ui://klt.video/VideoPortalToStartActivity?videoId=").append(videoId).append("&isFirstIdVideos=true");
        try {
            Route.getApi().openUrl(context, stringBuffer.toString());
        } catch (Exception ex) {
            LogTool.errorMessage(ex.getMessage());
        }
    }

    /**
     * 保存角色信息
     * @param roles 角色信息
     */
    public static void saveMainManagerStatus(String roles) {
        // Stored under mainManagerStatusKey(), so it can be read back only while the same user and
        // school are current.
        PreferenceUtils.saveStringCommit(PREFERENCES_MAIN_MANAGER_NAME, mainManagerStatusKey(), roles);
    }

    /**
     * Per-school flag read by isPointsDialogOpen, which defaults to false when it was never saved.
     */
    public static void saveOpenDialogFlag(boolean isOpened) {
        PreferenceUtils.saveBooleanCommit(PREFERENCES_POINTS_SWITCH_NAME, openDialogKey(), isOpened);
    }

    public static void savePointsSwitchTime(String settings) {
        PreferenceUtils.saveStringCommit(PREFERENCES_POINTS_SWITCH_NAME, pointsSwitchKey(), settings);
    }

    /**
     * The _pre entry sits next to the main switch-time entry under the same school key, so both
     * strings can be kept at once.
     */
    public static void savePointsSwitchTimePre(String settings) {
        PreferenceUtils.saveStringCommit(PREFERENCES_POINTS_SWITCH_NAME, pointsSwitchKey() + "_pre", settings);
    }

    /**
     * Opens a points-mall item (a pushed "mall" message): the mall page with the item's
     * resourceId. A user who is not logged in is sent to login instead.
     */
    public static void openMallDetail(Context context, String resourceId) {
        // A null context is logged and ignored. A logged-out user is sent to login, and this
        // method does not open the mall page afterwards.
        if (context == null) {
            LogTool.error("OpenHelper", "openMallDetail context is null");
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl(context, null);
        } else {
            // resourceId is concatenated without encoding; the page opens with a fixed colour
            // string.
            String url = Environment.getServerUrl() + "/points/giftH5List.htm?resourceId=" + resourceId;
            KltWebUtils.openWebPage(context, url, "#EDF5FB");
        }
    }

    /**
     * Follows the same pattern as openMallDetail: a null context is ignored, logged-out users go
     * to login, and otherwise the points record page opens.
     */
    public static void openPointsDetailsPage(Context context) {
        if (context == null) {
            LogTool.error("OpenHelper", "toWebViewPointsDetails getContext() is null");
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl(context, null);
        } else {
            String url = Environment.getServerUrl() + "/points/pointsH5Record.htm";
            KltWebUtils.openWebPage(context, url, "#EDF5FB");
        }
    }

    /**
     * 清除角色信息
     */
    public static void clearMainManagerStatus() {
        PreferenceUtils.clearPreferences(PREFERENCES_MAIN_MANAGER_NAME);
    }

    /**
     * 清除学校类型标记
     */
    public static void clearMainSchoolType() {
        // Writes false instead of removing the entry, so readers get false rather than their own
        // default.
        PreferenceUtils.saveBooleanCommit("preferences_klt", "main_school_type", false);
    }

    /**
     * Example: user u1 in school s9 gives main_manager_user_status_u1_s9.
     */
    public static String mainManagerStatusKey() {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("main_manager_user_status_").append(LoginManager.getInstance().getUserId()).append("_")
            .append(SchoolManager.getInstance().getSchoolId());
        return stringBuffer.toString();
    }

    /**
     * Joins the prefix and school id with no separator, so school 42 gives is_open_dialog_key42.
     */
    public static String openDialogKey() {
        return "is_open_dialog_key" + SchoolManager.getInstance().getSchoolId();
    }

    public static String pointsSwitchKey() {
        return "points_switch_on_ts_key" + SchoolManager.getInstance().getSchoolId();
    }

    /**
     * 分享
     * @param context 上下文
     * @param url 地址
     */
    public static void shareToWeLink(Context context, String url) {
        // A null or empty url does nothing, not even a toast.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<ResolveInfo> apps = ShareUtils.queryShareActivities(context);
        boolean haveWeLink = false;
        int packIndex = -1;
        // 获取welink 包名
        String welinkPackageName = PackageUtils.isProduction() ? "com.huawei.works" : "com.huawei.works.uat";
        // With a null or empty activity list, the toast is shown and then the dialog below opens
        // as well, because haveWeLink stays false.
        if (null != apps && apps.size() > 0) {
            // Every entry is scanned rather than stopping at a match, so packIndex ends at the
            // last case-insensitive match. Blank or "NULL" package names are skipped.
            for (int n = 0; n < apps.size(); n++) {
                if (!TextUtils.isEmpty(apps.get(n).activityInfo.packageName)
                    && !"NULL".equalsIgnoreCase(apps.get(n).activityInfo.packageName)) {
                    if (apps.get(n).activityInfo.packageName.equalsIgnoreCase(welinkPackageName)) {
                        haveWeLink = true;
                        packIndex = n;
                    }
                }
            }
        } else {
            KltToast.makeText(context, context.getString(R.string.host_share_no_welink)).show();
        }

        // packIndex is valid only when haveWeLink is true, which is why it is used only inside
        // this branch. The VIEW intent is restricted to the matched package.
        if (haveWeLink) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.setPackage(apps.get(packIndex).activityInfo.packageName);
            context.startActivity(intent);
        } else {
            ShareUtils.showNoWeLinkDialog(context);
        }
    }

    /**
     * 是否主管
     * @return 返回true则是主管
     */
    public static boolean isMainManager() {
        // True only when the stored string is exactly "1"; a missing value reads as empty and
        // counts as not a manager.
        String rolesUid = getMainManagerStatus();
        return !TextUtils.isEmpty(rolesUid) && "1".equals(rolesUid);
    }

    /**
     * 短视频录制
     * @param contexts 上下文
     * @param maxduration 最大时长
     * @param minduration 最小时长
     */
    public static void openCameraForVideo(Activity contexts, int maxduration, int minduration) {
        // The result returns to this Activity's onActivityResult with request code 65221, which
        // the caller must check for.
        Intent intent = new Intent(contexts, KltCameraActivity.class);
        intent.putExtra("extraMaxSeconds", maxduration);
        intent.putExtra("extraMinSeconds", minduration);
        contexts.startActivityForResult(intent, 65221);
    }

    /**
     * 跳转到未参与班级
     * @param context 上下文
     * @param id 班级/团队id
     */
    public static void openInactiveMember(Context context, String id) {
        try {
            Route.getApi().openUrl(context, "ui://klt.school/inactiveMember?groupId=" + id);
        } catch (Exception ex) {
            LogTool.errorMessage(ex.getMessage());
        }
    }

    /**
     * 我的经历
     * @param context 上下文
     */
    public static void openKltRoute(Context context) {
        // Unlike the web openers, this has no null-context check; logged-out users are sent to
        // login instead.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl(context, null);
        } else {
            KltRouteUtils.openMyExperience(context);
        }
    }

    /**
     * 获取角色信息
     * @return String
     */
    public static String getMainManagerStatus() {
        // Returns an empty string when nothing was saved for the current user and school.
        return PreferenceUtils.getStringValue(PREFERENCES_MAIN_MANAGER_NAME, mainManagerStatusKey(), "");
    }

    public static boolean isPointsDialogOpen() {
        return PreferenceUtils.getBooleanValue(PREFERENCES_POINTS_SWITCH_NAME, openDialogKey(), false);
    }

    public static String getPointsSwitchTime() {
        return PreferenceUtils.getStringValue(PREFERENCES_POINTS_SWITCH_NAME, pointsSwitchKey(), "");
    }

    public static String getPointsSwitchTimePre() {
        return PreferenceUtils.getStringValue(PREFERENCES_POINTS_SWITCH_NAME, pointsSwitchKey() + "_pre", "");
    }

    public static void clearPointsSwitch() {
        PreferenceUtils.clearPreferences(PREFERENCES_POINTS_SWITCH_NAME);
    }

    /**
     * 跳转到应用市场
     * @param context 上下文
     */
    public static void openAppMarket(Context context) {
        // The market intent starts only if some activity resolves it; otherwise the call does
        // nothing, which avoids ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> resolveInfos =  context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);

        if (resolveInfos != null && resolveInfos.size() > 0) {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转课程详情页
     * @param context 上下文
     * @param pageType pageType
     * @param courseId courseId
     * @param classId classId
     * @param courseResourceId courseResourceId
     * @param tabSelect tabSelect
     */
    public static void openCourseDetail(Context context, String pageType, String courseId, String classId,
        String courseResourceId, String tabSelect) {
        // pageType goes directly after the ?. If it is empty, the next parameter starts with &,
        // giving for example ?&courseId=c1. Only courseId and classId are URL-encoded, and
        // tabSelect is sent under the name applicationType.
        StringBuilder scheme = new StringBuilder("ui://klt.course/CourseDetail?");
        if (!TextUtils.isEmpty(pageType)) {
            scheme.append("pageType=").append(pageType);
        }
        try {
            if (!TextUtils.isEmpty(courseId)) {
                scheme.append("&courseId=").append(URLEncoder.encode(courseId, "UTF-8"));
            }
            if (!TextUtils.isEmpty(classId)) {
                scheme.append("&classId=").append(URLEncoder.encode(classId, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, later parameters would still be appended.
            LogTool.error("OpenHelper", e.getMessage());
        }
        if (!TextUtils.isEmpty(courseResourceId)) {
            scheme.append("&courseResourceId=").append(courseResourceId);
        }
        if (!TextUtils.isEmpty(tabSelect)) {
            scheme.append("&applicationType=").append(tabSelect);
        }
        try {
            Route.getApi().openUrl(context, scheme.toString());
        } catch (Exception e) {
            LogTool.exception("OpenHelper", e);
        }
    }

    public static void openPointsKnowledgeTab() {
        // The knowledge tab is chosen only when both the points switch and knowledge navigation
        // are on; otherwise this falls back to the home tab.
        if(SchoolManager.getInstance().isPointsSwitchOn() && SchoolManager.getInstance().isKnowledgeNavigationOn()) {
            // 跳转知识tab
            EventBusHelper.post(
                    new EventBusData("points_tab_switch",
                            "ui://klt.widget/points?module=module_knowledge&CurrentItem=2"));
        } else {
            openPointsHomeTab();
        }
    }

    /**
     * There is no fast-click check here, so the fallback from openPointsKnowledgeTab posts at
     * once.
     */
    public static void openPointsHomeTab() {
        // 跳转首页tab
        EventBusHelper.post(
                new EventBusData("points_tab_switch",
                        "ui://klt.widget/points?module=module_home"));
    }

    /**
     * 跳转知识详情
     * @param context 上下文
     * @param id id
     */
    public static void openKnowledgeDetail(Context context, String id) {
        String scheme = "ui://klt.knowledge/findDetail?IdKey=" + id;
        try {
            Route.getApi().openUrl(context, scheme);
        } catch (Exception ex) {
            LogTool.errorMessage(ex.getMessage());
        }
    }

    /**
     * 积分到课程tab
     *
     */
    public static void openPointsCourseTab() {
        // Taps that FastClickUtils flags as too quick are dropped before any event is posted.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // 跳转课程tab
        EventBusHelper.post(
                new EventBusData("points_tab_switch",
                        "ui://klt.widget/points?module=module_knowledge&CurrentItem=1"));
    }

    /**
     * 打开直播页
     * @param context 上下文
     * @param rePlay 是否重播
     * @param courseId 直播id
     * @param img 封面
     */
    public static void openLiveMain(Context context, boolean rePlay, String courseId, String img) {
        String routeUrl = null;
        try {
            if (rePlay) {
                routeUrl = "ui://klt.live/LiveMainActivity?id=" + courseId + "&rePlay=1" + "&cover=" +
                    URLEncoder.encode(img == null ? "" : img, "UTF-8");
            } else {
                routeUrl =
                    "ui://klt.live/LiveMainActivity?id=" + courseId + "&cover="  +
                        URLEncoder.encode(img == null ? "" : img, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(routeUrl)) {
            return;
        }

        try {
            Route.getApi().openUrl(context, routeUrl);
        } catch (Exception ex) {
            LogTool.errorMessage(ex.getMessage());
        }
    }

    /**
     * 个人中心证书
     * @param context 上下文
     */
    public static void openMeCertificate(Context context) {
        // Taps that FastClickUtils flags as too quick do nothing.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        try {
            Route.getApi().openUrl(context, "ui://klt.me/MeCertificateActivity");
        } catch (Exception e) {
            LogTool.exception("OpenHelper", e);
        }
    }

    public static void openOrderDetailPage(Context context, String orderId) {
        StringBuilder builder = new StringBuilder();
        // orderId becomes a path segment after the hash, followed by the current locale code as
        // sxz-lang. The whole URL then goes through StringUtils.urlEncode before being stored in
        // the url extra.
        builder.append(Environment.getServerUrl()).append("/h5/order/#/orderDetail/").append(orderId).append("?sxz-lang=")
                .append(LanguageUtils.getDefaultLocaleCode());
        try {
            Intent intent = new Intent(context, KltWebViewActivity.class);
            intent.putExtra("url", StringUtils.urlEncode(builder.toString()));
            intent.putExtra("screenMode", false);
            intent.putExtra("statusBarMode", false);
            intent.putExtra("rightShare", false);
            context.startActivity(intent);
        } catch (Exception e) {
            LogTool.exception("OpenHelper", e);
        }
    }

    /**
     * 打卡挑战赛H5页面
     * @param context 上下文
     */
    public static void openPunchChallengePage(Context context) {
        // There is no login or null-context check here; the builder sets only the url.
        String url = Environment.getServerUrl() + "/points/punchChallenge.htm";
        KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder().setUrl(url));
    }

    /**
     * 积分tab，根据知识导航开关跳不同的tab
     *
     */
    public static void openPointsTabByRole() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // CurrentItem 0 here, versus 1 in openPointsCourseTab and 2 in openPointsKnowledgeTab, is
        // what tells these events apart for the receiver. Unlike openPointsKnowledgeTab, the
        // points switch is not checked, and with knowledge navigation off the small-video module
        // is opened instead.
        if (SchoolManager.getInstance().isKnowledgeNavigationOn()) {
            // 跳转知识tab
            EventBusHelper.post(
                    new EventBusData("points_tab_switch",
                            "ui://klt.widget/points?module=module_knowledge&CurrentItem=0"));
        } else {
            // 跳转小视频tab
            EventBusHelper.post(
                    new EventBusData("points_tab_switch",
                            "ui://klt.widget/points?module=module_small_video"));
        }
    }
}
