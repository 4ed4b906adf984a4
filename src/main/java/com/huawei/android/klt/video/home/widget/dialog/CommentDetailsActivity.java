/*
 * Hosts a bundled HTML comment-detail page in a WebView and bridges it to native code. onCreate
 * inflates the layout, configures and loads the page, then registers a JS interface named "klt".
 * Bridge requests run through CommentViewModel, and each answer is a JSON result passed to the
 * page's named callback. The native reply view submits text through NativeCommentSubmit, and a
 * confirmed delete calls NativeCommentDelete. Close requests finish the activity, while the back
 * view steps through WebView history.
 */
package com.huawei.android.klt.video.home.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.comment.viewmodel.CommentViewModel;
import com.huawei.android.klt.video.comment.web.bridge.CommentJsCallback;
import com.huawei.android.klt.video.comment.web.bridge.CommentJsInterface;
import com.huawei.android.klt.video.databinding.CommentDetailsBinding;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.widget.dialog.KltDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 评论详情
 */
public class CommentDetailsActivity extends BaseMvvmActivity {
    /**
     * Asset page loaded by setupWebView.
     */
    public String commentUrl = "file:///android_asset/video/comment/commentMobileDetail.html";
    public CommentDetailsBinding binding;
    public CommentViewModel viewModel;

    @Override
    public void initViewModel() {
        viewModel = getViewModel(CommentViewModel.class);
    }

    /**
     * 返回webView结果
     */
    public final JSONObject buildResultJson(int code, String callbackId, String data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            obj.put("callbackId", callbackId);
            obj.put("data", data);

        } catch (JSONException e) {
            LogTool.error(e.getMessage());

        }
        LogTool.info("getBaseData()---" + obj.toString());
        return obj;
    }

    /**
     * 将评论内容转换为JS参数字面量
     */
    private static String toJsArgument(String value) {
        if (value == null) {
            return "null";
        }
        try {
            Object parsed = new JSONTokener(value).nextValue();
            if (parsed instanceof JSONObject || parsed instanceof JSONArray) {
                return parsed.toString();
            }
        } catch (JSONException e) {
            LogTool.error(e.getMessage());
        }
        return JSONObject.quote(value);
    }

    /**
     * 初始化WebView并加载数据
     */
    public final void setupWebView() {
        // Sets up the native reply view: bound to this activity, images disabled, toolbar hidden.
        binding.replyView.bindViewModel(this);
        binding.replyView.setImgEnable(false);
        binding.replyView.findViewById(R.id.view_reply);
        binding.replyView.setToolBarVisible(false);
        WebSettings webSettings = binding.webView.getSettings();
        binding.webView.setWebChromeClient(new WebChromeClient());
        // JavaScript must be on for both the page and the klt bridge added in bindJsBridge.
        webSettings.setJavaScriptEnabled(true);
        // 设置此属性可以不用水平滚动条
        binding.webView.setScrollContainer(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // 设置焦点
        binding.webView.requestFocus();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        // 支持中文
        webSettings.setDefaultTextEncodingName("utf-8");
        // 缩放适应手机屏幕 必须与UseWideViewPort一起使用
        webSettings.setLoadWithOverviewMode(true);
        // 打开js对window.open的支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Always loads fresh content instead of using the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.loadUrl(commentUrl);
    }


    /**
     * 绑定Java本地方法到JS
     */
    public final void bindJsBridge() {
        // UI work below is posted to the main looper because bridge calls may arrive off the main
        // thread.
        binding.webView.addJavascriptInterface(new CommentJsInterface(new CommentJsCallback() {
            @Override
            public void onRequest(String url, String method, String params, String headers, String callbackName, String callbackId) {
                // The request is tied to the activity lifecycle and is disposed on DESTROY. Its
                // result goes to the page function named callbackName, and callbackId lets the
                // page match the reply to its request.
                viewModel.request(url, method, params, headers, bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String result) {
                        super.onNext(result);
                        binding.webView.evaluateJavascript("javascript:" + callbackName + "(" + buildResultJson(0, callbackId, result) + ")", null);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // A failure sends code -1 with empty data, so the page always gets exactly
                        // one reply per request.
                        binding.webView.evaluateJavascript("javascript:" + callbackName + "(" + buildResultJson(-1, callbackId, "") + ")", null);
                    }
                });
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onCommentSelected(String commentId) {

            }

            @Override
            public void onCommentCountChanged(int num) {
                // Posted to the main thread before touching the count label.
                new Handler(Looper.getMainLooper()).post(() -> binding.countView.setText(getString(R.string.video_comment_count, num)));
            }

            @Override
            public void onDeleteComment(String commentId) {
                // Asks for confirmation first. Only the positive button tells the page to delete,
                // and either button dismisses the dialog.
                KltDialog dialog = new KltDialog(CommentDetailsActivity.this);
                dialog.setContent(getResources().getString(R.string.video_comment_dialog_delete_content));
                dialog.setTitleVisibility(8);
                dialog.setNegativeButton(getResources().getString(R.string.video_cancle), (dialogInterface, which) -> dialog.dismiss());
                dialog.getNegativeButton().setTextColor(Color.parseColor("#1677FF"));
                dialog.setPositiveButton(getResources().getString(R.string.video_comment_dialog_delete_confirm), (dialogInterface, which) -> {
                    new Handler(Looper.getMainLooper()).post(() -> binding.webView.loadUrl("javascript:NativeCommentDelete(" + commentId + ")"));
                    dialog.dismiss();
                });
                dialog.show();
            }

            @Override
            public void onCommentAction(String objectType, String userId, String objectName, String commentContent, String commentId, String bgId, String quoteId, String quoteContent) {
            }

            @Override
            public void onReply(String objectName, String objectType, String userType, String userId, String bgId, String insteadContent, String userName, String objectId, String commentId) {
                // Opens the native reply dialog for the comment being answered, with a hint that
                // names objectName.
                binding.replyView.setDialogHint(getString(R.string.video_comment_dialog_hint, objectName));
                binding.replyView.openReplyDialogWithInfo(getSupportFragmentManager(), userType, userId, bgId, insteadContent, userName, userName, commentId);
            }
        }), "klt");

        // Submitted reply text goes back to the page through toJsArgument, so plain text arrives
        // as a quoted JS string.
        binding.replyView.setReplyCallback(commentContent -> binding.webView.evaluateJavascript("javascript:NativeCommentSubmit(" + toJsArgument(commentContent) + ")", null));

        binding.closeView.setOnClickListener(v -> finish());
        // Back steps through WebView history rather than closing the screen.
        binding.backView.setOnClickListener(v -> binding.webView.goBack());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupWebView and bindJsBridge, which both use it.
        binding = CommentDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWebView();
        bindJsBridge();
    }
}
