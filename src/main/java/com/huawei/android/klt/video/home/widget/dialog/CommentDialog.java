/*
 * Shows a bottom-sheet dialog whose body is a WebView loading a bundled comment page for one
 * resource, with a native reply bar beneath it. The page talks to native code through a JavaScript
 * interface named "klt". Through it the page asks native code to call the comment API, open the
 * reply input, confirm deletions, report count changes, close the dialog or open a comment's
 * detail page. Native code answers by evaluating JavaScript functions in the page, such as the
 * named callback, NativeCommentSubmit and NativeCommentDelete. Opening a detail page stores the
 * chosen comment in fields and switches to full-height reply mode; the back button restores the
 * list page and the 588 dp height.
 */
package com.huawei.android.klt.video.home.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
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
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;
import com.huawei.android.klt.core.rxlifecycle.components.support.RxDialogFragment;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.comment.VideoCommentPresenter;
import com.huawei.android.klt.video.comment.web.bridge.CommentJsBridge;
import com.huawei.android.klt.video.comment.web.bridge.CommentJsBridge.CommentJsCallback;
import com.huawei.android.klt.video.databinding.VideoDialogCommentBinding;
import com.huawei.android.klt.video.home.bean.DanMakBean;
import com.huawei.android.klt.video.publish.bean.CommentDataBean;
import com.huawei.android.klt.video.publish.bean.CommentSuccessBean;
import com.huawei.android.klt.widget.comment.ui.view.CommentReplyView;
import com.huawei.android.klt.widget.dialog.KltDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频评论对话框
 */
public class CommentDialog extends RxDialogFragment implements CommentReplyView.ReplyListener {
    /**
     * Base address of the bundled list page. setupViews appends the resource id, school id and
     * console flag to this field before loading it, so its value changes once the view is set up.
     */
    public String baseUrl = "file:///android_asset/video/comment/commentMobile.html?type=smallVideo&moduleType=video&sortMode=DESC&resourceId=";

    /**
     * Runs the comment API requests that the page asks for through callApi.
     */
    public VideoCommentPresenter presenter;
    public CommentCountListener commentCountListener;

    /**
     * Set in onCreateDialog. setDialogHeight and switchInputMode read its window, so they must not
     * run before the dialog exists.
     */
    public Dialog dialog;
    public VideoDialogCommentBinding binding;
    public String moduleType;
    public String ownerId;
    public String resourceId;

    /**
     * True while a comment's detail page is shown. openCommentDetail fills the comment fields
     * below, and the reply bar's click listener reads them to target that comment instead of the
     * resource.
     */
    public boolean replyMode = false;
    public String commentId;
    public String commentUserId;
    public String commentUserName;
    public String commentContent;
    public String commentTime;
    public String commentImageUrl;
    public String commentPosition;

    /**
     * Stores the ids and presenter only; the views, the WebView and the bridge are set up later in
     * onViewCreated.
     */
    public CommentDialog(String resourceId, String moduleType, String ownerId, VideoCommentPresenter presenter) {
        new ArrayList<>();
        this.resourceId = resourceId;
        this.ownerId = ownerId;
        this.presenter = presenter;
        this.moduleType = moduleType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates into container and wraps the result in the view binding, through which every
        // later method reaches the views.
        View view = inflater.inflate(R.layout.video_dialog_comment, container);
        binding = VideoDialogCommentBinding.bind(view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // setupViews configures the WebView and starts loading the page, then registerJsBridge
        // attaches the "klt" interface and the reply, close and back handlers. Both need the
        // binding created in onCreateView.
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        initListeners();
        registerJsBridge();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Style 0 is DialogFragment.STYLE_NORMAL. The theme is applied here because the dialog is
        // built afterwards, in onCreateDialog.
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.VideoCommentDialogTheme);
    }

