/*
 * Bridges named actions from a web page to native screens, sharing, screen-capture protection and
 * keyboard handling. invoke first hands every action to apiContext.handleLocalCall, then picks a
 * handler in its switch. Most handlers read callback.paramJson, build a route string or call App,
 * Route or KltWidgetUtils, and some answer the page through callbackSuccess or
 * KltWebUtils.postJsCallback. currentCallback is the one piece of shared state: gotoAddDestination
 * stores it before opening the course picker, and onActivityResult answers and clears it when
 * request code 20001 returns. Anti-screenshot work is posted to the main thread, and onPageEnd
 * re-applies the page key for the domain that finished loading.
 */
package com.huawei.android.klt.widget.web.jsbridge.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.suggestions.bean.LogExamInfo;
import com.huawei.android.klt.widget.suggestions.util.KLTExternalLogger;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.jsbridge.network.upload.Urls;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.huawei.android.klt.widget.web.utils.KltWidgetUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js动作类
 *
 */
public class PageModule extends BaseJsApi {
    /**
     * Pending callback for the course picker. gotoAddDestination sets it and onActivityResult
     * clears it after replying, so only one picker request can be pending; a second call replaces
     * the first, and the first then gets no reply.
     */
    public KltJsCallbackBean currentCallback;

    public PageModule(IApiContext apiContext) {
        super(apiContext);
    }

    /**
     * Returns without doing anything when apiContext is null. Otherwise each action goes to
     * handleLocalCall and then through this switch, so a name with no case here only reaches the
     * default branch, which logs it.
     */
    @Override
    public void invoke(String action, KltJsCallbackBean callback) {
        if (apiContext == null) {
            return;
        }
        apiContext.handleLocalCall(action, callback);
        // Catches any exception a handler throws, such as a NullPointerException from a handler
        // that reads paramJson without checking it, and logs only its message. The page gets no
        // reply in that case.
        try {
            switch (action) {
                case "openWebview":
                case "openMdmPage":
                    // For these two actions apiContext gets the first chance; when
                    // handleBridgeCall returns true, openWebview is skipped.
                    if (apiContext.handleBridgeCall(action, callback)) {
                        break;
                    }
                    openWebview(callback);
                    break;
                // 打开浏览器
                case "openBrowser":
                    openBrowser(callback);
                    break;
                case "shareDataInScene":
                    shareDataInScene(callback);
                    break;
                case "getStatusBarHeight":
                    getStatusBarHeight(callback);
                    break;
                case "gotoPersonal":
                case "go2PersonHomePage":
                    // A request without parameters is dropped and gets no reply.
                    if (callback.paramJson == null) {
                        return;
                    }
                    // 快速点击屏蔽
                    if (FastClickUtils.isFastClickWithin(1400L)) {
                        return;
                    }
                    // 判断是否已登录
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        // 跳转登录界面
                        App.getApi().loginWithDefaultUrl(apiContext.getContext(), null);
                        return;
                    }
                    gotoPersonalSpace(callback);
                    break;
                case "gotoKnowledgeDetail":
                    gotoKnowledgeDetail(callback);
                    break;
                case "gotoLiveDetail":
                    gotoLiveDetail(callback);
                    break;
                case "goToLive":
                case "passLiveParams":
                    goToLive(callback);
                    break;
                case "gotoCourseDetail":
                    gotoCourseDetail(callback);
                    break;
                case "gotoExamDetail":
                    gotoExamDetail(callback);
                    break;
                // 二维码扫描
                case "openScanQRCode":
                    // Opens the scanner without replying to the page.
                    App.getApi().openQrScanner(apiContext.getContext());
                    break;
                case "antiScreenshotSwitch":
                    // Runs later on the main thread; the page gets no reply to this action.
                    handleAntiScreenshotAsync(callback);
                    break;
                case "goToSearchWithEquity":
                    goToSearchWithEquity(callback);
                    break;
                case "gotoRecommendStudyMap":
                    // 前往推荐学习地图
                    gotoStudyMap(callback);
                    break;
                case "openInactiveMemberPage":
                    // 跳转未激活成员页面
                    openInactiveMemberPage(callback.paramJson.optString("groupId"));
                    break;
                case "hideKeyboard":
                    hideKeyboard();
                    break;
                case "setUpCurrentModule":
                    setUpCurrentModule(callback);
                    break;
                case "isCompatibleChooseImages":
                    // Always replies with code "0" and the body {"isCompatibleChooseImages":true};
                    // the JSONException branch only logs.
                    try {
                        JSONObject result = new JSONObject();
                        result.put("isCompatibleChooseImages", true);
                        callbackSuccess(callback, "0", "success", result.toString());
                    } catch (JSONException e) {
                        LogTool.logError(tag, e.getMessage());
                    }
                    break;
                case "openReportWebView":
                    openReportWebView(callback);
                    break;
                case "gotoNativePage":
                    gotoNativePage(callback);
                    break;
                case "gotoHomePage":
                    App.getApi().openActivityUrl(apiContext.getContext(), "ui://klt.home");
                    break;
                case "openNativePublishSuccess":
                    // Shares the knowledge-detail handler, so it accepts the same moduleType, url
                    // or resourcesType shapes.
                    gotoKnowledgeDetail(callback);
                    break;
                case "gotoAddDestination":
                    gotoAddDestination(callback);
                    break;
                case "selectedClassificationToSearch":
                    // 分类搜索
                    KltWebUtils.startWebViewActivity(apiContext.getContext(), new KltWebUtils.WebStartBuilder().setUrl(Environment.getServerUrl() + "/h5/weportal/#/search/result?type=portalSearch"));
                    break;
                // 打开视频编辑页
                case "openVideoEditPage":
                    openVideoEditPage(callback);
                    break;
                case "showApplyJoinResult":
                    // Re-enters invoke with a null callback, so "closeWindow" goes through
                    // handleLocalCall and then the default branch before the join result is
                    // forwarded.
                    invoke("closeWindow", null);
                    notifyJoinResult(callback);
                    break;
                case "exchangeCountry":
                    exchangeCountry(callback);
                    break;
                case "enterCollege":
                    enterCollege(callback);
                    break;
                case "goToManagerialCollegeList":
                    // 打开管理列表
                    KltWidgetUtils.IWidgetCall call = KltWidgetUtils.getWidgetCall();
                    if (call != null) {
                        call.showHomePage(apiContext.getContext());
                    }
                    break;
                case "makeExamCommit":
                    // Parses the whole parameter object into a LogExamInfo and stores it; no reply
                    // is sent, and without parameters nothing happens.
                    if (callback.paramJson != null) {
                        LogExamInfo examInfo = (LogExamInfo) ParserUtils.parseObject(callback.paramJson.toString(), LogExamInfo.class);
                        KLTExternalLogger.saveExamLog(examInfo);
                    }
                    break;
                default:
                    LogTool.logInfo(PageModule.class.getSimpleName(), action + " not here!");
                    break;
            }
        } catch (Exception e) {
            // Logs only the message, which may be null for some exceptions.
            LogTool.logError(PageModule.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Acts only while a callback is pending and only for request code 20001; results for other
     * codes leave currentCallback untouched. On RESULT_OK the page gets the "extra_selected_data"
     * string; otherwise it gets "[]". Both replies use code "0", and the callback is cleared after
     * either one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentCallback == null) {
            return;
        }
        if (requestCode == 20001) {
            if (resultCode == Activity.RESULT_OK) {
                String result = (String) data.getSerializableExtra("extra_selected_data");
                callbackSuccess(currentCallback, "0", "success", result);
            } else {
                callbackSuccess(currentCallback, "0", "success", "[]");
            }
            currentCallback = null;
        }
    }

