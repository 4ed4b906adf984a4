/*
 * A comment-thread web page whose JavaScript bridge is wired to native reply and delete dialogs
 * and to an HTTP proxy. The base class's onCreate calls initContentView, initWebView, initListener
 * and initData in that order, so the bridge is built in initContentView before the base class
 * reads it. Fetch calls from the page go through EditAcVm.request, and the result comes back
 * through the web view's sendCallback. A confirmed delete calls the page's NativeCommentDelete
 * function.
 */
package com.huawei.android.klt.knowledge.business.h5page;

import com.huawei.android.klt.knowledge.R;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.knowledge.business.h5page.base.KBaseWebViewActivity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeAcCommentBinding;

import org.json.JSONObject;

import unnamed.BridgeHandler;
import com.huawei.android.klt.widget.dialog.KltDialog;
import unnamed.JsBridge;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import unnamed.JsInterceptor;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.login.LoginManager;

public class CommentAc extends KBaseWebViewActivity {

    /**
     * Filled from intent extras in initData, which onCreate runs last, so these and the other
     * intent-backed fields are still null while initContentView, initWebView and initListener run.
     */
    public String resourceId;
    public String resourceType;

    public KnowledgeAcCommentBinding binding;
    public JsBridge<CommentAc> jsBridge;
    public EditAcVm editVm;
    public String commentId;
    public String formUserName;
    public String replyId;
    public String replyToUserId;

    /**
     * The base class's initWebView reads this right after initContentView, so it returns the
     * bridge that initJsBridge built there.
     */
    @Override
    public BridgeHandler getJsBridge() {
        return jsBridge;
    }

    @Override
    public void initViewModel() {
        editVm = getViewModel(EditAcVm.class);
    }

    /**
     * Null here makes the base class build its ApisManager with no api context.
     */
    @Override
    public IApiContext getWebViewClient() {
        return null;
    }

    /**
     * A null interceptor sends the base class down the initBridge path rather than
     * initBridgeWithInterceptor.
     */
    @Override
    public JsInterceptor getInterceptor() {
        return null;
    }

    @Override
    public void initData() {
        // Without an intent, every field stays null.
        if (getIntent() == null) {
            return;
        }
        formUserName = getIntent().getStringExtra("formUserName_key");
        commentId = getIntent().getStringExtra("id_key");
        resourceId = getIntent().getStringExtra("resourceId_key");
        resourceType = getIntent().getStringExtra("resourceType_key");
        replyId = getIntent().getStringExtra("replyId_key");
        replyToUserId = getIntent().getStringExtra("replyToUserId_key");
    }

    @Override
    public void initContentView() {
        binding = KnowledgeAcCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webView.getSettings().setAllowContentAccess(false);
        binding.titleBar.getRightImageButton().setVisibility(View.GONE);
        binding.replyView.setToolBarVisible(false);
        // Must run before initContentView returns, because onCreate calls initWebView next and
        // that reads getJsBridge; building the bridge later, in initListener or initData, would
        // hand the web view a null handler.
        initJsBridge();
        binding.replyView.bindHost(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Each override calls super first and then adds native behaviour: a reply dialog, a proxied
     * request, or a delete confirmation.
     */
    public final void initJsBridge() {
        jsBridge = new JsBridge<CommentAc>(CommentAc.this) {
            // The resourceId and resourceType parameters shadow the activity fields of the same
            // name, so the dialog gets the values the page passed in, not the intent extras.
            @Override
            public void onCommentReply(String fromUserName, String replyToUserName, String id, String fromUserId, String resourceId, String resourceType, String resourceTitle, String replyId, String replyToUserId) {
                super.onCommentReply(fromUserName, replyToUserName, id, fromUserId, resourceId, resourceType, resourceTitle, replyId, replyToUserId);
                String hint;
                // The hint names the person being replied to when known; with replyToUserName ""
                // and fromUserName "B", the hint is formatted with "B".
                if (!StringUtils.isEmpty(replyToUserName)) {
                    hint = getString(R.string.knowledge_comment_dialog_hint, replyToUserName);
                    binding.replyView.setDialogHint(hint);
                } else {
                    hint = getString(R.string.knowledge_comment_dialog_hint, fromUserName);
                    binding.replyView.setDialogHint(hint);
                }
                binding.replyView.showReplyDialog(getSupportFragmentManager(),
                        id, fromUserId,
                        resourceId, resourceType, resourceTitle, "");
            }

            @Override
            public void onFetch(String url, String method, String body,
                                String params, String jsMethod, String callbackId) {
                super.onFetch(url, method, body, params, jsMethod, callbackId);
                // The request is tied to the DESTROY event, so its result is dropped once the
                // activity is destroyed and no callback reaches a dead page.
                editVm.request(url, method, body, params, bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<String>() {
                    @Override
                    public void onNext(@NonNull String data) {
                        super.onNext(data);
                        LogTool.info(JsBridge.TAG, "fetch:success----" + data);
                        // Code 0 marks success; sendCallback wraps it with callbackId and data
                        // into one JSON argument for jsMethod.
                        binding.webView.sendCallback(jsMethod, callbackId, 0, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        LogTool.error(JsBridge.TAG, "fetch:fail----" + e.getMessage());
                        // Failures send code -1 with empty data, so the page learns that the call
                        // ended but not the error text, which is only logged.
                        binding.webView.sendCallback(jsMethod, callbackId, -1, "");
                    }
                });
            }

            @Override
            public void onCommentDelete(String commentId, String addtion, String id) {
                super.onCommentDelete(commentId, addtion, id);
                // Only asks for confirmation; the delete itself is performed by the page once
                // deleteCommentJs calls back into it.
                showDeleteDialog(commentId);
            }
        };
    }


    /**
     * 删除评论
     */
    private void deleteCommentJs(String commentId) {
        // JSONObject.quote wraps the id in quotes and escapes quotes and backslashes, so the id
        // reaches the page as one string literal.
        binding.webView.loadUrl("javascript:" + "NativeCommentDelete(" + JSONObject.quote(commentId) + ")");
    }

    public final void showDeleteDialog(String commentId) {
        KltDialog dialog = new KltDialog(getHostActivity());
        dialog.setMessage(getResources().getString(R.string.knowledge_comment_dialog_delete_content));
        // 8 is the value of View.GONE, so the dialog shows no title.
        dialog.setTitleVisibility(8);
        dialog.setNegativeButton(getResources().getString(R.string.knowledge_cancle),
                (dialog1, which) -> dialog.dismiss());
        dialog.getNegativeButton().setTextColor(Color.parseColor("#1677FF"));
        dialog.setPositiveButton(getResources().getString(R.string.knowledge_sure),
                (dialog1, which) -> {
                    // The page call is queued on the main looper, so it runs after the current
                    // click handling and the dismiss below.
                    new Handler(Looper.getMainLooper()).post(() -> deleteCommentJs(commentId));
                    dialog.dismiss();
                });
        dialog.show();
    }
}
