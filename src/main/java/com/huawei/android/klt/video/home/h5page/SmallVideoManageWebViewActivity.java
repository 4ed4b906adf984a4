/*
 * Hosts a bundled HTML page for managing small videos inside a WebView and links it to native code
 * through a JavaScript object named "klt". onCreate inflates the binding, sets the asset URL and
 * calls initWebView, which builds the WebView, registers the bridge callback and loads the page;
 * the title bar is wired afterwards. When the page asks for data, the request goes through the
 * view model, and the answer comes back as a call to a JavaScript function the page named, passing
 * a JSON envelope of code, callbackId and data. Other bridge calls open the player, the publish
 * screen in edit mode or the shooting screen, or post an EventBus event. The page reloads on every
 * resume and when a publish-success event arrives.
 */
package com.huawei.android.klt.video.home.h5page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.video.VideoRouter;
import com.huawei.android.klt.video.databinding.ActivitySmallVideoManageBinding;
import com.huawei.android.klt.video.publish.PublishActivity;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小视频管理
 */
public class SmallVideoManageWebViewActivity extends BaseMvvmActivity {
    /**
     * Created in initWebView and set back to null in onDestroy.
     */
    public WebView webView;
    public String url;
    public ActivitySmallVideoManageBinding binding;
    public SmallVideoManageViewModel viewModel;

    @Override
    public void initViewModel() {
        this.viewModel = getViewModel(SmallVideoManageViewModel.class);
    }

    /**
     * Builds the reply envelope the page reads. For example, code 0, callbackId "c1" and data
     * "abc" give {"code":0,"callbackId":"c1","data":"abc"}. The data is stored as a string, so
     * JSON text arrives in the page as a string field, not as a parsed object. If a put fails, the
     * error is logged and the partly filled object is still returned.
     */
    public final JSONObject buildBaseData(int code, String callbackId, String data) {
        JSONObject base = new JSONObject();
        try {
            base.put("code", code);
            base.put("callbackId", callbackId);
            base.put("data", data);
        } catch (JSONException e) {
            LogTool.error(e.getMessage());
        }
        LogTool.debug("getBaseData()---" + base.toString());
        return base;
    }

    public final void initTitleBar() {
        binding.titleBar.getLeftImageButton().setOnClickListener(v -> finish());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // The WebView is built in code and added to the container, not declared in the layout, so
        // onDestroy can detach it and destroy it.
        webView = new WebView(this);
        binding.webContainer.addView(webView);
        WebSettings setting = webView.getSettings();
        webView.setWebChromeClient(new WebChromeClient());
        setting.setJavaScriptEnabled(true);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setDisplayZoomControls(false);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setUseWideViewPort(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        initWebViewClient();
        webView.addJavascriptInterface(new VideoManageJsInterface(new VideoManageJsCallback() {
            @Override
            public void requestData(String videoId, String title, String desc, String url, final String functionName, final String callbackId) {
                // bindUntilEvent(DESTROY) ties the request to this activity, so no reply is
                // delivered once it is destroyed. functionName comes from the page and is pasted
                // into script text, so it must name a function the page can call.
                viewModel.requestData(videoId, title, desc, url, bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String data) {
                        super.onNext(data);
                        // The envelope's toString is placed as an object literal inside the call,
                        // for example fn({"code":0,"callbackId":"c1","data":"..."}).
                        webView.evaluateJavascript("javascript:" + functionName + "("
                            + buildBaseData(0, callbackId, data) + ")", null);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // A failure reply uses code -1 and empty data but keeps the same
                        // callbackId, so the page can match it to its request.
                        webView.evaluateJavascript("javascript:" + functionName + "("
                            + buildBaseData(-1, callbackId, "") + ")", null);
                    }
                });
            }

            @Override
            public void playVideo(String json) {
                // The page sends URL-encoded JSON, which is decoded before Gson parses it. The
                // index is turned into a string for the router.
                String decode = URLDecoder.decode(json);
                SmallVideoDataDto dto = new Gson().fromJson(decode, SmallVideoDataDto.class);
                VideoRouter.openVideo(SmallVideoManageWebViewActivity.this, dto.id, dto.authorId, String.valueOf(dto.index));
            }

            @Override
            public void editVideo(String json) {
                //    editVideo
                String decode = URLDecoder.decode(json);
                SmallVideoDataDto videoDataDto = new Gson().fromJson(decode, SmallVideoDataDto.class);
                // Reopens the publish screen in edit mode, carrying the parsed video under
                // "edit_data" and the flag "edit_status" set to true.
                Intent i = new Intent(SmallVideoManageWebViewActivity.this, PublishActivity.class);
                i.putExtra("edit_data", videoDataDto);
                i.putExtra("edit_status", true);
                startActivity(i);
            }

            @Override
            public void notifyRemoved() {
                // Tells other EventBus subscribers that a removal finished. This activity's own
                // handler ignores this action.
                EventBusData eventBusData = new EventBusData("remove_joins_success");
                EventBus.getDefault().post(eventBusData);
            }

            @Override
            public void openPage() {
                VideoRouter.openVideoShot(SmallVideoManageWebViewActivity.this, true);

            }

        }), "klt");
        // The page is loaded last, after the client and the bridge are in place, so the first load
        // already has both.
        webView.loadUrl(url);
    }

    public final void initWebViewClient() {
        // The overrides only call super. Setting a client still keeps navigation inside this
        // WebView instead of passing URLs to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive events. It is undone in onDestroy.
        EventBusHelper.register(this);
        binding = ActivitySmallVideoManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        url = "file:///android_asset/video/manage/index.html";
        // The binding must exist before this call, because initWebView adds the view to
        // binding.webContainer.
        initWebView();
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);
        // Detaches the view from its container before destroying it, and clears the field so the
        // cleanup runs only once.
        if (webView != null) {
            webView.clearCache(false);
            webView.clearHistory();
            webView.removeAllViews();
            binding.webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEventMainThread(EventBusData eventBusData) {
        // After a publish or an edit succeeds, reloading shows the changed list.
        if ("VIDEO_PUBLISH_SUCCESS".equals(eventBusData.action)) {
            webView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate, so coming back
        // from the player or publish screen refreshes the page.
        webView.reload();
    }
}
