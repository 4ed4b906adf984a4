/*
 * A bottom bar for a piece of content, with a reply entry, comment, like and favorite buttons, and
 * a reply dialog. Taps on the bar go to an optional ClickListener. Like and favorite taps also
 * send a request through the CommentViewModel taken from the provider that bindHost creates.
 * bindHost must run before any like or favorite tap, because only bindHost assigns that provider.
 * Its LiveData observers flip the local liked or favorited state and count when a result succeeds,
 * then redraw through updateLikeView or updateFavoriteView. showReplyDialog builds one
 * CommentReplyDialog and reuses it, and a dialog submit comes back as onReplyClick.
 */
package com.huawei.android.klt.compre.comment.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.comment.viewmodel.CommentViewModel;
import com.huawei.android.klt.compre.databinding.HostCommentReplyBinding;
import com.huawei.android.klt.core.base.view.LoadingDialog;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.comment.data.FavoriteData;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * 留言回复容器
 */
public class CommentReplyView extends FrameLayout {
    /**
     * Holds every child widget; it is set once in initView before any listener or setter touches
     * it.
     */
    public HostCommentReplyBinding binding;

    /**
     * Nothing in this class assigns these; they are sent unchanged with every like and favorite
     * request.
     */
    public String targetId;
    public String targetType;
    public String targetSource;

    /**
     * Stays null until the first showReplyDialog, so setPic does nothing before then.
     */
    public CommentReplyDialog replyDialog;

    public Context context;
    /**
     * Assigned only in bindHost; the like and favorite handlers read it.
     */
    public ViewModelProvider viewModelProvider;

    /**
     * Local copy of the like state; the request sends its opposite, and only a successful
     * LikeResultObserver result flips it.
     */
    public boolean liked;
    public int likeCount;
    public boolean favorited;
    public int favoriteCount;

    public ClickListener listener;
    public CommentReplyDialog.ReplyCallback replyCallback;
    public String dialogHint;

    public LoadingDialog loadingDialog;
    /**
     * Copied into the dialog's inputVisible each time the dialog is shown, so a change applies
     * from the next showReplyDialog.
     */
    public boolean imgEnabled = true;// 默认开启图片回复功能

    /**
     * The context must be stored before initView, because the inflation reads this.context.
     */
    public CommentReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * These static accessors let the nested static observers and listener, which hold only a view
     * reference, read and write the view's state.
     */
    public static Context getHostContext(CommentReplyView view) {
        return view.context;
    }

    public static int getFavoriteCount(CommentReplyView view) {
        return view.favoriteCount;
    }

    public static boolean isFavorited(CommentReplyView view) {
        return view.favorited;
    }

    public static int getLikeCount(CommentReplyView view) {
        return view.likeCount;
    }

    public static boolean isLiked(CommentReplyView view) {
        return view.liked;
    }

    public static ClickListener getListener(CommentReplyView view) {
        return view.listener;
    }

    public static void setFavoriteCount(CommentReplyView view, int favoriteCount) {
        view.favoriteCount = favoriteCount;
    }

    public static void setFavorited(CommentReplyView view, boolean favorited) {
        view.favorited = favorited;
    }

    public static void setLikeCount(CommentReplyView view, int likeCount) {
        view.likeCount = likeCount;
    }

    public static void setLiked(CommentReplyView view, boolean liked) {
        view.liked = liked;
    }

    public static void dismissLoading(CommentReplyView view) {
        view.hideLoading();
    }

    /**
     * The layout is inflated without a parent and then added as this container's child, and the
     * binding is taken from that root so that setClickListener can wire its views.
     */
    public final void initView() {
        View root = LayoutInflater.from(this.context).inflate(R.layout.host_comment_reply, null);
        binding = HostCommentReplyBinding.bind(root);
        addView(root);
        setClickListener();
    }

    /**
     * 设置点击监听器
     */
    public final void setClickListener() {
        // onReplyClick is never raised from here. It comes from the dialog submit in
        // ReplyDialogListener.
        binding.viewReply.setOnClickListener(v -> handleCommentClick(v));
        // viewComment is routed to handleShareClick, so a tap on it reports onShareClick, while
        // viewReply reports onCommentClick.
        binding.viewComment.setOnClickListener(v -> handleShareClick(v));
        binding.viewDig.setOnClickListener(v -> handleLikeClick(v));// 请求点赞
        binding.viewFavorite.setOnClickListener(v -> handleFavoriteClick(v));// 请求收藏
    }

