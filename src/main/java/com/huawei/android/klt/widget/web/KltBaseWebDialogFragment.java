/*
 * Shows a web page inside a dialog and connects it to a JS bridge. onCreateDialog does the setup:
 * it styles the window from the public flags, inflates the binding, and binds apiContext and any
 * getJsApis() entries to the KltJsWebview. It then loads the "url" argument and starts a 3000 ms
 * timer that keeps the WebView invisible. Page start, finish and error arrive as event-bus events
 * tagged with the WebView's hash code, and finish or error cancels the timers and shows the page.
 * Most setters and setApiContext must run before the dialog is created; transparentBackground, the
 * watermark, apiContextInvoke and the listeners are read later, when used.
 */
package com.huawei.android.klt.widget.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.rxlifecycle.components.support.RxDialogFragment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;
import com.huawei.android.klt.widget.databinding.HostKltwebFragmentBinding;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.widget.watermark.Watermark;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.IJsApi;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示Url请求到的Webview
 */
@Deprecated
public class KltBaseWebDialogFragment extends RxDialogFragment {

    /**
     * Tag for the log line written when the reflective block in show() throws.
     */
    public final String logTag = this.getClass().getSimpleName();
    public HostKltwebFragmentBinding binding;
    /**
     * When true, the loading view stays up for 2000 ms after loadUrl instead of hiding at once; it
     * is read only in onCreateDialog.
     */
    public boolean needsDelayedFinish = false;
    /**
     * Read in onResume, so it can still change after creation; it makes both the WebView and the
     * loading container transparent.
     */
    public boolean transparentBackground = false;
    public boolean dimEnabled = true;
    public boolean adjustResize = true;
    /**
     * onCreateDialog picks the clipping in this order: useBottomPadding first, then
     * useSidePadding, then useTopPadding. With the defaults (side true, the others false), the
     * side variant is used.
     */
    public boolean useSidePadding = true;
    public boolean useBottomPadding = false;
    public boolean useTopPadding = false;
    public boolean canceledOnTouchOutside = false;
    /**
     * Keyboard layout listener, kept so that onDestroy can unregister it from the activity.
     */
    public ViewTreeObserver.OnGlobalLayoutListener listener;
    public KltDialogInitListener dialogListener;
    public OnDialogDismissListener dismissListener;
    public OnPageFinishedListener pageFinishedListener;
    /**
     * Timer that reveals the WebView after 3000 ms; it is disposed when the page finishes or
     * fails, or when dismiss() runs.
     */
    public Disposable loadTimeoutTask;
    /**
     * Delayed hide of the loading view, used when needsDelayedFinish is set. Any later status
     * change disposes it, so it cannot replace an error or skeleton view.
     */
    public Disposable postLoadTask;
    /**
     * Defaults to ALL and is replaced by the "module" argument when that argument is a
     * SCREEN_SWITCH_MODULE.
     */
    public SCREEN_SWITCH_MODULE screenSwitchModule = SCREEN_SWITCH_MODULE.ALL;
    /**
     * Drawn over the page after it loads; a null or empty text skips the watermark.
     */
    public String watermarkText;

    /**
     * Gets the first chance at each local JS call through the wrapper built in setApiContext; it
     * is read at call time, so it can be set after creation.
     */
    public IApiContextInvoke apiContextInvoke;
    /**
     * Wrapper around the caller's context, handed to the WebView in onCreateDialog, so
     * setApiContext has to come first; it may stay null, and most uses check for that.
     */
    public KltApiContext apiContext;

    public KltBaseWebDialogFragment() {
        LogTool.e("KltBaseWebDialogFragment()-->");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            if (!dimEnabled) {
                window.setDimAmount(0.0f);
            }
            // ADJUST_RESIZE shrinks the window above the keyboard, while ADJUST_PAN shifts it
            // instead; the keyboard listener separately pushes the web container up by the height
            // difference.
            if (adjustResize) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }

