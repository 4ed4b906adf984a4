package com.huawei.android.klt.widget.route;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.route.Config;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.StringFormatUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.sdk.util.ViewUtil;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.net.URLEncoder;
import java.util.List;

/**
 * Static helpers that build page urls and open them. Server urls are prefixed with
 * Environment.getServerUrl(), read on each call, so they follow the current server. Arguments are
 * joined into the text as given. A null argument appears as the text "null", because string
 * concatenation and String.format both render it that way.
 */
public class KltRouteUtils {

    public static IRouteAction routeAction;

    public interface IRouteAction {}

    /**
     * A fluent holder for buildH5SearchUrl. obtain always returns a new instance, and every setter
     * returns that same instance for chaining. Fields that are never set stay false or null.
     */
    public static class H5SearchParam {
        public boolean resultMode;
        public String keyword;
        public String cardType;
        public String vipPackageId;

        public static H5SearchParam obtain() {
            return new H5SearchParam();
        }

        public H5SearchParam setResultMode(boolean resultMode) {
            this.resultMode = resultMode;
            return this;
        }

        public H5SearchParam setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public H5SearchParam setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public H5SearchParam setVipPackageId(String vipPackageId) {
            this.vipPackageId = vipPackageId;
            return this;
        }
    }

    /**
     * Build absolute url from a relative url.
     *
     * @param url Relative url
     * @return Absolute url, or an empty string when the url is empty
     */
    public static String buildAbsoluteUrl(String url) {
        // Null and empty both give "", not the server root.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only the leading slash is inspected, so "/a/b" and "a/b" both give the server url
        // followed by "/a/b".
        if (url.startsWith("/")) {
            return Environment.getServerUrl() + url;
        } else {
            return Environment.getServerUrl() + "/" + url;
        }
    }

    /**
     * Build member exit url.
     *
     * @param schoolId School's id
     * @return Member exit url
     */
    public static String buildMemberExitUrl(String schoolId) {
        return Environment.getServerUrl() + String.format("/commonUsage/memberExit.htm?schoolId=%s", schoolId);
    }

    /**
     * Build verify code url
     *
     * @param isPhone Is phone number or not
     * @param account Account
     * @return Verify code url
     */
    public static String buildVerifyCodeUrl(boolean isPhone, String account) {
        if (isPhone) {
            // The phone variant always carries the country code +86. The email variant has no
            // country code.
            return Environment.getServerUrl() + "/ih5-class/verifyCode.htm?account=" + account
                + "&account_type=phone&country_code=+86";
        } else {
            return Environment.getServerUrl() + "/ih5-class/verifyCode.htm?account=" + account
                + "&account_type=email";
        }
    }

    /**
     * Build certification url
     *
     * @param certificationId Certification's id
     * @return Certification url
     */
    public static String buildCertificationUrl(String certificationId) {
        // With an empty id this still returns the base certification page, without a query, and
        // logs a warning. buildCertificationUrlOrNull returns null in the same case.
        if (!TextUtils.isEmpty(certificationId)) {
            return Environment.getServerUrl() + "/icertification/comprehensive.htm?comprehensiveId="
                + certificationId;
        } else {
            LogTool.warn(KltRouteUtils.class.getSimpleName(), "Parameter error!");
            return Environment.getServerUrl() + "/icertification/comprehensive.htm";
        }
    }

    /**
     * Build certification url or null.
     *
     * @param certificationId Certification's id
     * @return Certification url or null
     */
    public static String buildCertificationUrlOrNull(String certificationId) {
        if (!TextUtils.isEmpty(certificationId)) {
            return Environment.getServerUrl() + "/icertification/comprehensive.htm?comprehensiveId="
                + certificationId;
        } else {
            return null;
        }
    }

    /**
     * Build circle post url
     *
     * @param postId Post's id
     * @return Circle post url
     */
    public static String buildCirclePostUrl(String postId) {
        return Environment.getServerUrl() + "/o3moment/community/detail?type=circle&postId=" + postId;
    }

    /**
     * Build content review url.
     *
     * @param tenantId Tenant's id
     * @param id Content's id
     * @return Content review url.
     */
    public static String buildContentReviewUrl(String tenantId, String id) {
        return Environment.getServerUrl() + String.format("/ih5-class/contentReview.htm?tenantId=%s&id=%s", tenantId,
            id);
    }

