package com.huawei.android.klt.me.constant;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.knowledge.core.OpenPluginHelper;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.suggestions.SuggestionsActivity;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 我模块的页面跳转：原生页面走路由，其余为服务端的 H5 页面
 */
public class OpenHelper {
    private static final String TAG = "OpenHelper";
    /**
     * 积分弹窗的展示记录，按用户和学校区分
     */
    private static final String PREFERENCES_POINTS_DIALOG_NAME = "preferences_me_points_dialog";
    /**
     * Key prefixes only: pointsDialogKey appends the user and school ids before every read or
     * write.
     */
    private static final String KEY_SHOULD_SHOW_POINTS_DIALOG = "should_show_points_dialog";
    private static final String KEY_LAST_SHOW_DATE = "points_dialog_last_show_date";

    /**
     * Returns silently when context is null. Any exception thrown while routing is logged under
     * TAG and not rethrown, so callers never see a routing failure.
     */
    private static void openRoute(Context context, String uri) {
        if (context == null) {
            return;
        }
        try {
            Route.getApi().openUrl(context, uri);
        } catch (Exception e) {
            LogTool.exception(TAG, e);
        }
    }

    /**
     * Every caller passes a path beginning with '/', which is joined directly to the server base
     * URL with no separator added.
     */
    private static void openServerPage(Context context, String path) {
        if (context == null) {
            return;
        }
        KltWebUtils.openWebPageWithFlags(context, Environment.getServerUrl() + path, false, false);
    }

    private static String langParam() {
        return LanguageUtils.getDefaultLanguageTag();
    }

    /**
     * 权限使用说明（隐私页的 QX 类）
     */
    public static void openPermissionUsageList(Context context) {
        KltWebUtils.openWebPageWithFlags(context, AppUtils.getPrivacyPageUrl("QX", langParam()), false, false);
    }

    /**
     * 第三方信息共享清单（隐私页的 SF 类）
     */
    public static void openThirdPartInfo(Context context) {
        KltWebUtils.openWebPageWithFlags(context, AppUtils.getPrivacyPageUrl("SF", langParam()), false, false);
    }

    /**
     * 个人信息收集清单（隐私页的 GR 类）
     */
    public static void openUserInfoList(Context context) {
        KltWebUtils.openWebPageWithFlags(context, AppUtils.getPrivacyPageUrl("GR", langParam()), false, false);
    }

    /**
     * 播放个人空间里的视频：打开作者的视频列表并定位到该视频
     *
     * @param sourcePage 来源页，作为作者 id 传给播放页
     * @param position   视频在列表中的位置
     */
    public static void openPlayVideo(Context context, String videoId, String sourcePage, int position) {
        openRoute(context, "ui://klt.video/PlayOneActivity?videoId=" + videoId + "&authorId=" + sourcePage
            + "&page=" + position);
    }

    /**
     * 课程详情
     */
    public static void openCourseDetail(Context context, String courseId) {
        // pageType is fixed at 1 for every course opened from here.
        openRoute(context, "ui://klt.course/CourseDetail?pageType=1&courseId=" + courseId);
    }

    /**
     * 我管理的和收藏的内容
     */
    public static void openMeManagerOrCollection(Context context) {
        openServerPage(context, "/mobile/myCollection.htm?schoolId=" + SchoolManager.getInstance().getSchoolId());
    }

    /**
     * 我的学习任务
     */
    public static void openLearningTasks(Context context) {
        openServerPage(context, "/center/myLearningTaskMobile.htm?schoolId=" + SchoolManager.getInstance().getSchoolId());
    }

    public static void openDiscussDetail(Context context, String communityId, String discussionId) {
        OpenPluginHelper.openDiscussDetail(context, communityId, discussionId);
    }

    public static void openLibArticleDetail(Context context, String libId, String articleId) {
        OpenPluginHelper.openLibArticleDetail(context, libId, articleId);
    }

    /**
     * 我的审核
     */
    public static void openMyReviewList(Context context) {
        // This page takes the school id under the tenantId parameter name rather than schoolId.
        openServerPage(context, "/commonUsage/myReview.htm?tenantId=" + SchoolManager.getInstance().getSchoolId());
    }