    /**
     * 设置留言数量
     *
     * @param commentCount 留言数量
     */
    public void setCommentCount(int commentCount) {
        // Zero or a negative count shows the plain label; 1000 shows "999+", and 42 shows "42".
        if (commentCount <= 0) {
            binding.tvComment.setText("评论");
            return;
        }
        binding.tvComment.setText(commentCount > 999 ? "999+" : ("" + commentCount));
    }

    /**
     * 设置评论是否可用
     *
     * @param enable true可用 false 不可用
     */
    public void setCommentEnable(boolean enable) {
        // Turning clickable off after setOnClickListener stops viewReply from firing
        // handleCommentClick until it is enabled again.
        if (enable) {
            binding.viewReply.setClickable(true);
            binding.viewReply.setFocusable(true);
            binding.tvReply.setText("说点啥呗");
        } else {
            binding.viewReply.setClickable(false);
            binding.viewReply.setFocusable(false);
            binding.tvReply.setText("评论暂未开放");
        }
    }

    /**
     * 设置输入框提示文案
     *
     * @param hint
     */
    public void setDialogHint(String hint) {
        // An empty or null hint is ignored, so the previous dialog hint stays.
        if (TextUtils.isEmpty(hint)) return;
        this.dialogHint = hint;
    }

    /**
     * 分享点击事件
     *
     * @param v view
     */
    public final void handleShareClick(View v) {
        if (listener != null) {
            listener.onShareClick(v);
        }
    }

    /**
     * 留言点击事件
     *
     * @param v view
     */
    public final void handleCommentClick(View v) {
        if (listener != null) {
            listener.onCommentClick(v);
        }
    }

    /**
     * 点赞点击事件
     *
     * @param v view
     */
    public final void handleLikeClick(View v) {
        // A tap within 100 ms of the previous one counted by FastClickUtils is dropped, so it
        // triggers neither the listener nor a request.
        if (FastClickUtils.isFastClickWithin(100L)) {
            return;
        }
        // The listener hears of the tap before the request is sent, whatever the request's
        // outcome.
        if (listener != null) {
            listener.onLikeClick(v);
        }
        ViewModelProvider activityViewModelProvider = viewModelProvider;
        CommentViewModel commentViewModel = activityViewModelProvider.get(CommentViewModel.class);
        // Asks for the opposite of the current state. liked does not change here, so a second tap
        // before the result arrives sends the same value again.
        commentViewModel.requestLike(!liked, targetId, targetType, targetSource);
        Tracker.getInstance().trackClick("120201", v);// 点赞按钮上报
    }

    /**
     * 收藏点击事件
     *
     * @param v view
     */
    public final void handleFavoriteClick(View v) {
        if (FastClickUtils.isFastClickWithin(100L)) {
            return;
        }
        if (listener != null) {
            listener.onFavoriteClick(v);
        }
        ViewModelProvider activityViewModelProvider = viewModelProvider;
        CommentViewModel commentViewModel = activityViewModelProvider.get(CommentViewModel.class);
        // Same flow as a like tap: the result comes back to FavoriteResultObserver, which alone
        // flips favorited.
        commentViewModel.requestFavorite(!favorited, targetId, targetType, targetSource);
        Tracker.getInstance().trackClick("120202", v);// 收藏按钮上报
    }

    /**
     * 设置留言回复监听器
     *
     * @param listener
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否允许传图
     *
     * @param imgEnable true 开启 false不开启
     */
    public void setImgEnable(boolean imgEnable) {
        this.imgEnabled = imgEnable;
    }

    /**
     * 显示对话框加载弹窗
     */
    public final void showLoading() {
        // One LoadingDialog is created lazily and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showLoading();
    }

    /**
     * 隐藏对话框加载弹窗
     */
    public final void hideLoading() {
        // If loading was never shown, there is no dialog to dismiss.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismissLoading();
    }