    /**
     * Action names this module registers. Several of them, for example setTitle, closeWindow and
     * shareData, have no case in invoke's switch, so for them only handleLocalCall runs before the
     * default log.
     */
    @Override
    public String[] getApiNames() {
        return new String[]{
                "openBrowser",
                "openWebview",
                "openMdmPage",
                "setCustomBackground",
                "gotoAddDestination",
                "addNavRightTextButton",
                "setTitle",
                "closeWindow",
                "exitCollege",
                "showSensitiveContentAlert",
                "addNavRightIconButton",
                "gotoPersonal",
                "go2PersonHomePage",
                "gotoExamDetail",
                "gotoLiveDetail",
                "gotoHomePage",
                "openReportWebView",
                "gotoCourseDetail",
                "goToSearchWithEquity",
                "shareData",
                "shareDataInScene",
                "selectedClassificationToSearch",
                "cancelClassificationModel",
                "confirmClassificationModel",
                "openScanQRCode",
                "getStatusBarHeight",
                "setWatermark",
                "removeWatermark",
                "close",
                "navigateBack",
                "passLiveParams",
                "goToLive",
                "setNavigationBarStatus",
                "setNavigationBarColor",
                "setNavigationBarMask",
                "moreMenu",
                "isCompatibleChooseImages",
                "showSkeleton",
                "hideSkeleton",
                "gotoRecommendStudyMap",
                "antiScreenshotSwitch",
                "setUpCurrentModule",
                "hideKeyboard",
                "openInactiveMemberPage",
                "getRadarData",
                "gotoKnowledgeDetail",
                "openNativePublishSuccess",
                "showShareDialog",
                "showAi",
                "makeUEMTrackEvent",
                "gotoNativePage",
                "enterCollege",
                "showApplyJoinResult",
                "exchangeCountry",
                "goToManagerialCollegeList",
                "closeNativeCurrentPage",
                "makeExamCommit",
                "openVideoEditPage",
                "stopLoading",
        };
    }

