package com.huawei.android.klt.center.constant;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.center.entry.utils.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 页面跳转帮助类，直接调用该类方法即可打开对应的页面
 */
public class OpenHelper {

    /**
     * 打开外链
     */
    public static void openLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Portal URLs other than class-view pages are treated as web pages. Those KltWebUtils
        // accepts as host URLs open in the app's web view, and the rest go out as external links.
        // Every other URL is handled as a route.
        if (url.contains("/portal/") && !url.contains("/class-view/")) {
            if (KltWebUtils.isHostUrl(url)){
                KltWebUtils.openWebPageWithFlags(context,url, false, false);
            }else {
                //外链跳转
                App.getApi().openExternalLink(context, url);
            }
        } else {
            openRoute(context, url);
        }
    }


    /**
     * 打开联盟学校界面
     */
    public static void openUnionSchool(Context context) {
        // The school id is read at call time, so the URL always carries whichever school is
        // current.
        String url = Environment.getServerUrl() + "/h5/order/#/task/harmony?schoolId=" + SchoolManager.getInstance().getSchoolId() + "&tab=unionSchool";
        KltWebUtils.openWebPageWithFlags(context, url, false, false);
    }

    public static void openKltRoute(Context context, String classId, String roleType) {
        KltRouteUtils.openClassInfoWithRole(context, classId, roleType);
    }

    public static void openCourseDetail(Context context, String courseId) {
        String courseRoute = "ui://klt.course/CourseDetail?pageType=1&courseId=" + courseId;
        openRoute(context, courseRoute);
    }

    public static void openClassDetail(Context context, String courseId, String classId) {
        String classRoute = "ui://klt.course/CourseDetail?pageType=2&courseId=" + courseId + "&classId=" + classId;
        openRoute(context, classRoute);
    }

    /**
     * 打开首页
     *
     * @param context 上下文
     */
    public static void openHome(Context context) {
        // When mobile is enabled, the route API opens the home page. Otherwise a
        // "tab_switch_discover" event is posted on the event bus instead.
        if (Environment.isMobileEnabled()) {
            App.getApi().openRouteHome(context);
        } else {
            EventBusData eventBusData = new EventBusData("tab_switch_discover", null);
            EventBusHelper.post(eventBusData);
        }
    }

    /**
     * 打开直播详情页
     *
     * @param context 上下文
     * @param id      直播的id
     * @param rePlay  是否是回放
     * @param cover  封面图
     */
    public static void openLiveMain(Context context, String id, boolean rePlay, String cover) {
        String dingyueRoute = null;
        try {
            // Only the cover is URL-encoded, so characters such as & or ? in it cannot break the
            // query string; id and rePlay are appended raw. If encoding throws, the exception is
            // logged and the route is still passed on as null.
            dingyueRoute = "ui://klt.live/LiveMainActivity?id=" + id + "&rePlay=" + rePlay + "&cover=" + URLEncoder.encode(Utils.nullToEmpty(cover), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogTool.e(e.getMessage());
        }
        openRoute(context, dingyueRoute);
    }

    /**
     * 打开工作台学习管理界面
     *
     * @param context
     */
    public static void openManageBench(Context context) {
        String dingyueRoute = "ui://klt.school/open?openPage=manageBench";
        openRoute(context, dingyueRoute);
    }

    /**
     * 打开工作台学习地图界面
     *
     * @param context
     */
    public static void openMapList(Context context) {
        String dingyueRoute = "ui://klt.school/open?openPage=mapList";
        openRoute(context, dingyueRoute);
    }

    /**
     * 打开作业
     *
     * @param context
     */
    public static void openHomework(Context context, String homeworkId, boolean lookOver) {
        String dingyueRoute;
        // lookOver selects the result page and false selects the answer page. Both carry the
        // current school id as tenantId and go through openRoute rather than the web helper.
        if (lookOver) {
            dingyueRoute = Environment.getServerUrl() + "/h5/weportal/#/homework/result/" + homeworkId + "?tenantId=" + SchoolManager.getInstance().getSchoolId();
        } else {
            dingyueRoute = Environment.getServerUrl() + "/h5/weportal/#/homework/answer/" + homeworkId + "?tenantId=" + SchoolManager.getInstance().getSchoolId();
        }
        openRoute(context, dingyueRoute);
    }

    /**
     * 跳转到岗位画像
     *
     * @param positionId
     */
    public static void openPositionProfile(Context context, String positionId) {
        // Repeated taps within FastClickUtils' window are dropped, and so is an empty position id,
        // before any page opens.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(positionId)) {
            return;
        }
        String dingyueRoute = Environment.getServerUrl() + "/h5/weportal/#/positionProfileView?positionId=" + positionId;
        KltWebUtils.openWebPageWithFlags(context, dingyueRoute, false, false);
    }

    /**
     * 跳转到搜索
     *
     * @param context 上下文
     * @param keyword 关键字
     */
    public static void openSearch(Context context, String keyword) {
        // The search path comes from KltRouteUtils with the keyword set on an H5SearchParam, and
        // the server URL is prefixed to it.
        KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder().setUrl(Environment.getServerUrl() + KltRouteUtils.buildH5SearchUrl(KltRouteUtils.H5SearchParam.obtain().setKeyword(keyword))));
    }

    /**
     * 打开路由页面
     */
    public static void openRoute(Context context, String route) {
        // Any exception from navigation is caught and logged under the OpenHelper tag, so callers
        // never receive a failed navigation as an exception.
        try {
            Route.getApi().navigate(context, route);
        } catch (Exception e) {
            LogTool.logWithTag("OpenHelper", e.getMessage());
        }
    }
}
