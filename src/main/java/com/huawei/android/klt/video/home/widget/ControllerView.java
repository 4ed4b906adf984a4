/*
 * Draws the overlay of a single short video: author avatar and name, a folding title, like,
 * favorite, comment and share counts, a related-link row, series and play-count rows, and a follow
 * button. Taps on these become calls on an OnVideoControllerListener or like and favorite
 * requests. setVideoData fills every row from a SmallVideoDataDto and keeps it in videoData, which
 * the click handlers, the like and favorite toggles and the full-screen switch read and update in
 * place. The fullScreen and seriesDismissed flags are checked whenever a row's visibility is set,
 * so setViewIsVisible, setVideoData, showSeriesView and hideSeries stay consistent through them.
 * Most tap paths do nothing until setmListener and setVideoData have both been called. Likes
 * change the screen at once and only log the server reply, while favorites change only after the
 * server answers with code 200.
 */
package com.huawei.android.klt.video.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.databinding.VideoViewControllerBinding;
import com.huawei.android.klt.video.home.from.FavorFrom;
import com.huawei.android.klt.video.home.from.LikeFrom;
import com.huawei.android.klt.video.home.helper.VideoPageHelper;
import com.huawei.android.klt.video.home.listener.OnVideoControllerListener;
import com.huawei.android.klt.video.http.VideoApiService;
import com.huawei.android.klt.video.http.VideoUrls;
import com.huawei.android.klt.video.widget.view.QFolderTextView;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.image.HeadIconView;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 短视频控制器视图
 *
 */
public class ControllerView extends RelativeLayout implements View.OnClickListener {

    /**
     * View binding inflated into this layout in initViews; the fields below point into its tree,
     * and some rows are reached only through it.
     */
    public VideoViewControllerBinding binding;
    public TextView nicknameView;
    public QFolderTextView contentView;
    public TextView collectionCountView;
    public TextView likeCountView;
    public TextView commentCountView;
    public TextView shareCountView;
    public HeadIconView headIcon;
    public ImageView likeIcon;
    public ImageView collectionIcon;
    public ImageView shareIcon;

    public LinearLayout shareLayout;
    public ShapeTextView courseUrlView;
    public LinearLayout commentLayout;
    public LinearLayout likeLayout;
    public View collectionLayout;
    /**
     * Current video, null until setVideoData; it is the caller's object itself, so the like and
     * favorite toggles change its flags and counts in place.
     */
    public SmallVideoDataDto videoData;
    /**
     * True while controls are hidden for full screen; set by onFullScreenClick and
     * setViewIsVisible and read by the methods that show or hide rows.
     */
    public boolean fullScreen;
    public OnVideoControllerListener listener;
    /**
     * Set by onAuthorClick to 0 when the author's org flag is 1 and to 1 otherwise.
     */
    public int orgState;

    /**
     * Inflates and wires the children in initViews at construction, so the view fields are set
     * before any data is bound.
     */
    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 切换喜欢、点赞状态
     *
     * @param isDoubleClick 当前是否为双击触发
     */
    public void toggleLike(View view, boolean isDoubleClick) {
        // A negative stored count is clamped to 0 first, so liking a video whose count came back
        // as -3 shows 1 rather than -2.
        if (videoData.getLikeCount() < 0) {
            videoData.setLikeCount(0L);
        }
        // Not yet liked: switch the icon, add one, send like_flag 1 and vibrate. Already liked:
        // restore the icon, subtract one and send like_flag 0. requestLike only logs its answer,
        // so the local state stays toggled whatever the server replies.
        if (!videoData.getLikeFlag()) {
            likeIcon.setImageResource(R.drawable.video_diged_icon);
            videoData.setLikeCount(videoData.getLikeCount() + 1);
            likeCountView.setText(NumUtils.formatLargeCount(videoData.getLikeCount()));
            requestLike(1, videoData.getId(), "smallVideo", videoData.getAuthorId());

            // 添加振动效果
            Vibrator vibrator = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100 /* 设置振动的持续时间 */);
            // likeClickListener is told only when a like is added, with whether a double tap
            // caused it; unliking does not notify it.
            if (likeClickListener != null) {
                likeClickListener.onLikeChanged(isDoubleClick);
            }
        } else {
            likeIcon.setImageResource(R.drawable.video_dig_icon);
            videoData.setLikeCount(videoData.getLikeCount() - 1);
            // After unliking, a count that reaches 0, for example 1 becoming 0, shows the
            // placeholder like label instead of a number.
            likeCountView.setText(videoData.getLikeCount() > 0 ? NumUtils.formatLargeCount(Math.max(videoData.getLikeCount(), 0)) : getContext().getResources().getString(
                R.string.video_home_like_count));
            requestLike(0, videoData.getId(), "smallVideo", videoData.getAuthorId());
        }

