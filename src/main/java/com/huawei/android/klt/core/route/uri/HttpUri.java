/*
 * Routes http and https links to in-app screens, web pages or a jump-tip dialog. Unless
 * config.finishCurrent is set, handleUri shows the dialog for links that Environment does not
 * treat as platform URLs. Other links go to LinksHelper.convertLink, with handleUrlWithCheck as
 * its callback. Outside mobile mode, handleUrlWithCheck first decides asynchronously whether the
 * link belongs to this app, which can mean querying school data through the shared schoolModel and
 * showing a bulletin; resolveUrlAccess then dispatches, warns or shows the dialog. dispatchUrl
 * tries its matchers in a fixed order and the first to return true takes the link, with
 * openRoutedUrl as the fallback; many branches first offer the link to the app's transfer page.
 */
package com.huawei.android.klt.core.route.uri;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.exception.BaseException;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.route.Config;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.route.RouteUtils;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.sdk.util.ViewUtil;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltWebDialogUtil;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.school.KltSchoolModel;
import com.huawei.android.klt.widget.school.bean.SchoolDomainData;
import com.huawei.android.klt.widget.school.bean.SchoolVersionInfoBean;
import com.huawei.android.klt.widget.tool.links.LinksHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.huawei.android.klt.widget.web.utils.KltWidgetUtils;

import java.net.URI;
import java.util.Objects;
import java.util.regex.Pattern;

public class HttpUri extends AbsUri {
    /**
     * Every pattern here is used with find(), so it may match anywhere in the URL; the ".*" lets
     * any text, such as other query parameters, sit between the page path and the type parameter.
     */
    public static final Pattern learningTaskPattern = Pattern.compile("/center/privateCenter.htm.*type=studyCenter_LearningTask");
    public static final Pattern examExercisePattern = Pattern.compile("/iexam/\\d+/exercise/home");
    public static final Pattern examInfoPattern = Pattern.compile("/iexam/\\d+/examInfo");
    /**
     * This also matches search links such as /portal/12/search, which is why routeWebUrl tests
     * portalSearchPattern inside the portal branch instead of before it.
     */
    public static final Pattern portalPattern = Pattern.compile("/portal/\\d+");
    public static final Pattern portalSearchPattern = Pattern.compile("/portal/\\d+/search");

    /**
     * Shared by the same-app checks for the school domain and school version lookups; their
     * callbacks carry the rest of the asynchronous check.
     */
    public final KltSchoolModel schoolModel = new KltSchoolModel();

    @Override
    public Object handleUri(URI requestUri) throws BaseException {
        checkContext();
        // With finishCurrent set, the || short-circuits, dispatchUri is never called and every
        // link goes to conversion; otherwise only links that dispatchUri declines, the platform
        // URLs, are converted.
        if (config.finishCurrent || !dispatchUri(requestUri)) {
            handleLinkUri(requestUri);
        }
        // TRUE is returned even when only the dialog was requested or when the later asynchronous
        // dispatch drops the link.
        return Boolean.TRUE;
    }

    /**
     * Returns true when the link is not a platform URL and the jump-tip dialog was requested for
     * it, and false for platform URLs; the value says whether this method took the link, not
     * whether the link is a platform link.
     */
    public final boolean dispatchUri(URI requestUri) {
        String url = requestUri.toString();
        boolean handled = Environment.isKltUrl(url);
        if (!handled) {
            showWebDialog(url);
        }
        return !handled;
    }

    public final void handleLinkUri(URI requestUri) {
        LinksHelper.convertLink(requestUri, this::handleUrlWithCheck);
    }

    /**
     * 判断是否为课程相关的URL
     */
    public final boolean isCourseLikeUrl(String url) {
        // These are plain substring tests, so the markers may appear anywhere, query values
        // included; handleExamUrl tests them before any exam pattern.
        return url.contains("course-view")
                || url.contains("application-view")
                || url.contains("external-view");
    }

    /**
     * 检查 URL 是否同时包含两个关键字
     */
    public final boolean containsBoth(String url, String first, String second) {
        return url.contains(first) && url.contains(second);
    }