    /**
     * 设置回复图片回显
     *
     * @param pic
     */
    public void setPic(String pic) {
        if (replyDialog == null) return;
        // Loading covers only the time until the dialog reports that the upload started or was
        // cleared; both callbacks hide it.
        showLoading();
        replyDialog.uploadImage(pic, new CommentReplyDialog.UploadListener() {
            @Override
            public void onUploadStart() {
                hideLoading();
            }

            @Override
            public void onUploadCleared() {
                hideLoading();
            }
        });
    }

    /**
     * Binds the like, favorite and reply requests to the host screen's view models, and observes
     * the like and favorite results while the host lives.
     */
    public void bindHost(FragmentActivity host) {
        // The provider is scoped to the activity, so the handlers and these observers share one
        // CommentViewModel instance.
        viewModelProvider = new ViewModelProvider(host, new KltViewModelFactory());
        CommentViewModel commentViewModel = viewModelProvider.get(CommentViewModel.class);
        LikeResultObserver likeObserver = new LikeResultObserver();
        likeObserver.view = this;
        // Observing with the host as lifecycle owner delivers results only while the host is
        // active and drops the observers when it is destroyed.
        commentViewModel.likeLiveData.observe(host, likeObserver);
        FavoriteResultObserver favoriteObserver = new FavoriteResultObserver();
        favoriteObserver.view = this;
        commentViewModel.favoriteLiveData.observe(host, favoriteObserver);
    }

    /**
     * Opens the reply dialog for one comment; a submit is reported as onReplyClick.
     */
    public void showReplyDialog(FragmentManager fragmentManager, String replyToId, String replyToUserId,
            String sourceId, String sourceType, String sourceName, String courseId) {
        // The dialog and its submit listener are created once; later calls reuse them.
        if (replyDialog == null) {
            replyDialog = new CommentReplyDialog();
            ReplyDialogListener replyListener = new ReplyDialogListener();
            replyListener.view = this;
            replyDialog.replyListener = replyListener;
        }
        // These fields are refreshed on every show, so setReplyCallback, setDialogHint and
        // setImgEnable called after the first show still take effect.
        replyDialog.replyCallback = replyCallback;
        replyDialog.hint = dialogHint;
        replyDialog.inputVisible = imgEnabled;
        replyDialog.setReplyInfo(sourceId, sourceType, sourceName, replyToId, null, replyToUserId, courseId);
        replyDialog.show(fragmentManager, "CommentReplyDialog");
    }

    public void setReplyCallback(CommentReplyDialog.ReplyCallback callback) {
        this.replyCallback = callback;
    }

    public void setHint(String hint) {
        if (TextUtils.isEmpty(hint)) return;
        binding.tvReply.setText(hint);
    }