    /**
     * 重写父类的创建dialog方法，传递height参数
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The field must be assigned before setDialogHeight, which reads its window.
        dialog = super.onCreateDialog(savedInstanceState);
        // The dialog can be cancelled both by the back key and by a touch outside the sheet.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Starts in list mode at 588 dp tall, the same height switchInputMode restores when
        // leaving reply mode.
        setDialogHeight(588);

        return dialog;
    }

    public final void initListeners() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public final void setupViews() {

        Drawable drawableClose = ViewUtils.getTintedDrawable(R.drawable.video_close,
                R.color.video_color_999999);
        Drawable drawableBack = ViewUtils.getTintedDrawable(R.drawable.common_back_black,
                R.color.video_color_999999);

        binding.ivClose.setImageDrawable(drawableClose);
        binding.ivBack.setImageDrawable(drawableBack);

        //评论输入框
        binding.commentReplyView.bindViewModel(requireActivity());
        // Each tap opens the reply input. In list mode it targets the resource itself with the
        // default hint; in reply mode it targets the comment saved by openCommentDetail.
        binding.commentReplyView.findViewById(R.id.view_reply).setOnClickListener(v -> {

            if (!replyMode) {
                binding.commentReplyView.setTargetInfo(resourceId, ownerId, moduleType);
                binding.commentReplyView.setDialogHint("说点啥呗...");
            } else {
                binding.commentReplyView.setCommentInfo(commentId,
                        commentUserId, commentUserName, commentContent, commentTime,
                        commentPosition, commentImageUrl);
            }
            binding.commentReplyView.openReplyDialog(getChildFragmentManager());
        });


        // Registers this dialog for the reply bar's panel, input, image, like and favorite clicks,
        // and sets the resource as the first reply target.
        binding.commentReplyView.setListener(this);
        binding.commentReplyView.setTargetInfo(resourceId, ownerId, moduleType);

        //初始化评论框
        binding.commentReplyView.setImgEnable(false);
        binding.commentReplyView.findViewById(R.id.view_reply);
        binding.commentReplyView.setToolBarVisible(false);


        // JavaScript and DOM storage are needed by the bundled comment page and its bridge calls.
        // LOAD_NO_CACHE makes each load fetch fresh content instead of cached copies.
        WebSettings webSettings = binding.webView.getSettings();
        binding.webView.setWebChromeClient(new WebChromeClient());
        webSettings.setJavaScriptEnabled(true);
        binding.webView.setScrollContainer(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.requestFocus();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Returning true tells the WebView that the host handled the request; since nothing is
            // done with it, links followed inside the page do not navigate. loadUrl calls made
            // from native code do not pass through this method.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        binding.webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });

        binding.webView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
            }
        });
        // For example, resourceId "42" yields ...resourceId=42&schoolId=<current school
        // id>&isShowConsole=true.
        baseUrl += resourceId + "&schoolId=" + SchoolManager.getInstance().getSchoolId() + "&isShowConsole=true";
        binding.webView.loadUrl(baseUrl);

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Releases the WebView when the dialog goes away; after destroy() the WebView must not be
        // used again.
        super.onDismiss(dialog);

        binding.webView.clearCache(false);
        binding.webView.clearHistory();
        binding.webView.removeAllViews();
        binding.webView.destroy();
    }

    public final void registerJsBridge() {
        // The bridge object is exposed to page scripts as "klt". Its callbacks are invoked on a
        // WebView background thread, which is why most of them post their UI work to the main
        // looper.
        binding.webView.addJavascriptInterface(new CommentJsBridge(new CommentJsCallback() {
            @Override
            public void callApi(String replyContent, String replyId,
                                String contentId, String replyToWho, String callbackName, String callbackId) {

                // Runs the request through the presenter, bound to the fragment's DESTROY event so
                // the subscription ends when the fragment is destroyed. On success the page's
                // named callback gets code 0 with the server result; on error it gets code -1 and
                // empty data. For example, callbackName "cb" and callbackId "3" give
                // javascript:cb({"code":-1,"callbackId":"3","data":""}).
                presenter.request(replyContent, replyId,
                        contentId, replyToWho,
                        bindUntilEvent(FragmentEvent.DESTROY),
                        new BaseObserver<String>() {
                            @Override
                            public void onNext(@NonNull String result) {
                                super.onNext(result);
                                binding.webView.evaluateJavascript("javascript:" + callbackName + "(" +
                                        buildResultJson(0, callbackId, result) + ")", null);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                binding.webView.evaluateJavascript("javascript:" + callbackName + "(" +
                                        buildResultJson(-1, callbackId, "") + ")", null);
                            }
                        });
            }

            @Override
            public void replyComment(String nicknames, String commentsId,
                                     String contentId, String parentId, String childId,
                                     String type, String userUrl, String position, String callbackId) {
                // Formats the nicknames into the hint, then opens the reply dialog. It passes
                // along the content, parent and child ids, type, avatar, position and callbackId
                // that the page supplied.
                if (!StringUtils.isEmpty(commentsId)) {
                    // The hint shows the nicknames.
                    binding.commentReplyView.setDialogHint(getString(R.string.video_comment_dialog_hint,
                            nicknames));
                } else {
                    binding.commentReplyView.setDialogHint(getString(R.string.video_comment_dialog_hint, nicknames));
                }
                binding.commentReplyView.openReplyDialogWithInfo(getChildFragmentManager(),
                        contentId, parentId, childId, type, userUrl, position, callbackId);
            }

            @Override
            public void onCommentCountChanged(int cmtCount) {
                // Posted to the main thread because views are touched. The label and the listener
                // are updated only when a listener has been set.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (commentCountListener != null) {
                        commentCountListener.onCountChanged(String.valueOf(cmtCount));
                        binding.tvCommentCount.setText(getString(R.string.video_comment_count, cmtCount));
                    }
                });
            }

            @Override
            public void openCommentDetail(String replyToWho, String commentId,
                                          String replyId, String replyToUserId,
                                          String rplyCmtContent, String commentTime, String position, String avatar) {
                // Saves the selected comment so the reply bar's click listener can reuse it. It
                // then switches to full-height reply mode with a hint naming replyToWho and loads
                // the detail page in place of the list; the back button later returns with goBack.
                new Handler(Looper.getMainLooper()).post(() -> {
                    CommentDialog.this.commentId = commentId;
                    CommentDialog.this.commentUserId = replyId;
                    CommentDialog.this.commentUserName = replyToUserId;
                    CommentDialog.this.commentContent = rplyCmtContent;
                    CommentDialog.this.commentTime = commentTime;
                    CommentDialog.this.commentImageUrl = avatar;
                    CommentDialog.this.commentPosition = position;

                    switchInputMode(false, getString(R.string.video_comment_dialog_hint, replyToWho));

                    binding.commentReplyView.setCommentInfo(commentId, replyId, replyToUserId, rplyCmtContent,
                            commentTime, position, avatar);

                    binding.webView.loadUrl("file:///android_asset/video/comment/commentMobileDetail.html?isShowConsole=true");

                });

            }

            @Override
            public void deleteComment(String callbackId) {
                // Asks for confirmation first. Cancel only closes the dialog; confirm asks the
                // page to delete through NativeCommentDelete and then closes it.
                KltDialog deleteDialog = new KltDialog(getActivity());
                deleteDialog.setMessage(getResources().getString(R.string.video_comment_dialog_delete_content));
                deleteDialog.setTitleVisibility(View.GONE);
                deleteDialog.setNegativeButton(getResources().getString(R.string.video_cancle),
                        (dialogInterface, which) -> deleteDialog.dismiss());

                deleteDialog.getNegativeButton().setTextColor(Color.parseColor("#1677FF"));
                deleteDialog.setPositiveButton(getResources().getString(R.string.video_comment_dialog_delete_confirm),
                        (dialogInterface, which) -> {
                            // callbackId is spliced in unquoted, so the page receives it as a
                            // script expression; for example, "5" becomes NativeCommentDelete(5).
                            new Handler(Looper.getMainLooper()).post(() ->
                                    // 通知页面删除评论
                                    binding.webView.loadUrl("javascript:NativeCommentDelete(" + callbackId + ")")
                            );
                            deleteDialog.dismiss();
                        });
                deleteDialog.show();
            }

            @Override
            public void close() {
                // Lets the page close the whole comment dialog, which also triggers onDismiss and
                // destroys the WebView.
                dismiss();
            }

            // Unlike onCommentCountChanged, the count arrives as text. It must hold a decimal
            // integer, or Integer.parseInt throws inside the posted task. Nothing is updated when
            // no listener is set.
            @Override
            public void onCommentTotalChanged(final String cmtCount) {
                // 更新评论数
                if (commentCountListener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        binding.tvCommentCount.setText(getString(R.string.video_comment_count, Integer.parseInt(cmtCount)));
                        commentCountListener.onCountChanged(cmtCount);
                    });
                }
            }
        }), "klt");

        // Receives the server response after a reply is submitted and first forwards the raw JSON
        // to the page via NativeCommentSubmit. When the code is 200, it builds a DanMakBean from
        // the reply if the reply has non-empty content, and otherwise from the top-level comment.
        // The bean is then broadcast on the event bus under COMMENT_SUCCESS_DATA.
        binding.commentReplyView.setReplyCallback(jsonStr -> {

            binding.webView.loadUrl("javascript:NativeCommentSubmit(" + jsonStr + ")");

            CommentSuccessBean commentSuccessBean = new Gson().fromJson(jsonStr, CommentSuccessBean.class);

            if (commentSuccessBean.code == 200) {

                CommentDataBean commentDataBean = commentSuccessBean.data;
                DanMakBean danMakBean = new DanMakBean();

                if (commentDataBean.getRepliesDto() != null &&
                        !StringUtils.isEmpty(commentDataBean.getRepliesDto().getReplyContent())) {
                    danMakBean.setContent(commentDataBean.getRepliesDto().getReplyContent());
                    danMakBean.setAuthor(commentDataBean.getRepliesDto().isAuthor());
                    danMakBean.setImageUrl(commentDataBean.getRepliesDto().getReplyUserUrl());
                } else {
                    danMakBean.setContent(commentDataBean.getCommentsDto().getContent());
                    danMakBean.setAuthor(commentDataBean.getCommentsDto().isAuthor());
                    danMakBean.setImageUrl(commentDataBean.getCommentsDto().getFromUserUrl());
                }
                EventBusHelper.post(new EventBusData("COMMENT_SUCCESS_DATA", danMakBean));
            }

        });

        binding.ivClose.setOnClickListener(v -> dismiss());
        // Leaves the detail page. It resets the reply target to the resource, returns to list mode
        // with the default hint and navigates the WebView back to the list page.
        binding.ivBack.setOnClickListener(v -> {
            binding.commentReplyView.setTargetInfo(resourceId, ownerId, moduleType);
            switchInputMode(true, "说点啥呗...");
            binding.webView.goBack();
        });

    }

    /**
     * Pins the window to the bottom at full width with the pop-up animation. dialogHeight is in dp
     * and is converted to pixels; for example, 588 dp at a display density of 3 gives 1764 px.
     */
    public final void setDialogHeight(int dialogHeight) {
        // 设置Dialog显示位置等属性
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        int height = window.getWindowManager().getDefaultDisplay().getHeight();
        int st_180 = height / 4;
        int half_height = height / 2;

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.dpToPxInt(getContext(), dialogHeight);
        params.windowAnimations = R.style.common_bottomPop;
        window.setAttributes(params);
    }