    /**
     * Posts resetAntiScreenshot to the main thread after the page ends. This sets the page key
     * back to the finished page's domain and recomputes the window's secure flag.
     */
    @Override
    public void onPageEnd(String domain) {
        super.onPageEnd(domain);
        ThreadExecutor.getInstance().postToMainThread(() -> resetAntiScreenshot(domain));
    }

    /**
     * Returns true, marking this module as wanting activity results. onActivityResult relies on
     * this to answer the course picker request.
     */
    @Override
    public boolean isActivityResultListener() {
        return true;
    }

    /**
     * Defers handleAntiScreenshot to the main thread and sends no reply to the page.
     */
    public final void handleAntiScreenshotAsync(KltJsCallbackBean callback) {
        ThreadExecutor.getInstance().postToMainThread(() -> handleAntiScreenshot(callback));
    }

    /**
     * Only posts handleAntiScreenshotByModule to the main thread; nothing else is set up here.
     */
    public final void setUpCurrentModule(KltJsCallbackBean callback) {
        ThreadExecutor.getInstance().postToMainThread(() -> handleAntiScreenshotByModule(callback));
    }

    /**
     * paramJson must be non-null. This runs later on the main thread, outside invoke's try block.
     * A missing "module" is passed to controlH5Anti as an empty string, together with the
     * callback's domain.
     */
    public final void handleAntiScreenshotByModule(KltJsCallbackBean callback) {
        String module = callback.paramJson.optString("module");
        HostLogger.logDebugTagged(tag, "antiScreenshotSwitchByModule ==> " + callback.domain + " module: " + module);
        GlobalScreenController.controlH5Anti(apiContext.getContext(), callback.domain, module);
    }

    /**
     * Stores the page's isImplemented value for its domain and makes that domain the current page
     * key before refreshing. refreshSecureFlag receives only the context, so both values have to
     * be stored first.
     */
    public final void handleAntiScreenshot(KltJsCallbackBean callback) {
        String isImplemented = callback.paramJson.optString("isImplemented");
        HostLogger.logInfoTagged(tag, "antiScreenshotSwitch ==> " + callback.domain + " isImplemented: " + isImplemented);
        GlobalScreenShotUtil.setAntiMsgValue(apiContext.getContext(), callback.domain, isImplemented);
        GlobalScreenShotUtil.setPageKey(apiContext.getContext(), callback.domain);
        GlobalScreenController.refreshSecureFlag(apiContext.getContext());
    }

    /**
     * Hides the keyboard on the UI thread, because invoke may be called from another thread.
     */
    public final void hideKeyboard() {
        apiContext.getContext().runOnUiThread(this::hideSoftKeyboard);
    }

    /**
     * Skips hiding when the activity has no window, which avoids reading a decor view from a null
     * window.
     */
    public final void hideSoftKeyboard() {
        if (apiContext.getContext().getWindow() != null) {
            KeyboardUtil.hideKeyboard(apiContext.getContext().getWindow().getDecorView());
        }
    }

    /**
     * Re-checks apiContext because this runs later from a posted task. Only the page key changes
     * here; stored isImplemented values stay, and the flag is then recomputed from them.
     */
    public final void resetAntiScreenshot(String domain) {
        if (apiContext == null) {
            return;
        }
        GlobalScreenShotUtil.setPageKey(apiContext.getContext(), domain);
        GlobalScreenController.refreshSecureFlag(apiContext.getContext());
    }

    // 打开浏览器
    public final void openBrowser(KltJsCallbackBean callback) {
        if (callback.paramJson != null) {
            String url = callback.paramJson.optString("url", "");
            if (!TextUtils.isEmpty(url)) {
                SystemUtil.openInBrowser(apiContext.getContext(), url);
            } else {
                callbackSuccess(callback, "-1", "failed", "{}");
            }
        }
    }