    /**
     * 打开门户页面
     * 处理带pageId参数的/portal/链接
     */
    public final boolean openPortalPage(String url) {
        // Class-view portal links are left to the class branches of routeWebUrl, and a portal link
        // without a non-empty pageId returns false so the caller keeps matching.
        if (url.contains("/portal/") && !url.contains("/class-view/")) {
            String pageId = Uri.parse(url).getQueryParameter("pageId");
            if (!TextUtils.isEmpty(pageId)) {
                // This is the only call that passes true as tryOpenInApp's flag; when the transfer
                // page declines, the home screen is asked over the event bus to select the tab
                // with this page id and the tenant id taken from the URL.
                if (tryOpenInApp(context, url, true)) {
                    return true;
                }
                EventBusData eventBusData = new EventBusData("home_select_tab");
                Bundle bundle = new Bundle();
                bundle.putString("selectTabPageId", pageId);
                bundle.putString("school_id", StringUtils.getTenantId(url));
                eventBusData.extra = bundle;
                EventBusHelper.post(eventBusData);
                return true;
            }
        }
        return false;
    }

    /**
     * 打开练习列表
     * 处理包含/exercise/list的URL
     */
    public final boolean openExerciseList(String url) {
        if (!url.contains("/exercise/list")) {
            return false;
        }
        // In mobile mode the link is opened directly; otherwise the transfer page is tried first,
        // and if it declines, the home screen is asked to switch to a tab of view type 5 that
        // shows this URL.
        if (Environment.isMobileEnabled()) {
            KltRouteUtils.openUrl(context, url);
            return true;
        } else {
            if (openInAppIfPossible(context, url)) {
                return true;
            }
            EventBusData eventBusData = new EventBusData("home_select_tab");
            Bundle bundle = new Bundle();
            bundle.putInt("selectTabViewType", 5);
            bundle.putString("selectTabUrl", url);
            eventBusData.extra = bundle;
            EventBusHelper.post(eventBusData);
            return true;
        }
    }