    /**
     * Build viewing review details url.
     *
     * @param tenantId Tenant's id
     * @param id Content's id
     * @return Viewing review details url.
     */
    public static String buildViewingReviewDetailsUrl(String tenantId, String id) {
        return Environment.getServerUrl()
            + String.format("/commonUsage/viewingReviewDetails.htm?tenantId=%s&id=%s", tenantId, id);
    }

    /**
     * Build complaint reporting url.
     *
     * @param tenantId Tenant's id
     * @param id Content's id
     * @return Complaint reporting url.
     */
    public static String buildComplaintReportUrl(String tenantId, String id) {
        return Environment.getServerUrl() + String.format("/ih5-class/complaintReport.htm?tenantId=%s&id=%s", tenantId,
            id);
    }

    /**
     * Build resource detail url
     *
     * @param resourceId Resource's id
     * @param moduleId Module's id
     * @return Resource detail url
     */
    public static String buildResourceDetailUrl(String resourceId, String moduleId) {
        return Environment.getServerUrl()
            + String.format("/o3moment/resource/resourceDetail?resourceId=%s&moduleId=%s", resourceId, moduleId);
    }

    /**
     * Build theme post url
     *
     * @param postId Post's id
     * @return Theme post url
     */
    public static String buildThemePostUrl(String postId) {
        return Environment.getServerUrl() + "/o3moment/community/detail?type=theme&postId=" + postId;
    }

    /**
     * Build shop package url
     *
     * @param packageId Package's id
     * @return Shop package url
     */
    public static String buildShopPackageUrl(String packageId) {
        return Environment.getServerUrl() + String.format("/h5/order/#/shopPackage/%s", packageId);
    }

    /**
     * Build honor medal url.
     *
     * @param type Honor medal's type
     * @param scope Scope
     * @param times Times, joined with commas
     * @param curTime Current time
     * @param name Name
     * @return Honor medal url
     */
    public static String buildHonorMedalUrl(String type, int scope, List<String> times, int curTime, String name) {
        // scope and curTime are formatted as decimal text. times are joined with commas, so
        // ["a","b"] becomes times=a,b.
        return Environment.getServerUrl()
            + String.format("/points/honorH5Medal.htm?type=%s&scope=%s&times=%s&curTime=%s&name=%s", type, scope,
                StringFormatUtils.join(times, ","), curTime, name);
    }

    /**
     * 构建 H5 综合页搜索 url（相对路径）。
     *
     * @param h5SearchParam 搜索 H5 页面参数 resultMode: true -- 搜索结果页面 false -- 搜索页面 keyword: 关键字
     *            cardType: 卡片类型 vipPackageId: VIP 资源包 id
     * @return 搜索url
     */
    public static String buildH5SearchUrl(H5SearchParam h5SearchParam) {
        String keyword = h5SearchParam.keyword;
        boolean resultMode = h5SearchParam.resultMode;
        String cardType = h5SearchParam.cardType;
        String vipPackageId = h5SearchParam.vipPackageId;

        // The result page is chosen when resultMode is set or cardType or vipPackageId is
        // non-empty. A keyword on its own leads to the search page. The returned path is relative,
        // with no server prefix. h5SearchParam must not be null, because its fields are read
        // directly.
        if (resultMode || !TextUtils.isEmpty(cardType) || !TextUtils.isEmpty(vipPackageId)) {
            // Example: resultMode false, cardType "c" and keyword "k" give
            // "/h5/weportal/#/search/result?from=learningResources&cardType=c&keyword=k". The keys
            // always follow this order.
            String result = TextUtils.isEmpty(cardType) ? "/h5/weportal/#/search/result?from=learningResources"
                : "/h5/weportal/#/search/result?from=learningResources" + "&cardType=" + cardType;
            if (!TextUtils.isEmpty(keyword)) {
                result += "&keyword=" + keyword;
            }
            if (!TextUtils.isEmpty(vipPackageId)) {
                result += "&vipPackageId=" + vipPackageId;
            }
            return result;
        } else {
            // A null keyword becomes an empty word value, so the search page always gets the key.
            return String.format("/h5/weportal/#/search?word=%s", keyword == null ? "" : keyword);
        }
    }

    /**
     * Check whether the login page, opened with this pending route, offers a way back to it.
     *
     * @param uri the route that waits for the login
     * @return True for an in-app route
     */
    public static boolean isLoginBackRoute(String uri) {
        return !TextUtils.isEmpty(uri) && uri.startsWith("ui://klt.");
    }