        // The binding is created here and not in onCreateView because DialogFragment builds the
        // dialog before asking for the view; onCreateView then returns this root.
        binding = HostKltwebFragmentBinding.inflate(LayoutInflater.from(getActivity()));
        binding.getRoot().setFitsSystemWindows(true);
        //设置底部Dialog
        if (useBottomPadding) {
            // Corners use 32 dp; on a screen with density 3 that converts to 96 px.
            ViewUtils.clipRoundRect(binding.getRoot(), DisplayUtils.dp2pxInt(32f));
        } else if (useSidePadding) {
            ViewUtils.clipRoundRectHeightExtra(binding.getRoot(), DisplayUtils.dp2pxInt(32f));
        } else if (useTopPadding) {
            ViewUtils.clipRoundRectWidthExtra(binding.getRoot(), DisplayUtils.dp2pxInt(32f));
        }

        // 设置WebView权限
        binding.kltWebview.getSettings().setAllowContentAccess(false);

        //绑定方法回调
        binding.kltWebview.bindApiContext(apiContext);

        //设置WebChromeClient，会接收到来自js调用 alert、confirm、prompt 的消息以及title
        binding.kltWebview.setWebChromeClient(new MyWebChromeClient());
        //设置WebViewClient，处理主页面HTTP错误
        binding.kltWebview.setWebViewClient(new KltWebViewClient(apiContext) {
            @Override
            public void onReceivedHttpError(
                    WebView view,
                    WebResourceRequest request,
                    WebResourceResponse errorResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only a failed main-frame response counts as a page error, so failing images or
                // scripts are ignored. This path reveals the WebView but does not switch the
                // loading view to its error state, unlike the event-bus error path.
                if (request != null && request.isForMainFrame()) {
                    onPageLoadError();
                }
            }
        });

        // js接口方法添加到允许调用列表
        List<IJsApi> jsApis = getJsApis();
        // getJsApis returns null by default, which adds nothing; subclasses supply extra APIs,
        // which are added here before notifyInitDone.
        if (jsApis != null && !jsApis.isEmpty()) {
            for (IJsApi jsApi : jsApis) {
                binding.kltWebview.addJsApi(jsApi);
            }
        }

        //加载异常重试事件的监听
        binding.kltWebviewLoadingView.setRetryListener(() -> reloadPage());
        // Must follow bindApiContext, since it dispatches create to the ApisManager that call
        // built.
        binding.kltWebview.notifyInitDone();

        //注册eventbus监听，监听h5页面加载状态，登录成功状态。
        EventBusHelper.registerIfNeeded(this);

