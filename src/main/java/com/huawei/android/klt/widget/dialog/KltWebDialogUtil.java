/*
 * Opens a web page inside a dialog fragment and answers JavaScript bridge calls from that page.
 * showDialog copies display flags from WebDialogParams onto the fragment and asks the manager to
 * show it with the requested screen module. It then installs an IApiContext bound to the host
 * activity, the manager and the params. Through that context, openWebview routes to a new page,
 * close actions hide the dialog and getAnnouncementDetail returns the params URL, each run on the
 * UI thread. createDialogFragment is a shortcut that uses the shared defaultDialogManager and no
 * init listener.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Config;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.web.KltWebDialogManager;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.json.JSONObject;

/**
 * dialog展示webview
 */
public class KltWebDialogUtil {
    private static final String TAG = "KltWebDialogUtil";
    /**
     * Shared by every createDialogFragment call, so dialogs opened that way all go through this
     * one manager.
     */
    public static final KltWebDialogManager defaultDialogManager = new KltWebDialogManager(false);

    public static KltActivityWebViewDialogFragment createDialogFragment(FragmentActivity hostContext, String url,
                                                                        KltWebDialogUtil.WebDialogParams params){
        KltActivityWebViewDialogFragment fragment = new KltActivityWebViewDialogFragment();
        // Passes a null init listener, so callers of this shortcut get no init callback.
        KltWebDialogUtil.showDialog(defaultDialogManager, hostContext, fragment, url, null, params);
        return fragment;
    }

    public static void showDialog(KltWebDialogManager manager, FragmentActivity hostContext,
                                  KltActivityWebViewDialogFragment fragment,
                                  String url, KltDialogInitListener listener, WebDialogParams params) {
        // params must not be null here, because its getters are read directly.
        fragment.setShowTitleBar(params.isShowTitleBar());
        fragment.setShowBackButton(params.isShowBackButton());
        fragment.setTransparent(params.isTransparent());
        manager.showWebDialogWithModule(hostContext, fragment, url, params.getScreenModule(), listener);
        // Bridge handling is attached after the show request and uses the same manager and params,
        // so close actions hide through the manager that showed this dialog.
        attachApiContext(manager, hostContext, fragment, params);
    }

    public static void attachApiContext(KltWebDialogManager manager, FragmentActivity hostContext,
                                        KltActivityWebViewDialogFragment fragment,
                                        WebDialogParams params) {
        fragment.setApiContext(new IApiContext() {
            @Override
            public Activity getContext() {
                // Bridge calls see the host activity as their context.
                return hostContext;
            }

            @Override
            public Fragment getFragment() {
                // Keeps the interface's default fragment instead of returning the dialog fragment.
                return IApiContext.super.getFragment();
            }

            @Override
            public boolean handleLocalCall(String action, KltJsCallbackBean callbackBean) {
                // The action is posted to the UI thread, and false is returned at once, before the
                // action has run.
                hostContext.runOnUiThread(() -> handleApiCall(action, manager, params, callbackBean));
                return false;
            }

            private void handleApiCall(String action, KltWebDialogManager manager, WebDialogParams params,
                                       KltJsCallbackBean callbackBean) {
                // A local openWebview only hides the dialog; routing to the URL is done in
                // handleBridgeCall.
                if ("openWebview".equals(action)) {
                    manager.hideWebDialog();
                } else if ("closeWindow".equals(action) || "dismiss".equals(action)) {
                    manager.hideWebDialog();
                } else if ("getAnnouncementDetail".equals(action)) {
                    // Replies with code "0" and the params URL only when a URL was set; with null
                    // params or an empty URL the page gets no reply.
                    if (params != null && !StringUtils.isEmpty(params.getUrl())) {
                        KltWebUtils.postJsCallback(callbackBean, "0", "success",
                            params.getUrl());
                    }
                } else {
                    // Unknown actions are logged and otherwise ignored.
                    LogTool.info(TAG, "others");
                }
            }

            @Override
            public boolean handleBridgeCall(String methodName, KltJsCallbackBean callbackBean) {
                // Routing runs on the UI thread and the call is reported as handled right away.
                // All other methods get the interface default.
                if ("openWebview".equals(methodName)) {
                    hostContext.runOnUiThread(() -> openWebviewRoute(callbackBean, params, hostContext));
                    return true;
                } else {
                    return IApiContext.super.handleBridgeCall(methodName, callbackBean);
                }
            }

            private void openWebviewRoute(KltJsCallbackBean callbackBean, WebDialogParams params,
                                          FragmentActivity activity) {
                JSONObject paramJson = callbackBean.paramJson;
                // Without parameters the page gets no reply at all, unlike the empty-URL case
                // below.
                if (paramJson == null) {
                    return;
                }
                String url = paramJson.optString("url", "");
                if (!TextUtils.isEmpty(url)) {
                    // The page may choose the screen module; without a module key the code falls
                    // back to the key of the module that GlobalScreenController reports for this
                    // API context.
                    String module = callbackBean.paramJson
                            .optString("module", GlobalScreenController.getApiModule(this).getKey());
                    Config config = new Config();
                    config.screenSwitchModule = SCREEN_SWITCH_MODULE.getModule(module);
                    config.forceRoute = params.isForceRoute();
                    // Marks the route as started from a web dialog; forceRoute comes from the
                    // params given when the dialog was opened.
                    config.fromWebDialog = true;
                    KltRouteUtils.routeTo(activity, url, config);
                } else {
                    // A missing or empty url gets a reply with code "-1", "failed" and an empty
                    // JSON object.
                    KltWebUtils.postJsCallback(callbackBean, "-1",
                            "failed", "{}");
                }
            }

            @Override
            public void onBridgeError(String errorMessage) {
                // Bridge errors are only logged.
                LogTool.info(TAG, "onReceivedTitle " + errorMessage);
            }
        });
    }

    /**
     * Options for one web dialog, set through chaining setters. The defaults are every screen
     * module, title bar and back button shown, not transparent, and no forced routing. url is also
     * the value that getAnnouncementDetail returns to the page.
     */
    public static class WebDialogParams {
        public String url;
        public SCREEN_SWITCH_MODULE screenModule = SCREEN_SWITCH_MODULE.ALL;
        public boolean showTitleBar = true;
        public boolean showBackButton = true;
        public boolean transparent = false;
        public boolean forceRoute = false;

        public String getUrl() {
            return url;
        }

        public boolean isShowTitleBar() {
            return showTitleBar;
        }

        public SCREEN_SWITCH_MODULE getScreenModule() {
            return screenModule;
        }

        public boolean isTransparent() {
            return transparent;
        }

        public boolean isShowBackButton() {
            return showBackButton;
        }

        public boolean isForceRoute() {
            return forceRoute;
        }

        public WebDialogParams setUrl(String url) {
            this.url = url;
            return this;
        }

        public WebDialogParams setShowTitleBar(boolean showTitleBar) {
            this.showTitleBar = showTitleBar;
            return this;
        }

        public WebDialogParams setShowBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }

        public WebDialogParams setForceRoute(boolean forceRoute) {
            this.forceRoute = forceRoute;
            return this;
        }

        public WebDialogParams setScreenModule(SCREEN_SWITCH_MODULE screenModule) {
            this.screenModule = screenModule;
            return this;
        }
    }
}