    /**
     * 检查URL是否属于当前应用
     */
    public void checkSameAppForUrl(String url, ICheckSameApp callback) {
        // Order of decisions: alliance-invite platform links count as the same app, links with a
        // tenant id go through the school domain check, and all others through the host check. A
        // BaseException from parsing also answers true, so such links still reach dispatchUrl.
        try {
            URI uri = RouteUtils.toUri(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // 邀请加入联盟的链接直接视为同一应用
            if (Environment.isKltUrl(url) && url.contains("inviteJoinAlliance.htm")) {
                callback.onResult(true);
                return;
            }
            String schoolId = StringUtils.getTenantId(url);
            if (!TextUtils.isEmpty(schoolId)) {
                checkSchoolDomain(url, scheme, host, schoolId, callback);
                return;
            }
            checkSchoolHost(url, scheme, host, callback);
        } catch (BaseException e) {
            LogTool.error("HttpUri", e.toString());
            callback.onResult(true);
        }
    }

    /**
     * 根据域名判断是否为同一应用
     */
    public final void checkSchoolHost(String url, String scheme, String host, ICheckSameApp callback) {
        if (TextUtils.isEmpty(host)) {
            callback.onResult(true);
            return;
        }
        // 域名与SchoolManager记录的内部或第三方域名一致时，视为同一应用
        if (SchoolManager.getInstance().isSourceOrThirdDomain(host)) {
            callback.onResult(true);
            return;
        }
        if (Environment.isKltUrl(url)) {
            queryDomainSameApp(String.format("%s://%s", scheme, host), callback);
        } else {
            callback.onResult(false);
        }
    }

    /**
     * 查询学校域名是否需要切换
     */
    public final void checkSchoolDomain(String url, String scheme, String host, String schoolId, ICheckSameApp callback) {
        // A link for the current school answers true at once; otherwise the school's domain is
        // fetched and showBulletinForDomain continues with the link's own host, scheme and URL.
        if (Objects.equals(schoolId, SchoolManager.getInstance().getSchoolId())) {
            callback.onResult(true);
            return;
        }
        schoolModel.fetchSchoolDomain(schoolId, data -> showBulletinForDomain(host, schoolId, scheme, callback, url, data));
    }

    /**
     * 查询域名是否在当前app中
     */
    public final void queryDomainSameApp(String baseUrl, ICheckSameApp callback) {
        // The answer arrives later through replyIsInSameApp, so the callback has not necessarily
        // run when this returns.
        schoolModel.fetchSchoolVersion(baseUrl, data -> replyIsInSameApp(callback, data));
    }

    /**
     * 通知调用方域名与app同一应用情况
     */
    public static void replyIsInSameApp(ICheckSameApp callback, SchoolVersionInfoBean.Data data) {
        // A null result from the version lookup is treated as the same app, so the link is still
        // dispatched.
        if (data != null) {
            callback.onResult(data.isInSameApp());
        } else {
            callback.onResult(true);
        }
    }

    /**
     * 展示Web弹窗逻辑
     */
    public final void showWebDialog(String url) {
        // Nothing is shown unless the context leads to a FragmentActivity, because the dialog is a
        // fragment. The dialog loads the jump-tip page built from the URL, with no title bar or
        // back button, and uses the config's screen module when a config exists.
        Activity activity = ViewUtil.getActivityFromContext(context);
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        Config config = getConfig();
        KltWebDialogUtil.WebDialogParams params = new KltWebDialogUtil.WebDialogParams();
        if (config != null) {
            params.setScreenModule(config.screenSwitchModule);
        }
        KltWebDialogUtil.createDialogFragment((FragmentActivity) activity, KltRouteUtils.buildJumpUrlTipUrl(url), params.setShowTitleBar(false).setShowBackButton(false));
    }

    /**
     * 展示app公告弹窗
     */
    public final void showBulletinForDomain(String host, String schoolId, String scheme, ICheckSameApp callback, String url,
        SchoolDomainData schoolDomainData) {
        // hasDomain needs the response, its data and a non-empty domain; that domain, or else the
        // link's own host, is shown as the school name in the bulletin.
        boolean hasDomain = schoolDomainData != null
            && schoolDomainData.data != null
            && !TextUtils.isEmpty(schoolDomainData.data.domain);
        String displayHost = hasDomain ? schoolDomainData.data.domain : host;

        KltWidgetUtils.IWidgetCall call = KltWidgetUtils.getWidgetCall();
        KltWidgetUtils.ShowBulletinDialogConfig config = new KltWidgetUtils.ShowBulletinDialogConfig();
        config.schoolId = schoolId;
        config.schoolName = displayHost;
        config.showOnce = true;
        config.cancelable = true;
        // The bulletin's result decides whether the same-app check goes on; see onDomainResolved.
        config.callback = bulletinShown -> onDomainResolved(hasDomain, scheme, schoolDomainData, callback, url, host,
            bulletinShown);

        if (call != null) {
            call.showBulletinDialog(ViewUtil.getActivityFromContext(context), config);
        } else {
            // With no widget call no bulletin can appear, so the callback runs at once with false
            // and the check goes on as if none was shown.
            config.callback.onResult(false);
        }
    }

    /**
     * 公告弹窗回调后的处理逻辑
     */
    public final void onDomainResolved(boolean hasDomain, String scheme, SchoolDomainData schoolDomainData,
        ICheckSameApp callback, String url, String host, boolean bulletinShown) {
        // When the bulletin was shown the check ends here and the caller's callback is not
        // answered, so this link is not dispatched.
        if (bulletinShown) {
            return;
        }
        if (hasDomain) {
            queryDomainSameApp(String.format("%s://%s", scheme, schoolDomainData.data.domain), callback);
        } else {
            checkSchoolHost(url, scheme, host, callback);
        }
    }

    /**
     * 打开https/http的URL
     */
    public final void dispatchUrl(String url) {
        try {
            if (!StringUtils.isEmpty(url)) {
                // With skipNavigation only routeWebUrl runs and its result is ignored. Otherwise
                // the matchers run in this order and the first true ends the dispatch, so a link
                // that fits several groups goes to the earliest: a course-view link that also
                // contains /live/ and liveId is treated as live.
                if (config.skipNavigation) {
                    routeWebUrl(url);
                    return;
                }
                if (handleLiveUrl(url)) return;
                if (handleCommunityUrl(url)) return;
                if (handleExamUrl(url)) return;
                if (routeWebUrl(url)) return;
                if (handleMapDetailUrl(url)) return;
                if (handleSchoolUrl(url)) return;
                // Only links that no matcher claimed reach the generic routing.
                openRoutedUrl(url);
            } else {
                LogTool.error(getClass().getName(), "url is empty");
            }
        } catch (Exception e) {
            // An exception from any matcher is logged and the link is dropped.
            LogTool.error(getClass().getName(), e.toString());
        }
    }

    public final void handleUrlWithCheck(String url) {
        // In mobile mode the same-app check is skipped and dispatch runs through KltAsyncTask;
        // otherwise resolveUrlAccess gets the check's answer.
        if (Environment.isMobileEnabled()) {
            KltAsyncTask.getInstance().runEmpty(result -> dispatchUrlTask(url, result));
            return;
        }
        checkSameAppForUrl(url, result -> resolveUrlAccess(url, result));
    }

    public final void resolveUrlAccess(String url, boolean result) {
        // Same-app links are dispatched. A platform link that belongs to another app only shows
        // the jump-tip toast. Any other link is still dispatched when finishCurrent is set, and
        // otherwise goes to the jump-tip web dialog.
        if (result) {
            KltAsyncTask.getInstance().runEmpty(taskResult -> dispatchUrlTaskSync(url, taskResult));
            return;
        }
        if (Environment.isKltUrl(url)) {
            KltToast.makeText(SystemUtil.getAppContext(), SystemUtil.getAppContext().getString(R.string.host_link_jump_tip)).show();
            return;
        }
        if (config.finishCurrent) {
            KltAsyncTask.getInstance().runEmpty(taskResult -> dispatchUrlTaskOnline(url, taskResult));
            return;
        }
        showWebDialog(url);
    }

    /**
     * All three task wrappers ignore the task result and call dispatchUrl; they differ only in
     * which path schedules them.
     */
    public final void dispatchUrlTaskSync(String url, Object ignored) {
        dispatchUrl(url);
    }

    public final void dispatchUrlTask(String url, Object ignored) {
        dispatchUrl(url);
    }

    public final void dispatchUrlTaskOnline(String url, Object ignored) {
        dispatchUrl(url);
    }

    /**
     * 打开课程详情页面
     */
    public final void openCourseDetail(Context context, String url) {
        if (openInAppIfPossible(context, url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String courseId = uri.getQueryParameter("courseId");// 课程ID
        String appId = uri.getQueryParameter("appId");
        String coureApplictionType = uri.getQueryParameter("appType");
        String couresResourceId = uri.getQueryParameter("courseId");

        // Keeps only the part before the first '#', e.g. 42#info becomes 42; a route is opened
        // only when the remaining id is all digits.
        if (!TextUtils.isEmpty(courseId) && courseId.contains("#")) {
            courseId = courseId.split("#")[0];
        }
        if (StringUtils.isDigitsOnly(courseId)) {
            try {
                // Course-view links use courseId as the course id. Application and external views
                // pass appId instead and add applicationType from appType and courseResourceId
                // from the courseId parameter, each only when non-empty.
                if (url.contains("course-view")) {
                    Route.getApi().open(context, "ui://klt.course/CourseDetail?pageType=1&courseId=" + courseId);
                } else {
                    String applicationType =
                            TextUtils.isEmpty(coureApplictionType) ? "" : "&applicationType=" + coureApplictionType;
                    String courseResourceId =
                            TextUtils.isEmpty(couresResourceId) ? "" : "&courseResourceId=" + couresResourceId;
                    Route.getApi().open(context, "ui://klt.course/CourseDetail?pageType=1&courseId=" + appId + applicationType + courseResourceId);
                }
            } catch (Exception e) {
                LogTool.error(getClass().getName(), e.getMessage());
            }
        }
    }

    public final void openKnowledgeArticle(Context context, String url) {
        Uri uri = Uri.parse(url);
        String type = uri.getQueryParameter("type");
        String sxzLang = uri.getQueryParameter("sxz-lang");
        // Article and library types open the library article route, community_discuss opens the
        // discussion route, and any other type is only logged.
        if ("articles".equals(type) || "library".equals(type)) {
            String resource = uri.getQueryParameter("resourceId");
            String libIdKey = uri.getQueryParameter("libId");
            String encodedBase64Url = uri.getQueryParameter("url");
            // The default route comes from libId and resourceId; String.format writes a missing
            // value as the text null.
            String detailScheme = String.format("ui://klt.knowledge/libArticleDetail?libIdKey=%s&IdKey=%s",
                    libIdKey, resource);
            // A base64 url parameter replaces the default only when it decodes to this same route,
            // with or without a query.
            if (!TextUtils.isEmpty(encodedBase64Url)) {
                String decodedScheme = StringUtils.base64Decode(encodedBase64Url);
                if (isRouteOf(decodedScheme, "ui://klt.knowledge/libArticleDetail")) {
                    detailScheme = decodedScheme;
                }
            }
            // The language is appended with '&' after the parameters of the default or decoded
            // scheme.
            if (!TextUtils.isEmpty(sxzLang)) {
                detailScheme += "&sxz-lang=" + sxzLang;
            }
            try {
                Route.getApi().open(context, detailScheme);
            } catch (Exception e) {
                LogTool.error(getClass().getName(), e.getMessage());
            }
        } else if ("community_discuss".equals(type)) {
            String resource = uri.getQueryParameter("resourceId");
            String communityId = uri.getQueryParameter("communityId");
            String encodedBase64Url = uri.getQueryParameter("url");
            String detailScheme = String.format("ui://klt.knowledge/discussDetail?communityIdKey=%s&IdKey=%s",
                    communityId, resource);
            if (!TextUtils.isEmpty(encodedBase64Url)) {
                String decodedScheme = StringUtils.base64Decode(encodedBase64Url);
                if (isRouteOf(decodedScheme, "ui://klt.knowledge/discussDetail")) {
                    detailScheme = decodedScheme;
                }
            }
            if (!TextUtils.isEmpty(sxzLang)) {
                detailScheme += "&sxz-lang=" + sxzLang;
            }
            try {
                Route.getApi().open(context, detailScheme);
            } catch (Exception e) {
                LogTool.error(getClass().getName(), e.getMessage());
            }
        } else {
            LogTool.error(getClass().getName(), "url is unknowm");
        }
    }

    private static boolean isRouteOf(String target, String route) {
        return target != null && (target.equals(route) || target.startsWith(route + "?"));
    }

    /**
     * 处理带source参数的考试链接
     */
    public final boolean handleSourceLink(Context context, String url) {
        // 去掉URL中的#，以便解析参数
        String cleanUrl = url;
        if (url.contains("#")) {
            cleanUrl = url.replace("#", "");
        }
        String examId = null;
        Uri uri = Uri.parse(cleanUrl);
        String source = uri.getQueryParameter("source");
        // With source=app, logged-in users get the exam in the app and others are sent to login.
        // With source=open, the original URL opens as a platform page or through openUrl. Any
        // other source returns false so handleExamUrl keeps trying.
        if ("app".equals(source)) {
            examId = uri.getQueryParameter("examId");
            if (LoginManager.getInstance().isLoggedIn()) {
                if (openInAppIfPossible(context, cleanUrl)) {
                    return true;
                }
                try {
                    KltRouteUtils.openExamInfo(context, examId);
                } catch (Exception e) {
                    LogTool.error(getClass().getName(), e.getMessage());
                }
            } else {
                App.getApi().loginWithDefaultUrl(context, null);
            }
            return true;
        } else if ("open".equals(source)) {
            if (KltWebUtils.isHostUrl(url)) {
                KltWebUtils.openWebPageWithFlags(context, url, false, false);
            } else {
                App.getApi().openUrl(ViewUtil.getActivityFromContext(context), url);
            }
            return true;
        }
        return false;
    }

    /**
     * 跳转直播页面
     */
    public final void openLiveMobileLink(Context context, String url) {
        // The url parameter carries a base64-encoded live link; missing text, an empty decoding or
        // a decoded link without a query ends the method without opening anything.
        String base64Url = Uri.parse(url).getQueryParameter("url");
        if (TextUtils.isEmpty(base64Url)) {
            return;
        }
        String liveUrl = StringUtils.base64Decode(base64Url);
        if (TextUtils.isEmpty(liveUrl)) {
            return;
        }
        // Only the second split part is kept, so text after a second '?' is dropped.
        String[] queries = liveUrl.split("\\?");
        if (queries.length <= 1) {
            return;
        }
        liveUrl = "ui://klt.live/LiveMainActivity?" + queries[1];
        String fullUrl = url.split("\\?")[0] + "?" + queries[1];
        if (openInAppIfPossible(context, fullUrl)) {
            return;
        }
        try {
            Route.getApi().open(context, liveUrl);
        } catch (Exception e) {
            LogTool.error(getClass().getName(), e.getMessage());
        }
    }

    /**
     * 在应用内打开HTTP Url
     */
    public final boolean routeWebUrl(String url) {
        try {
            // In skipNavigation mode only the portal and exercise-list handlers are tried, and the
            // link counts as handled even if neither matched.
            if (config.skipNavigation) {
                if (!openPortalPage(url)) {
                    openExerciseList(url);
                }
                return true;
            }
            // 问卷页面
            if (containsBoth(url, "/portal/", "/question-survey/")) {
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                openWebOrApp(url);
                return true;
            } else if (containsBoth(url, "/classInfo/", "/question-survey/")) {
                // 答题问卷
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                openWebOrApp(url);
                return true;
            } else if (containsBoth(url, "/portal/", "/class-view/")) {
                // 跳转班级信息
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                // The class id is the last path segment, e.g. /portal/3/class-view/88 gives 88.
                String classId = Uri.parse(url).getLastPathSegment();
                KltRouteUtils.openClassInfo(context, classId);
                return true;
            } else if (containsBoth(url, "/classInfo/", "/class-view/")) {
                // 跳转班级信息（带tabBar参数）
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                Uri uri = Uri.parse(url);
                String classId = uri.getLastPathSegment();
                // The tabBar parameter is passed as the banner code for the full class screen.
                String bannerCode = uri.getQueryParameter("tabBar");
                KltRouteUtils.openClassInfoFull(context, classId, bannerCode, "");
                return true;
            } else if (openPortalPage(url)) {
                return true;
            } else if (portalPattern.matcher(url).find()) {
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                if (portalSearchPattern.matcher(url).find()) {
                    Uri uri = Uri.parse(url);
                    url = Environment.getServerUrl() + "/h5/weportal/#/search/result?" + uri.getQuery();
                }
                KltWebUtils.openWebPageWithFlags(context, url, false, false);
                return true;
            }
        } catch (Exception e) {
            // A failure is logged and reported as not handled, so dispatchUrl moves on to the next
            // matcher.
            LogTool.error(getClass().getName(), e.toString());
        }
        return false;
    }

    /**
     * 若为云平台地址，则按webview打开，否则使用模块内的链接处理器打开
     */
    public final void openWebOrApp(String url) {
        if (KltWebUtils.isHostUrl(url)) {
            KltWebUtils.openWebPageWithFlags(context, url, false, false);
        } else {
            App.getApi().openUrl(ViewUtil.getActivityFromContext(context), url);
        }
    }

    /**
     * 跳转处理通过路由分发的url
     */
    public final void openRoutedUrl(String url) {
        // Platform-host links try the transfer page first, then a browser target extracted from
        // the URL with the source-app marker removed. An http target opens as a web page, a ui
        // target as a route, and anything else opens the original URL without the marker.
        if (KltWebUtils.isHostUrl(url)) {
            if (openInAppIfPossible(context, url)) {
                return;
            }
            String browser = RouteUtils.extractBrowserUrl(url);
            browser = RouteUtils.removeSourceApp(browser);
            if (!TextUtils.isEmpty(browser)) {
                if (RouteUtils.isHttpUrl(browser)) {
                    KltWebUtils.openWebPageWithFlags(context, browser, false, false);
                } else if (RouteUtils.isUiUrl(browser)) {
                    try {
                        Route.getApi().open(context, browser);
                    } catch (Exception e) {
                        LogTool.error(getClass().getName(), e.getMessage());
                    }
                } else {
                    KltWebUtils.openWebPageWithFlags(context, RouteUtils.removeSourceApp(url), false, false);
                }
                return;
            }
            // Without a browser target the link opens as a web page. isAllowedHost is consulted
            // only when needNewTask is set, thanks to the short-circuit, and can then show a toast
            // and block the link.
            if (!config.needNewTask || isAllowedHost(url)) {
                KltWebUtils.openWebPageWithFlags(context, RouteUtils.removeSourceApp(url), RouteUtils.isKltWidgetRoute(url), false);
            }
        } else {
            // 云平台之外的链接按外链打开
            if (!config.needNewTask || isAllowedHost(url)) {
                // Other hosts open through openScreen under the same needNewTask rule.
                RouteUtils.openScreen(context, url, config.screenSwitchModule);
            }
        }
    }

    /**
     * 是否允许跳转该Host
     */
    public final boolean isAllowedHost(String url) {
        boolean containSource = false;
        boolean containThird = false;
        String sourceDomain = SchoolManager.getInstance().getSourceDomain();
        String thirdDomain = SchoolManager.getInstance().getThirdDomain();
        // An empty source or third domain never counts as contained.
        if (!TextUtils.isEmpty(sourceDomain) && url.contains(sourceDomain)) {
            containSource = true;
        }
        if (!TextUtils.isEmpty(thirdDomain) && url.contains(thirdDomain)) {
            containThird = true;
        }
        // Because && binds before ||, a link passes when it contains /h5/weportal, or when it
        // contains none of the fixed host fragment, the source domain and the third domain. A link
        // that holds the source domain and not /h5/weportal is blocked, and the jump-tip toast is
        // shown.
        if (!url.contains("learnhub.example") && !containSource && !containThird || url.contains("/h5/weportal")) {
            return true;
        } else {
            KltToast.makeText(SystemUtil.getAppContext(), SystemUtil.getAppContext().getString(R.string.host_link_jump_tip)).show();
            return false;
        }
    }

    /**
     * 处理学习任务地图链接
     */
    public final boolean handleMapDetailUrl(String url) {
        try {
            if (learningTaskPattern.matcher(url).find()) {
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                Uri uri = Uri.parse(url);
                // The mapDetail value is lowered by one before routing, e.g. mapDetail=3 passes 2
                // to openMap.
                int mapDetail = NumUtils.safeParseInt(uri.getQueryParameter("mapDetail")) - 1;
                String mapDetailId = uri.getQueryParameter("mapDetailId");
                KltRouteUtils.openMap(context, mapDetailId, mapDetail);
                return true;
            }
        } catch (Exception e) {
            LogTool.error(getClass().getName(), e.toString());
        }
        return false;
    }

    /**
     * 处理学院相关的Url
     */
    public final boolean handleSchoolUrl(String url) {
        try {
            // 加入学院
            if (url.contains("/joinCollegePage.htm")) {
                // Join-college and scan-login links pass the whole URL, base64-encoded, to the
                // school entry route, so the entry screen receives every parameter.
                Route.getApi().open(context, "ui://klt.school/entry?url=" + StringUtils.base64Encode(url));
                return true;
            } else if (containsBoth(url, "type=scanLogin", "sessionId=")) {
                // 扫码登录
                Route.getApi().open(context, "ui://klt.school/entry?url=" + StringUtils.base64Encode(url));
                return true;
            } else if (url.contains("/h5/order/#/getCoupon/")) {
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                KltWebUtils.openWebPageWithFlags(context, url, false, false);
                return true;
            } else if (RouteUtils.isCertificateList(url)) {
                RouteUtils.openCertificate(context, url);
                return true;
            } else if (RouteUtils.isHomeUrl(url)) {
                // Home links need a session: logged-out users are sent to login with the URL and
                // logged-in users get the transfer page. Either way true is returned, whatever the
                // transfer page does.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    App.getApi().loginWithDefaultUrl(context, url);
                } else {
                    openInAppIfPossible(context, url);
                }
                return true;
            }
        } catch (Exception e) {
            LogTool.error(getClass().getName(), e.toString());
        }
        return false;
    }

    /**
     * 处理直播相关的URL
     */
    public final boolean handleLiveUrl(String url) {
        try {
            // Replay links are tested first because replay paths also contain /live/ and liveId
            // and would otherwise match the next branch.
            if (containsBoth(url, "/live/replay", "liveId=") || containsBoth(url, "/ilive/H5LiveReplay", "liveId=")) {
                // 直播回看
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                String liveId = Uri.parse(url).getQueryParameter("liveId");
                String uiUrl = "ui://klt.live/LiveMainActivity?liveId=" + liveId + "&rePlay=1";
                Route.getApi().open(context, uiUrl);
                return true;
            } else if (containsBoth(url, "/live/", "liveId") || containsBoth(url, "/ilive/H5LiveViewer", "liveId=")) {
                // 直播
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                String[] queries = url.split("\\?");
                if (queries.length > 1) {
                    String liveUrl = "ui://klt.live/LiveMainActivity?" + queries[1];
                    Route.getApi().open(context, liveUrl);
                }
                return true;
            } else if (containsBoth(url, "/live/", "actId=")) {
                // 直播
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                // Links identified by actId pass the entire original URL, unencoded, as the url
                // parameter of the live route.
                String liveUrl = "ui://klt.live/LiveMainActivity?url=" + url;
                Route.getApi().open(context, liveUrl);
                return true;
            } else if ((url.contains("/live/") && url.contains("url=")) && url.contains("/liveMobile/")) {
                openLiveMobileLink(context, url);
                return true;
            }
        } catch (Exception e) {
            LogTool.error(getClass().getName(), e.toString());
        }
        return false;
    }

    /**
     * 处理课程和考试相关的URL
     */
    public final boolean handleExamUrl(String url) {
        try {
            // Course links skip the transfer-page attempt here because openCourseDetail makes that
            // attempt itself.
            if (isCourseLikeUrl(url)) {
                // 打开课程
                openCourseDetail(context, url);
                return true;
            } else if (examInfoPattern.matcher(url).find()) {
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                String examId = Uri.parse(url).getQueryParameter("examId");
                KltRouteUtils.openExamInfo(context, examId);
                return true;
            } else if (!examExercisePattern.matcher(url).find() && url.contains("/iexam/")) {
                // 考试详情
                String examId = Uri.parse(url).getQueryParameter("examId");
                KltRouteUtils.openExamInfo(context, examId);
                return true;
            } else if (url.contains("/examInfo/") && handleSourceLink(context, url)) {
                // 带source参数的考试链接
                return true;
            } else if (openExerciseList(url)) {
                return true;
            }
        } catch (Exception e) {
            LogTool.error(getClass().getName(), e.toString());
        }
        return false;
    }

    /**
     * 处理社区相关的URL
     */
    public final boolean handleCommunityUrl(String url) {
        try {
            if (url.contains("/community/discussDetail.htm")) {
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                Uri uri = Uri.parse(url);
                String communityId = uri.getQueryParameter("communityId");
                String discussId = uri.getQueryParameter("discussId");
                Route.getApi().open(context, "ui://klt.knowledge/discussDetail?communityIdKey=" + communityId + "&IdKey=" + discussId);
                return true;
            }
            if (url.contains("/community/community.htm")) {
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                String communityId = Uri.parse(url).getQueryParameter("communityId");
                Route.getApi().open(context, "ui://klt.knowledge/communityHome?communityIdKey=" + communityId);
                return true;
            }
            if (containsBoth(url, "/knowledge/", "articleId=")) {
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                Uri uri = Uri.parse(url);
                String articleId = uri.getQueryParameter("articleId");
                String libId = uri.getQueryParameter("libId");
                // Missing article or library ids become empty strings, so the route does not carry
                // the text null.
                libId = StringUtils.isEmpty(libId) ? "" : libId;
                articleId = StringUtils.isEmpty(articleId) ? "" : articleId;
                String detailScheme = "ui://klt.knowledge/libArticleDetail?libIdKey=" + libId + "&IdKey=" + articleId;
                Route.getApi().open(context, detailScheme);
                return true;
            }
            if (url.contains("/ih5-discuss/articleDetailPage.html")) {
                if (openInAppIfPossible(context, url)) {
                    return true;
                }
                // Once the transfer page declines, the type parameter selects the knowledge route;
                // see openKnowledgeArticle.
                openKnowledgeArticle(context, url);
                return true;
            }
            // Learning-circle and video links are recognised and opened by RouteUtils, with no
            // transfer-page attempt.
            if (RouteUtils.isLearningCircleDetail(url)) {
                RouteUtils.openLearningCircleDetail(context, url);
                return true;
            }
            if (RouteUtils.isVideoPlayUrl(url)) {
                RouteUtils.openVideoPlay(context, url);
                return true;
            }
        } catch (Exception e) {
            LogTool.error(getClass().getName(), e.toString());
        }
        return false;
    }

    public final boolean openInAppIfPossible(Context context, String url) {
        // Every caller treats true as handled and stops there; on false it builds its own route.
        return tryOpenInApp(context, url, false);
    }

    public final boolean tryOpenInApp(Context context, String url, boolean consumedWithoutMatch) {
        // openPortalPage is the only caller that passes true for consumedWithoutMatch; all other
        // callers go through openInAppIfPossible with false.
        return App.getApi().openTransferPage(context, url, consumedWithoutMatch);
    }

    /**
     * 检测是否为同一应用
     */
    public interface ICheckSameApp {
        /**
         * 回调是否为同一应用
         */
        void onResult(boolean isSameApp);
    }
}