    /**
     * inputMode true means list mode: 588 dp tall, with the close button shown. False means reply
     * mode: full-screen height, with the back button shown. In both cases the hint is set on the
     * reply bar and on its reply dialog.
     */
    public final void switchInputMode(boolean inputMode, String dialogHint) {
        if (inputMode) {

            replyMode = false;

            setDialogHeight(588);

            binding.ivBack.setVisibility(View.GONE);
            binding.ivClose.setVisibility(View.VISIBLE);
        } else {
            replyMode = true;

            // 设置Dialog显示位置等属性
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.common_bottomPop;
            window.setAttributes(params);
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.ivClose.setVisibility(View.GONE);
        }
        binding.commentReplyView.setHint(dialogHint);
        binding.commentReplyView.setDialogHint(dialogHint);
    }

    /**
     * Builds the argument passed to a page callback. For example, code 0, callbackId "7" and data
     * "ok" give {"code":0,"callbackId":"7","data":"ok"}. A JSONException is only logged, so a
     * partly filled object can still be returned.
     */
    public final JSONObject buildResultJson(int code, String callbackId, String data) {

        JSONObject result = new JSONObject();

        try {
            result.put("code", code);
            result.put("callbackId", callbackId);
            result.put("data", data);
        } catch (JSONException e) {
            LogTool.error(e.getMessage());
        }

        LogTool.debug("getBaseData()---" + result.toString());

        return result;
    }

    @Override
    public void onPanelClick(View view) {
        //点击统计
        Tracker.getInstance().trackClick("100118", view);
    }

    @Override
    public void onInputClick(View view) {
    }

    @Override
    public void onImageClick(View view) {
    }

    @Override
    public void onLikeClick(View view) {
    }

    @Override
    public void onFavoriteClick(View view) {
    }

    /**
     * Called on the main thread with the new total as text, from both count callbacks of the page.
     */
    public interface CommentCountListener {
        /**
         * 更新评论总数回调
         */
        void onCountChanged(String count);
    }

    /**
     * Must be set for the count label to update, because both count callbacks check for a listener
     * before doing anything.
     */
    public void setCommentCountListener(CommentCountListener listener) {
        commentCountListener = listener;
    }
}