    // 打开webview
    public final void openWebview(KltJsCallbackBean callback) {
        if (callback.paramJson != null) {
            String url = callback.paramJson.optString("url", "");
            if (!TextUtils.isEmpty(url)) {
                // Anything starting with "http", including "https", is kept as is. Other values
                // are treated as relative to Urls.getBasePath().
                if (!url.startsWith("http")) {
                    if (url.startsWith(File.separator)) {
                        url = Urls.getBasePath().substring(0, Urls.getBasePath().length() - 1) + url;
                    } else {
                        url = Urls.getBasePath() + url;
                    }
                }
                // With "openNativeRouter" true, the url goes to Route first, and the web handling
                // below runs only if that navigation throws.
                boolean jumpOtherModule = callback.paramJson.optBoolean("openNativeRouter", false);
                boolean suc = openNativeRouter(jumpOtherModule, url);
                if (suc) return;
                // Host URLs first go to handleSchemeUri; only when it returns false is the page
                // opened with the full-mode and dark-mode flags.
                boolean isWeb = KltWebUtils.isHostUrl(url);
                if (isWeb) {
                    boolean isFullMode = callback.paramJson.optBoolean("isFullMode", false);
                    boolean isDarkMode = callback.paramJson.optBoolean("isDarkMode", false);
                    // originUrl is the raw "url" parameter, taken before the base path was added.
                    String originUrl = callback.paramJson.optString("url", "");
                    if (App.getApi().handleSchemeUri(apiContext.getContext(), url)) {
                        return;
                    } else {
                        KltWebUtils.openWebPageWithData(apiContext.getContext(), url, isFullMode, isDarkMode, originUrl);
                    }
                } else {
                    // Non-host URLs open in the module named by "module". When the parameter is
                    // absent, the default is the current module key from GlobalScreenController.
                    String module = callback.paramJson.optString("module", GlobalScreenController.getApiModule(apiContext).getKey());
                    App.getApi().openWebPageInModule(apiContext.getContext(), url, SCREEN_SWITCH_MODULE.getModule(module));
                }
            } else {
                callbackSuccess(callback, "-1", "failed", "{}");
            }
        }
    }

    /**
     * 需要时用原生路由打开url
     */
    public boolean openNativeRouter(boolean jumpOtherModule, String url) {
        if (!jumpOtherModule) {
            return false;
        }
        try {
            Route.getApi().navigate(apiContext.getContext(), url);
            return true;
        } catch (Exception e) {
            LogTool.logError(tag, e.getMessage());
        }
        return false;
    }

    /**
     * 跳转原生界面(首页、短视频、直播、知识)
     */
    public final void gotoNativePage(KltJsCallbackBean param) {
        String type = param.paramJson.optString("type");
        String id = param.paramJson.optString("id");
        if (TextUtils.equals(type, "Home")) {
            KltWidgetUtils.IWidgetCall call = KltWidgetUtils.getWidgetCall();
            if (call != null) {
                call.goMainPage(apiContext.getContext(), new KltWidgetUtils.GoMainPageParams());
            }
        } else if (TextUtils.equals(type, "ShortVideo")) {
            String path = "ui://klt.video/play?videoId=%s&video_home_isShare=true&tenantId=%s";
            String videoPath = String.format(path, id, SchoolManager.getInstance().getSchoolId());
            try {
                Route.getApi().navigate(apiContext.getContext(), videoPath);
            } catch (Exception e) {
                LogTool.logWarn(tag, e.getMessage());
            }
        } else if (TextUtils.equals(type, "Live")) {
            String rePlayId = param.paramJson.optString("replayId");
            String experienceId = param.paramJson.optString("experienceId");
            String experienceType = param.paramJson.optString("experienceType");
            try {
                String liveDetailPath;
                // A replayId only adds the rePlay=1 flag; its value is not put into the path.
                if (TextUtils.isEmpty(rePlayId)) {
                    liveDetailPath = "ui://klt.live/LiveMainActivity?id=" + id;
                } else {
                    liveDetailPath = "ui://klt.live/LiveMainActivity?id=" + id + "&rePlay=1";
                }
                if (!TextUtils.isEmpty(experienceId)) {
                    liveDetailPath += "&reId=" + experienceId + "&isShowXinDe=true&xinDeType=" + experienceType;
                }
                Route.getApi().navigate(apiContext.getContext(), liveDetailPath);
            } catch (Exception e) {
                LogTool.logError(PageModule.class.getSimpleName(), e.getMessage());
            }
        } else if (TextUtils.equals(type, "Knowledge")) {
            KltWidgetUtils.IWidgetCall call = KltWidgetUtils.getWidgetCall();
            if (call != null) {
                KltWidgetUtils.GoMainPageParams args = new KltWidgetUtils.GoMainPageParams();
                // These flags reuse an existing main page instead of stacking a new one on top of
                // it.
                args.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                call.goMainPage(apiContext.getContext(), args);
            }
            // After the main page is requested, "pageName" in "extraDic" picks a tab helper. Any
            // other name, or a missing extraDic, opens no tab.
            JSONObject extraDic = param.paramJson.optJSONObject("extraDic");
            if (extraDic != null) {
                String pageName = extraDic.optString("pageName");
                if (TextUtils.equals(pageName, "shortVideoList")) {
                    OpenHelper.openPointsTabByRole();
                } else if (TextUtils.equals(pageName, "articleList")) {
                    OpenHelper.openPointsCourseTab();
                } else if (TextUtils.equals(pageName, "documentList")) {
                    OpenHelper.openPointsKnowledgeTab();
                }
            }
        }
    }