        //加载URL
        Bundle arguments = getArguments();
        if (arguments != null) {
            String url = arguments.getString("url");
            Serializable module = arguments.getSerializable("module");

            // The language parameter is appended before the empty check; a null or empty result
            // shows the empty state instead of loading.
            String realUrl = KltWebUtils.appendLanguageParam(url);
            if (!TextUtils.isEmpty(realUrl)) {
                binding.kltWebview.loadUrl(realUrl);
                // With needsDelayedFinish, the loading view hides after 2000 ms unless a finish,
                // error or skeleton event cancels the task first. Otherwise it hides at once and
                // the page shows while it loads.
                if (needsDelayedFinish) {
                    postLoadTask = KltAsyncTask.getInstance().runDelayed(this::onPostLoadTask, 2000L);
                } else {
                    hideLoadingView();
                }
            } else {
                binding.kltWebviewLoadingView.showEmpty();
            }

            // Any other value, or a missing one, keeps the current module, which is ALL by
            // default.
            if (module instanceof SCREEN_SWITCH_MODULE) {
                this.screenSwitchModule = (SCREEN_SWITCH_MODULE) module;
            }
            if (apiContext != null) {
                apiContext.setPageUrl(screenSwitchModule.getKey());
            }
            // The screen-capture policy is applied only when arguments exist.
            ControlScreenSecureUtil.applyDialogSecure(dialog, getActivity());
        } else {
            // Without arguments nothing loads, yet the timeout below still starts, so the WebView
            // stays hidden for 3000 ms.
            binding.kltWebviewLoadingView.showEmpty();
        }
        //加载内容超时
        startLoadTimeout();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //从保存状态重建时直接关闭
        if (savedInstanceState != null) {
            // Fields set through setters, such as apiContext and the listeners, are not kept in
            // the arguments, so a recreated instance would lack them; it is dismissed instead.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateDialog has already filled binding; the keyboard listener is registered here
        // because it needs the activity.
        initKeyboardListener();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog starts, the configured window is reported through
        // onDialogConfigured.
        if (dialogListener != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    Configuration configuration = getResources().getConfiguration();
                    dialogListener.onDialogConfigured(dialog, configuration, window, params);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (dialogListener != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    // onDialogCreated runs 100 ms after the change rather than inside it; the
                    // delayed task's argument is ignored.
                    KltAsyncTask.getInstance().runDelayed(v -> {
                        notifyDialogInit(dialog, newConfig, window, params, v);
                    }, 100L);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        if (busData == null) {
            return;
        }

        if (busData.extra != null) {
            String callbackCode = busData.extra.getString("key_js_callback_webviewcode");
            // Only page events whose webview code matches this fragment's WebView hash code are
            // handled, and events for other WebViews are ignored.
            boolean isSameInstance = KltWebUtils.isSameNonEmpty(String.valueOf(binding.kltWebview.hashCode()), callbackCode);
            if (isSameInstance) {
                switch (busData.action) {
                    case "event_web_onPageStarted":
                        binding.kltWebview.notifyPageStarted();
                        onPageStarted();
                        break;
                    case "event_web_onPageFinished":
                        // On finish, the bridge is told, the content is shown, the page title is
                        // passed to apiContext.onBridgeError, and then onPageLoaded reveals the
                        // WebView and cancels the timeout.
                        binding.kltWebview.notifyPageFinished();
                        showWebContent();
                        if (apiContext != null) {
                            apiContext.onBridgeError(binding.kltWebview.getTitle());
                        }
                        onPageLoaded();
                        break;
                    case "event_web_onPageError":
                        // On error, loading stops, the delayed hide is cancelled so it cannot
                        // replace the retry view, the error view is shown, and the WebView is
                        // revealed.
                        binding.kltWebview.stopLoading();
                        cancelPostLoadTask();
                        binding.kltWebviewLoadingView.showError();
                        onPageLoadError();
                        break;
                }
            }
        }

        // This runs for every event, whatever its extra holds; it reloads only when the login flag
        // is set.
        if (TextUtils.equals("login_success", busData.action) && KltWebUtils.getLoginFlag(getActivity())) {
            binding.kltWebview.reload();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class<?> clzFragment = Class.forName("android.support.v4.app.DialogFragment");
            Object fragmentObj = clzFragment.getConstructor().newInstance();

            Field mDismissedField = clzFragment.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(fragmentObj, false);

            Field mShownByMeField = clzFragment.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(fragmentObj, false);

        } catch (Exception e) {
            LogTool.error(logTag, "error " + e.getMessage());
        }
        // The fragment is added with commitAllowingStateLoss, so showing it after the host saved
        // its state does not throw; an exception in the block above is only logged.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // The reveal timer is cancelled before dismissing; dismissAllowingStateLoss tolerates
        // dismissal after state is saved.
        cancelLoadTimeout();
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the WebView's ApisManager, so bridge APIs waiting on an activity
        // result can finish.
        binding.kltWebview.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the WebView is released, so no later page event reaches the released
        // view; releaseWebView ignores repeat calls.
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
        binding.kltWebview.releaseWebView();
        removeKeyboardListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume reach the page as appEnterBackground and appEnterForeground events.
        binding.kltWebview.notifyEnterBackground();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (transparentBackground) {
            binding.kltWebview.setBackgroundColor(AppUtils.getColor(R.color.host_transparent));
            // #00000000 has zero alpha, which matches the transparent WebView background.
            binding.kltWebviewLoadingView.setContainerColor("#00000000");
        }
        binding.kltWebview.notifyEnterForeground();
    }


    public void setUseBottomPadding(boolean useBottomPadding) {
        this.useBottomPadding = useBottomPadding;
    }

    public void setUseTopPadding(boolean useTopPadding) {
        this.useTopPadding = useTopPadding;
    }

    public void setUseSidePadding(boolean useSidePadding) {
        this.useSidePadding = useSidePadding;
    }

    public void setNeedsDelayedFinish(boolean needsDelayedFinish) {
        this.needsDelayedFinish = needsDelayedFinish;
    }

    public void setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    public void setAdjustResize(boolean adjustResize) {
        this.adjustResize = adjustResize;
    }

    public void setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
    }

    public void setDialogInitListener(KltDialogInitListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setPageFinishedListener(OnPageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    /**
     * The trailing Object parameter only lets this method serve as the delayed task's callback; it
     * is unused.
     */
    public final void notifyDialogInit(Dialog dialog, Configuration configuration, Window window, WindowManager.LayoutParams params, Object v) {
        if (dialogListener != null) {
            dialogListener.onDialogCreated(dialog, configuration, window, params);
        }
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
    }

    public void setApiContextInvoke(IApiContextInvoke apiContextInvoke) {
        this.apiContextInvoke = apiContextInvoke;
    }

    public final void reloadPage() {
        binding.kltWebview.reload();
    }

    /**
     * The parameter comes from the delayed task and is ignored.
     */
    public final void onPostLoadTask(Object aLong) {
        hideLoadingView();
    }

    public final void initKeyboardListener() {
        if (getActivity() == null) {
            return;
        }
        // Needs an attached activity; without one, no listener is registered and
        // removeKeyboardListener has nothing to remove.
        listener = KeyboardUtil.registerContentKeyboardListener(getActivity(), this::onKeyboardHeightChanged);
    }

    public final void onKeyboardHeightChanged(int contentHeightDiff) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.webviewContainer.getLayoutParams();
        // The container's bottom margin follows the keyboard height difference, and then the page
        // receives onKeyboardChange with type "0"; for a difference of 600 px the data is
        // {"height":600}.
        lp.bottomMargin = contentHeightDiff;
        binding.webviewContainer.setLayoutParams(lp);
        dispatchJsEvent("onKeyboardChange", "0", "success", "{\"height\":" + contentHeightDiff + "}");
    }

    public final void removeKeyboardListener() {
        if (listener != null && getActivity() != null) {
            KeyboardUtil.unregisterKeyboardListener(getActivity(), listener);
        }
    }

    public final void hideSkeleton() {
        showWebContent();
    }

    public final void showSkeleton(String type) {
        // The page's type string is mapped to a loading-view status code, and showing that status
        // cancels any pending delayed hide.
        showPageStatus(KltWebUtils.getPageTypeCode(type));
    }

    private void runHideSkeleton() {
        // Posted to the UI thread because it changes views.
        getActivity().runOnUiThread(this::hideSkeleton);
    }

    private void handleShowSkeleton(KltJsCallbackBean callBackData) {
        // optString yields an empty string when type is absent, and that string is passed on to
        // getPageTypeCode unchanged.
        String type = callBackData.paramJson.optString("type");
        getActivity().runOnUiThread(() -> showSkeleton(type));
    }

    /**
     * 处理js调用的本地方法
     *
     * @return 已处理返回true
     */
    public boolean handleLocalCall(String method, KltJsCallbackBean callbackData) {
        // With no activity, no method is handled and false is returned.
        if (getActivity() == null) {
            return false;
        }
        switch (method) {
            case "hideSkeleton":
                runHideSkeleton();
                return true;
            case "closeNativeCurrentPage":
            case "close":
            case "closeWindow":
                // All three close names dismiss the dialog on the main thread and report the call
                // as handled; unknown methods return false.
                ThreadExecutor.getInstance().postToMainThread(this::dismiss);
                return true;
            case "showSkeleton":
                handleShowSkeleton(callbackData);
                return true;
            default:
                return false;
        }
    }

    public void startLoadTimeout() {
        cancelLoadTimeout();
        // Each call cancels the previous timer first, so only one reveal is pending; the WebView
        // stays invisible until the timer, onPageLoaded or onPageLoadError shows it.
        binding.kltWebview.setVisibility(View.INVISIBLE);
        loadTimeoutTask = KltAsyncTask.getInstance().runDelayed(this::showWebView, 3000L);
    }

    public void cancelPostLoadTask() {
        // A null or already disposed task is left as it is.
        if (postLoadTask != null && !postLoadTask.isDisposed()) {
            postLoadTask.dispose();
        }
    }

    public void cancelLoadTimeout() {
        if (loadTimeoutTask != null && !loadTimeoutTask.isDisposed()) {
            loadTimeoutTask.dispose();
        }
    }

    public final void showWebView(Object v) {
        binding.kltWebview.setVisibility(View.VISIBLE);
    }

    private void showPageStatus(int status) {
        // Like showWebContent, it cancels the delayed hide first so that task cannot undo the
        // state set here.
        cancelPostLoadTask();
        binding.kltWebviewLoadingView.showLoadingType(status);
    }

    private void showWebContent() {
        cancelPostLoadTask();
        binding.kltWebviewLoadingView.showNormal();
    }

    public void onPageLoaded() {
        // Reveals the WebView early and stops the timer, then notifies the listener and draws the
        // watermark.
        binding.kltWebview.setVisibility(View.VISIBLE);
        cancelLoadTimeout();

        OnPageFinishedListener listener = pageFinishedListener;
        if (listener != null) {
            listener.onPageFinished();
        }

        if (!TextUtils.isEmpty(watermarkText)) {
            Watermark.loadWatermarkView(getActivity(), binding.kltLiveMark, watermarkText);
        }
    }

    /**
     * Hook for subclasses, called on the page-start event after the bridge has been told.
     */
    public void onPageStarted() {

    }

    /**
     * Sets the loading view to normal without cancelling the delayed task; it runs both directly
     * and as that task's body.
     */
    public void hideLoadingView() {
        binding.kltWebviewLoadingView.showNormal();
    }

    public void onPageLoadError() {
        // Shows whatever the WebView holds and stops the timer, leaving the loading view as it is.
        binding.kltWebview.setVisibility(View.VISIBLE);
        cancelLoadTimeout();
    }

    public boolean hasApiContext() {
        return apiContext != null;
    }

    public void setApiContext(IApiContext context) {

        // A null context leaves apiContext unchanged. Any non-null context, KltApiContext or not,
        // ends up wrapped by the class below, which reports this fragment as its fragment and
        // forwards each call to context.
        if (context instanceof KltApiContext) {
            apiContext = (KltApiContext) context;
        }

        if (context == null) {
            return;
        }
        apiContext = new KltApiContext() {
            @Override
            public Fragment getFragment() {
                return KltBaseWebDialogFragment.this;
            }

            @Override
            public boolean handleLocalCall(String method, KltJsCallbackBean callbackData) {
                //设置IApiContextInvoke之后，优先让其处理
                if (apiContextInvoke != null && apiContextInvoke.handleJsCall(method, callbackData)) {
                    return true;
                }
                // Reached when apiContextInvoke is null or returns false; the wrapped context then
                // decides.
                return context.handleLocalCall(method, callbackData);
            }

            @Override
            public boolean handleBridgeCall(String method, KltJsCallbackBean callbackData) {
                return context.handleBridgeCall(method, callbackData);
            }

            @Override
            public Activity getContext() {
                return context.getContext();
            }

            @Override
            public void onBridgeError(String code) {
                context.onBridgeError(code);
            }
        };
    }


    /**
     * 供实现类实现需要自定义处理的js事件
     *
     * @return 自定义js接口，将这些接口添加到js接口方法允许列表中
     */
    public List<IJsApi> getJsApis() {
        // The default adds no APIs; overrides are read once, in onCreateDialog.
        return null;
    }

    /**
     * 向js页面发送事件
     *
     * @param code 事件
     * @param type 类型（错误码）
     * @param msg  结果描述
     * @param data 通信数据（JsonObject）
     */
    public void dispatchJsEvent(String code, String type, String msg, String data) {
        // Before onCreateDialog the binding is null, and the event is dropped.
        if (binding == null) {
            return;
        }
        binding.kltWebview.callbackJs(code, type, msg, data);
    }

    /**
     * Called from onPageLoaded on each page-finish event for this dialog's WebView.
     */
    public interface OnPageFinishedListener {
        void onPageFinished();
    }


    /**
     * Consulted before the wrapped IApiContext for local calls; returning true stops further
     * handling.
     */
    public interface IApiContextInvoke {

        boolean handleJsCall(String method, KltJsCallbackBean callbackData);

    }


    /**
     * Chrome client set in onCreateDialog; it routes file picking through KltWebFileChooserHelper
     * and forwards page titles to the WebView.
     */
    public class MyWebChromeClient extends KltWebChromeClient {
        public final KltWebFileChooserHelper fileChooserHelper = new KltWebFileChooserHelper();

        public MyWebChromeClient() {
            fileChooserHelper.registerLauncher(KltBaseWebDialogFragment.this);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            fileChooserHelper.launchFileChooser(filePathCallback, fileChooserParams);
            // Returning true tells the WebView that the helper will answer filePathCallback.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title goes on to the bridge context through onPageTitleReceived.
            binding.kltWebview.onPageTitleReceived(view, title);
        }
    }

}