    /**
     * Check whether the url is a study target url.
     *
     * @param url URL
     * @return True if the url contains the study target path
     */
    public static boolean isStudyTargetUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // This is a substring test, so the path may sit anywhere in the url, after any host.
        return url.contains("/teamH5/studyTarget.html");
    }

    /**
     * Check whether the url is a point box url.
     *
     * @param url URL
     * @return True if the url contains the point box path
     */
    public static boolean isPointBoxUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Matches only this exact path and query, as produced by buildPointBoxUrl. The same page
        // with its query written differently does not match.
        return url.contains("/points/pointBox.htm?modalVersion=1");
    }

    /**
     * Open exercise answers filtered page.
     *
     * @param context Context
     * @param index Index
     * @param knowledgeIds Knowledge's ids
     * @param subjectType Subject's type
     * @param difficulty Difficulty
     * @param status Status
     */
    public static void openExerciseAnswersFiltered(Context context, int index, String knowledgeIds, int subjectType,
        int difficulty, int status) {
        // The difficulty, subjectType and status keys are always written. A difficulty or
        // subjectType of 0, or a status of 2, leaves the key with an empty value. Example: index
        // 25, difficulty 0, subjectType 3, status 2 and no knowledgeIds give
        // ".../answers/25?difficulty=&subjectType=3&status=&pageNum=2".
        String url = Environment.getServerUrl() + "/h5/weportal/#/exercise/answers/" + index + "?difficulty=";
        if (difficulty != 0) {
            url += difficulty;
        }
        url += "&subjectType=";
        if (subjectType != 0) {
            url += subjectType;
        }
        url += "&status=";
        // Status uses 2, not 0, as its empty marker, so a status of 0 is written out.
        if (status != 2) {
            url += status;
        }
        // Page numbers start at 1, with 20 entries per page, and are taken from the zero-based
        // index. Index 0 to 19 gives pageNum=1, 20 gives 2, and 45 gives 3.
        url += "&pageNum=" + (index / 20 + 1);
        if (!TextUtils.isEmpty(knowledgeIds)) {
            url += "&knowledgeIds=" + knowledgeIds;
        }
        openRoute(context, url);
    }

    /**
     * Open exercise answers by status.
     *
     * @param context Context
     * @param status Status
     */
    public static void openExerciseAnswersByStatus(Context context, int status) {
        openRoute(context, Environment.getServerUrl() + "/h5/weportal/#/exercise/answers/0?status=" + status);
    }

    /**
     * Open exercise answers page.
     *
     * @param context Context
     * @param index Index
     */
    public static void openExerciseAnswersPage(Context context, int index) {
        String url = Environment.getServerUrl() + "/h5/weportal/#/exercise/answers/" + index + "?pageNum=";
        // Same paging rule as openExerciseAnswersFiltered: index 40 gives pageNum=3.
        url += (index / 20 + 1);
        openRoute(context, url);
    }

    /**
     * Build manager report home url.
     *
     * @return Manager report home url.
     */
    public static String buildManagerReportHomeUrl() {
        return Environment.getServerUrl() + "/istats/managerReportHome.html#/home";
    }

    /**
     * Build search feedback url.
     *
     * @param keyword Keyword
     * @return Search feedback url.
     */
    public static String buildSearchFeedbackUrl(String keyword) {
        // The keyword is sent in the base64 form from StringUtils.base64Encode, not as raw text.
        return Environment.getServerUrl()
            + String.format("/commonUsage/searchFeedback.htm?keyword=%s", StringUtils.base64Encode(keyword));
    }

    /**
     * Build jump url tip url.
     *
     * @param url URL
     * @return Jump url tip url.
     */
    public static String buildJumpUrlTipUrl(String url) {
        // The target url is sent in base64 form inside the url parameter, not raw.
        return Environment.getServerUrl() + String.format("/commonUsage/jumpUrlTip.htm?url=%s",
                StringUtils.base64Encode(url));
    }

    /**
     * Build point box url
     *
     * @return Point box url
     */
    public static String buildPointBoxUrl() {
        return Environment.getServerUrl() + "/points/pointBox.htm?modalVersion=1";
    }

    /**
     * Check whether the url is a chat room url.
     *
     * @param url URL
     * @return True if the url contains the chat room path
     */
    public static boolean isChatRoomUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The same substring test as isStudyTargetUrl. Urls built by openChatRoomWithGoal match.
        return url.contains("/teamH5/chatRoom.html");
    }

    /**
     * Set route action
     *
     * @param action Action
     */
    public static void setRouteAction(IRouteAction action) {
        // Replaces any earlier action. The field is static, so one action is shared by all
        // callers.
        KltRouteUtils.routeAction = action;
    }

    /**
     * Route to url
     *
     * @param context Context
     * @param url URL
     * @param config Config
     */
    public static void routeTo(Context context, String url, Config config) {
        // Any exception from navigation is logged by its message and swallowed. Callers get no
        // signal that the page did not open.
        try {
            Route.getApi().navigate(context, url, config);
        } catch (Exception e) {
            LogTool.errorWithTag(KltRouteUtils.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Opens with a null Config. Failures are logged inside routeTo and never thrown.
     */
    public static void openRoute(Context context, String url) {
        routeTo(context, url, null);
    }

    /**
     * Open order tasks.
     *
     * @param context Context
     * @param orderStatus Tab status
     * @param orderType Order type
     */
    public static void openOrderTasks(Context context, int orderStatus, int orderType) {
        String finalUrl = Environment.getServerUrl() + "/h5/order/#/task/harmony?";
        // A negative status or type leaves that key out. With both negative the url ends in a bare
        // "?".
        if (orderStatus >= 0 && orderType >= 0) {
            finalUrl = finalUrl + "status=" + orderStatus + "&orderType=" + orderType;
        } else if (orderStatus >= 0) {
            finalUrl += "status=" + orderStatus;
        } else if (orderType >= 0) {
            finalUrl += "orderType=" + orderType;
        }
        openRoute(context, finalUrl);
    }

    /**
     * 按岗位等级跳转我的岗位
     *
     * @param context Context
     * @param positionId 岗位id positionId
     * @param degreeName 岗位degreeName
     */
    public static void openDegreeGroup(Context context, String positionId, String degreeName) {
        String url = Environment.getServerUrl() + "/h5/weportal/#/degreeGroup"
            + "?" + "positionId=" + positionId + "&" + "degreeName=" + degreeName;
        openRoute(context, url);
    }

    /**
     * Open degree detail.
     *
     * @param context Context
     * @param positionId Position's id
     * @param degreeId Degree's id
     */
    public static void openDegreeDetail(Context context, String positionId, String degreeId) {
        String degreeDetailUrl = Environment.getServerUrl() + "/h5/weportal/#/degreeDetail?" + "positionId="
            + positionId + "&" + "degreeId=" + degreeId;
        openRoute(context, degreeDetailUrl);
    }

    /**
     * Open interactive page.
     *
     * @param context Context
     */
    public static void openInteractive(Context context) {
        openRoute(context, "ui://klt.interactive/mainInteractiveActivity?newPage=1");
    }

    /**
     * Open chatroom page
     *
     * @param context Context
     * @param teamId Team's id
     */
    public static void openChatRoom(Context context, String teamId) {
        openChatRoomWithGoal(context, teamId, null);
    }

    /**
     * Open chatroom page with goal.
     *
     * @param context Context
     * @param teamId Team's id
     * @param goalId Goal's id
     */
    public static void openChatRoomWithGoal(Context context, String teamId, String goalId) {
        if (!TextUtils.isEmpty(teamId)) {
            // An empty goalId still writes "goalId=" with no value. tenantId is the current school
            // at call time. An empty teamId opens nothing and reports nothing.
            String path = Environment.getServerUrl() + "/teamH5/chatRoom.html"
                + ("?teamId=" + teamId) + "&goalId=" + (TextUtils.isEmpty(goalId) ? "" : goalId)
                + ("&tenantId=" + SchoolManager.getInstance().getSchoolId());
            KltWebUtils.openWebPageWithData(context, path, true, false, "");
        }
    }

    /**
     * Open study target page.
     *
     * @param context Context
     * @param studyTargetId Study target's id
     * @param teamId Team's id
     */
    public static void openStudyTarget(Context context, String studyTargetId, String teamId) {
        if (!TextUtils.isEmpty(teamId)) {
            // studyTargetId is written as given, so a null id appears as "null". An empty teamId
            // opens nothing.
            String path = Environment.getServerUrl() + "/teamH5/studyTarget.html"
                + ("?fromoutside=true&teamId=" + teamId) + "&goalId=" + studyTargetId
                + ("&tenantId=" + SchoolManager.getInstance().getSchoolId());
            KltWebUtils.openWebPageWithData(context, path, true, false, "");
        }
    }

    /**
     * Open url.
     *
     * @param context Context
     * @param url H5 url.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Urls on the host open in the in-app web page. Everything else is handed to
        // App.getApi().openUrl. An empty url does nothing.
        if (KltWebUtils.isHostUrl(url)) {
            KltWebUtils.openWebPageWithFlags(context, url, false, false);
        } else {
            App.getApi().openUrl(ViewUtil.getActivityFromContext(context), url);
        }
    }

    /**
     * Switch to the school schoolId through the transfer page, which checks the membership. With
     * exitPageWhenNoPerm the current page is left when the user may not enter the school.
     *
     * @param context Context
     * @param schoolId School's id
     * @param exitPageWhenNoPerm Whether to leave the current page without permission
     */
    public static void switchSchool(Context context, String schoolId, boolean exitPageWhenNoPerm) {
        if (context == null || TextUtils.isEmpty(schoolId)) {
            return;
        }
        // The transfer page takes the school from the tenantId of the url it is given.
        App.getApi().openTransferPage(context, Environment.getServerUrl() + "?tenantId=" + schoolId,
            exitPageWhenNoPerm);
    }

    /**
     * Open resource detail
     *
     * @param context Context
     * @param resourceId Resource's id
     * @param moduleId Module's id
     */
    public static void openResourceDetail(Context context, String resourceId, String moduleId) {
        KltWebUtils.openWebPageWithFlags(context, buildResourceDetailUrl(resourceId, moduleId), false, false);
    }

    /**
     * Open shop package page.
     *
     * @param context Context
     * @param packageId Package's id
     */
    public static void openShopPackage(Context context, String packageId) {
        KltWebUtils.openWebPageWithFlags(context, buildShopPackageUrl(packageId), false, false);
    }

    /**
     * Open content review page.
     *
     * @param context Context
     * @param tenantId Tenant's id
     * @param id Content's id
     */
    public static void openContentReview(Context context, String tenantId, String id) {
        KltWebUtils.openWebPageWithNoShare(context, buildContentReviewUrl(tenantId, id), false, false, false);
    }

    /**
     * Open viewing review details page.
     *
     * @param context Context
     * @param tenantId Tenant's id
     * @param id Content's id
     */
    public static void openViewingReviewDetails(Context context, String tenantId, String id) {
        KltWebUtils.openWebPageWithNoShare(context, buildViewingReviewDetailsUrl(tenantId, id), false, false, false);
    }

    /**
     * Open complaint report page.
     *
     * @param context Context
     * @param tenantId Tenant's id
     * @param id Content's id
     */
    public static void openComplaintReport(Context context, String tenantId, String id) {
        KltWebUtils.openWebPageWithNoShare(context, buildComplaintReportUrl(tenantId, id), false, false, false);
    }

    /**
     * Open certification details
     *
     * @param context Context
     * @param certificationId Certification's id
     */
    public static void openCertification(Context context, String certificationId) {
        KltWebUtils.openWebPageWithNoShare(context, buildCertificationUrl(certificationId), false, false, false);
    }

    /**
     * Open certification details
     *
     * @param context Context
     * @param certificationId Certification's id
     */
    public static void openCertificationById(Context context, String certificationId) {
        // For an empty id the url handed on is null, whereas openCertification passes the bare
        // page url.
        KltWebUtils.openWebPageWithNoShare(context, buildCertificationUrlOrNull(certificationId), false, false,
            false);
    }

    /**
     * Open honor medal
     *
     * @param context Context
     * @param type Honor medal's type
     * @param scope Scope
     * @param times Times
     * @param curTime Current time
     * @param name Name
     */
    public static void openHonorMedal(Context context, String type, int scope, List<String> times,
        int curTime,
        String name) {
        KltWebUtils.openWebPageWithFlags(context, buildHonorMedalUrl(type, scope, times, curTime, name), false,
            false);
    }

    /**
     * Open privilege page.
     *
     * @param context Context
     * @param tenantId Tenant's id
     */
    public static void openPrivilegePage(Context context, String tenantId, boolean teamLearningDenied) {
        openPrivilegePageWithClick(context, tenantId, teamLearningDenied, false);
    }

    /**
     * Open privilege page with click.
     *
     * @param context Context
     * @param tenantId Tenant's id
     * @param teamLearningDenied Team's learning is denied or not
     * @param isClick Click or not
     */
    public static void openPrivilegePageWithClick(Context context, String tenantId, boolean teamLearningDenied,
        boolean isClick) {
        String url = Environment.getServerUrl() + "/commonUsage/privilegePage.htm" + "?tenantId=" + tenantId;
        // Exactly one of teamLearningDenied=true or libNotInSchool=1 is always added.
        if (teamLearningDenied) {
            url = url + "&teamLearningDenied=true";
        } else {
            url = url + "&libNotInSchool=1";
        }
        // isClick=1 is added only when true. No key is written for false.
        if (isClick) {
            url = url + "&isClick=1";
        }
        KltWebUtils.openWebPageWithData(context, url, true, false, "");
    }

    /**
     * Open privilege page of the current school.
     *
     * @param context Context
     * @param teamLearningDenied Team's learning is denied or not
     */
    public static void openSchoolPrivilegePage(Context context, boolean teamLearningDenied) {
        openSchoolPrivilegePageWithClick(context, teamLearningDenied, false);
    }

    /**
     * Open privilege page of the current school with click.
     *
     * @param context Context
     * @param teamLearningDenied Team's learning is denied or not
     * @param isClick Click or not
     */
    public static void openSchoolPrivilegePageWithClick(Context context, boolean teamLearningDenied,
        boolean isClick) {
        // The school id is read from SchoolManager at call time.
        openPrivilegePageWithClick(context, SchoolManager.getInstance().getSchoolId(), teamLearningDenied, isClick);
    }

    /**
     * Open member exit page
     *
     * @param context Context
     * @param schoolId School's id
     */
    public static void openMemberExit(Context context, String schoolId) {
        KltWebUtils.openWebPageWithFlags(context, buildMemberExitUrl(schoolId), false, false);
    }

    /**
     * Open my experience page
     *
     * @param context Context
     */
    public static void openMyExperience(Context context) {
        openRoute(context, Environment.getServerUrl() + "/mobile/myExperience.htm?schoolId="
            + SchoolManager.getInstance().getSchoolId());
    }

    /**
     * Open my message page
     *
     * @param context Context
     */
    public static void openMyMessage(Context context) {
        openRoute(context,
            Environment.getServerUrl() + "/mobile/myMessage.htm?schoolId=" + SchoolManager.getInstance().getSchoolId());
    }

    /**
     * Open my learning task page
     *
     * @param context Context
     * @param companyId Company's id
     * @param taskId Task's id
     */
    public static void openMyLearningTask(Context context, String companyId, String taskId) {
        String url = Environment.getServerUrl() + "/center/myLearningTaskMobile.htm" + "?schoolId=" + companyId
            + ("&taskId=" + taskId);
        // companyId is sent under the schoolId key.
        KltWebUtils.openWebPageWithNoShare(context, url, false, false, true);
    }

    /**
     * Open moments circle post page.
     *
     * @param context Context
     * @param postId Post's id
     */
    public static void openCirclePost(Context context, String postId) {
        KltWebUtils.openWebPageWithFlags(context, buildCirclePostUrl(postId), false, false);
    }

    /**
     * Open moments theme post page.
     *
     * @param context Context
     * @param postId Post's id
     */
    public static void openThemePost(Context context, String postId) {
        KltWebUtils.openWebPageWithFlags(context, buildThemePostUrl(postId), false, false);
    }

    /**
     * Open class information.
     *
     * @param context Context
     * @param classId Class's id
     */
    public static void openClassInfo(Context context, String classId) {
        openClassInfoWithRole(context, classId, "");
    }

    /**
     * Open class information with user's role.
     *
     * @param context Context
     * @param classId Class's id
     * @param userRole User's role
     */
    public static void openClassInfoWithRole(Context context, String classId, String userRole) {
        // The empty tapBar leaves the tabBar key out.
        openClassInfoFull(context, classId, "", userRole);
    }

    /**
     * Open class information.
     *
     * @param context Context
     * @param classId Class's id
     * @param userRole User's role
     * @param tapBar Tap bar
     */
    public static void openClassInfoFull(Context context, String classId, String tapBar, String userRole) {
        // Here and in buildClassInfoUrl, tapBar comes before userRole in the argument list.
        KltWebUtils.openWebPageWithNoShare(context, buildClassInfoUrl(classId, tapBar, userRole), false, false,
            true);
    }

    /**
     * Build class information url.
     *
     * @param classId Class's id
     * @param userRole User's role
     * @param tapBar Tap bar
     */
    public static String buildClassInfoUrl(String classId, String tapBar, String userRole) {
        // An empty classId gives "" with a warning, and openClassInfoFull passes that empty string
        // on. userRole and tapBar are added only when non-empty, and tapBar is written under the
        // key "tabBar".
        if (TextUtils.isEmpty(classId)) {
            LogTool.warn(KltRouteUtils.class.getSimpleName(), "Parameter：classId is empty!");
            return "";
        }
        return Environment.getServerUrl()
            + "/commonUsage/classInfo.htm"
            + "?classId="
            + classId
            + (TextUtils.isEmpty(userRole) ? "" : "&userRole=" + userRole)
            + (TextUtils.isEmpty(tapBar) ? "" : "&tabBar=" + tapBar);
    }

    /**
     * Open map page
     *
     * @param context Context
     * @param mapId Map's id
     * @param navigationType Navigation type, 2 opens the free map
     */
    public static void openMap(Context context, String mapId, int navigationType) {
        if (TextUtils.isEmpty(mapId)) {
            return;
        }
        // Navigation type 2 opens the free map, with mapId both in the path and in the query. Any
        // other value opens the plain map path. An empty mapId opens nothing.
        String url = navigationType == 2 ? Environment.getServerUrl() + "/h5/weportal/#/mapFreedom/" +
            mapId + "?mapId=" + mapId : Environment.getServerUrl() + "/h5/weportal/#/map/" + mapId;
        openRoute(context, url);
    }

    /**
     * Open questionnaire page
     *
     * @param context Context
     * @param questionnaireId Questionnaire's id
     */
    public static void openQuestionnaire(Context context, String questionnaireId) {
        String url = Environment.getServerUrl() + "/mobile/questionnaire.htm" + "?questionnaireId=" + questionnaireId;
        openRoute(context, url);
    }

    /**
     * Open student training page
     *
     * @param context Context
     * @param trainingId Training's id
     * @param tenantId Tenant's id
     */
    public static void openStudentTraining(Context context, String trainingId, String tenantId) {
        String url = Environment.getServerUrl() + "/commonUsage/studentTraining.htm" + "?trainingId=" +
            trainingId + "&tenantId=" + tenantId;
        openRoute(context, url);
    }

    /**
     * Open exam info page
     *
     * @param context Context
     * @param examId Exam's id
     */
    public static void openExamInfo(Context context, String examId) {
        String url = Environment.getServerUrl() + "/h5/weportal/#/examInfo/" + examId +
            "?tenant_id=" + SchoolManager.getInstance().getSchoolId();
        // The tenant key here is tenant_id, filled with the current school id.
        KltWebUtils.openWebPageWithFlags(context, url, false, false);
    }

    /**
     * Open course detail page
     *
     * @param context Context
     * @param courseId Course's id
     * @param applicationType Application's type
     * @param courseResourceId Course's id
     * @param courseStatus Course Status
     * @param associationId Association's id
     */
    public static void openCourseDetail(Context context, String courseId, int applicationType, String courseResourceId,
        String courseStatus, String associationId, String mapId) {
        // pageType=1. courseId, courseResourceId and applicationType are always written.
        // associationId, courseStatus and mapId are added only when non-empty.
        String url = "ui://klt.course/CourseDetail" + "?pageType=1" +
            "&courseId=" + courseId + "&courseResourceId=" + courseResourceId + "&applicationType=" + applicationType;
        if (!TextUtils.isEmpty(associationId)) {
            url = url +"&associationId="+associationId;
        }
        if (!TextUtils.isEmpty(courseStatus)) {
            url = url +"&courseStatus="+courseStatus;
        }
        if (!TextUtils.isEmpty(mapId)) {
            url = url +"&mapId="+mapId;
        }
        openRoute(context, url);
    }

    /**
     * Open course detail page
     *
     * @param context Context
     * @param courseId Course's id
     * @param applicationType Application's type
     * @param classId Class's id
     * @param courseStatus Course Status
     * @param sessionsId Sessions' id
     */
    public static void openCoursePageSession(Context context, String courseId, int applicationType, String classId,
        String courseStatus, String sessionsId,String mapId) {
        // Every key is always written, so empty or null values still appear; openCourseDetail adds
        // its optional keys only when non-empty. courseResourceId repeats courseId, and pageType=2
        // marks this variant.
        String url = "ui://klt.course/CourseDetail" + "?pageType=2" +
            "&courseId=" + courseId + "&courseResourceId=" + courseId + "&applicationType=" + applicationType
            + "&classId=" + classId + "&sessionsId=" + sessionsId + "&courseStatus=" + courseStatus+ "&mapId=" + mapId;
        openRoute(context, url);
    }

    /**
     * 打开更多岗位
     *
     * @param context Context
     */
    public static void openMorePositions(Context context) {
        String url = Environment.getServerUrl() + "/h5/weportal/#/morePositions";
        openRoute(context, url);
    }

    /**
     * Open school management page.
     *
     * @param context Context
     */
    public static void openSchoolManagement(Context context) {
        String url = Environment.getServerUrl() + "/ih5-class/schoolManagement.htm?tenantId="
            + SchoolManager.getInstance().getSchoolId();
        openRoute(context, url);
    }

    /**
     * Open join school page.
     *
     * @param context Context
     */
    public static void openJoinSchool(Context context, String schoolCode) {
        String url = Environment.getServerUrl() + "/ih5-class/joinSchool.htm";
        if (!TextUtils.isEmpty(schoolCode)) {
            url = url + "?inviteCode=" + schoolCode;
        }
        // inviteCode is added only for a non-empty schoolCode. Otherwise the page opens without a
        // query.
        KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder().setUrl(url));
    }

    /**
     * This is a relative path, and callers add the server prefix if they need one.
     */
    public static String getPortalSearchPath() {
        return "/h5/weportal/#/portalSearch";
    }

    /**
     * Open live page, or the relative url when it is given.
     *
     * @param context Context
     * @param contentId Content's id
     * @param type "1" for replay
     * @param coverUrl Cover's url
     * @param relativeHref Relative href
     */
    public static void openLive(Context context, String contentId,String type, String coverUrl,
        String relativeHref) {
        // A non-empty relativeHref takes precedence, and the live screen route is not used at all.
        if (!TextUtils.isEmpty(relativeHref)) {
            openRelativeUrl(context, relativeHref);
        } else {
            try {
                String realWeb = "ui://klt.live/LiveMainActivity" + "?id=" + contentId;
                // Only the exact string "1" marks replay. Null or any other value opens the live
                // view.
                if ("1".equals(type)) {
                    realWeb = realWeb + "&rePlay=1";
                }
                // Only the cover is url-encoded, and null is turned into "" first.
                // URLEncoder.encode throws a checked encoding exception, which is why this branch
                // sits in a try. Any failure here is only logged.
                coverUrl = coverUrl == null ? "" : coverUrl;
                realWeb = realWeb + "&cover=" + URLEncoder.encode(coverUrl, "UTF-8");
                Route.getApi().open(context, realWeb);
            } catch (Exception e) {
                LogTool.error(e.getMessage());
            }
        }
    }

    /**
     * Open relative url.
     *
     * @param context Context
     * @param relativeUrl Relative url
     */
    public static void openRelativeUrl(Context context, String relativeUrl) {
        KltWebUtils.openWebPageWithFlags(context, buildAbsoluteUrl(relativeUrl), false, false);
    }

    /**
     * Open order tasks without filters.
     *
     * @param context Context
     */
    public static void openMyOrderTasks(Context context) {
        // Passing -1 for both values leaves every filter off, and the url ends in "?".
        openOrderTasks(context, -1, -1);
    }

    /**
     * 进入智能问答
     *
     * @param context Context
     */
    public static void openAiChat(Context context) {
        KltWebUtils.openWebPageWithData(context, Environment.getServerUrl() + "/mobile/AIChat.htm",
                true, false, "");
    }


    /**
     * 进入智能问答-角色学习
     *
     * @param context Context
     */
    public static void openAiChatRoleLearning(Context context) {
        KltWebUtils.openWebPageWithData(context, Environment.getServerUrl() + "/mobile/AIChat.htm" + "?schoolId=" +
                SchoolManager.getInstance().getSchoolId() + "&tab=roleLearning", true, false, "");
    }

}