    // 跳转直播
    public final void goToLive(KltJsCallbackBean param) {
        if (param.paramJson == null) {
            return;
        }
        String liveId;
        String rePlay;
        String scope;
        if (param.paramJson.has("jumpParams")) {
            JSONObject jumpParams = param.paramJson.optJSONObject("jumpParams");
            liveId = jumpParams.optString("liveId");
            rePlay = jumpParams.optString("redirectType");
            scope = jumpParams.optString("scope");
        } else {
            liveId = param.paramJson.optString("liveId");
            rePlay = param.paramJson.optString("rePlay");
            scope = param.paramJson.optString("scope");
        }
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        String livePath = "ui://klt.live/LiveMainActivity?id=" + liveId + "&rePlay=" + (!"0".equals(rePlay) ? "1" : "0")
                + "&scope=" + scope;
        try {
            Route.getApi().navigate(apiContext.getContext(), livePath);
        } catch (Exception e) {
            LogTool.logError(PageModule.class.getSimpleName(), e.getMessage());
        }
    }

    // 跳转直播详情
    public final void gotoLiveDetail(KltJsCallbackBean param) {
        if (param.paramJson == null) {
            return;
        }
        try {
            // get throws JSONException when "params" is missing, and the cast throws when it is
            // not an object. Both are caught below, so nothing opens.
            JSONObject jsonObject = (JSONObject) param.paramJson.get("params");
            String liveId = jsonObject.optString("liveId");
            String rePlayId = jsonObject.optString("replayId");
            String experienceId = jsonObject.optString("experienceId");
            String showXinDe = "";
            if (!TextUtils.isEmpty(experienceId)) {
                // The experience suffix is shared by both paths. For example, experienceId "e" and
                // experienceType "t" give "&reId=e&isShowXinDe=true&xinDeType=t".
                showXinDe = "&reId=" + experienceId + "&isShowXinDe=true&xinDeType=" + jsonObject.optString("experienceType");
            }
            // Unlike goToLive, the live path here has no rePlay parameter at all when replayId is
            // empty.
            if (TextUtils.isEmpty(rePlayId)) {
                String liveDetailPath = "ui://klt.live/LiveMainActivity?id=" + liveId + showXinDe;
                Route.getApi().navigate(apiContext.getContext(), liveDetailPath);
            } else {
                String rePlayPath = "ui://klt.live/LiveMainActivity?id=" + liveId + "&rePlay=1" + showXinDe;
                Route.getApi().navigate(apiContext.getContext(), rePlayPath);
            }
        } catch (Exception e) {
            LogTool.logError(PageModule.class.getSimpleName(), e.getMessage());
        }
    }

    // 跳转课程详情
    public final void gotoCourseDetail(KltJsCallbackBean param) {
        if (param.paramJson == null) {
            return;
        }
        try {
            // A missing "params" makes get throw, which is caught below. A missing courseId still
            // navigates, with an empty courseId value.
            JSONObject jsonObject = (JSONObject) param.paramJson.get("params");
            String id = jsonObject.optString("courseId");
            String courseDetailPath = "ui://klt.course/CourseDetail?pageType=1&courseId=" + id;
            Route.getApi().navigate(apiContext.getContext(), courseDetailPath);
        } catch (Exception e) {
            LogTool.logError(PageModule.class.getSimpleName(), e.getMessage());
        }
    }

    // 跳转考试详情
    public final void gotoExamDetail(KltJsCallbackBean param) {
        if (param.paramJson == null) {
            return;
        }
        try {
            // A missing or non-object "params" is caught below. A missing examId is passed to
            // openExamInfo as an empty string.
            JSONObject jsonObject = (JSONObject) param.paramJson.get("params");
            String examId = jsonObject.optString("examId");
            KltRouteUtils.openExamInfo(apiContext.getContext(), examId);
        } catch (Exception e) {
            LogTool.logError(PageModule.class.getSimpleName(), e.getMessage());
        }
    }

