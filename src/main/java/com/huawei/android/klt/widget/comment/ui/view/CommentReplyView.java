/*
 * A comment toolbar view with an input box, an image button, a like button and a favorite button,
 * plus a reply dialog that is built lazily and reused. The reply context (name, target, owner,
 * parent, comment, source, extra) is stored in fields and read by showReplyDialog at open time.
 * Submitting a reply passes it to replyCallback and dismisses the dialog, and dismissal clears the
 * context. Like and favorite clicks send the opposite of the current state to CommentViewModel,
 * and observers registered by bindViewModel flip the local state and counts only on a 200 result.
 * bindViewModel must run before those clicks, since only it sets viewModelProvider.
 */
package com.huawei.android.klt.widget.comment.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.android.klt.core.base.view.LoadingDialog;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.comment.ui.dialog.CommentReplyDialog;
import com.huawei.android.klt.widget.comment.viewmodel.CommentViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.databinding.HostCommentReplyBinding;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.comment.data.FavoriteData;

/**
 * Description: 评论回复视图
 */
public class CommentReplyView extends FrameLayout {
    /**
     * Passed to the dialog on every showReplyDialog call, so a change takes effect the next time
     * the dialog opens.
     */
    public boolean imgEnabled = true;
    public HostCommentReplyBinding binding;
    /**
     * Created by showReplyDialog, reused while open, and nulled by dismissReplyDialog so the next
     * open builds a new dialog. While it is null, setPic does nothing.
     */
    public CommentReplyDialog replyDialog;
    public CommentReplyDialog.ReplyCallback replyCallback;
    public ReplyListener listener;
    /**
     * Reply context fields. clearInfo resets them to "", and showReplyDialog passes them to the
     * dialog.
     */
    public String replyName;
    public String targetId;
    public String ownerId;
    public String contentId;

    public String parentId;
    public String sourceTag;
    public String extraInfo;
    /**
     * Local copies of the like and favorite state. updateLikeView and updateFavoriteView set them,
     * and the observers toggle them after a successful request.
     */
    public int likeCount;
    public int favoriteCount;
    public boolean liked;
    public boolean favorited;

    /**
     * Set only by bindViewModel. The like and favorite click handlers call get on it without a
     * null check.
     */
    public ViewModelProvider viewModelProvider;
    public String dialogHint;
    public Context context;
    /**
     * Loading dialog created on the first setPic and dismissed by either PicCallback result.
     */
    public LoadingDialog picHelper;