        // The flag flips last because both branches above test its old value.
        videoData.setLikeFlag(!videoData.getLikeFlag());
    }

    /**
     * Only sends the request, asking for 1 on an unfavorited video and 0 on a favorited one; flag,
     * count and icon change later in toggleFavorState once the server confirms. Rapid repeat taps
     * and missing data are ignored.
     */
    public final void toggleFavor() {
        if (FastClickUtils.isFastClick() || videoData == null) {
            return;
        }

        // Same clamp as for likes, so a negative count starts from 0.
        if (videoData.getFavorCount() < 0) {
            videoData.setFavorCount(0L);
        }
        requestFavor(videoData.getFavorFlag() ? 0 : 1, videoData.getId(), videoData.getAuthorId());
    }

    /**
     * 执行点赞或者点赞动画
     *
     * @param view 点赞图标
     * @param isDoubleClick 当前是否为双击触发
     */
    public void onLikeClick(View view, boolean isDoubleClick) {
        // 不为空，调用点赞操作
        if (listener != null && videoData != null) {
            // 已点赞且不是双击触发
            boolean isAddLike = videoData.getLikeFlag() && !isDoubleClick;

            // With L the current like flag: single tap and L false sends onLikeChanged(true) and
            // toggles on; single tap and L true only logs, then toggles off; double tap and L
            // false notifies and toggles on; double tap and L true still sends
            // onLikeChanged(false) but skips the toggle below, so the video stays liked.
            if (isAddLike) {
                LogTool.debug("onLikeClick-->");
            } else {
                listener.onLikeChanged(!videoData.getLikeFlag(), view);
            }

            // 已点赞时双击不再切换状态
            if (!isDoubleClick || !videoData.getLikeFlag()) {
                toggleLike(view, isDoubleClick);
            }
        }
    }

    /**
     * Removes a pending delayed shareAnimationTask before restoring the icon, so a queued run
     * cannot swap the icon again afterwards.
     */
    public void resetShare() {
        removeCallbacks(shareAnimationTask);
        resetShareIcon();
    }

    /**
     * 收藏
     */
    public final void requestFavor(int favorFlag, String id, String authorId) {
        // Request body built with Gson from FavorFrom; created_by and owner_id both carry the
        // author id.
        FavorFrom from = new FavorFrom();
        from.favor_flag = favorFlag;
        from.resource_id = id;
        from.resource_type = "smallVideo";
        from.created_by = authorId;
        from.owner_id = authorId;
        String json = new Gson().toJson(from);
        String url = VideoUrls.getFavorUrl();
        VideoApiService service = RetrofitHelper.getDefault().createService(VideoApiService.class);
        // Asynchronous; every UI change in the handlers below is posted to the main thread through
        // ThreadExecutor.
        service.postUrl(url, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject resObject = new JSONObject(response.body());
                        // A missing code reads as 0 through optInt and falls to the message or
                        // default error branch; only 200 applies the change.
                        int code = resObject.optInt("code");
                        String message = resObject.optString("message");
                        if (code == 200) {
                            ThreadExecutor.getInstance().postToMainThread(() -> toggleFavorState());
                        } else if (!TextUtils.isEmpty(message)) {
                            ThreadExecutor.getInstance().postToMainThread(() -> showMessage(message));
                        } else {
                            ThreadExecutor.getInstance().postToMainThread(() -> showDefaultError());
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is logged and shown as the default error.
                        LogTool.error(ControllerView.class.getSimpleName(), e);
                        ThreadExecutor.getInstance().postToMainThread(() -> showDefaultError());
                    }
                } else {
                    ThreadExecutor.getInstance().postToMainThread(() -> showDefaultError());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                LogTool.info(ControllerView.class.getSimpleName(), "onFailure");
                // Transport failures show the loading error; showLoadError and showDefaultError
                // use the same string resource.
                ThreadExecutor.getInstance().postToMainThread(() -> showLoadError());
            }

            // Reads the favor flag at response time, not the value that was requested, and flips
            // it last. Example: favorited with count 1, a confirmed cancel gives count 0, the
            // placeholder label and the cancel toast.
            public final void toggleFavorState() {
                if (videoData.getFavorFlag()) {
                    collectionIcon.setImageResource(R.drawable.video_common_collection);
                    videoData.setFavorCount(videoData.getFavorCount() - 1);
                    collectionCountView.setText(
                        videoData.getFavorCount() > 0 ? NumUtils.formatLargeCount(Math.max(videoData.getFavorCount(), 0))
                            : getContext().getResources().getString(R.string.video_home_collection_count));

                    // 取消收藏成功
                    KltToast.makeText(getContext(), getResources().getString(R.string.video_canceled_successfully)).show();
                } else {
                    collectionIcon.setImageResource(R.drawable.video_common_collection_fill);
                    videoData.setFavorCount(videoData.getFavorCount() + 1);
                    collectionCountView.setText(NumUtils.formatLargeCount(videoData.getFavorCount()));
                    // 收藏成功
                    KltToast.makeText(getContext(), getResources().getString(R.string.video_favorites_succeeded)).show();
                }
                videoData.setFavorFlag(!videoData.getFavorFlag());
            }

            public final void showMessage(String message) {
                KltToast.makeText(getContext(), message).show();
            }

            public final void showLoadError() {
                KltToast.makeText(getContext(), getResources().getString(R.string.video_home_loading_err)).show();
            }

            public final void showDefaultError() {
                KltToast.makeText(getContext(), getResources().getString(R.string.video_home_loading_err)).show();
            }
        });
    }

    /**
     * 视频喜欢操作
     */
    public void requestLike(int likeFlag, String id, String resourceType, String authorId) {
        // toggleLike passes like_flag 1 to like and 0 to unlike, with resource type smallVideo;
        // module_id is a fixed string.
        LikeFrom likeFrom = new LikeFrom();
        likeFrom.like_flag = likeFlag;
        likeFrom.resource_id = id;
        likeFrom.resource_type = resourceType;
        likeFrom.module_id = "kownledge";
        likeFrom.owner_id = authorId;
        String json = new Gson().toJson(likeFrom);
        String url = VideoUrls.getLikedUrl();
        VideoApiService service = RetrofitHelper.getDefault().createService(VideoApiService.class);
        service.postUrl(url, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Success and failure are only logged; nothing on screen is reverted when the call
                // fails.
                if (response.isSuccessful() && response.body() != null) {
                    // 成功
                    LogTool.info(ControllerView.class.getSimpleName(), "successful");
                } else {
                    // 失败
                    LogTool.info(ControllerView.class.getSimpleName(), "onFailure");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // 失败
                LogTool.info(ControllerView.class.getSimpleName(), "onFailure");
            }
        });
    }

    /**
     * Reads the author id from videoData, so data must be bound. The viewer's own video shows the
     * self label whatever isFollow says; otherwise followed and not-followed get their own label
     * and fill color.
     */
    public void updateFollowButton(boolean isFollow) {
        String authorId = LoginManager.getInstance().getUserId();
        if (!StringUtils.isEmpty(authorId) && authorId.equals(videoData.getAuthorId())) {
            binding.followButton.setText(R.string.video_controller_self);
            binding.followButton.setFillColor(getResources().getColor(R.color.video_66666666));
            binding.followButton.setTextColor(getResources().getColor(R.color.video_white));
            return;
        }

        if (isFollow) {
            // 已关注
            binding.followButton.setText(R.string.video_focus_status1);
            binding.followButton.setFillColor(getResources().getColor(R.color.video_66666666));
            binding.followButton.setTextColor(getResources().getColor(R.color.video_white));
        } else {
            // 未关注
            binding.followButton.setText(R.string.video_focus_status0);
            binding.followButton.setFillColor(getResources().getColor(R.color.video_FFFF450D));
            binding.followButton.setTextColor(getResources().getColor(R.color.video_white));
        }
    }

    public void collapseContent() {
        // Folds the title back to its collapsed lines.
        contentView.collapse();
    }

    /**
     * Shows the landscape entry only for videos wider than tall, judged from a resolution string
     * of the form width*height.
     */
    public final void updateLandscapeView() {
        if (videoData == null || StringUtils.isEmpty(videoData.getResolution())) {
            binding.landscapeLayout.setVisibility(View.GONE);
            return;
        }

        try {
            // 解析分辨率字符串，宽大于高时显示横屏入口
            String[] resolutionArray = videoData.getResolution().split("\\*");

            // "1920*1080" gives 1920 > 1080, so the entry shows; "720*1280" hides it; a string
            // without * or with non-numbers throws into the catch, which hides it.
            if (Integer.parseInt(resolutionArray[0]) > Integer.parseInt(resolutionArray[1])) {
                binding.landscapeLayout.setVisibility(View.VISIBLE);
            } else {
                binding.landscapeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            binding.landscapeLayout.setVisibility(View.GONE);
        }
    }

    public void hideSeries() {
        // seriesDismissed keeps the series row gone through later setVideoData and
        // setViewIsVisible calls until showSeriesView clears it.
        seriesDismissed = true;
        binding.seriesText.setVisibility(GONE);
    }

    /**
     * Shows the series row again (for a video that belongs to a series), e.g. in series playback.
     */
    public void showSeriesView() {
        seriesDismissed = false;
        // Clearing the flag alone shows nothing for a video without a series; in full screen the
        // row becomes INVISIBLE, which keeps its layout space.
        if (videoData != null && !TextUtils.isEmpty(videoData.getJoinedSeries())) {
            binding.seriesText.setVisibility(fullScreen ? INVISIBLE : VISIBLE);
        }
    }

    /**
     * Shows the play count row of the current video.
     */
    public void showPlayInfo() {
        // In full screen nothing changes; the row stays as setViewIsVisible left it.
        if (!fullScreen) {
            binding.playCountText.setVisibility(VISIBLE);
        }
    }

    /**
     * Adds one to the stored share count and formats it with NumUtils.formatCount; the placeholder
     * appears only for results of 0 or less, for example -1 becoming 0.
     */
    public void incrementShareCount() {
        if (videoData == null) {
            return;
        }

        videoData.setShareCount(videoData.getShareCount() + 1);
        shareCountView.setText(videoData
            .getShareCount() > 0 ? NumUtils.formatCount(videoData.getShareCount()) : getContext().getResources().getString(
            R.string.video_home_share_count));
    }

    public void resetShareIcon() {
        // Puts back the filled share drawable that playShareAnimation swaps out.
        if (shareIcon != null) {
            shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_common_share_fill));
        }
    }

    /**
     * Reached from onSeriesClick; forwards to the listener's onVideoEnd.
     */
    public final void notifyCommentClick() {
        if (listener != null) {
            listener.onVideoEnd();
        }
    }

    public void onDetachView() {
    }

    public void onAttachView() {
    }

    /**
     * Implemented by callers of setLikeClickListener; toggleLike passes whether a double tap added
     * the like.
     */
    public interface LikeClickInterface {
        void onLikeChanged(boolean lick);
    }

    public LikeClickInterface likeClickListener;
    /**
     * True after hideSeries until showSeriesView; it survives setVideoData, so a dismissal carries
     * over to the next bound video.
     */
    public boolean seriesDismissed;

    /**
     * @param enable true 禁用 false 启用
     *               <p>
     *               禁用分享按钮
     */
    private void setShareVisibility(boolean enable) {
        // Called by setViewIsVisible with the full-screen flag; INVISIBLE keeps the share row's
        // space in the layout.
        if (shareLayout == null) {
            return;
        }
        if (enable) {
            shareLayout.setVisibility(View.INVISIBLE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
        }
    }

    public ShapeLinearLayout getLandscapeView() {
        return binding.landscapeLayout;
    }

    public int getLandscapeViewVisible() {
        // Falls back to GONE when the binding has no landscape view.
        if (binding.landscapeLayout != null) {
            return binding.landscapeLayout.getVisibility();
        } else {
            return View.GONE;
        }
    }

    public LinearLayout getShareLayout() {
        return shareLayout;
    }

    public SmallVideoDataDto getVideoData() {
        return videoData;
    }

    /**
     * Kept in a field so restartShareAnimation and resetShare post and remove the same Runnable;
     * removeCallbacks matches by instance, so a new lambda each time could not be removed.
     */
    public final Runnable shareAnimationTask = () -> playShareAnimation();

    public final void onFollowClick() {
        // Offline taps only show a toast; online taps go to listener.onBackClick.
        if (!NetworkUtils.isNetworkConnected()) {
            // 网络未连接情况下
            KltToast.makeText(getContext(), getResources().getString(R.string.video_small_no_net_work)).show();
            return;
        }

        if (listener != null) {
            listener.onBackClick();
        }
    }

    public final void initViews() {
        // attachToRoot true adds the inflated layout as this view's child.
        binding = VideoViewControllerBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // KltBreakpointSystem receives the info layout for its start and end padding.
        KltBreakpointSystem.bindStartPadding(binding.videoInfoLayout);
        KltBreakpointSystem.bindEndPadding(binding.videoInfoLayout);

        View view = binding.getRoot();

        // The title folds to 2 lines ending in an ellipsis and the more label; fold text and links
        // each get their own color.
        contentView = view.findViewById(R.id.tv_content);
        contentView.setForbidFold(false);
        contentView.setFoldLine(2);
        contentView.setEllipsize("...  ");
        contentView.setUnfoldText(getContext().getResources().getString(R.string.video_more));
        contentView.setFoldColor(getContext().getResources().getColor(R.color.video_70fff));
        contentView.setLinkHighlightColor(getContext().getResources().getColor(R.color.video_80FFBF00));
        headIcon = view.findViewById(R.id.iv_head);
        shareIcon = view.findViewById(R.id.iv_share);
        nicknameView = view.findViewById(R.id.tv_nickname);
        likeIcon = view.findViewById(R.id.iv_like);
        collectionIcon = view.findViewById(R.id.iv_collection);
        likeCountView = view.findViewById(R.id.tv_likecount);
        collectionCountView = view.findViewById(R.id.tv_collectioncount);
        commentCountView = view.findViewById(R.id.tv_comment_count);
        shareCountView = view.findViewById(R.id.tv_sharecount);
        shareLayout = view.findViewById(R.id.ll_share);
        commentLayout = view.findViewById(R.id.ll_comment);
        likeLayout = view.findViewById(R.id.ll_like);
        collectionLayout = view.findViewById(R.id.ll_collection);
        courseUrlView = view.findViewById(R.id.tvAddUrl);
        // All of these go to onClick, which dispatches on view id; setVideoData later replaces the
        // head icon's listener with one calling onHeadClick.
        likeIcon.setOnClickListener(this);
        courseUrlView.setOnClickListener(this);
        headIcon.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        shareCountView.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);

        // Views reached only through the binding get lambdas instead of onClick.
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        // Every branch needs both the listener and bound data, so taps before setmListener and
        // setVideoData are dropped.
        if (listener == null || videoData == null) {
            return;
        }
        // By id: iv_head calls listener.onRetry; ll_collection checks login and network, then
        // toggleFavor; ll_like or iv_like runs the same checks, tracks, then onLikeClick as a
        // single tap; ll_comment checks network, tracks, then listener.onShare; the share views
        // track, then listener.onItemClick; tvAddUrl checks network, tracks, then
        // listener.onCommentSent with the course URL.
        int viewId = v.getId();
        if (viewId == R.id.iv_head) {
            listener.onRetry();
        } else if (viewId == R.id.ll_collection) {
            // 收藏
            if (!App.getApi().isSchoolLogin()) {
                // Not logged in: login opens and this tap is dropped.
                App.getApi().login(getContext(), null);
                return;
            }

            if (!NetworkUtils.isNetworkConnected()) {
                // 网络未连接情况下
                KltToast.makeText(getContext(), getResources().getString(R.string.video_small_no_net_work)).show();
                return;
            }
            toggleFavor();
        } else if (viewId == R.id.ll_like || viewId == R.id.iv_like) {
            if (!App.getApi().isSchoolLogin()) {
                App.getApi().login(getContext(), null);
                return;
            }

            if (!NetworkUtils.isNetworkConnected()) {
                // 网络未连接情况下
                KltToast.makeText(getContext(), getResources().getString(R.string.video_small_no_net_work)).show();
                return;
            }
            Tracker.getInstance().trackClick("100105", v);
            // binding.likeIcon is passed whichever like view was tapped, so the listener and the
            // toggle get the icon.
            onLikeClick(binding.likeIcon, false);
        } else if (viewId == R.id.ll_comment) {
            // 评论
            if (!NetworkUtils.isNetworkConnected()) {
                // 网络未连接情况下
                KltToast.makeText(getContext(), getResources().getString(R.string.video_small_no_net_work)).show();
                return;
            }
            Tracker.getInstance().trackClick("100107", commentLayout);
            listener.onShare(videoData.getId(), videoData.getAuthorId(), "smallVideo");
        } else if (viewId == R.id.ll_share || viewId == R.id.tv_sharecount || viewId == R.id.iv_share) {
            // Share taps make no network check, unlike the other branches.
            Tracker.getInstance().trackClick("100108", shareLayout);
            listener.onItemClick(videoData, v);
        } else if (viewId == R.id.tvAddUrl) {
            // 相关链接
            if (!NetworkUtils.isNetworkConnected()) {
                // 网络未连接情况下
                KltToast.makeText(getContext(), getResources().getString(R.string.video_small_no_net_work)).show();
                return;
            }
            Tracker.getInstance().trackClick("100115", courseUrlView);
            listener.onCommentSent(videoData.getCourseUrl());
        }
    }

    /**
     * Full screen, series row, follow button, landscape icon and play count each route to their
     * own method below.
     */
    public final void bindClickListeners() {
        binding.fullScreenIcon.setOnClickListener(view -> onFullScreenClick(view));
        binding.seriesText.setOnClickListener(view -> onSeriesClick(view));
        binding.followButton.setOnClickListener(view -> onFollowButtonClick(view));
        binding.landscapeIcon.setOnClickListener(view -> onAuthorInfoClick(view));
        binding.playCountText.setOnClickListener(view -> onOpenClick(view));
    }

    /**
     * Flips fullScreen before telling the listener, so it receives the new state; row visibility
     * is left to setViewIsVisible.
     */
    public final void onFullScreenClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        fullScreen = !fullScreen;
        if (listener != null) {
            listener.onFullScreenChanged(fullScreen);
        }
        if (fullScreen) {
            //埋点 点击进入全屏
            Tracker.getInstance().trackClick("100102", binding.fullScreenIcon);
        } else {
            //埋点 点击退出全屏
            Tracker.getInstance().trackClick("100103", binding.fullScreenIcon);
        }
    }

    public final void onSeriesClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            // 网络未连接情况下
            KltToast.makeText(getContext(), getResources().getString(R.string.video_small_no_net_work)).show();
            return;
        }
        Tracker.getInstance().trackClick("100104", binding.seriesText);
        // A series row tap ends up as listener.onVideoEnd through notifyCommentClick.
        notifyCommentClick();
    }

    public final void onFollowButtonClick(View view) {
        // The follow event is tracked after onFollowClick even when that returned early for lack
        // of network.
        onFollowClick();
        Tracker.getInstance().trackClick("100113", binding.followButton);
    }

    public final void onAuthorInfoClick(View view) {
        // A landscape icon tap sends the video and the icon to listener.onAvatarClick.
        if (videoData != null && listener != null) {
            listener.onAvatarClick(videoData, binding.landscapeIcon);
        }
    }

    public final void onOpenClick(View view) {
        // Play count tap: after fast-click, data, listener and network checks, the video goes to
        // listener.onDataUpdated.
        if (FastClickUtils.isFastClick() || videoData == null || listener == null) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext(), getResources().getString(R.string.video_small_no_net_work)).show();
            return;
        }

        Tracker.getInstance().trackClick("100130", view);
        listener.onDataUpdated(videoData);
    }

    public void setCommentCount(long count) {
        // Counts of 0 or less show the placeholder comment label instead of a number.
        commentCountView.setText(count > 0 ? NumUtils.formatLargeCount(count) : getContext().getResources().getString(
            R.string.video_home_comment_count));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setCourseUrlResources(String url) {
        // No URL, or full screen, hides the row without touching its text or icons.
        if (StringUtils.isEmpty(url) || fullScreen) {
            courseUrlView.setVisibility(GONE);
            return;
        }
        courseUrlView.setVisibility(VISIBLE);
        // The trailing arrow is used by all branches. setCompoundDrawables draws each drawable
        // within its own bounds, so both get bounds from their minimum size.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.video_common_controller_right);
        Uri uri = Uri.parse(url);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Tests run in order and the first match wins; each needs its id query parameter except
        // /examContent. Example: /live/replay.htm with liveId shows the replay label, while
        // /live/replay.htm without liveId matches none of the later tests and gets the generic
        // label.
        if (url.contains("course-view") && !StringUtils.isEmpty(StringUtils.getQueryParam(uri, "courseId"))) {
            courseUrlView.setText(getContext().getResources().getString(R.string.video_publish_video_course));
            Drawable icon = getContext().getResources().getDrawable(R.drawable.video_common_course);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            courseUrlView.setCompoundDrawables(icon, null, drawable, null);
        } else if (url.contains("/live/replay.htm") && !StringUtils.isEmpty(StringUtils.getQueryParam(uri, "liveId"))) {
            courseUrlView.setText(getContext().getResources().getString(R.string.video_publish_video_to_live_replay));
            Drawable icon = getContext().getResources().getDrawable(R.drawable.video_common_to_live);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            courseUrlView.setCompoundDrawables(icon, null, drawable, null);
        } else if (url.contains("/live/viewer.htm") && !StringUtils.isEmpty(StringUtils.getQueryParam(uri, "liveId"))) {
            courseUrlView.setText(getContext().getResources().getString(R.string.video_publish_video_to_live));
            Drawable icon = getContext().getResources().getDrawable(R.drawable.video_common_to_live);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            courseUrlView.setCompoundDrawables(icon, null, drawable, null);
        } else if (url.contains("/knowledge/knowledgeDetail.htm") && !StringUtils.isEmpty(StringUtils.getQueryParam(uri, "articleId"))) {
            courseUrlView.setText(getContext().getResources().getString(R.string.video_publish_video_knowledge));
            Drawable icon = getContext().getResources().getDrawable(R.drawable.video_common_to_knowledge);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            courseUrlView.setCompoundDrawables(icon, null, drawable, null);
        } else if (url.contains("/examContent") ||
            (url.contains("/examInfo") && !StringUtils.isEmpty(StringUtils.getQueryParam(uri, "examId")))) {
            courseUrlView.setText(getContext().getResources().getString(R.string.video_publish_video_iexam));
            Drawable icon = getContext().getResources().getDrawable(R.drawable.video_common_iexam);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            courseUrlView.setCompoundDrawables(icon, null, drawable, null);
        } else {
            courseUrlView.setText(getContext().getResources().getString(R.string.video_publish_video_more_content));
            Drawable icon = getContext().getResources().getDrawable(R.drawable.video_common_url_line);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            courseUrlView.setCompoundDrawables(icon, null, drawable, null);
        }
    }

    public void setLandscapeView(boolean isHorizontal) {
        // Ignored in full screen, where setViewIsVisible keeps the landscape row gone.
        if (!fullScreen) {
            binding.landscapeLayout.setVisibility(isHorizontal ? View.VISIBLE : View.GONE);
        }
    }

    public void setLikeClickListener(LikeClickInterface likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @SuppressLint("SetTextI18n")
    public void setVideoData(SmallVideoDataDto data) {
        // Stored before the null check, so null clears videoData, which makes onClick ignore taps,
        // and returns without changing any row.
        videoData = data;
        if (data == null) {
            return;
        }

        contentView.setTags(data.tag);

        // 标题再处理
        String title = data.getTitle().contains("\n") ? data.getTitle().replace("\n", "") : data.getTitle();
        // Newlines are removed first, then each entity is replaced in turn with &amp; first: "Tom
        // &amp; Jerry" becomes "Tom & Jerry", and "&amp;lt;" becomes "&lt;" and then "<". Both
        // &ldquo; and &quot; become a plain double quote.
        title = title.replace("&amp;", "&");
        title = title.replace("&ldquo;", "\"");
        title = title.replace("&lt;", "<");
        title = title.replace("&gt;", ">");
        title = title.replace("&nbsp;", " ");
        title = title.replace("&quot;", "\"");
        title = title.replace("&#039;", "'");
        contentView.setText(title, null);
        headIcon.loadAvatar(data.getAuthorId(), data.getAvatarUrl(), System.currentTimeMillis());
        // Replaces the this-listener set in initViews, so head taps go to onHeadClick and no
        // longer reach onClick.
        headIcon.setOnClickListener(view -> onHeadClick(data, view));
        nicknameView.setOnClickListener(view -> onNicknameClick(data, view));
        // Falls back to the author id when the display name is empty.
        nicknameView.setText(StringUtils.isEmpty(data.getAuthor()) ? data.getAuthorId() : data.getAuthor());
        setCourseUrlResources(data.courseUrl);
        contentView.setFolderSpanClickListener(isFolder -> onFoldToggle(isFolder));
        contentView.setOnLinkClickListener(linkUrl -> onContentLinkClick(data, linkUrl));
        // In full screen the landscape entry is left as setViewIsVisible set it.
        if (!fullScreen) {
            updateLandscapeView();
        }
        // Each count shows its placeholder label when it is 0 or less.
        collectionCountView.setText(
            data.getFavorCount() > 0 ? NumUtils.formatLargeCount(data.getFavorCount()) : getContext().getResources().getString(
                R.string.video_home_collection_count));
        likeCountView.setText(data.getLikeCount() > 0 ? NumUtils.formatLargeCount(data.getLikeCount()) : getContext().getResources().getString(
            R.string.video_home_like_count));
        commentCountView.setText(data.getCommentCount() > 0 ? NumUtils.formatLargeCount(data.getCommentCount()) : getContext().getResources().getString(
            R.string.video_home_comment_count));
        shareCountView.setText(data.getShareCount() > 0 ? NumUtils.formatLargeCount(data.getShareCount()) : getContext().getResources().getString(
            R.string.video_home_share_count));
        likeIcon.setImageResource(data.getLikeFlag() ? R.drawable.video_diged_icon : R.drawable.video_dig_icon);
        collectionIcon.setImageResource(data.getFavorFlag() ? R.drawable.video_common_collection_fill : R.drawable.video_common_collection);

        // The organization badge shows for an org flag of 1 or an author id of "100", and never
        // when the author id is empty.
        if (!StringUtils.isEmpty(data.getAuthorId()) && (data.getOrgFlag() == 1 || data.getAuthorId().equals("100"))) {
            binding.organizationIcon.setVisibility(VISIBLE);
        } else {
            binding.organizationIcon.setVisibility(GONE);
        }

        setViewVideoCount(data.getViewCount());

        // Hidden when the video has no series or the row was dismissed; in full screen neither
        // visibility nor text is updated here.
        if (TextUtils.isEmpty(data.getJoinedSeries()) || seriesDismissed) {
            binding.seriesText.setVisibility(GONE);
        } else {
            if (!fullScreen) {
                binding.seriesText.setVisibility(VISIBLE);
                // Names longer than 9 characters keep their first 8 plus "...": a 12-character
                // name shows 8 characters and "...", while a 9-character name is shown whole.
                if (data.getJoinedSeriesName().length() > 9) {
                    String seriesName = data.getJoinedSeriesName().substring(0, 8) + "...";
                    binding.seriesText.setText(getResources().getString(R.string.video_home_serise_name, seriesName));
                } else {
                    binding.seriesText.setText(getResources().getString(R.string.video_home_serise_name, data.getJoinedSeriesName()));
                }
            }
        }

        String authorId = LoginManager.getInstance().getUserId();
        // The viewer's own video gets the self label here; other videos go through
        // updateFollowButton, which repeats the same check.
        if (!StringUtils.isEmpty(authorId) && authorId.equals(data.getAuthorId())) {
            binding.followButton.setText(getContext().getResources().getString(R.string.video_controller_self));
            binding.followButton.setFillColor(getResources().getColor(R.color.video_66666666));
            binding.followButton.setTextColor(getResources().getColor(R.color.video_white));
        } else {
            updateFollowButton(data.isFollow());
        }

        String status = data.getStatus();
        // Status "2" or "3" hides the play count. Any other value, including null, shows it outside full screen.
        if ("2".equals(status)) {
            binding.playCountText.setVisibility(GONE);
        } else if ("3".equals(status)) {
            binding.playCountText.setVisibility(GONE);
        } else {
            binding.playCountText.setVisibility(fullScreen ? INVISIBLE : VISIBLE);
        }
    }
    public void setVideoDataIsTop(int isTop) {
        // No-op without data; only the stored value changes, nothing on screen.
        if (videoData == null) {
            return;
        }
        videoData.setIsTop(isTop);
    }
    public void setViewIsVisible(boolean isFullScreen) {
        // fullScreen is stored even when the binding is absent.
        this.fullScreen = isFullScreen;
        if(binding == null){
            return;
        }

        // Full screen: most rows become INVISIBLE and keep their space, while the landscape and
        // link rows become GONE; the share row is handled by setShareVisibility at the end.
        if (isFullScreen) {
            binding.fullScreenIcon.setBackgroundResource(com.huawei.android.klt.resource.R.drawable.common_video_cancel_full_screen);
            binding.likeLayout.setVisibility(View.INVISIBLE);
            binding.commentLayout.setVisibility(View.INVISIBLE);
            binding.collectionLayout.setVisibility(View.INVISIBLE);
            binding.landscapeLayout.setVisibility(View.GONE);
            binding.headLayout.setVisibility(View.INVISIBLE);
            binding.contentText.setVisibility(INVISIBLE);
            binding.addUrlText.setVisibility(GONE);
            binding.playCountText.setVisibility(View.INVISIBLE);

            if (videoData == null || TextUtils.isEmpty(videoData.getJoinedSeries())) {
                binding.seriesText.setVisibility(View.GONE);
            } else {
                binding.seriesText.setVisibility(seriesDismissed ? View.GONE : View.INVISIBLE);
            }
        } else {
            // Leaving full screen restores the rows and re-derives the landscape entry from the
            // resolution. For a bound video without a series or course URL, those rows stay GONE.
            binding.fullScreenIcon.setBackgroundResource(com.huawei.android.klt.resource.R.drawable.common_video_full_screen);
            binding.shareLayout.setVisibility(View.VISIBLE);
            binding.likeLayout.setVisibility(View.VISIBLE);
            binding.commentLayout.setVisibility(View.VISIBLE);
            binding.collectionLayout.setVisibility(View.VISIBLE);
            binding.headLayout.setVisibility(View.VISIBLE);
            binding.contentText.setVisibility(VISIBLE);
            binding.playCountText.setVisibility(View.VISIBLE);
            updateLandscapeView();

            if (videoData != null && TextUtils.isEmpty(videoData.getJoinedSeries())) {
                binding.seriesText.setVisibility(View.GONE);
            } else {
                binding.seriesText.setVisibility(seriesDismissed ? View.GONE : View.VISIBLE);
            }

            if (videoData != null && TextUtils.isEmpty(videoData.getCourseUrl())) {
                binding.addUrlText.setVisibility(View.GONE);
            } else {
                binding.addUrlText.setVisibility(VISIBLE);
            }
        }
        // true hides the share row for full screen; false shows it again.
        setShareVisibility(isFullScreen);
    }

    @SuppressLint("SetTextI18n")
    public void setViewVideoCount(long count) {
        // Formatted count followed by the suffix string, with an underline over the whole text.
        String countText = NumUtils.formatLargeCount(count) + getContext().getResources().getString(R.string.video_share_the_video_count);
        SpannableString spannableString = new SpannableString(countText);
        spannableString.setSpan(new UnderlineSpan(), 0, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.playCountText.setText(spannableString);
    }

    public void setmListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the unfilled share drawable, which stays until resetShareIcon, then runs both scale
     * animations together in one set, growing 0.7 to 1.4 and shrinking 1.4 to 0.7 over 1000 ms.
     * This ScaleAnimation constructor takes the 50, 50 pivot in absolute pixels.
     */
    public final void playShareAnimation() {
        if (shareIcon != null) {
            shareIcon.setImageDrawable(getResources().getDrawable(com.huawei.android.klt.resource.R.drawable.video_common_share));
            AnimationSet animationSet = new AnimationSet(false);
            Animation scaleAnimation1 = new ScaleAnimation(0.7f, 1.4f, 0.7f, 1.4f, 50, 50);
            Animation scaleAnimation2 = new ScaleAnimation(1.4f, 0.7f, 1.4f, 0.7f, 50, 50);
            scaleAnimation1.setRepeatCount(2);
            scaleAnimation2.setRepeatCount(2);
            animationSet.addAnimation(scaleAnimation1);
            animationSet.addAnimation(scaleAnimation2);
            animationSet.setDuration(1000);
            shareIcon.startAnimation(animationSet);
        }
    }

    public void restartShareAnimation() {
        // Clears any pending run and restores the icon, then schedules shareAnimationTask 2000 ms
        // later on this view's message queue.
        resetShare();
        postDelayed(shareAnimationTask, 2000);
    }

    public final void onHeadClick(SmallVideoDataDto data, View view) {
        // Head and nickname taps both use onAuthorClick and the same tracking id; only the tracked
        // view differs.
        onAuthorClick(data, view);
        //点击头像
        Tracker.getInstance().trackClick("100112", headIcon);
    }

    public final void onNicknameClick(SmallVideoDataDto data, View view) {
        onAuthorClick(data, view);
        //点击名称
        Tracker.getInstance().trackClick("100112", nicknameView);
    }

    public final void onFoldToggle(boolean isFolder) {
        //埋点
        Tracker.getInstance().trackClick(
                isFolder ? "100126" : "100125",
                contentView
        );
    }

    public final void onContentLinkClick(SmallVideoDataDto data, String linkUrl) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            // 网络未连接情况下
            KltToast.makeText(getContext(), getResources().getString(R.string.video_small_no_net_work)).show();
            return;
        }
        Tracker.getInstance().trackClick("100128", contentView);
        // Tag links in the title open through VideoPageHelper.openSeriesByTags with the link, the
        // author id and the video id.
        VideoPageHelper.openSeriesByTags(getContext(), linkUrl, data.authorId, data.id);
    }

    public final void onAuthorClick(SmallVideoDataDto data, View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Order: fast-click guard, then the login check, which opens login and stops, then
        // orgState, then the network check. orgState therefore changes even when the network check
        // ends the tap.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getContext(), null);
            return;
        }
        if (data.getOrgFlag() == 1) {
            orgState = 0;
        } else {
            orgState = 1;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            // 网络未连接情况下
            KltToast.makeText(getContext(), getResources().getString(R.string.video_small_no_net_work)).show();
            return;
        }
        VideoPageHelper.openUserPage(view.getContext(), data.getAuthorId());
    }
}