    // 跳转知识详情
    public final void gotoKnowledgeDetail(KltJsCallbackBean param) {
        try {
            String moduleType = null;
            String resourcesId = "";
            if (param.paramJson.has("moduleType")) {
                moduleType = param.paramJson.optString("moduleType");
                resourcesId = param.paramJson.optString("id");
            } else if (param.paramJson.has("url")) {
                if (this.apiContext != null && this.apiContext.getContext() != null) {
                    this.apiContext.getContext().finish();
                }
                openWebview(param);
            } else {
                moduleType = param.paramJson.optString("resourcesType");
                resourcesId = param.paramJson.optString("resourcesId");
            }

            // An unmatched moduleType opens nothing, yet the success reply below is still sent.
            if ("articles".equals(moduleType)) {
                String route = "ui://klt.knowledge/libArticleDetail?IdKey=" + resourcesId;
                Route.getApi().navigate(apiContext.getContext(), route);
            } else if ("library".equals(moduleType)) {
                // libId is read from the top level of paramJson, not from a nested object.
                String libId = param.paramJson.optString("libId");
                String route = "ui://klt.knowledge/libArticleDetail?libIdKey=" + libId + "&IdKey=" + resourcesId;
                Route.getApi().navigate(apiContext.getContext(), route);
            } else if ("community_discuss".equals(moduleType)) {
                String communityId = param.paramJson.optString("communityId");
                String route = "ui://klt.knowledge/discussDetail?communityIdKey=" + communityId + "&IdKey=" + resourcesId;
                Route.getApi().navigate(apiContext.getContext(), route);
            }
            // Replies "0" whenever no exception was thrown, whichever branch ran.
            callbackSuccess(param, "0", "success", "{}");
        } catch (Exception e) {
            LogTool.logError(PageModule.class.getSimpleName(), e.getMessage());
        }
    }

    // 跳转个人空间
    public final void gotoPersonalSpace(KltJsCallbackBean param) {
        try {
            String userId;
            if (param.paramJson.has("params")) {
                JSONObject jsonObject = (JSONObject) param.paramJson.get("params");
                userId = jsonObject.optString("userId");
            } else {
                userId = param.paramJson.optString("id");
            }

            if (TextUtils.isEmpty(userId)) {
                return;
            }
            String spaceRoute = "ui://klt.me/MeSpaceActivity?user_id=" + userId;
            Route.getApi().navigate(apiContext.getContext(), spaceRoute);
        } catch (Exception e) {
            LogTool.logError(PageModule.class.getSimpleName(), e.getMessage());
        }
    }

    // 跳转带权益搜索页面
    public final void goToSearchWithEquity(KltJsCallbackBean param) {
        if (param.paramJson == null) {
            return;
        }
        try {
            String vipPackageId = param.paramJson.optString("vipPackageId");
            String url = Environment.getServerUrl() + KltRouteUtils.buildH5SearchUrl(
                    KltRouteUtils.H5SearchParam.obtain().setResultMode(true).setVipPackageId(vipPackageId));
            KltWebUtils.startWebViewActivity(apiContext.getContext(), new KltWebUtils.WebStartBuilder().setUrl(url));
        } catch (Exception e) {
            LogTool.logError(PageModule.class.getSimpleName(), e.getMessage());
        }
    }

