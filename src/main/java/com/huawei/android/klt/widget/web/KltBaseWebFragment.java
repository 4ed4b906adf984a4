/*
 * Hosts a WebView with a JavaScript bridge inside a fragment and connects its page loading,
 * errors, media and location permissions, full-screen video and back or finish handling to the
 * host activity. onCreateView sets up the view from the url, loadingType and wrap_height
 * arguments, installs the chrome and page clients, and loads the page. Page lifecycle then arrives
 * as EventBus events tagged with the WebView's hash code, and these drive the loading view and the
 * page listeners. Web camera, microphone and geolocation requests are held in fields while
 * permission popups or the settings screen run, and are answered when results return through
 * onRequestPermissionsResult or onActivityResult. Back and finish first ask the page through a
 * script and remember its answer in backState and finishState.
 */
package com.huawei.android.klt.widget.web;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.HttpErrorReportUtil;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostKltwebFragmentBinding;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.loading.LoadingType;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.IJsApi;
import com.huawei.android.klt.widget.web.jsbridge.KltIJsOnPageFinishedInterFace;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KltBaseWebFragment extends BaseMvvmFragment {

    /**
     * Request code for the location settings screen. onActivityResult runs the location permission
     * check again when a result with this code returns, whatever the result code.
     */
    private static final int REQ_LOCATION_SETTING = 1009;
    /**
     * onPermissionsGranted and onPermissionsDenied match these request codes to route results to
     * the pending web camera, audio or geolocation request. Any other code goes to the WebView's
     * own permission dispatch.
     */
    private static final int RC_CAMERA_PERM = 65216;
    private static final int RC_AUDIO_PERM = 65214;
    private static final int RC_LOCATION_PERM = 65219;
    /**
     * Static, so every instance shares it. The value is -1 until the page answers the back script,
     * 1 when it answered "false", and 0 otherwise. onPageStartedUi resets it to -1 on each page
     * start.
     */
    public static int backState = -1;
    public HostKltwebFragmentBinding binding;
    public IApiContext apiContext;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Android permissions mapped from the latest web permission request. The camera and audio
     * branches read this list, not the granted state.
     */
    public List permissionList;
    /**
     * Held while a geolocation prompt waits on the GPS dialog, the settings screen or a permission
     * popup. invokeGeoCallback answers the prompt and clears both fields.
     */
    public GeolocationPermissions.Callback geoCallback;
    public String geoOrigin;
    public KltJsCallbackBean finishCallback;
    public KltJsCallbackBean errorCallback;
    public KltJsCallbackBean startCallback;
    public String containerColor;
    public String backgroundColor;
    public String currentUrl;
    public KltIJsOnPageFinishedInterFace pageFinishedCallback;
    /**
     * Resolved from the runtime class, so subclasses log under their own name.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Web camera or microphone request waiting on a runtime permission popup, cleared once it is
     * granted or denied. A camera or audio result that arrives while this is null falls through to
     * the WebView's own dispatch.
     */
    public PermissionRequest pendingRequest = null;
    /**
     * Same scheme as backState, applied to the finish script, but held per instance. Nothing in
     * this class sets it back to -1.
     */
    public int finishState = -1;
    public int loadingType = 0;
    public KltWebPageListener pageListener = null;
    /**
     * When false, the loading cover is hidden five seconds after the page finishes instead of at
     * once.
     */
    public boolean loadingAnimated = true;
    /**
     * Set after the renderer is gone. Unless recreateEnabled is false, the next onResume or retry
     * recreates the activity instead of reloading.
     */
    public boolean recreateRequested = false;
    public boolean recreateEnabled = true;
    /**
     * Clock-in for the page's resource; run once the first page has loaded and again after a login.
     */
    public Runnable signInCallback;
    /**
     * Stops the page-finished path from running signInCallback more than once per fragment. The
     * login_success path does not check it.
     */
    public boolean signInDone = false;

    /**
     * Stores the chrome client's callback before showCustomView runs. If a custom view is already
     * showing, the early return there then dismisses the newly offered view through its own
     * callback.
     */
    public static void setCustomViewCallback(KltBaseWebFragment fragment, WebChromeClient.CustomViewCallback customViewCallback) {
        fragment.customViewCallback = customViewCallback;
    }

    /**
     * Routes the chrome client's geolocation prompt into the fragment's prompt handling.
     */
    public static void dispatchGeolocationPrompt(KltBaseWebFragment fragment, String origin, GeolocationPermissions.Callback callback) {
        fragment.onGeolocationPrompt(origin, callback);
    }

    /**
     * Routes the chrome client's media permission request into the fragment's permission flow.
     */
    public static void dispatchPermissionRequest(KltBaseWebFragment fragment, PermissionRequest request) {
        fragment.onPermissionRequest(request);
    }

    /**
     * Answers with the WebView's own canTakeScreen result.
     */
    public boolean canTakeScreenshot() {
        return binding.kltWebview.canTakeScreen();
    }

    /**
     * Chat room pages get a dark background and no loading animation.
     */
    public final boolean resolveLoadingAnimated(String url) {
        // Example: a chat-room URL sets both colours and returns false, so onPageFinished hides
        // the cover after a delay. A study-target URL also returns false but changes no colour.
        // Any other URL returns true.
        if (KltRouteUtils.isChatRoomUrl(url)) {
            setContainerColor("#191D26");
            setBackgroundColor("#191D26");
            return false;
        }
        return !KltRouteUtils.isStudyTargetUrl(url);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates from the activity's inflater without attaching to the container. The fragment
        // manager attaches the returned root.
        binding = HostKltwebFragmentBinding.inflate(LayoutInflater.from(getActivity()));

        binding.kltWebview.requestFocus();
        // Blocks content URL access from pages, while geolocation stays enabled for the prompt
        // flow handled below.
        binding.kltWebview.getSettings().setAllowContentAccess(false);
        KltWebUtils.setGeolocationEnabled(binding.kltWebview.getSettings(), true);
        // Uses whatever apiContext holds at this moment, and the page client below receives the
        // same value. setApiContext therefore has to run before the view is created.
        binding.kltWebview.bindApiContext(apiContext);
        binding.kltWebview.setWebChromeClient(new MyWebChromeClient());

        binding.kltWebview.setWebViewClient(new KltWebViewClient(apiContext) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the main page URL for HTTP error reports. onDestroy clears it with an
                // empty string.
                HttpErrorReportUtil.setMainPageUrl(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A host activity that implements IKltUrlHandler sees each navigation first. If it
                // returns true, the WebView does not load the URL; otherwise the base client
                // decides.
                if (request != null && request.getUrl() != null) {
                    String targetUrl = request.getUrl().toString();
                    if (getActivity() instanceof IKltUrlHandler) {
                        boolean handled = ((IKltUrlHandler) getActivity()).handleUrl(targetUrl);
                        if (handled) {
                            return true;
                        }
                    }
                }

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Applies a colour that setBackgroundColor stored before the view existed.
        setBackgroundColor(backgroundColor);

        // Subclasses supply bridge APIs by overriding getApiList. A null or empty list adds none.
        List<IJsApi> apiList = getApiList();
        if (apiList != null && !apiList.isEmpty()) {
            for (IJsApi api : apiList) {
                binding.kltWebview.addJsApi(api);
            }
        }

        // Downloads are handed to an external browser rather than fetched inside the app.
        binding.kltWebview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        });

        binding.kltWebviewLoadingView.setRetryListener(() -> {
            retryLoad();
        });

        // Tells the WebView that setup is done. onDestroy undoes the keyboard and EventBus
        // registrations that follow.
        binding.kltWebview.notifyInitDone();
        registerKeyboardListener();
        EventBusHelper.registerIfNeeded(this);


        // Reads wrap_height (applied only when present), url and loadingType. A missing bundle or
        // an empty url shows the empty state and loads nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("wrap_height")) {
                setWrapHeight(bundle.getBoolean("wrap_height", false));
            }
            this.currentUrl = bundle.getString("url");
            // The language parameter is appended first, so the colour and animation choice and the
            // load all use the final URL.
            this.currentUrl = KltWebUtils.appendLanguageParam(this.currentUrl);
            this.loadingType = bundle.getInt("loadingType");

            if (!TextUtils.isEmpty(currentUrl)) {
                // Decided before loading because resolveLoadingAnimated may change both colours.
                // setContainerColor then applies the container colour again after setLoadingType
                // has shown the loading type.
                this.loadingAnimated = resolveLoadingAnimated(currentUrl);
                binding.kltWebview.loadUrl(currentUrl);
                setLoadingType(this.loadingType);
                setContainerColor(containerColor);
            } else {
                binding.kltWebviewLoadingView.showEmpty();
            }
        } else {
            binding.kltWebviewLoadingView.showEmpty();
        }

        return binding.getRoot();
    }

    private void onDownloadStart(String url, String userAgent,
                                 String contentDisposition, String mimetype,
                                 long contentLength) {

        // Only the URL is used, and the browser is opened from the host activity.
        SystemUtil.openInBrowser(getActivity(), url);
    }

    public final void onGeolocationPrompt(String origin, GeolocationPermissions.Callback callback) {
        // A prompt with no origin or callback, or one arriving after the activity is gone, is
        // dropped without an answer.
        if (SystemUtil.isActivityDestroyed(getActivity()) || callback == null || TextUtils.isEmpty(origin))
            return;

        // Stored so the dialog, settings screen and permission results can answer later. A newer
        // prompt overwrites an unanswered older one.
        geoCallback = callback;
        geoOrigin = origin;

        // With location services off, the user is first asked to enable them. With them on, the
        // flow goes straight to the runtime permission check.
        if (!SystemUtil.isLocationEnabled()) {
            showGpsDialog();
        } else {
            requestLocationPermission();
        }
    }

    public final void showGpsDialog() {
        KltDialog dialog = new KltDialog(getActivity());
        dialog.setTitle(getString(R.string.host_exam_session_appointment_cancel_title));
        dialog.setMessage(getString(R.string.host_permission_gps));
        // Cancel answers the page with a denial. Going to settings leaves the callback pending
        // until onActivityResult runs requestLocationPermission again.
        dialog.setNegativeButton(getString(R.string.host_permission_cancel),
                (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    invokeGeoCallback(false);
                });
        dialog.setPositiveButton(getString(R.string.host_permission_gps_go_setting),
                (dialog12, which) ->
                        {
                    dialog12.dismiss();
                    SystemUtil.openGpsSettingsForResult(getActivity(), REQ_LOCATION_SETTING);
                });
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On restore from saved state, the fragment removes itself. commitAllowingStateLoss lets
        // the commit go through even after state has been saved, and any exception is only logged.
        if (savedInstanceState != null) {
            try {
                if (getActivity() != null) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    if (fragmentTransaction != null) {
                        fragmentTransaction.remove(this);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            } catch (Exception e) {
                LogTool.log(tag, "error" + e.getMessage());
            }
        }
    }

    public final void onPermissionRequest(PermissionRequest request) {
        if (SystemUtil.isActivityDestroyed(getActivity())) {
            return;
        }

        // Requests with no resources are ignored, with neither a grant nor a deny.
        if (request == null || request.getResources() == null || request.getResources().length == 0) {
            return;
        }

        String[] resources = request.getResources();
        // Example: [RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE] maps to [CAMERA,
        // RECORD_AUDIO]. A request for only other resources maps to an empty list and is denied
        // below.
        permissionList = mapPermissionResources(resources);

        if (permissionList.size() <= 0) {
            request.deny();
            return;
        }

        pendingRequest = request;

        // The combined check must come first. Otherwise a list holding both would match the camera
        // branch, and the request would be granted after the camera check alone.
        if (hasCameraAndAudioPermission()) {
            handleCameraAndAudioPermission(request, resources);
        } else if (permissionList.contains(Manifest.permission.CAMERA)) {
            grantCameraPermission(request, resources);
        } else if (permissionList.contains(Manifest.permission.RECORD_AUDIO)) {
            grantAudioPermission(request, resources);
        } else {
            request.deny();
        }
    }

    /**
     * Checks what was requested, not what is granted. It returns true only when the mapped list
     * holds both CAMERA and RECORD_AUDIO.
     */
    public final boolean hasCameraAndAudioPermission() {
        return permissionList != null && !permissionList.isEmpty() &&
                permissionList.contains(Manifest.permission.CAMERA) &&
                permissionList.contains(Manifest.permission.RECORD_AUDIO);
    }

    public final void handleCameraAndAudioPermission(PermissionRequest request, String[] resources) {
        // Camera is checked first. When a camera grant later arrives under RC_CAMERA_PERM,
        // onPermissionsGranted calls grantAudioPermission to cover audio. Only when both
        // permissions are already held is the whole request granted here.
        if (!EasyPermissions.hasAllPermissions(Objects.requireNonNull(getActivity()), Manifest.permission.CAMERA)) {
            // The popup is posted to the UI thread. requireNonNull throws when the fragment has no
            // activity.
            getActivity().runOnUiThread(this::showCameraPermissionPopup);
        } else if (!EasyPermissions.hasAllPermissions(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            showAudioPermissionPopup();
        } else {
            request.grant(resources);
            pendingRequest = null;
        }
    }

    /**
     * Camera-only request: grants every requested resource when the camera permission is held,
     * otherwise asks for it.
     */
    public final void grantCameraPermission(PermissionRequest request, String[] resources) {
        if (!EasyPermissions.hasAllPermissions(Objects.requireNonNull(getActivity()), Manifest.permission.CAMERA)) {
            getActivity().runOnUiThread(this::showCameraPermissionPopup);
        } else {
            request.grant(resources);
            pendingRequest = null;
        }
    }

    /**
     * Reached directly for audio-only requests, and from onPermissionsGranted after a camera grant
     * when both were requested.
     */
    public final void grantAudioPermission(PermissionRequest request, String[] resources) {
        if (!EasyPermissions.hasAllPermissions(Objects.requireNonNull(getActivity()), Manifest.permission.RECORD_AUDIO)) {
            showAudioPermissionPopup();
        } else {
            request.grant(resources);
            pendingRequest = null;
        }
    }

    /**
     * Only audio and video capture resources are translated. Other resource strings are dropped,
     * and duplicates are kept.
     */
    public final List mapPermissionResources(String[] resources) {
        List<String> permissions = new ArrayList<>();
        for (String resource : resources) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.CAMERA);
            }
        }
        return permissions;
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before super.onDestroy and the WebView is released after it. The
        // error-report page URL is reset last.
        removeKeyboardListener();
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
        binding.kltWebview.releaseWebView();
        KltPermissionsPopHelper.dismissPopup();
        HttpErrorReportUtil.setMainPageUrl("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if (eventBusData == null) return;

        if (eventBusData.extra != null) {
            String jsCallbackWebCode = eventBusData.extra.getString("key_js_callback_webviewcode");
            // Only events whose key_js_callback_webviewcode extra is checked through
            // isSameNonEmpty against this WebView's hash code as a string are handled. This lets
            // several web fragments share the bus.
            if (KltWebUtils.isSameNonEmpty(String.valueOf(binding.kltWebview.hashCode()), jsCallbackWebCode)) {
                switch (eventBusData.action) {
                    case "event_web_goBack":
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                        break;
                    case "event_web_onPageError":
                        // Loading stops at once, the error view appears 200 ms later, and
                        // subclasses are notified through onPageLoadError.
                        binding.kltWebview.stopLoading();
                        binding.kltWebviewLoadingView.postDelayed(() -> {
                            showErrorState();
                        }, 200);
                        onPageLoadError();
                        break;
                    case "event_web_onRenderProcessGone":
                        // The WebView is not reloaded here. The flag makes the next onResume or
                        // retry recreate the activity.
                        binding.kltWebviewLoadingView.showNetworkError();
                        markRecreatePending();
                        break;
                    case "event_web_onPageStarted":
                        binding.kltWebview.notifyPageStarted();
                        onPageStartedUi();
                        break;
                    case "event_web_onPageFinished":
                        binding.kltWebview.notifyPageFinished();
                        onPageFinished();
                        break;
                    default:
                        break;
                }
            }
        }

        // login_success is handled whatever the extras hold. The page listener is told first, then
        // the sign-in runnable runs again even if it already ran after page load.
        if (TextUtils.equals("login_success", eventBusData.action) && pageListener != null) {
            pageListener.onPageEvent();
        }
        if (TextUtils.equals("login_success", eventBusData.action) && signInCallback != null) {
            signInCallback.run();
        }
    }

    public final void showErrorState() {
        // Chat rooms get a retryable network error, and a KltWebViewActivity flagged isOtherPage
        // gets a server error. Every other case gets a network error.
        if (KltRouteUtils.isChatRoomUrl(currentUrl)) {
            binding.kltWebviewLoadingView.showRetryableNetworkError();
        } else {
            if (getActivity() instanceof KltWebViewActivity &&((KltWebViewActivity) getActivity()).isOtherPage) {
                binding.kltWebviewLoadingView.showServerError();
            } else {
            binding.kltWebviewLoadingView.showNetworkError();}
        }
    }

    /**
     * 重载webview
     */
    public void reloadWebView() {
        if (binding != null && binding.kltWebview != null) {
            binding.kltWebview.reload();
        }
    }

    private void retryLoad() {
        // Fast repeated taps and taps without a connection are ignored.
        if (FastClickUtils.isFastClick() || !NetworkUtils.isNetworkConnected()) {
            return;
        }
        // A pending recreate takes priority over a plain reload. The flag is cleared first so the
        // recreate happens only once.
        if (recreateRequested && getActivity() != null && recreateEnabled) {
            LogTool.log(tag, "retry recreate...");
            recreateRequested = false;
            getActivity().recreate();
            return;
        }
        // Reloads and shows the stored loading type again, so the cover returns while the page
        // reloads.
        binding.kltWebview.reload();
        setLoadingType(loadingType);
    }

    public void onPageStartedUi() {
        // A new page must be asked again on back, so the shared back answer is reset.
        backState = -1;
        if (pageListener != null) {
            pageListener.onLoadingChanged(binding.kltWebview.canGoBack());
        }
    }

    public final void onPageFinished() {
        // For loading type seven the loading view is left as it is. Other types hide it, either at
        // once or after 5000 ms when loadingAnimated is false.
        if (!LoadingType.isTypeSeven(loadingType)) {
            if (loadingAnimated) {
                // The finished page hides the loading cover.
                binding.kltWebviewLoadingView.showNormal();
            } else {
                binding.kltWebviewLoadingView.postDelayed(binding.kltWebviewLoadingView::showNormal, 5000L);
            }
        }
        if (apiContext != null) {
            // Passes the finished page's title to apiContext.onBridgeError.
            String title = binding.kltWebview.getTitle();
            apiContext.onBridgeError(title);
        }
        notifyPageFinishedListeners();
    }

    public void notifyPageFinishedListeners() {
        // Runs in this order: first-load sign-in, then the bridge page-finished callback, then the
        // page listener with whether the WebView can go back.
        if (signInCallback != null && !signInDone) {
            signInDone = true;
            signInCallback.run();
        }
        if (pageFinishedCallback != null) {
            pageFinishedCallback.onPageFinished();
        }
        if (pageListener != null) {
            pageListener.onLoadingChanged(binding.kltWebview.canGoBack());
        }
    }

    public void showLoading() {
        binding.kltWebviewLoadingView.showLoading();
    }

    public void onNetworkChanged() {
        binding.kltWebview.notifyNetworkChanged();
    }

    public void onPermissionsGranted(int requestCode, List perms) {
        // On a camera grant, audio is checked next if it was also requested; otherwise the whole
        // request is granted. This needs pendingRequest to still be set.
        if (RC_CAMERA_PERM == requestCode && pendingRequest != null) {
            if (hasCameraAndAudioPermission()) {
                grantAudioPermission(pendingRequest, pendingRequest.getResources());
            } else {
                pendingRequest.grant(pendingRequest.getResources());
                pendingRequest = null;
            }
        } else if (RC_AUDIO_PERM == requestCode && pendingRequest != null) {
            pendingRequest.grant(pendingRequest.getResources());
            pendingRequest = null;
        } else if (RC_LOCATION_PERM == requestCode) {
            invokeGeoCallback(true);
        } else {
            binding.kltWebview.dispatchPermissionsGranted(requestCode, perms);
        }
    }

    public void onPermissionsDenied(int requestCode, List perms) {
        // Camera or audio denials deny the whole web request, and location denials deny the
        // geolocation prompt. Other codes go to the WebView.
        if ((RC_CAMERA_PERM == requestCode || RC_AUDIO_PERM == requestCode) && pendingRequest != null) {
            pendingRequest.deny();
            pendingRequest = null;
        } else if (RC_LOCATION_PERM == requestCode) {
            invokeGeoCallback(false);
        } else {
            binding.kltWebview.dispatchPermissionsDenied(requestCode, perms);
        }
    }

    /**
     * retain is false, so the WebView does not remember the answer and the next prompt asks again.
     * Clearing the fields makes a second answer a no-op.
     */
    public final void invokeGeoCallback(boolean allow) {
        if (geoCallback != null && !TextUtils.isEmpty(geoOrigin)) {
            geoCallback.invoke(geoOrigin, allow, false);
            geoCallback = null;
            geoOrigin = null;
        }
    }

    public void showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // A second custom view is refused while one is showing. The new callback, stored by
        // setCustomViewCallback just before, is told the view is hidden, and nothing else changes.
        if (this.customView != null) {
            this.customViewCallback.onCustomViewHidden();
            return;
        }
        customView = view;
        binding.webviewContainer.addView(view);
        binding.webviewContainer.setBackgroundColor(Color.BLACK);
        this.customViewCallback = customViewCallback;

        // The WebView is hidden while the full-screen view fills the black container. The activity
        // is told when it implements IKltVideoFullScreen.
        binding.kltWebview.setVisibility(View.GONE);
        if (getActivity() != null && getActivity() instanceof IKltVideoFullScreen) {
            ((IKltVideoFullScreen) getActivity()).onFullScreenChanged(true);
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Clears FLAG_LAYOUT_NO_LIMITS on the window while the full-screen view is up, then
            // reapplies the current attributes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setAttributes(attributes);
        }
    }

    public void hideCustomView() {
        // The WebView and the transparent background are restored even when no custom view is
        // showing. The remaining steps run only when one is.
        binding.kltWebview.setVisibility(View.VISIBLE);
        binding.webviewContainer.setBackgroundColor(Color.TRANSPARENT);
        if (customView == null) {
            return;
        }
        this.customView.setVisibility(View.GONE);
        if (getActivity() != null && getActivity() instanceof IKltVideoFullScreen) {
            ((IKltVideoFullScreen) getActivity()).onFullScreenChanged(false);
        }
        binding.webviewContainer.removeView(this.customView);
        // The stored callback is told the view is hidden before the reference is dropped. Focus
        // then returns to the WebView.
        customViewCallback.onCustomViewHidden();
        this.customView = null;
        binding.kltWebview.requestFocus();
    }

    /**
     * The base class supplies no bridge APIs. onCreateView adds whatever a subclass returns.
     */
    public List getApiList() {
        return null;
    }

    private void onKeyboardChange(int keyboardHeight) {
        // The bottom margin equals the keyboard height, so the web container ends above the
        // keyboard. Example: a height of 800 sets margin 800 and posts {"height":800} under
        // onKeyboardChange with code "0" and status "success".
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.webviewContainer.getLayoutParams();
        layoutParams.bottomMargin = keyboardHeight;
        binding.webviewContainer.setLayoutParams(layoutParams);

        postJsCallback("onKeyboardChange", "0", "success", "{\"height\":" + keyboardHeight + "}");
    }

    private void removeKeyboardListener() {
        // Unregisters only if registration in onCreateView produced a listener.
        if (layoutListener != null) {
            KeyboardUtil.unregisterKeyboardListener(getActivity(), layoutListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending recreate replaces the rest of resume: the activity is rebuilt and the
        // foreground notice is skipped.
        if (recreateRequested && getActivity() != null && recreateEnabled) {
            LogTool.log(tag, "recreate...");
            recreateRequested = false;
            getActivity().recreate();
            return;
        }
        // While a screenshot is in progress, resume and pause do not tell the page it entered the
        // foreground or background.
        if (ControlScreenSecureUtil.isScreenShotting()) {
            return;
        }
        binding.kltWebview.notifyEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ControlScreenSecureUtil.isScreenShotting()) {
            return;
        }
        binding.kltWebview.notifyEnterBackground();
    }

    public void markRecreatePending() {
        recreateRequested = true;
    }

    /**
     * Chrome client that routes titles, file choosing, full-screen video, geolocation prompts and
     * media permission requests into the enclosing fragment.
     */
    public class MyWebChromeClient extends KltWebChromeClient {
        /**
         * Created with the client, which onCreateView builds, so the launcher is registered with
         * the fragment during view creation.
         */
        public final KltWebFileChooserHelper fileChooserHelper = new KltWebFileChooserHelper();

        public MyWebChromeClient() {
            fileChooserHelper.registerLauncher(KltBaseWebFragment.this);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.kltWebview.onPageTitleReceived(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            fileChooserHelper.launchFileChooser(filePathCallback, fileChooserParams);
            // Returning true tells the WebView the callback was taken, which makes the helper
            // responsible for invoking filePathCallback.
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            KltBaseWebFragment.setCustomViewCallback(KltBaseWebFragment.this, callback);
            KltBaseWebFragment.this.showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // The fragment restores its own views before the base client handles the hide.
            KltBaseWebFragment.this.hideCustomView();
            super.onHideCustomView();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            KltBaseWebFragment.dispatchGeolocationPrompt(KltBaseWebFragment.this, origin, callback);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            KltBaseWebFragment.dispatchPermissionRequest(KltBaseWebFragment.this, request);
        }
    }

    private void registerKeyboardListener() {
        // The returned listener is kept so onDestroy can unregister it.
        layoutListener = KeyboardUtil.registerContentKeyboardListener(getActivity(), (keyboardHeight) -> {
            onKeyboardChange(keyboardHeight);
        });
    }

    /**
     * Hook called after a page error event. It is empty here and meant for subclasses to override.
     */
    public void onPageLoadError() {
    }

    public void runStartCallback() {
        // All three run*Callback methods follow this pattern. Nothing runs when no script is
        // built. A callback marked as a load-URL method is loaded as a URL; otherwise it is
        // evaluated with no result handler.
        String script = KltWebUtils.buildJsCallbackScript(startCallback);
        if (TextUtils.isEmpty(script)) return;

        if (startCallback != null && startCallback.isLoadUrlMethod()) {
            binding.kltWebview.loadUrl(script);
        } else {
            binding.kltWebview.evaluateJavascript(script, null);
        }
    }

    public void runFinishCallback() {
        String script = KltWebUtils.buildJsCallbackScript(finishCallback);
        if (TextUtils.isEmpty(script)) return;

        if (finishCallback != null && finishCallback.isLoadUrlMethod()) {
            binding.kltWebview.loadUrl(script);
        } else {
            binding.kltWebview.evaluateJavascript(script, null);
        }
    }

    public void runErrorCallback() {
        String script = KltWebUtils.buildJsCallbackScript(errorCallback);
        if (TextUtils.isEmpty(script)) return;

        if (errorCallback != null && errorCallback.isLoadUrlMethod()) {
            binding.kltWebview.loadUrl(script);
        } else {
            binding.kltWebview.evaluateJavascript(script, null);
        }
    }

    public final void requestLocationPermission() {
        // Fine location is the only permission checked. When it is already held, the page gets a
        // yes at once.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (getActivity() != null && !EasyPermissions.hasAllPermissions(getActivity(), perms)) {
            getActivity().runOnUiThread(this::showLocationPermissionPopup);
        } else {
            invokeGeoCallback(true);
        }
    }

    public final void showLocationPermissionPopup() {
        // The popup is raised from the fragment unless the host is a KltWebViewActivity, in which
        // case the activity raises it. Cancelling answers the page with a denial.
        if (!(getActivity() instanceof KltWebViewActivity)) {
            KltPermissionsPopHelper.requestLocationPermission(this,
                    (dialog, which) -> {
                        invokeGeoCallback(false);
                    });
        } else {
            KltPermissionsPopHelper.requestLocationPermission(getActivity(), (dialog, which) -> {
                invokeGeoCallback(false);
            });
        }
    }

    public final void showCameraPermissionPopup() {
        // Same host choice as the location popup. Cancelling denies the whole pending web request,
        // including any audio it asked for.
        if (!(getActivity() instanceof KltWebViewActivity)) {
            KltPermissionsPopHelper.requestCameraPermission(this,
                    (dialog, which) -> {
                        cancelPendingRequest();
                    });
        } else {
            KltPermissionsPopHelper.requestCameraPermission(getActivity(), (dialog, which) -> {
                cancelPendingRequest();
            });
        }
    }

    public final void showAudioPermissionPopup() {
        // Posts to the UI thread like the camera path, and throws when the fragment has no
        // activity.
        Objects.requireNonNull(getActivity()).runOnUiThread( this::showAudioPopup);
    }

    public final void showAudioPopup() {
        if (!(getActivity() instanceof KltWebViewActivity)) {
            KltPermissionsPopHelper.requestAudioPermission(this,
                    (dialog, which) -> {
                        cancelPendingRequest();
                    });
        } else {
            KltPermissionsPopHelper.requestAudioPermission(getActivity(), (dialog, which) -> {
                cancelPendingRequest();
            });
        }
    }

    public void cancelPendingRequest() {
        // Denies at most once, because later calls find the request already cleared.
        if (pendingRequest != null) {
            pendingRequest.deny();
            pendingRequest = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any open permission popup is dismissed first. EasyPermissions then splits the result
        // into granted and denied lists, which are routed to this fragment's handlers.
        KltPermissionsPopHelper.dismissPopup();
        EasyPermissions.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults,
                new EasyPermissions.PermissionCallbacks() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List list) {
                        KltBaseWebFragment.this.onPermissionsDenied(requestCode, list);
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, List list) {
                        KltBaseWebFragment.this.onPermissionsGranted(requestCode, list);
                    }

                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from location settings re-runs the permission check whatever the result code.
        // Every result is also passed to the WebView.
        if (requestCode == REQ_LOCATION_SETTING) {
            requestLocationPermission();
        }
        binding.kltWebview.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initViewModel() {
    }

    public void postJsCallback(String callbackUrl, String callbackWebCode, String callbackStatus, String resultParam) {
        // Callbacks sent before the view exists are dropped.
        if (binding == null) {
            return;
        }
        binding.kltWebview.callbackJs(callbackUrl, callbackWebCode, callbackStatus, resultParam);
    }

    public boolean tryWebFinish() {
        // Once finishing has gone ahead, later calls return false without asking the page. The
        // script's result arrives later: "false" in any case sets 1 and keeps the activity, while
        // anything else sets 0 and finishes it.
        if (finishState == 0) {
            return false;
        }
        return binding.kltWebview.evaluateAfterLoad((ValueCallback<String>) (value) -> {
            onFinishScriptResult(value);
        });
    }

    private void onFinishScriptResult(String value) {
        if ("false".equalsIgnoreCase(value)) {
            finishState = 1;
        } else {
            finishState = 0;
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * The page's back script is tried first, then the WebView's history. A false result means the
     * caller must handle back itself.
     */
    public boolean handleBackPress() {
        if (tryWebBack()) {
            return true;
        }
        return goBackInWebView();
    }

    public boolean goBackInWebView() {
        if (binding.kltWebview.canGoBack()) {
            binding.kltWebview.goBack();
            return true;
        }
        return false;
    }

    public final boolean tryWebBack() {
        // No script runs while a recreate is pending, or after the page has answered with anything
        // other than "false".
        if (recreateRequested) {
            return false;
        }
        if (backState == 0) {
            return false;
        }
        return binding.kltWebview.evaluateBeforeLoad((ValueCallback<String>) (value) -> {
            onBackScriptResult(value);
        });
    }

    private void onBackScriptResult(String value) {
        // Example: "FALSE" sets backState 1 and the page stays. "true" or a null value sets 0 and
        // calls the activity's onBackPressed, after which tryWebBack returns false until the next
        // page start.
        if ("false".equalsIgnoreCase(value)) {
            backState = 1;
        } else {
            backState = 0;
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    public void setApiContext(IApiContext apiContext) {
        this.apiContext = apiContext;
    }

    public void setStartCallback(KltJsCallbackBean callback) {
        this.startCallback = callback;
    }

    public void setFinishCallback(KltJsCallbackBean callback) {
        this.finishCallback = callback;
    }

    public void setErrorCallback(KltJsCallbackBean errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * 设置网页加载完成时的回调
     */
    public void setPageFinishedCallback(KltIJsOnPageFinishedInterFace bridgePageFinishedCallBack) {
        this.pageFinishedCallback = bridgePageFinishedCallBack;
    }

    public String getCurrentUrl() {
        // Returns the WebView's live URL, which may differ from currentUrl after navigation, or ""
        // before the view exists.
        if (binding == null) {
            return "";
        }
        return binding.kltWebview.getUrl();
    }

    public KltJsWebview getWebView() {
        if (binding == null) {
            return null;
        }
        return binding.kltWebview;
    }

    /**
     * Needs the view to exist: called before onCreateView, it would throw on the null binding.
     */
    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
        binding.kltWebviewLoadingView.showLoadingType(loadingType);
    }

    public void setBackgroundColor(String color) {
        this.backgroundColor = color;
        // The colour is always stored but applied only when the view exists and the value is
        // non-empty. The string must be in a form Color.parseColor accepts, or that call throws.
        if (binding != null && binding.kltWebview != null && !TextUtils.isEmpty(backgroundColor)) {
            binding.kltWebview.setBackgroundColor(Color.parseColor(backgroundColor));
        }
    }

    public void setContainerColor(String color) {
        this.containerColor = color;
        // Same store-then-apply rule, except the loading view receives the raw string.
        if (binding != null && binding.kltWebviewLoadingView != null && !TextUtils.isEmpty(containerColor)) {
            binding.kltWebviewLoadingView.setContainerColor(containerColor);
        }
    }

    public void setSignInCallback(Runnable signInCallback) {
        this.signInCallback = signInCallback;
    }

    public void setPageListener(KltWebPageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * 设置网页高度是否因内容自适应
     */
    public void setWrapHeight(boolean wrapHeight) {
        // Written back to the arguments so a recreated view reads the same setting.
        if (getArguments() != null) {
            getArguments().putBoolean("wrap_height", wrapHeight);
        }

        if (binding == null) {
            return;
        }

        // The root may have no layout params yet when this is called from onCreateView, so
        // MATCH_PARENT params are created. All four levels get the same height so that wrapping
        // reaches the WebView.
        ViewGroup.LayoutParams rootParams = binding.getRoot().getLayoutParams();
        if (rootParams == null) {
            rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        rootParams.height = wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        binding.getRoot().setLayoutParams(rootParams);

        ViewGroup.LayoutParams contentParams = binding.layoutWebContent.getLayoutParams();
        contentParams.height = wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        binding.layoutWebContent.setLayoutParams(contentParams);

        ViewGroup.LayoutParams containerParams = binding.webviewContainer.getLayoutParams();
        containerParams.height = wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        binding.webviewContainer.setLayoutParams(containerParams);

        ViewGroup.LayoutParams webParams = binding.kltWebview.getLayoutParams();
        webParams.height = wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        binding.kltWebview.setLayoutParams(webParams);
    }

    public void onTakeScreen() {
        // Forwards the screenshot notice to the WebView.
        binding.kltWebview.notifyTakeScreen();
    }
}