    /**
     * 自定义回复视图
     *
     * @param context
     * @param attributeSet
     */
    public CommentReplyView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }

    /**
     * 设置目标对象信息
     *
     * @param targetId
     * @param ownerCode
     */
    public void setTargetInfo(String targetId, String ownerCode, String source) {
        // Clearing first drops parent, comment, name and extra values left over from an earlier
        // setCommentInfo, so a plain target reply does not carry them.
        clearInfo();
        this.targetId = targetId;
        this.ownerId = ownerCode;
        this.sourceTag = source;
    }

    /**
     * 设置评论信息
     *
     * @param data
     */
    public void setCommentInfo(String data, String target, String owner, String parent, String comment, String source, String extra) {
        clearInfo();
        // Only name, target and owner turn null into "". Parent, comment, source and extra are
        // stored as given and may be null.
        replyName = TextUtils.isEmpty(data) ? "" : data;
        targetId = TextUtils.isEmpty(target) ? "" : target;
        ownerId = TextUtils.isEmpty(owner) ? "" : owner;
        parentId = parent;
        contentId = comment;
        sourceTag = source;
        extraInfo = extra;
    }

    /**
     * 直接打开评论弹框
     */
    public void openReplyDialog(FragmentManager fragmentManager) {
        showReplyDialog(fragmentManager);
    }

    /**
     * 先设置评论，再打开评论弹框
     *
     * @param data
     */
    public void openReplyDialogWithInfo(FragmentManager fragmentManager, String data, String target, String owner, String parent, String comment, String source, String extra) {
        // The info must be set before showing, because showReplyDialog reads these fields at the
        // moment it shows the dialog.
        setCommentInfo(data, target, owner, parent, comment, source, extra);
        showReplyDialog(fragmentManager);
    }

    public final void ensurePicHelper() {
        if (picHelper == null) {
            picHelper = new LoadingDialog(context);
        }
        // Shown on every call, including when the helper already exists.
        picHelper.show();
    }

    public final void clearInfo() {
        // The chained assignment sets all seven fields to the empty string, not to null.
        replyName = targetId = sourceTag = ownerId = parentId = contentId = extraInfo = "";
    }

    /**
     * 隐藏评论弹框
     */
    public void dismissReplyDialog() {
        if (replyDialog == null) {
            return;
        }
        // Dismissing with state loss allowed avoids an exception when the host state is already
        // saved. Nulling the field makes the next open create a new dialog.
        replyDialog.dismissAllowingStateLoss();
        replyDialog = null;
    }

    /**
     * 设置评论条数
     *
     * @param count
     */
    public void setCommentCount(int count) {
        // Zero or a negative count shows the "评论" label. For example, 42 shows "42" and 1500 shows
        // "999+".
        if (count <= 0) {
            binding.commentCountText.setText("评论");
        } else {
            binding.commentCountText.setText(count > 999 ? "999+" : count + "");
        }
    }

    /**
     * 设置评论开关
     *
     * @param commentEnable
     */
    public void setCommentEnable(boolean commentEnable) {
        // A view that is not clickable does not run its click listener, so onInputClick stops
        // firing until this is called again with true.
        if (!commentEnable) {
            binding.inputLayout.setClickable(false);
            binding.inputLayout.setFocusable(false);
            binding.inputHintText.setText("评论暂未开放");
        } else {
            binding.inputLayout.setClickable(true);
            binding.inputLayout.setFocusable(true);
            binding.inputHintText.setText("说点啥呗");
        }
    }

    /**
     * 设置评论输入框提示
     *
     * @param hint
     */
    public void setDialogHint(String hint) {
        // An empty hint is ignored, so an earlier hint cannot be cleared through this method.
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        this.dialogHint = hint;
    }

    /**
     * 设置输入框提示
     *
     * @param hint
     */
    public void setHint(String hint) {
        // An empty value keeps the current hint text.
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        binding.inputHintText.setText(hint);
    }

    /**
     * 设置图片开关
     *
     * @param enable
     */
    public void setImgEnable(boolean enable) {
        this.imgEnabled = enable;
    }

    /**
     * 设置监听手势事件的回调
     *
     * @param listener
     */
    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    /**
     * 设置评论弹框已选图片
     *
     * @param imageUri
     */
    public void setPic(String imageUri) {
        // With no open dialog the image is dropped and no loading indicator appears.
        if (replyDialog == null) {
            return;
        }
        // The loader is shown before the dialog loads the picture, and both callbacks hide it.
        ensurePicHelper();
        replyDialog.setPic(imageUri, new CommentReplyDialog.PicCallback() {
            @Override
            public void onSuccess() {
                hidePicLoading();
            }

            @Override
            public void onFailure() {
                hidePicLoading();
            }
        });
    }

    /**
     * 设置评论回调
     *
     * @param replyCallback
     */
    public void setReplyCallback(CommentReplyDialog.ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    /**
     * 设置评论条是否可见
     *
     * @param visible
     */
    public void setToolBarVisible(boolean visible) {
        if (!visible) {
            // The placeholder takes the toolbar's place while the toolbar is hidden.
            binding.toolBarLayout.setVisibility(View.GONE);
            binding.placeholderView.setVisibility(View.VISIBLE);
        } else {
            binding.toolBarLayout.setVisibility(View.VISIBLE);
            binding.placeholderView.setVisibility(View.GONE);
        }
    }

    public final void hidePicLoading() {
        // Does nothing if setPic never created the helper.
        if (picHelper == null) {
            return;
        }
        picHelper.dismiss();
    }

    public final void bindClickListeners() {
        // 评论框
        binding.inputLayout.setOnClickListener(view -> {
            if (listener == null) {
                return;
            }
            listener.onInputClick(view);
        });

        // 评论框-图片
        binding.imageView.setOnClickListener(view -> {
            if (listener == null) {
                return;
            }
            listener.onImageClick(view);
        });

        // 点赞
        binding.likeLayout.setOnClickListener(view -> {
            // A second tap within 100 ms is dropped, so one request goes out per burst of taps.
            if (FastClickUtils.isFastClickWithin(100L)) {
                return;
            }
            if (listener != null) {
                listener.onLikeClick(view);
            }
            // Requests the opposite of liked but leaves liked unchanged. The local state flips
            // only when likeLiveData reports success.
            viewModelProvider
                    .get(CommentViewModel.class)
                    .like(!liked, targetId, ownerId, contentId);
            Tracker.getInstance().trackClick("120201", view);
        });

        // 收藏
        binding.favoriteLayout.setOnClickListener(view -> {
            if (FastClickUtils.isFastClickWithin(100L)) {
                return;
            }
            if (listener != null) {
                listener.onFavoriteClick(view);
            }
            viewModelProvider
                    .get(CommentViewModel.class)
                    .favorite(!favorited, targetId, ownerId, contentId);
            Tracker.getInstance().trackClick("120202", view);
        });
    }

    /**
     * Listeners are attached only when the dialog is created. The hint, the image flag and the
     * context are applied on every show.
     */
    public final void showReplyDialog(FragmentManager fragmentManager) {
        if (replyDialog == null) {
            replyDialog = new CommentReplyDialog();
            replyDialog.setClickListener(new CommentReplyDialog.ClickListener() {
                @Override
                public void onPanelClick(View view) {
                    if (listener != null) {
                        listener.onPanelClick(view);
                    }
                    Tracker.getInstance().trackClick("120203", view);
                }

                @Override
                public void onSecondaryClick(View view) {

                }
            });

            replyDialog.setReplyCallback(new CommentReplyDialog.ReplyCallback() {
                @Override
                public void onReply(String content) {
                    // The reply goes to the external callback first, and then the dialog is
                    // dismissed and released.
                    if (replyCallback != null) {
                        replyCallback.onReply(content);
                    }
                    dismissReplyDialog();
                }
            });

            replyDialog.setDismissListener(new CommentReplyDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal wipes the reply context, so reopening with openReplyDialog
                    // alone passes empty strings.
                    clearInfo();
                }
            });
        }
        // With no dialog hint set, the dialog keeps its current hint.
        if (!TextUtils.isEmpty(dialogHint)) {
            replyDialog.setHint(dialogHint);
        }
        replyDialog.setImgEnable(imgEnabled);

        replyDialog.showDialog(fragmentManager, replyName, targetId, ownerId, parentId, contentId, sourceTag, extraInfo);
    }

    public final void initView() {
        // Inflating with a null parent ignores the root's layout attributes, and addView then
        // applies FrameLayout's default params.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.host_comment_reply, null);
        binding = HostCommentReplyBinding.bind(view);
        addView(view);
        // Runs after binding is assigned, because the listeners are attached to binding's views.
        bindClickListeners();
    }

    /**
     * 观察点赞和收藏的请求结果，刷新状态并提示
     *
     * @param owner
     */
    public final void observeFavorite(ViewModelStoreOwner owner) {
        if (viewModelProvider == null) {
            return;
        }
        // The same owner is cast to LifecycleOwner for observing. An owner not of that type throws
        // ClassCastException, which bindViewModel catches and logs, leaving both observers
        // unregistered.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) owner;
        viewModelProvider
                .get(CommentViewModel.class).likeLiveData
                .observe(lifecycleOwner, new Observer<FavoriteData>() {
                    @Override
                    public void onChanged(FavoriteData favoriteData) {
                        // Only a non-null result with code 200 counts as success. For example,
                        // liked=false and likeCount=-1 become liked=true, count clamped to 0, then
                        // 1. Unliking from 0 gives -1, which displays as "点赞".
                        if (favoriteData != null && favoriteData.code == 200) {
                            liked = !liked;
                            likeCount = Math.max(likeCount, 0);
                            String showText = liked ? "点赞成功" : "操作成功";
                            likeCount = liked ? likeCount + 1 : likeCount - 1;
                            updateLikeView(liked, likeCount);
                            KltToast.makeTextImgCentre(context,
                                    showText, BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_checkbox_selected_line, R.color.host_white))
                            ).show();
                        } else {
                            // A null or non-200 result leaves liked and likeCount unchanged.
                            KltToast.makeText(context, "点赞失败").show();
                        }
                    }
                });
        viewModelProvider
                .get(CommentViewModel.class).favoriteLiveData
                .observe(lifecycleOwner, new Observer<FavoriteData>() {
                    @Override
                    public void onChanged(FavoriteData favoriteData) {
                        // The same toggle and clamp as the like observer. For example,
                        // favorited=true with count 3 becomes false with count 2 and shows "操作成功".
                        if (favoriteData != null && favoriteData.code == 200) {
                            favorited = !favorited;
                            favoriteCount = Math.max(favoriteCount, 0);
                            String showText = favorited ? "收藏成功" : "操作成功";
                            favoriteCount = favorited ? favoriteCount + 1 : favoriteCount - 1;
                            updateFavoriteView(favorited, favoriteCount);
                            KltToast.makeTextImgCentre(context,
                                    showText, BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_checkbox_selected_line, R.color.host_white))
                            ).show();
                        } else {
                            KltToast.makeText(context, "收藏失败").show();
                        }
                    }
                });
    }

    /**
     * 最外层store,绑定自定义的viewModel
     *
     * @param viewOwner
     */

    public void bindViewModel(ViewModelStoreOwner viewOwner) {
        try {
            // Any exception here, including the cast in observeFavorite, is logged by message
            // only, and the view stays usable.
            viewModelProvider = new ViewModelProvider(viewOwner, new KltViewModelFactory());
            observeFavorite(viewOwner);
        } catch (Exception e) {
            LogTool.error("CommentReplyView", e.getMessage());
        }
    }

    public void updateLikeView(boolean selected, int likeCount) {
        // Selecting plays the animation. Deselecting cancels it and rewinds to frame 0, so the
        // icon shows its first frame.
        this.liked = selected;
        this.likeCount = likeCount;
        if (selected) {
            binding.likeAnimView.playAnimation();
        } else {
            binding.likeAnimView.cancelAnimation();
            binding.likeAnimView.setFrame(0);
        }
        // Counts of 0 or below show the "点赞" label, and counts above 999 are capped as "999+".
        if (likeCount <= 0) {
            binding.likeCountText.setText("点赞");
        } else {
            binding.likeCountText.setText(likeCount > 999 ? "999+" : likeCount + "");
        }
    }

    /**
     * Mirrors updateLikeView for the favorite button, with "收藏" as the label for zero.
     */
    public void updateFavoriteView(boolean selected, int favoriteCount) {
        this.favorited = selected;
        this.favoriteCount = favoriteCount;
        if (selected) {
            binding.favoriteAnimView.playAnimation();
        } else {
            binding.favoriteAnimView.cancelAnimation();
            binding.favoriteAnimView.setFrame(0);
        }
        if (favoriteCount <= 0) {
            binding.favoriteCountText.setText("收藏");
        } else {
            binding.favoriteCountText.setText(favoriteCount > 999 ? "999+" : favoriteCount + "");
        }
    }

    /**
     * 交互监听回调
     */
    public interface ReplyListener {
        /**
         * 点击评论弹框
         *
         * @param v view
         */
        void onPanelClick(View v);

        /**
         * 点击输入框
         *
         * @param v view
         */
        void onInputClick(View v);

        /**
         * 点击点赞
         *
         * @param v view
         */
        void onLikeClick(View v);

        /**
         * 点击收藏
         *
         * @param v view
         */
        void onFavoriteClick(View v);

        /**
         * 点击图片
         *
         * @param v view
         */
        void onImageClick(View v);
    }
}