    // 获取状态栏高度
    public final void getStatusBarHeight(KltJsCallbackBean callback) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("statusBarHeight", DisplayUtils.px2dp(StatusBarUtils.getStatusBarHeight(apiContext.getContext())));
        } catch (JSONException e) {
            LogTool.logError("postNavBarStatusHeight ", "error:" + e.getMessage());
        }
        KltWebUtils.postJsCallback(callback, "0", "success", json.toString());
    }

    // 打开视频编辑页
    public final void openVideoEditPage(KltJsCallbackBean callback) {
        if (callback.paramJson == null) {
            return;
        }
        if (callback.paramJson.has("videoId")) {
            String videoId = callback.paramJson.optString("videoId");
            if (StringUtils.isEmpty(videoId)) {
                return;
            }
            String path = "ui://klt.video/PublishActivity?editVideoID=" + videoId;
            try {
                Route.getApi().navigate(apiContext.getContext(), path);
            } catch (Exception e) {
                LogTool.logMessage(e.getMessage());
            }
        }
    }

    // 打开未激活成员页面
    public final void openInactiveMemberPage(String groupId) {
        OpenHelper.openInactiveMember(apiContext.getContext(), groupId);
    }

    /**
     * 打开举报页面
     *
     * @param param 举报参数
     */
    public final void openReportWebView(KltJsCallbackBean param) {
        if (param.paramJson != null) {
            // 参数校验
            if (param.paramJson.isNull("businessKey")
                    || param.paramJson.isNull("sceneId")
                    || param.paramJson.isNull("subSceneId")
                    || param.paramJson.isNull("additionalContext")) {
                callbackSuccess(param, "-1", "failed", "{}");
                return;
            }
            App.getApi().reportEvent(apiContext.getContext(), param.paramJson);
            callbackSuccess(param, "0", "success", "{}");
        } else {
            callbackSuccess(param, "-1", "param is null", "{}");
        }
    }

    /**
     * A missing mapId is passed as an empty string. Exceptions from openMap are logged as
     * warnings, and no reply is sent in any case.
     */
    public final void gotoStudyMap(KltJsCallbackBean param) {
        if (param.paramJson == null) {
            return;
        }
        String mapId = param.paramJson.optString("mapId");
        try {
            KltRouteUtils.openMap(apiContext.getContext(), mapId, 0);
        } catch (Exception e) {
            LogTool.logWarn(tag, e.getMessage());
        }
    }

    /**
     * Stores the callback before the picker opens, because the picker's answer arrives later in
     * onActivityResult under request code 20001. The picker receives paramJson's JSON text, or
     * "{}" when there are no parameters.
     */
    public final void gotoAddDestination(KltJsCallbackBean param) {
        currentCallback = param;
        String haveChose = "{}";
        if (param.paramJson != null) {
            haveChose = param.paramJson.toString();
        }
        App.getApi().openCoursePicker(apiContext.getContext(), 20001, haveChose);
    }

    /**
     * Builds a ShareData from the parameters. It fails with "-1" when parameters or the context
     * are missing, or when the context is not a BaseActivity. Scenes 0 and 1 also require the
     * signed agreement. shareType 1 shares the image at "url" itself as the thumb; other types
     * share a link and optionally load "coverUrl" as a thumbnail first.
     */
    public final void shareDataInScene(KltJsCallbackBean callback) {
        if (callback == null) {
            return;
        }
        if (callback.paramJson != null && apiContext.getContext() != null) {
            // 分享数据
            String shareUrl = callback.paramJson.optString("coverUrl");
            // The cover URL is URL-decoded before use; an empty value means no thumbnail is
            // loaded.
            shareUrl = StringUtils.urlDecode(shareUrl);
            final ShareData shareData = new ShareData();
            shareData.title = callback.paramJson.optString("title");
            shareData.desc = callback.paramJson.optString("desc");
            // A shareType parameter of 1 maps to internal type 2; any other value, or none, maps
            // to 0.
            shareData.shareType = callback.paramJson.optInt("shareType", 0) == 1 ? 2 : 0;
            // 分享场景: 0=>微信好友,1=>微信朋友圈
            final int shareScene = callback.paramJson.optInt("shareScene");
            if (!(apiContext.getContext() instanceof BaseActivity)) {
                callbackSuccess(callback, "-1", "failed", "{}");
                return;
            }
            final BaseActivity activity = (BaseActivity) apiContext.getContext();
            // 微信，未阅读《服务协议和隐私政策》无法分享
            if ((shareScene == 0 || shareScene == 1) && !KltAgreementUtil.isAgreementSigned()) {
                callbackSuccess(callback, "-1", "failed", "{}");
                App.getApi().loginWithDefaultUrl(activity, null);
                return;
            }
            // Type 2 loads the bitmap at "url" itself, not the cover, using the application
            // context. The share opens only from onBitmapReady.
            if (shareData.shareType == 2) {
                shareData.url = callback.paramJson.optString("url");
                // 显示进度条
                apiContext.getContext().runOnUiThread(activity::showLoading);
                ImageLoader.getInstance().loadPath(shareData.url).
                        withContext(SystemUtil.getAppContext()).
                        withCircleCrop(true).
                        withGrayscale(true).
                        withListener(new BitmapListener() {
                            @Override
                            public boolean onBitmapReady(Bitmap bitmap, LoaderOptions options) {
                                shareData.thumb = bitmap;
                                // Hops back to the UI thread because the listener may be called on
                                // another thread.
                                apiContext.getContext().runOnUiThread(() -> share(activity, shareData, shareScene));
                                return false;
                            }

                            @Override
                            public boolean onLoadFinished(boolean isReady, Exception e) {
                                // 隐藏进度条
                                apiContext.getContext().runOnUiThread(activity::hideLoading);
                                // When the load fails, only a toast is shown and no share opens;
                                // the page still gets "0"/"success".
                                if (!isReady) {
                                    KltToast.makeText(apiContext.getContext(), apiContext.getContext().getString(R.string.host_integral_share_fail_toast)).show();
                                }
                                callbackSuccess(callback, "0", "success", "{}");
                                return false;
                            }

                            // 执行分享
                            public final void share(BaseActivity activity, ShareData shareData, int shareScene) {
                                doShare(PageModule.this, activity, shareData, shareScene);
                            }
                        }).
                        load();
            } else {
                // The link URL is decoded here, but in type 2 it was used undecoded.
                shareData.url = StringUtils.urlDecode(callback.paramJson.optString("url"));
                // 如果没有缩略图直接启动分享界面
                if (!TextUtils.isEmpty(shareUrl)) {
                    // 显示进度条
                    apiContext.getContext().runOnUiThread(activity::showLoading);
                    // Loads the cover as a 150x150 thumbnail. Unlike type 2, a failed load still
                    // opens the share below, just without a thumb.
                    ImageLoader.getInstance().loadPath(shareUrl)
                            .withContext(apiContext.getContext())
                            .centerCrop()
                            .withOverrideSize(150, 150)
                            .withCircleCrop(true)
                            .withGrayscale(true)
                            .withListener(new BitmapListener() {
                                @Override
                                public boolean onBitmapReady(Bitmap bitmap, LoaderOptions options) {
                                    shareData.thumb = bitmap;
                                    apiContext.getContext().runOnUiThread(() -> share(activity, shareData, shareScene));
                                    return false;
                                }

                                @Override
                                public boolean onLoadFinished(boolean isReady, Exception e) {
                                    // 隐藏进度条
                                    apiContext.getContext().runOnUiThread(activity::hideLoading);
                                    if (!isReady) {
                                        // Shares without a thumbnail when the cover failed to
                                        // load, so a bad cover URL does not block sharing.
                                        doShare(PageModule.this, activity, shareData, shareScene);
                                    }
                                    callbackSuccess(callback, "0", "success", "{}");
                                    return false;
                                }

                                private void share(BaseActivity activity, ShareData shareData, int shareScene) {
                                    doShare(PageModule.this, activity, shareData, shareScene);
                                }
                            })
                            .load();
                } else {
                    // With no cover, the share opens at once and the page gets "0" without
                    // waiting.
                    showShareSheet(activity, shareData, shareScene);
                    callbackSuccess(callback, "0", "success", "{}");
                }
            }
        } else {
            // Reached when paramJson or the context is null, and replies "-1"/"failed".
            callbackSuccess(callback, "-1", "failed", "{}");
        }
    }

    /**
     * Static helper the anonymous listeners call to reach showShareSheet on the given module.
     */
    private static void doShare(PageModule pageModule, BaseActivity activity, ShareData shareData, int shareScene) {
        pageModule.showShareSheet(activity, shareData, shareScene);
    }

    /**
     * 调起分享
     */
    public final void showShareSheet(BaseActivity activity, ShareData shareData, int shareScene) {
        if (SystemUtil.isActivityDestroyed(activity)) {
            return;
        }
        if (shareScene == 1) {
            ShareUtils.shareToWeChatMoments(activity, null, shareData, null, null);
        } else if (shareScene == 0) {
            ShareUtils.shareToWeChat(activity, null, shareData, null, null);
        } else {
            ShareUtils.shareBySystem(null, shareData, activity, null, null);
        }
    }

    /**
     * 回传加入结果
     */
    public final void notifyJoinResult(KltJsCallbackBean callback) {
        int code = callback.paramJson.optInt("joinResult");
        KltWidgetUtils.IWidgetCall call = KltWidgetUtils.getWidgetCall();
        if (call != null) {
            call.startActivityByCode(apiContext.getContext(), code);
        }
    }

    /**
     * The "countryCode" value is passed as the tenant id together with the "site" URL. Nothing
     * happens when getWidgetCall returns null, and no reply is sent.
     */
    public final void exchangeCountry(KltJsCallbackBean callback) {
        String tenantId = callback.paramJson.optString("countryCode");
        String url = callback.paramJson.optString("site");
        KltWidgetUtils.IWidgetCall call = KltWidgetUtils.getWidgetCall();
        if (call != null) {
            call.showWebPage(apiContext.getContext(), tenantId, url);
        }
    }

    /**
     * Passes "tenantId", which is empty when missing, to openUrl. paramJson must be non-null, and
     * no reply is sent.
     */
    public final void enterCollege(KltJsCallbackBean callback) {
        String tenantId = callback.paramJson.optString("tenantId");
        KltWidgetUtils.IWidgetCall call = KltWidgetUtils.getWidgetCall();
        if (call != null) {
            call.openUrl(apiContext.getContext(), tenantId);
        }
    }

}