    /**
     * 我的订阅
     */
    public static void openSubscribed(Context context) {
        openServerPage(context, "/mobile/mySubscribe.htm?schoolId=" + SchoolManager.getInstance().getSchoolId());
    }

    /**
     * 我的优惠券
     */
    public static void openMyCoupons(Context context) {
        // Puts the locale code under sxz-lang inside the URL fragment, not the language tag that
        // langParam returns.
        openServerPage(context, "/h5/order/#/myCoupon?sxz-lang=" + LanguageUtils.getDefaultLocaleCode());
    }

    /**
     * 积分兑换中心
     */
    public static void openExchangeCenter(Context context) {
        openServerPage(context, "/points/giftH5List.htm");
    }

    /**
     * 账号帮助
     */
    public static void openAccountHelp(Context context) {
        openServerPage(context, "/commonUsage/accountHelp.htm?lang=" + langParam());
    }

    /**
     * 个人档案
     */
    public static void openPersonFile(Context context) {
        openServerPage(context, "/mobile/personFile.htm?schoolId=" + SchoolManager.getInstance().getSchoolId()
            + "&userId=" + LoginManager.getInstance().getUserId());
    }

    /**
     * 意见反馈
     */
    public static void openFeedbackPage(Context context) {
        if (context == null) {
            return;
        }
        // Opens the feedback screen directly by explicit Intent instead of through a route; a null
        // context is ignored.
        context.startActivity(new Intent(context, SuggestionsActivity.class));
    }

    /**
     * 我的订单
     */
    public static void openOrder(Context context) {
        KltRouteUtils.openMyOrderTasks(context);
    }

    /**
     * 视频合集
     *
     * @param isRequestSeries 是否由播放页请求合集数据
     */
    public static void openSeries(Context context, String seriesId, String userId, boolean isRequestSeries) {
        openRoute(context, "ui://klt.video/SeriesActivity?seriesId=" + seriesId + "&userId=" + userId
            + "&isRequestSeries=" + isRequestSeries);
    }

    /**
     * 每日打卡
     */
    public static void openDailyTrack(Context context) {
        // When the user is logged out, the login flow is started and the method returns. This code
        // does not open the punch page after login completes.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl(context, null);
            return;
        }
        openServerPage(context, "/points/punchChallenge.htm");
    }

    private static String pointsDialogKey(String key) {
        // The key has the form key_userId_schoolId, e.g. should_show_points_dialog_u1_s9 for user
        // u1 in school s9, so switching account or school starts from the defaults.
        return key + "_" + LoginManager.getInstance().getUserId() + "_" + SchoolManager.getInstance().getSchoolId();
    }

    /**
     * 积分弹窗每天最多展示一次：标记未清除，或今天还没有展示过
     */
    public static boolean shouldShowPointsDialog() {
        // A missing flag reads as true, so a user with no stored record always qualifies.
        boolean flag = PreferenceUtils.getBooleanValue(PREFERENCES_POINTS_DIALOG_NAME,
            pointsDialogKey(KEY_SHOULD_SHOW_POINTS_DIALOG), true);
        String lastDate = PreferenceUtils.getStringValue(PREFERENCES_POINTS_DIALOG_NAME,
            pointsDialogKey(KEY_LAST_SHOW_DATE), "");
        // The date test is a plain string match against getCurrentDate. With the flag false and a
        // stored day equal to today's string the result is false; from the next local day on it is
        // true again. So setLastShowDate must be given a string in the same yyyy-MM-dd form.
        return flag || !TextUtils.equals(lastDate, getCurrentDate());
    }

    public static void setShouldShowPointsDialog(boolean shouldShow) {
        PreferenceUtils.saveBooleanCommit(PREFERENCES_POINTS_DIALOG_NAME, pointsDialogKey(KEY_SHOULD_SHOW_POINTS_DIALOG),
            shouldShow);
    }

    public static void setLastShowDate(String date) {
        PreferenceUtils.saveStringCommit(PREFERENCES_POINTS_DIALOG_NAME, pointsDialogKey(KEY_LAST_SHOW_DATE), date);
    }

    /**
     * 当天日期，如 2024-05-01
     */
    public static String getCurrentDate() {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads. The day follows the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