    /**
     * 设置点赞和收藏区域
     *
     * @param visible true显示 false隐藏
     */
    public void setToolBarVisible(boolean visible) {
        if (!visible) {
            binding.viewContainer.setVisibility(GONE);
        } else {
            binding.viewContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新点赞视图
     *
     * @param like
     * @param likeCount
     */
    public void updateLikeView(boolean like, int likeCount) {
        // The state is stored first, because the observers read it back through the static getters
        // on the next result.
        this.liked = like;
        this.likeCount = likeCount;
        if (liked) {
            binding.ivDig.playAnimation();
        } else {
            // Unliking stops the animation and rewinds it to frame 0, so the icon shows its idle
            // frame.
            binding.ivDig.cancelAnimation();
            binding.ivDig.setFrame(0);
        }
        // Same display rule as the comment count: zero or less shows the label, and above 999
        // shows "999+".
        if (likeCount <= 0) {
            binding.tvDig.setText("点赞");
            return;
        }
        binding.tvDig.setText(likeCount > 999 ? "999+" : ("" + likeCount));
    }

    /**
     * 更新收藏视图
     *
     * @param favorite
     * @param favoriteCount
     */
    public void updateFavoriteView(boolean favorite, int favoriteCount) {
        // Mirrors updateLikeView for the favorite icon, its count and its label.
        this.favorited = favorite;
        this.favoriteCount = favoriteCount;
        if (favorited) {
            binding.ivFavorite.playAnimation();
        } else {
            binding.ivFavorite.cancelAnimation();
            binding.ivFavorite.setFrame(0);
        }
        if (favoriteCount <= 0) {
            binding.tvFavorite.setText("收藏");
            return;
        }
        binding.tvFavorite.setText(favoriteCount > 999 ? "999+" : ("" + favoriteCount));
    }

    /**
     * Callbacks for the bar's taps; onReplyClick fires only on a dialog submit.
     */
    public interface ClickListener {
        void onReplyClick(View v);

        void onCommentClick(View v);

        void onLikeClick(View v);

        void onFavoriteClick(View v);

        void onShareClick(View v);
    }

    /**
     * Turns a like result into local state. It ignores the result's payload and just inverts the
     * current flag.
     */
    private static class LikeResultObserver implements Observer<FavoriteData> {
        public CommentReplyView view;

        @Override
        public void onChanged(FavoriteData favoriteData) {
            // A null result or any code other than 200 counts as a failure and leaves the state
            // unchanged.
            if (favoriteData == null || favoriteData.code != 200) {
                KltToast.makeText(CommentReplyView.getHostContext(this.view), "点赞失败").show();
                return;
            }
            // Example: liked false and count 0 becomes liked true, and max(0,0)+1 = 1 shows "1".
            // Liked true and count 0 becomes liked false, and 0-1 = -1 shows the plain label.
            CommentReplyView.setLiked(this.view, !CommentReplyView.isLiked(this.view));
            CommentReplyView.setLikeCount(this.view, Math.max(CommentReplyView.getLikeCount(this.view), 0));
            String toastText = CommentReplyView.isLiked(this.view) ? "点赞成功" : "操作成功";
            CommentReplyView.setLikeCount(this.view, CommentReplyView.isLiked(this.view) ? CommentReplyView.getLikeCount(this.view) + 1 : CommentReplyView.getLikeCount(this.view) - 1);
            this.view.updateLikeView(CommentReplyView.isLiked(this.view), CommentReplyView.getLikeCount(this.view));
            KltToast.makeTextImgCentre(CommentReplyView.getHostContext(this.view), toastText, BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_checkbox_selected_line, com.huawei.android.klt.widget.R.color.host_white))).show();
        }
    }

    /**
     * Same flip-and-adjust logic as LikeResultObserver, applied to the favorite state.
     */
    private static class FavoriteResultObserver implements Observer<FavoriteData> {
        public CommentReplyView view;

        @Override
        public void onChanged(FavoriteData favoriteData) {
            if (favoriteData == null || favoriteData.code != 200) {
                KltToast.makeText(CommentReplyView.getHostContext(this.view), "收藏失败").show();
                return;
            }
            // Example: favorited false and count 5 become favorited true and 6; a success while
            // favorited with count 5 gives false and 4.
            CommentReplyView.setFavorited(this.view, !CommentReplyView.isFavorited(this.view));
            CommentReplyView.setFavoriteCount(this.view, Math.max(CommentReplyView.getFavoriteCount(this.view), 0));
            String toastText = CommentReplyView.isFavorited(this.view) ? "收藏成功" : "操作成功";
            CommentReplyView.setFavoriteCount(this.view, CommentReplyView.isFavorited(this.view) ? CommentReplyView.getFavoriteCount(this.view) + 1 : CommentReplyView.getFavoriteCount(this.view) - 1);
            this.view.updateFavoriteView(CommentReplyView.isFavorited(this.view), CommentReplyView.getFavoriteCount(this.view));
            KltToast.makeTextImgCentre(CommentReplyView.getHostContext(this.view), toastText, BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_checkbox_selected_line, com.huawei.android.klt.widget.R.color.host_white))).show();
        }
    }

    /**
     * Bridges a dialog submit back to the view's listener and reports the submit click.
     */
    private static class ReplyDialogListener implements CommentReplyDialog.OnCommentReplyListener {
        public CommentReplyView view;

        @Override
        public void onSubmit(View v) {
            if (CommentReplyView.getListener(this.view) != null) {
                CommentReplyView.getListener(this.view).onReplyClick(v);
            }
            Tracker.getInstance().trackClick("120203", v);// 发布评论埋点
        }

        @Override
        public void onImagePick(View v) {

        }
    }
}
