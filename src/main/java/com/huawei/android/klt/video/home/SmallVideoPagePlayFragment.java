/*
 * Plays a vertically paged feed of short videos in which at most one page at a time holds the
 * single shared KltVideoView, which is moved between item layouts as the user swipes. Arguments
 * read in parseArguments set mode flags (tab, series, share, topic, portal, single video, my
 * videos). loadInitialData, loadVideos and loadMore turn those flags into SmallVideoViewModel
 * requests, and the LiveData observers registered in initViewModel feed the results into the
 * VideoItemAdapter. ViewPagerLayoutManager callbacks call playAt, which rebinds mediaController
 * and controllerView to the new page's views and then calls preparePlayer. EventBus messages,
 * connectivity broadcasts and configuration changes reach the fragment through onEventMainThread,
 * onNetworkChanged and onConfigurationChanged.
 */
package com.huawei.android.klt.video.home;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.huawei.android.klt.compre.comment.ui.view.CommentReplyDialog;
import com.huawei.android.klt.compre.knowledgehelper.ISmallVideoStatus;
import com.huawei.android.klt.compre.knowledgehelper.pop.VideoShareTipsPopup;
import com.huawei.android.klt.compre.knowledgehelper.pop.VideoTipsHelper;
import com.huawei.android.klt.compre.report.ReportUtils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.VLazyLoadBaseFragment;
import com.huawei.android.klt.core.route.Config;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DataCastUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.VideoRouter;
import com.huawei.android.klt.video.base.VBaseRvAdapter;
import com.huawei.android.klt.video.core.VideoSimpleStateView;
import com.huawei.android.klt.video.core.VideoStateHelper;
import com.huawei.android.klt.video.databinding.VideoFragmentSmallVideoBinding;
import com.huawei.android.klt.video.home.adapter.VideoItemAdapter;
import com.huawei.android.klt.video.home.bean.AddFocusBean;
import com.huawei.android.klt.video.home.dialog.VideoTravelDialog;
import com.huawei.android.klt.video.home.helper.VideoPageHelper;
import com.huawei.android.klt.video.home.helper.VideoShareHelper;
import com.huawei.android.klt.video.home.helper.ViewPagerLayoutManager;
import com.huawei.android.klt.video.home.listener.OnVideoControllerListener;
import com.huawei.android.klt.video.home.listener.OnViewPagerListener;
import com.huawei.android.klt.video.home.series.SeriesVideoMainEventBean;
import com.huawei.android.klt.video.home.widget.ControllerView;
import com.huawei.android.klt.video.home.widget.KltMediaController;
import com.huawei.android.klt.video.home.widget.KltVideoView;
import com.huawei.android.klt.video.home.widget.LikeView;
import com.huawei.android.klt.video.home.widget.VideoMediaController;
import com.huawei.android.klt.video.home.widget.dialog.VideoCommentDialog;
import com.huawei.android.klt.video.home.widget.dialog.VideoCountListDialog;
import com.huawei.android.klt.video.home.widget.dialog.bean.VideoCountUpDataEventBean;
import com.huawei.android.klt.video.http.dto.ShareDataDto;
import com.huawei.android.klt.video.http.dto.TopicDetailsDto;
import com.huawei.android.klt.video.http.dto.VideoPlayCount;
import com.huawei.android.klt.video.publish.PublishActivity;
import com.huawei.android.klt.video.publish.bean.PostImageBean;
import com.huawei.android.klt.video.publish.from.ArticleVideoFrom;
import com.huawei.android.klt.video.widget.VideoHomeOrientation;
import com.huawei.android.klt.video.widget.imagepicker.view.VideoLoadingBlackHeader;
import com.huawei.android.klt.widget.broadcast.KltNetworkBroadcast;
import com.huawei.android.klt.widget.custom.KltKnowledgeSpHelper;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.dialog.joinschool.KltJoinSchoolDialog;
import com.huawei.android.klt.widget.dialog.sharemenu.KltShareDialog;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareDialogItem;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareVideoBean;
import com.huawei.android.klt.widget.integral.helper.KltIntegralTipsHelper;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.player.IjkVideoView;
import com.huawei.android.klt.widget.player.MediaPlayHelper;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.web.OnDialogDismissListener;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoUserTravelDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BufferingListenerImpl;
import unnamed.ShareMenuItemListener;

public class SmallVideoPagePlayFragment extends VLazyLoadBaseFragment {
    /**
     * Set from the "SERIES_PLAY_DETAIL" argument. When true, loadInitialData plays the list passed
     * in seriesData, pull-to-refresh reloads the series details instead of a feed page, and the
     * controller view switches to its series layout.
     */
    public boolean isSeriesPlayDetail;
    /**
     * One-shot flag read by onRefreshListLoaded, which clears it after notifying the parent once.
     * It is only set through setNotifyParentOnRefresh, and only for tab "2".
     */
    public boolean notifyParentOnRefresh;
    public ShareDialogViewModel shareDialogViewModel;
    public View videoBlackView;
    /**
     * Set by handleVideoDeleted when the deleted video was the last one in the list. While it is
     * true, onResume does not auto-resume a tab entry; external entries resume regardless.
     */
    public boolean isListReset;
    /**
     * Filled by onSeriesDataLoaded. onSeriesVideoSelected reads from it using the index carried by
     * the selection event.
     */
    public List seriesVideoList;
    /**
     * Id of the video whose start was last reported. onStartPlayer compares each new start against
     * it to decide whether a new view must be recorded.
     */
    public String playingVideoId;
    /**
     * The feed item that a selected series video replaced at currentPosition. onPageSelected puts
     * it back into the adapter when the user pages away.
     */
    public SmallVideoDataDto originalVideo;
    /**
     * True while the adapter slot at currentPosition holds a series video instead of its feed
     * item. If the user selects a second series video, this flag stops originalVideo from being
     * overwritten with the first replacement.
     */
    public boolean replaceSeriesVideo;
    /**
     * Id of the video to land on for external entries, or of the video just published. It is
     * passed to most list requests, and the later topic and portal argument keys in parseArguments
     * overwrite it.
     */
    public String targetVideoId;
    /**
     * Play-session id from getUuid. It is sent with every START, PAUSE and END progress report, so
     * reports for one viewing share the same value.
     */
    public String playUuid;
    public boolean isGetMyVideos;
    /**
     * The video whose share menu was opened last. onManagerStatus uses it to load the cover once
     * the role check answers.
     */
    public SmallVideoDataDto shareVideoData;
    public String externalAuthorId;
    public boolean isShare;
    /**
     * True when the next page was requested by checkPreload rather than by a pull-up. In that case
     * onMoreVideosLoaded appends the items without scrolling.
     */
    public boolean isAutoLoadMore;
    public boolean isTopicDetail;
    public String topicTag;
    /**
     * JSON built by buildTopicParams from page and topicTag. It is sent with the topic and
     * recommend requests.
     */
    public String topicParams;
    /**
     * Local cover path of the last upload, set by onUploadStart. sharePublishedVideo decodes it
     * into the share thumbnail and shares nothing when it is empty.
     */
    public String publishCoverPath;
    /**
     * Created only when the user is signed in at initViewContent, or when a privacy agreement
     * event arrives with true. It can stay null, so every use is null-checked.
     */
    public VideoHomeOrientation orientationListener;
    /**
     * Set by the controller's full-screen callback. While it is true, enableOrientationIfNeeded
     * enables rotation even when the landscape button is hidden.
     */
    public boolean isClearScreen;
    /**
     * Set when a video completes so that the automatic replay can tell it is restarting. It is
     * cleared on page change, or in onVideoPrepared when the replay happens in landscape. While it
     * is set, preparePlayer skips showPlayInfo.
     */
    public boolean isPlayCompleted;
    /**
     * Tenant of a shared link. loadInitialData plays the video only when this equals the signed-in
     * school id.
     */
    public String tenantId;
    public KltNetworkBroadcast networkBroadcast;
    public VideoCommentDialog commentDialog;
    public boolean isPortalIn;
    public boolean isFirstIdVideos;
    /**
     * pageDetailsUuid and cardId are sent unchanged with each portal requestVideoList call,
     * together with videoType and orderBy.
     */
    public String pageDetailsUuid;
    public String cardId;
    public KltJoinSchoolDialog joinSchoolDialog;
    /**
     * Created once by initAdapter when the first list arrives; later lists go through
     * resetVideoList or addData. It is null before the first load, which is why many methods check
     * it.
     */
    public VideoItemAdapter videoAdapter;
    public ViewPagerLayoutManager layoutManager;
    /**
     * The one player shared by all pages. It sits inside playerContainer, and that container is
     * re-parented into the current item by initPlayerController.
     */
    public KltVideoView videoView;
    /**
     * Cover image of the page being played, handed in by the prepared listener. It is shown again
     * on completion and when the user pages away, so the next start does not flash a black frame.
     */
    public ImageView coverImageView;
    public int videoType;
    public int orderBy;
    public VideoFragmentSmallVideoBinding binding;
    /**
     * When true, the next refresh sends the just-published id as targetVideoId;
     * loadRecommendVideos then clears both this flag and the id.
     */
    public boolean isPublishRefresh;
    public SmallVideoViewModel viewModel;
    public CommentReplyDialog commentReplyDialog;
    /**
     * Used only in onDestroy to abandon focus with a null listener. Focus is actually requested
     * through focusAudioManager.
     */
    public AudioManager audioManager;
    public String tabTag;
    /**
     * Set in onStop and cleared in onResume. onNetworkChanged will not restart playback while it
     * is set.
     */
    public boolean isStopped;
    /**
     * Starts as a VideoMediaController created in initViewContent. playAt replaces it with the
     * current page's LikeView, so once a page has played, every call through this field reaches
     * that page's controller.
     */
    public VideoMediaController mediaController;
    /**
     * Thumbnail of at most 150x150 produced by loadShareCover and read by buildShareData. It is
     * recycled in onDestroy.
     */
    public Bitmap shareBitmap;
    /**
     * ControllerView of the current page, assigned in playAt. It is null until the first page has
     * played.
     */
    public ControllerView controllerView;
    public KltShareDialog shareDialog;
    /**
     * Time of the last travel request. checkTravelData uses it to allow at most one
     * requestVideoTravel call per 60 seconds.
     */
    public long lastTravelRequestTime;
    /**
     * Management entries shown in the share dialog, rebuilt by each showShareMenu call. The item
     * type picks the action in onShareMenuItemClick: 1 pin, 2 edit, 3 delete, 4 shelf change.
     */
    public List shareMenuItems;
    /**
     * A single video passed in the "myVideo" argument. When it is set, the list holds only this
     * item and refresh stays disabled.
     */
    public SmallVideoDataDto myVideo;
    public VideoCountListDialog countListDialog;
    /**
     * FrameLayout that wraps videoView. initPlayerController moves it into the current item at
     * index 0, so the item's own overlays draw above the video.
     */
    public FrameLayout playerContainer;
    /**
     * Manager that holds the audio focus request. It is released in onPause and in onDestroy using
     * the same listener instance.
     */
    public AudioManager focusAudioManager;
    /**
     * Kept in one field because abandonAudioFocus must receive the same object that
     * requestAudioFocus received. The callback itself does nothing.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            focusChange -> onAudioFocusChange(focusChange);
    /**
     * Series passed in the arguments. While it is non-null, load-more posts load state 5 instead
     * of requesting another page.
     */
    public VideoSeriesDataDto seriesData;
    /**
     * Set when the upload banner becomes visible and cleared on publish result or failure.
     * onPortrait restores the banner's visibility from it after leaving landscape.
     */
    public boolean isUploading;
    /**
     * Position to scroll to or play when a page is released. It comes from "SERIES_POSITION" or
     * findVideoIndex, is reset to 0 on a list reset, and becomes currentPosition + 1 after more
     * items load.
     */
    public int targetPosition;
    public boolean isPaused;
    /**
     * rl_container of the current item. replay, handleVideoDeleted and onHiddenChanged re-add the
     * player here.
     */
    public ViewGroup itemContainer;
    /**
     * Once set by showShareTips, preparePlayer no longer schedules the share tips for later
     * videos.
     */
    public boolean isShareTipsShown;
    public SmallVideoDataDto seriesOriginVideo;
    public VideoShareTipsPopup shareTipsPopup;
    /**
     * -1 means no page has been played yet; resetVideoList puts it back to -1. restartPlay and
     * preparePlayer treat -1 as position 0.
     */
    public int currentPosition = -1;
    public boolean isHidden = false;
    public String pageName = "SmallVideoPagePlayFragment";
    /**
     * Page numbers start at 1. parseArguments derives the page from a list position, for example
     * position "45" with pageSize 20 gives 45 / 20 + 1 = 3.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Visible range of the last published video. updateUploadTips offers the share buttons only
     * when it is non-empty and not "1".
     */
    public String publishVisibleRange = "";
    /**
     * Mirrors the latest setUserVisibleHint value. showShareTips only shows the popup while it is
     * true.
     */
    public boolean isUserVisible = false;
    /**
     * Set by enterLandscape and cleared by onBackFromLandscape and onPortrait. While it is true, a
     * tap toggles the overlay controls instead of pausing.
     */
    public boolean isLandscapeFullScreen = false;
    /**
     * Reset by preparePlayer. onStartPlayer uses it so that resuming the same video keeps its
     * playUuid.
     */
    public boolean isPlayStart = false;

    public SmallVideoPagePlayFragment() {
        LogTool.e("SmallVideoPagePlayFragment()-->");
    }

    /**
     * The anonymous listeners in this file call the fragment through static forwarders such as
     * this one. Each forwarder only delegates to one member or reads or writes one field, so the
     * behaviour lives in the target member.
     */
    public static void accessHandleShareMenuItem(SmallVideoPagePlayFragment fragment, SmallVideoDataDto dto, int type) {
        fragment.handleShareMenuItem(dto, type);
    }

    public static void accessPlayAt(SmallVideoPagePlayFragment fragment, int position) {
        fragment.playAt(position);
    }

    public static void accessPlayLikeAnimation(SmallVideoPagePlayFragment fragment, LottieAnimationView view,
            boolean liked, View anchor) {
        fragment.playLikeAnimation(view, liked, anchor);
    }

    public static void accessOnVideoPrepared(SmallVideoPagePlayFragment fragment, SmallVideoDataDto dto) {
        fragment.onVideoPrepared(dto);
    }

    public static void accessResetControllerView(SmallVideoPagePlayFragment fragment) {
        fragment.resetControllerView();
    }

    public static void accessEnterLandscape(SmallVideoPagePlayFragment fragment) {
        fragment.enterLandscape();
    }

    /**
     * Attaches completion, buffering, error and playing callbacks to the shared videoView. It must
     * run after initViewContent creates videoView, because each setter dereferences it.
     */
    private void initPlayerListeners() {
        setCompletionListener();
        setBufferingListener();
        setErrorListener();
        setPlayingListener();
    }

    public static void accessCheckPreload(SmallVideoPagePlayFragment fragment, int position) {
        fragment.checkPreload(position);
    }

    public static void accessHideControllerViews(SmallVideoPagePlayFragment fragment) {
        fragment.hideControllerViews();
    }

    public static void accessShowShareDialog(SmallVideoPagePlayFragment fragment, SmallVideoDataDto dto) {
        fragment.showShareDialog(dto);
    }

    public static boolean accessIsFragmentVisible(SmallVideoPagePlayFragment fragment) {
        return fragment.isVisibleToUser;
    }

    /**
     * Chooses exactly one data source, in this order: single myVideo, portal, topic with a target,
     * series, share with a target, my videos with a target, and otherwise the tab or recommend
     * feed. Each branch either posts a list directly or issues a request whose result arrives
     * through the observers in initViewModel.
     */
    private void loadInitialData() {
        SmallVideoDataDto myVideo = this.myVideo;
        Integer loadState = 1;
        // A single video needs no request: a one-item list is posted, refresh and load-more are
        // switched off, and state 1 is posted so the state view leaves loading.
        if (myVideo != null) {
            List list = new ArrayList<>();
            list.add(this.myVideo);
            this.viewModel.videoList.postValue(list);
            setRefreshEnabled(false);
            this.viewModel.loadState.postValue(loadState);
        } else if (isPortalIn) {
            this.viewModel.requestVideoList(videoType, pageDetailsUuid, cardId, page, false, orderBy);
        } else if (isTopicDetail && !StringUtils.isEmpty(targetVideoId)) {
            // topicParams must be rebuilt before requestVideos, because the request sends the
            // serialized page and tag.
            buildTopicParams();
            this.viewModel.requestVideos(page, isGetMyVideos, externalAuthorId, isTopicDetail, topicParams,
                    targetVideoId);
        } else if (isSeriesPlayDetail) {
            // Without series data nothing is posted, so the state view stays in its loading state.
            if (seriesData == null) {
                return;
            }
            // Copies the series list so that every item carries the series name before it is
            // posted to the adapter.
            List list = new ArrayList<>();
            list.addAll(seriesData.videoData);
            for (SmallVideoDataDto dto : (List<SmallVideoDataDto>) list) {
                dto.setJoinedSeriesName(seriesData.getSetName());
            }
            this.viewModel.requestMyVideoList();
            this.viewModel.videoList.postValue(list);
            this.viewModel.loadState.postValue(loadState);
        } else if (isShare && !StringUtils.isEmpty(targetVideoId)) {
            String tenantId = this.tenantId;
            // The link plays only when its tenant matches the signed-in school; a null tenantId
            // falls through to the else branch.
            if (tenantId != null && tenantId.equals(SchoolManager.getInstance().getSchoolId())) {
                this.viewModel.requestVideoDetail(targetVideoId);
                setRefreshEnabled(false);
                this.viewModel.loadState.postValue(loadState);
            } else {
                // For another tenant the home share page is opened and this screen closes itself
                // through a back press. requireNonNull throws if the fragment is already detached.
                VideoRouter.openVideoHomeSharePage(getActivity());
                ComponentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                activity.onBackPressed();
            }
        } else if (isGetMyVideos && !StringUtils.isEmpty(targetVideoId)) {
            this.viewModel.requestVideos(page, isGetMyVideos, externalAuthorId, isTopicDetail, topicParams,
                    targetVideoId);
        } else {
            // Tab and recommend feeds go through loadVideos. The search tab then keeps
            // pull-to-refresh but loses load-more.
            loadVideos(false);
            if (isSearchTab()) {
                binding.smartRefreshLayout.setEnableRefresh(true);
                binding.smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Focus changes are ignored; focus is only requested so that other audio yields to the video.
     */
    public static void onAudioFocusChange(int focusChange) {}

    /**
     * Both upload-banner share buttons require sign-in and available sharing. They differ only in
     * the flag passed to sharePublishedVideo: false uses shareContent, true uses shareWithImage.
     */
    private void onShareSessionClick(View view) {
        if (!App.getApi().isSchoolLogin()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        if (!checkWeChatInstalled()) {
            return;
        }
        sharePublishedVideo(false);
    }

    private void onShareTimelineClick(View view) {
        if (!App.getApi().isSchoolLogin()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        if (!checkWeChatInstalled()) {
            return;
        }
        sharePublishedVideo(true);
    }

    private void onUploadCloseClick(View view) {
        binding.uploadProgressLayout.setVisibility(View.GONE);
    }

    public static String accessPageName(SmallVideoPagePlayFragment fragment) {
        return fragment.pageName;
    }

    public static boolean accessIsPaused(SmallVideoPagePlayFragment fragment) {
        return fragment.isPaused;
    }

    public static VideoItemAdapter accessVideoAdapter(SmallVideoPagePlayFragment fragment) {
        return fragment.videoAdapter;
    }

    public static VideoCommentDialog accessCommentDialog(SmallVideoPagePlayFragment fragment) {
        return fragment.commentDialog;
    }

    public static CommentReplyDialog accessCommentReplyDialog(SmallVideoPagePlayFragment fragment) {
        return fragment.commentReplyDialog;
    }

    public static ControllerView accessControllerView(SmallVideoPagePlayFragment fragment) {
        return fragment.controllerView;
    }

    public static int accessCurrentPosition(SmallVideoPagePlayFragment fragment) {
        return fragment.currentPosition;
    }

    /**
     * 取消关注回调，广播更新粉丝列表
     */
    public static void onCancelFollowResult(String userId) {
        // The posted event also reaches this fragment: onEventMainThread sends it to
        // onCountListUpdate, which clears the follow flag on every item by this author.
        VideoCountUpDataEventBean bean = new VideoCountUpDataEventBean();
        bean.setFollowUserId(userId);
        bean.setFollow(false);
        EventBusHelper.post(new EventBusData("VIDEO_COUNT_LIST_UP_DATA", bean));
    }

    public static boolean accessIsHidden(SmallVideoPagePlayFragment fragment) {
        return fragment.isHidden;
    }

    public static boolean accessReplaceSeriesVideo(SmallVideoPagePlayFragment fragment) {
        return fragment.replaceSeriesVideo;
    }

    /**
     * Restores the shared center animation view to a hidden, looping, paused state after the
     * one-shot run started by playLikeAnimation.
     */
    public static void hideLikeAnimation(LottieAnimationView view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
        view.pauseAnimation();
        view.setRepeatCount(Integer.MAX_VALUE);
        view.loop(true);
    }

    public static ImageView accessCoverImageView(SmallVideoPagePlayFragment fragment) {
        return fragment.coverImageView;
    }

    public static VideoMediaController accessMediaController(SmallVideoPagePlayFragment fragment) {
        return fragment.mediaController;
    }

    public static VideoHomeOrientation accessOrientationListener(SmallVideoPagePlayFragment fragment) {
        return fragment.orientationListener;
    }

    public static SmallVideoDataDto accessOriginalVideo(SmallVideoPagePlayFragment fragment) {
        return fragment.originalVideo;
    }

    public static VideoFragmentSmallVideoBinding accessBinding(SmallVideoPagePlayFragment fragment) {
        return fragment.binding;
    }

    public static VideoCountListDialog accessCountListDialog(SmallVideoPagePlayFragment fragment) {
        return fragment.countListDialog;
    }

    public static int accessTargetPosition(SmallVideoPagePlayFragment fragment) {
        return fragment.targetPosition;
    }

    public static KltVideoView accessVideoView(SmallVideoPagePlayFragment fragment) {
        return fragment.videoView;
    }

    public static View accessVideoBlackView(SmallVideoPagePlayFragment fragment) {
        return fragment.videoBlackView;
    }

    public static void accessSetPlayCompleted(SmallVideoPagePlayFragment fragment, boolean playCompleted) {
        fragment.isPlayCompleted = playCompleted;
    }

    public static void accessSetPaused(SmallVideoPagePlayFragment fragment, boolean paused) {
        fragment.isPaused = paused;
    }

    /**
     * The keys written here are read back in parseArguments, and "SERIES_VIDEO_ORIGN" must keep
     * this exact spelling on both sides. Because seriesData is set, initAdapter later scrolls to
     * seriesPosition.
     */
    public static SmallVideoPagePlayFragment newSeriesInstance(VideoSeriesDataDto seriesData,
            SmallVideoDataDto seriesOriginVideo, int seriesPosition, boolean seriesPlayDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIES_VIDEO", seriesData);
        bundle.putInt("SERIES_POSITION", seriesPosition);
        bundle.putBoolean("SERIES_PLAY_DETAIL", seriesPlayDetail);
        bundle.putSerializable("SERIES_VIDEO_ORIGN", seriesOriginVideo);
        SmallVideoPagePlayFragment fragment = new SmallVideoPagePlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void accessSetCommentDialog(SmallVideoPagePlayFragment fragment, VideoCommentDialog dialog) {
        fragment.commentDialog = dialog;
    }

    /**
     * The tab tag decides which request loadVideos and loadMore make: "0", "1" and "3" have their
     * own requests, and any other value loads the recommend feed.
     */
    public static SmallVideoPagePlayFragment newTabInstance(String tabTag) {
        Bundle bundle = new Bundle();
        SmallVideoPagePlayFragment fragment = new SmallVideoPagePlayFragment();
        bundle.putString("tabTag", tabTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void accessSetReplaceSeriesVideo(SmallVideoPagePlayFragment fragment, boolean replace) {
        fragment.replaceSeriesVideo = replace;
    }

    /**
     * page is a list position in string form. parseArguments turns it into a page number with page
     * size 10, for example "25" gives 25 / 10 + 1 = 3.
     */
    public static SmallVideoPagePlayFragment newPortalInstance(String pageDetailsUuid, String page, String cardId,
            String videoId, int videoType, int orderBy, boolean portalIn, boolean firstIdVideos) {
        Bundle bundle = new Bundle();
        SmallVideoPagePlayFragment fragment = new SmallVideoPagePlayFragment();
        bundle.putString("page", page);
        bundle.putString("pageDetailsUuid", pageDetailsUuid);
        bundle.putString("cardId", cardId);
        bundle.putBoolean("video_home_portal_is_in", portalIn);
        bundle.putInt("videoType", videoType);
        bundle.putInt("orderBy", orderBy);
        bundle.putBoolean("isFirstIdVideos", firstIdVideos);
        bundle.putString("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void onDeleteCancel(KltDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }

    public static void accessSetCoverImageView(SmallVideoPagePlayFragment fragment, ImageView coverImageView) {
        fragment.coverImageView = coverImageView;
    }

    /**
     * The topic position is converted the same way with page size 10, and videoId becomes
     * targetVideoId, replacing any external id.
     */
    public static SmallVideoPagePlayFragment newTopicInstance(String videoId, String position, boolean isTopicDetail,
            String tag) {
        Bundle bundle = new Bundle();
        SmallVideoPagePlayFragment fragment = new SmallVideoPagePlayFragment();
        bundle.putString("video_home_topic_video_id", videoId);
        bundle.putString("video_home_topic_position", position);
        bundle.putBoolean("video_home_topic_is_topic_detail", isTopicDetail);
        bundle.putString("video_home_topic_tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void accessSetShareBitmap(SmallVideoPagePlayFragment fragment, Bitmap shareBitmap) {
        fragment.shareBitmap = shareBitmap;
    }

    /**
     * In share mode, loadInitialData compares tenantId with the current school before it requests
     * the single video detail.
     */
    public static SmallVideoPagePlayFragment newShareInstance(String videoId, boolean isShare, String tenantId) {
        Bundle bundle = new Bundle();
        bundle.putString("video_home_external_video_id", videoId);
        bundle.putBoolean("video_home_isShare", isShare);
        bundle.putString("tenantId", tenantId);
        SmallVideoPagePlayFragment fragment = new SmallVideoPagePlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void onShelfCancel(KltDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }

    public static void accessSetCountListDialog(SmallVideoPagePlayFragment fragment, VideoCountListDialog dialog) {
        fragment.countListDialog = dialog;
    }

    /**
     * The position here is divided by the default pageSize of 20, unless a topic or portal
     * position in the same bundle overrides it.
     */
    public static SmallVideoPagePlayFragment newExternalInstance(String videoId, boolean getMyVideos, String authorId,
            String position) {
        Bundle bundle = new Bundle();
        SmallVideoPagePlayFragment fragment = new SmallVideoPagePlayFragment();
        bundle.putString("video_home_external_video_id", videoId);
        bundle.putString("video_home_external_author_id", authorId);
        bundle.putString("video_home_external_position", position);
        bundle.putBoolean("video_home_external_get_my_videos", getMyVideos);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void accessSetVideoBlackView(SmallVideoPagePlayFragment fragment, View view) {
        fragment.videoBlackView = view;
    }

    public static void accessShowShareMenu(SmallVideoPagePlayFragment fragment, SmallVideoDataDto dto) {
        fragment.showShareMenu(dto);
    }

    public static void accessToggleFollow(SmallVideoPagePlayFragment fragment) {
        fragment.toggleFollow();
    }

    public static void accessOnClearScreen(SmallVideoPagePlayFragment fragment, boolean clear) {
        fragment.onClearScreen(clear);
    }

    public static void accessOpenSeriesPage(SmallVideoPagePlayFragment fragment, SmallVideoDataDto dto) {
        fragment.openSeriesPage(dto);
    }

    public static boolean accessIsExternalEntry(SmallVideoPagePlayFragment fragment) {
        return fragment.isExternalEntry();
    }

    /**
     * Observer of seriesVideoList. It replaces the list and, if the one-shot flag is set, tells
     * the parent home fragment to show its guide; a KnowledgeSmallVideoFrg calls onPlayPaused on
     * itself instead. Clearing the flag limits this to the first refresh after it was set.
     */
    public final void onRefreshListLoaded(List list) {
        resetVideoList(list);
        if (notifyParentOnRefresh) {
            if (getParentFragment() != null && getParentFragment() instanceof SmallVideoHomeFragment) {
                ((SmallVideoHomeFragment) getParentFragment()).showRedHotGuide();
            } else if (this instanceof KnowledgeSmallVideoFrg) {
                ((ISmallVideoStatus) this).onPlayPaused();
            }
            notifyParentOnRefresh = false;
        }
    }

    /**
     * Called by playAt for every page that starts playing, so the listener always works on
     * currentPosition and the current controllerView.
     */
    public final void initControllerListener(ControllerView view) {
        view.setmListener(new OnVideoControllerListener() {
            // Toggles follow for the current video's author. A fast-click guard and a sign-in
            // check come first.
            @Override
            public void onBackClick() {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (!App.getApi().isSchoolLogin()) {
                    App.getApi().login(SmallVideoPagePlayFragment.this.getActivity(), null);
                    return;
                }
                SmallVideoPagePlayFragment.accessToggleFollow(SmallVideoPagePlayFragment.this);
            }

            @Override
            public void onLikeChanged(boolean liked, View anchor) {
                SmallVideoPagePlayFragment fragment = SmallVideoPagePlayFragment.this;
                SmallVideoPagePlayFragment.accessPlayLikeAnimation(fragment,
                        SmallVideoPagePlayFragment.accessBinding(fragment).lottieLikeCenter, liked, anchor);
            }

            // Opens the series page of the item at currentPosition.
            @Override
            public void onVideoEnd() {
                SmallVideoDataDto dto = SmallVideoPagePlayFragment
                        .accessVideoAdapter(SmallVideoPagePlayFragment.this)
                        .getData().get(SmallVideoPagePlayFragment.accessCurrentPosition(SmallVideoPagePlayFragment.this));
                SmallVideoPagePlayFragment.accessOpenSeriesPage(SmallVideoPagePlayFragment.this, dto);
            }

            // Navigates to the given URL with a config that marks the short-video module as the
            // source. Navigation errors are logged and swallowed.
            @Override
            public void onCommentSent(String url) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                try {
                    Config config = new Config();
                    config.fromVideo = true;
                    config.screenSwitchModule = SCREEN_SWITCH_MODULE.SHORT_VIDEO;
                    Route.getApi().navigate(SmallVideoPagePlayFragment.this.getActivity(), url, config);
                } catch (Exception e) {
                    LogTool.e(e.getMessage());
                }
            }

            // Records the click and switches to landscape full screen.
            @Override
            public void onAvatarClick(SmallVideoDataDto dto, ImageView view) {
                Tracker.getInstance().trackClick("100127", view);
                SmallVideoPagePlayFragment.accessEnterLandscape(SmallVideoPagePlayFragment.this);
            }

            // Shows a loading indicator, which loadShareCover hides. Owners build their menu right
            // away; for other users the menu waits for the role check (VIDEO_IS_MANAGER event,
            // then onManagerStatus).
            @Override
            public void onItemClick(SmallVideoDataDto dto, View view) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (dto == null) {
                    return;
                }
                SmallVideoPagePlayFragment.this.showLoading();
                SmallVideoPagePlayFragment.accessShowShareMenu(SmallVideoPagePlayFragment.this, dto);
            }

            // Opens a fresh comment dialog for the given resource.
            @Override
            public void onShare(String resourceId, String authorId, String extra) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (!SmallVideoPagePlayFragment.this.isAdded()) {
                    return;
                }
                // The old dialog's dismiss listener is removed before it is dismissed, so its
                // callback cannot later null out the reference to the new dialog created below.
                if (SmallVideoPagePlayFragment.accessCommentDialog(SmallVideoPagePlayFragment.this) != null) {
                    SmallVideoPagePlayFragment.accessCommentDialog(SmallVideoPagePlayFragment.this)
                            .setDismissListener(null);
                    SmallVideoPagePlayFragment.accessCommentDialog(SmallVideoPagePlayFragment.this).dismiss();
                    SmallVideoPagePlayFragment.accessSetCommentDialog(SmallVideoPagePlayFragment.this, null);
                }
                SmallVideoPagePlayFragment.accessSetCommentDialog(SmallVideoPagePlayFragment.this,
                        new VideoCommentDialog(resourceId, authorId));
                SmallVideoPagePlayFragment.accessCommentDialog(SmallVideoPagePlayFragment.this)
                        .setRefreshCommentListener(count -> updateCommentCount(count));
                // Clears the field when this dialog closes, so the next share or multi-window
                // check does not act on a dismissed dialog.
                SmallVideoPagePlayFragment.accessCommentDialog(SmallVideoPagePlayFragment.this)
                        .setDismissListener(new OnDialogDismissListener() {
                            @Override
                            public void onDismiss() {
                                SmallVideoPagePlayFragment.accessSetCommentDialog(SmallVideoPagePlayFragment.this,
                                        null);
                            }
                        });
                SmallVideoPagePlayFragment.accessCommentDialog(SmallVideoPagePlayFragment.this)
                        .show(SmallVideoPagePlayFragment.this.getParentFragmentManager(),
                        SmallVideoPagePlayFragment.accessPageName(SmallVideoPagePlayFragment.this));
            }

            @Override
            public void onFullScreenChanged(boolean clear) {
                SmallVideoPagePlayFragment.accessOnClearScreen(SmallVideoPagePlayFragment.this, clear);
            }

            // Opens the view-count list for the given video. Its refresh callback pushes the
            // latest count into the visible controller.
            @Override
            public void onDataUpdated(SmallVideoDataDto dto) {
                SmallVideoPagePlayFragment.accessSetCountListDialog(SmallVideoPagePlayFragment.this,
                        new VideoCountListDialog(dto.getId(), dto.getViewCount()));
                SmallVideoPagePlayFragment.accessCountListDialog(SmallVideoPagePlayFragment.this)
                        .setRefreshListener(count -> updateViewCount(count));
                SmallVideoPagePlayFragment.accessCountListDialog(SmallVideoPagePlayFragment.this)
                        .show(SmallVideoPagePlayFragment.this.getChildFragmentManager(), "");
            }

            @Override
            public void onRetry() {}

            // The count arrives as text; Long.parseLong throws NumberFormatException on
            // non-numeric input. The adapter item and the visible controller are updated together
            // so they stay in step.
            public final void updateCommentCount(String count) {
                SmallVideoPagePlayFragment.accessVideoAdapter(SmallVideoPagePlayFragment.this)
                        .getData()
                        .get(SmallVideoPagePlayFragment.accessCurrentPosition(SmallVideoPagePlayFragment.this))
                        .setCommentCount(Long.parseLong(count));
                SmallVideoPagePlayFragment.accessControllerView(SmallVideoPagePlayFragment.this)
                        .setCommentCount(Long.parseLong(count));
            }

            public final void updateViewCount(long count) {
                if (SmallVideoPagePlayFragment.accessControllerView(SmallVideoPagePlayFragment.this) != null) {
                    SmallVideoPagePlayFragment.accessControllerView(SmallVideoPagePlayFragment.this)
                            .setViewVideoCount(count);
                }
            }
        });
    }

    /**
     * Resumes the current source without reloading it. It does nothing before videoView exists.
     */
    public final void resumePlay() {
        if (videoView == null) {
            return;
        }
        mediaController.updatePlayState();
        videoView.start();
        mediaController.setPauseViewVisibility(false);
    }

    /**
     * 获取小视频列表回调
     */
    public final void onVideoListLoaded(List list) {
        // The first list creates the adapter, after warning if the requested target is not in it.
        // Later lists end the refresh and load-more animations and replace the contents.
        if (videoAdapter == null) {
            showNoDataTips(list);
            initAdapter(list);
            binding.titlebar.setBackgroundColor(getActivity().getResources()
                    .getColor(com.huawei.android.klt.core.R.color.host_transparent));
        } else {
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
            resetVideoList(list);
        }
    }

    /**
     * Reloads the current item's URL (videoUrl, else originalUrl, else "") only when
     * getSeekNewPosition() is 0 or less. Otherwise start() alone is called on the existing source.
     */
    public final void restartPlay() {
        mediaController.setLoadingGif(false);
        if (mediaController.getSeekNewPosition() <= 0L) {
            if (currentPosition <= -1) {
                currentPosition = 0;
            }
            SmallVideoDataDto dto = videoAdapter.getData().get(currentPosition);
            String url = StringUtils.isEmpty(dto.getVideoUrl())
                    ? StringUtils.isEmpty(dto.getOriginalUrl()) ? "" : dto.getOriginalUrl() : dto.getVideoUrl();
            videoView.setVideoPath(url);
        }
        mediaController.setPauseViewVisibility(false);
        mediaController.setHorizontalPauseImageDrawable(true);
        videoView.start();
    }

    /**
     * Fetches the next page for the active mode; the caller has already incremented page. Portal
     * uses its own request, and an empty tab tag or an unrecognised tag falls back to the
     * recommend or topic refresh.
     */
    public final void loadMore() {
        if (isPortalIn) {
            viewModel.requestVideoList(videoType, pageDetailsUuid, cardId, page, true, orderBy);
        } else {
            if (StringUtils.isEmpty(this.tabTag)) {
                buildTopicParams();
                viewModel.requestVideoRefresh(page, pageSize, isGetMyVideos, externalAuthorId, isTopicDetail,
                        topicParams, targetVideoId);
                return;
            }
            String tag = this.tabTag;
            switch (tag) {
                case "0":
                    viewModel.requestFollowVideos(page, true);
                    break;
                case "1":
                    viewModel.requestSearchVideos(page, true);
                    break;
                case "3":
                    viewModel.requestLatestVideos(page, true);
                    break;
                default:
                    buildTopicParams();
                    viewModel.requestVideoRefresh(page, pageSize, isGetMyVideos, externalAuthorId, isTopicDetail,
                            topicParams, targetVideoId);
                    break;
            }
        }
    }

    /**
     * 获取系列课信息回调
     */
    public final void onSeriesDataLoaded(VideoSeriesDataDto data) {
        // A null result only hides loading. With data, the series page opens only when the current
        // item's joinedSeries contains the set id; an empty list or empty set id shows a no-data
        // toast.
        hideLoading();
        if (data != null) {
            seriesVideoList = data.getVideoData();
            String setId = data.getSetId();
            if (!seriesVideoList.isEmpty() && !StringUtils.isEmpty(setId)) {
                SmallVideoDataDto current = videoAdapter.getData().get(currentPosition);
                String joinedSeries = current.getJoinedSeries();
                if (!StringUtils.isEmpty(joinedSeries) && joinedSeries.contains(setId)) {
                    openSeriesPage(current);
                }
            } else {
                KltToast.makeText(getContext(),
                        getString(com.huawei.android.klt.video.R.string.video_series_not_not_data_toast)).show();
            }
        }
    }

    /**
     * Installs the start, pause and seek listeners for the page about to play; the start listener
     * captures dto for the view report.
     */
    public final void initPlayStateListeners(SmallVideoDataDto dto) {
        setStartListener(dto);
        setPauseListener();
        initSeekBarListener();
    }

    /**
     * Shares the video just published, using the id and title saved in preferences. The play count
     * is formatted from 0. Nothing is shared unless publishCoverPath is set.
     */
    public final void sharePublishedVideo(boolean toTimeline) {
        if (!App.getApi().isSchoolLogin()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        String videoId = PreferenceUtils.getStringValue("smallVideo", "sp_publish_video_id", "");
        String shareTitle = getString(com.huawei.android.klt.video.R.string.video_small_title) + " | "
                + PreferenceUtils.getStringValue("smallVideo", "sp_publish_video_title", "");
        String shareUrl = VideoShareHelper.buildShareUrl(videoId, publishVisibleRange);
        String nickName = LoginManager.getInstance().getUserNickName();
        String realName = LoginManager.getInstance().getUserRealName();
        String author = !TextUtils.isEmpty(nickName)
                ? nickName
                + getContext().getResources().getString(com.huawei.android.klt.video.R.string.video_share_the_video)
                : realName;
        String playCount = NumUtils.formatCount(0);
        String shareContent = getString(com.huawei.android.klt.video.R.string.video_share_msg_school,
                App.getApi().getSchoolName()) + "\n" + author
                + "\n" + playCount + getContext().getResources()
                .getString(com.huawei.android.klt.video.R.string.video_share_the_video_count);
        if (!StringUtils.isEmpty(publishCoverPath)) {
            //缩小图片来进行分享
            Bitmap coverBitmap = BitmapUtils.decodeBitmap(publishCoverPath, 150, 150);
            Bitmap playIcon = BitmapUtils.scale(((BitmapDrawable) getContext()
                    .getDrawable(com.huawei.android.klt.video.R.mipmap.video_share_play)).getBitmap(),
                    DisplayUtils.dp2pxInt(14.0F), DisplayUtils.dp2pxInt(14.0F));
            Bitmap shareBitmap = BitmapUtils.overlay(coverBitmap, playIcon);
            if (toTimeline) {
                App.getApi().shareWithImage(getActivity(), shareUrl, shareTitle, shareContent, shareBitmap);
            } else {
                App.getApi().shareContent(getActivity(), shareUrl, shareTitle, shareContent, shareBitmap);
            }
            binding.uploadProgressLayout.setVisibility(View.GONE);
            // Clearing the saved id stops a later share from reusing this publish.
            PreferenceUtils.saveStringCommit("smallVideo", "sp_publish_video_id", "");
            //需要等待分享的窗口关闭
            new Handler().postDelayed(() -> onShareFinished(), 500L);
            //回收Bitmap
            if (shareBitmap != null) {
                shareBitmap.recycle();
                playIcon.recycle();
            }
        }
    }

    /**
     * VideoStateHelper first updates the state view and refresh layout. States 3 and 2 then also
     * darken the title bar and choose a message; tab "0" gets its own message for state 3, and
     * share mode gets a no-permission page for state 2.
     */
    public final void onLoadStateChanged(Integer loadState) {
        VideoFragmentSmallVideoBinding binding = this.binding;
        VideoStateHelper.updateStateWithRefresh(binding.simpleStateView, binding.smartRefreshLayout, loadState);
        if (loadState.intValue() == 3) {
            this.binding.titlebar.setBackgroundColor(Color.parseColor("#FF001C46"));
            if (!StringUtils.isEmpty(tabTag) && tabTag.equals("0")) {
                showStateMessage(getString(com.huawei.android.klt.video.R.string.video_follow_list_not_empty),
                        getString(com.huawei.android.klt.video.R.string.video_tips_video_all), false, false);
            } else {
                showEmptyState();
            }
        } else if (loadState.intValue() == 2) {
            this.binding.titlebar.setBackgroundColor(Color.parseColor("#FF001C46"));
            this.binding.simpleStateView.setStateTextColor(com.huawei.android.klt.widget.R.color.host_white);
            if (isShare) {
                showShareNoData();
            } else {
                this.binding.simpleStateView.showError(getActivity().getResources()
                        .getString(com.huawei.android.klt.video.R.string.video_home_loading_err));
            }
        }
    }

    /**
     * Does nothing without a player. Otherwise it also stops rotation tracking and forces
     * portrait, so a paused video never stays in landscape.
     */
    public final void pausePlay(boolean showPauseView) {
        KltVideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.pause();
            mediaController.setPauseViewVisibility(showPauseView);
            OrientationEventListener listener = orientationListener;
            if (listener != null) {
                listener.disable();
            }
            // Every pause leaves landscape and stops the orientation listener.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Requests a fresh copy of the current item after bounds checks; the reply is handled by
     * onSingleVideoUpdated.
     */
    public final void refreshCurrentVideo() {
        VBaseRvAdapter adapter = this.videoAdapter;
        if (adapter != null && this.currentPosition >= 0) {
            List list = adapter.getData();
            if (list != null) {
                int size = list.size();
                int position = this.currentPosition;
                if (size > position) {
                    SmallVideoDataDto dto = (SmallVideoDataDto) list.get(position);
                    if (dto == null) {
                        return;
                    }
                    viewModel.requestSingleVideo(dto.id);
                }
            }
        }
    }

    /**
     * Moves playback to position. The PAUSE report for the previous video is sent first, while
     * videoView still holds its position. If the item view is not laid out yet the method returns,
     * and the shared state stays on the old page.
     */
    public final void playAt(int position) {
        viewModel.reportPlayProgress(playingVideoId, playUuid, "PAUSE", videoView.getCurrentPosition());
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        SmallVideoDataDto dto = videoAdapter.getData().get(position);
        // itemContainer is assigned inside this expression. Later replays and re-attachments use
        // the saved container.
        LikeView likeView = (LikeView) (itemContainer = (ViewGroup) itemView
                .findViewById(com.huawei.android.klt.video.R.id.rl_container))
                .findViewById(com.huawei.android.klt.video.R.id.likeview);
        controllerView = (ControllerView) itemContainer.findViewById(com.huawei.android.klt.video.R.id.controller);
        ImageView coverView = (ImageView) itemContainer.findViewById(com.huawei.android.klt.video.R.id.iv_cover);
        View blackView = itemContainer.findViewById(com.huawei.android.klt.video.R.id.viewVideoBlack);
        // On tablets the cover is centred at its natural size instead of the layout's own size.
        if (SystemUtil.isTablet()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            coverView.setLayoutParams(params);
        }
        ImageLoader.getInstance().loadPath(dto.getFirstFrameUrl()).withContext(getActivity()).into(coverView);
        // List modes get pull-to-refresh back. Automatic load-more stays off because checkPreload
        // fetches pages itself.
        if (myVideo == null && !isShare && !isSearchTab()) {
            setRefreshEnabled(true);
            binding.smartRefreshLayout.setEnableAutoLoadMore(false);
            binding.smartRefreshLayout.setEnableOverScrollBounce(false);
            binding.smartRefreshLayout.setEnableOverScrollDrag(false);
        }
        // From here on, every mediaController call reaches the LikeView of this page.
        mediaController = likeView;
        initPlayStateListeners(dto);
        mediaController.setHorizontalStateListener(landscape -> onHorizontalStateChanged(landscape));
        initPlayPauseListener(likeView);
        initControllerListener(controllerView);
        // Must be set before preparePlayer and before any listener fires, because they look up the
        // item through currentPosition.
        this.currentPosition = position;
        // An off-shelf video gets no player attached. preparePlayer still runs and sets its
        // source.
        if (dto.isOffShelf()) {
            detachPlayer();
        } else {
            initPlayerController(itemContainer);
        }
        preparePlayer(this.currentPosition, coverView, blackView);
        setPageStyle(0);
        if (isSeriesPlayDetail) {
            controllerView.showSeriesView();
        }
    }

    /**
     * Reports the share to the server when a list exists, then reports the share event with the
     * resource type stored in the share bean.
     */
    public final void onShareSuccess(SmallVideoDataDto dto, ShareData data) {
        if (videoAdapter != null) {
            reportShare();
        }
        String videoId = dto.getId();
        KltIntegralTipsHelper.reportShareEvent(getActivity(), videoId, data.shareBean.resourceType);
    }

    /**
     * Listens for connectivity changes and forwards them to onNetworkChanged; onDestroy
     * unregisters the receiver.
     */
    public final void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkBroadcast = new KltNetworkBroadcast();
        getActivity().registerReceiver(networkBroadcast, filter);
        networkBroadcast.setNetworkListener(connected -> onNetworkChanged(connected));
    }

    /**
     * Picks the view and asset from the anchor. A LottieAnimationView anchor plays on itself; a
     * LikeView uses the shared center view with a language-specific center asset, whatever liked
     * is; any other anchor gets a popup. Each run plays once and is hidden 1500 ms later.
     */
    public final void playLikeAnimation(LottieAnimationView view, boolean liked, View anchor) {
        if (getContext() == null) {
            return;
        }
        String animation = liked ? "lottie_like.json" : "lottie_unlike.json";
        if (anchor instanceof LottieAnimationView) {
            view = (LottieAnimationView) anchor;
        } else if (anchor instanceof LikeView) {
            animation = LanguageUtils.isChineseLanguage() ? "lottie_like_center.json" : "lottie_like_center_en.json";
        } else {
            view = createLikePopupView(anchor);
        }
        view.setAnimation(animation);
        view.setRepeatCount(1);
        view.loop(false);
        view.setVisibility(View.VISIBLE);
        view.playAnimation();
        LottieAnimationView animationView = view;
        view.postDelayed(() -> hideLikeAnimation(animationView), 1500L);
    }

    /**
     * Connects the share-menu ViewModel results (delete, pin, shelf, share count) to their
     * handlers, tied to this fragment's lifecycle.
     */
    public final void observeShareDialog() {
        shareDialogViewModel.deletedVideoLiveData.observe(this,
                (Observer<ShareDeletedVideoBean>) bean -> onDeleteResult(bean));
        shareDialogViewModel.topStatusLiveData.observe(this,
                (Observer<ShareDialogVideoTopStatusBean>) bean -> onTopStatusChanged(bean));
        shareDialogViewModel.shelfStatusLiveData.observe(this,
                (Observer<ShareDialogVideoShelfStatusBean>) bean -> onShelfStatusChanged(bean));
        shareDialogViewModel.shareResultLiveData.observe(this, (Observer<Integer>) result -> onShareCountChanged(result));
    }

    /**
     * Runs when a source is ready. A completed video that replays in landscape shows the controls
     * again and seeks to 0. The frame size then decides whether rotation is offered.
     */
    public final void onVideoPrepared(SmallVideoDataDto dto) {
        mediaController.show();
        if (isPlayCompleted && isLandscape()) {
            binding.topView.showControls();
            mediaController.setSeekToPlay(0);
            isPlayCompleted = false;
        }
        int videoHeight = videoView.getVideoHeight();
        int videoWidth = videoView.getVideoWidth();
        // Below 1920 px high, the size is recorded and a wider-than-tall frame such as 1280x720
        // turns on the landscape button and rotation, while 720x1280 turns it off. At 1920 px or
        // more, rotation is enabled only if the landscape view is already visible (0 is
        // View.VISIBLE).
        if (videoHeight < 1920) {
            dto.setResolution(videoWidth + "*" + videoHeight);
            if (videoWidth > videoHeight) {
                controllerView.setLandscapeView(true);
                OrientationEventListener listener = orientationListener;
                if (listener != null) {
                    listener.enable();
                }
            } else {
                controllerView.setLandscapeView(false);
            }
        } else if (controllerView.getLandscapeViewVisible() == 0) {
            OrientationEventListener listener = orientationListener;
            if (listener != null) {
                listener.enable();
            }
        }
    }

    /**
     * Creates the only adapter instance. For topic, portal and my-videos entries the target index
     * comes from findVideoIndex, and the list scrolls there only if an item with that id exists.
     */
    public final void initAdapter(List list) {
        VideoItemAdapter adapter = videoAdapter = new VideoItemAdapter(getActivity(), list);
        binding.recyclerview.setAdapter(adapter);
        //处理外部进入的情况，滑动到对应的视频
        if (isGetMyVideos || isTopicDetail || isPortalIn) {
            targetPosition = viewModel.findVideoIndex(targetVideoId);
            for (SmallVideoDataDto dto : (List<SmallVideoDataDto>) list) {
                if (!StringUtils.isEmpty(dto.getId()) && dto.getId().equals(targetVideoId)) {
                    LinearLayoutManager manager = this.layoutManager;
                    if (manager != null) {
                        manager.scrollToPosition(targetPosition);
                        this.layoutManager.setStackFromEnd(true);
                    }
                }
            }
        }
        //如果是小视频系列跳转，也需要把显示的位置进行滑动
        if (seriesData != null && seriesOriginVideo != null) {
            LinearLayoutManager manager = this.layoutManager;
            if (manager != null) {
                manager.scrollToPosition(targetPosition);
                this.layoutManager.setStackFromEnd(true);
            }
        }
    }

    /**
     * In tab mode the player is released and detached before the loading view appears, so the old
     * video does not keep playing under it. The follow tab ("0") shows a sign-in prompt instead of
     * requesting when the user is not signed in.
     */
    public void loadVideos(boolean refresh) {
        if (!StringUtils.isEmpty(this.tabTag)) {
            IjkVideoView videoView = this.videoView;
            if (videoView != null) {
                videoView.release(true);
                detachPlayer();
            }
            binding.simpleStateView.showLoading();
            String tag = this.tabTag;
            switch (tag) {
                case "0":
                    if (!App.getApi().isSchoolLogin()) {
                        showStateMessage(getString(com.huawei.android.klt.video.R.string.video_follow_to_login),
                                getString(com.huawei.android.klt.video.R.string.video_to_login), true, false);
                        break;
                    }
                    viewModel.requestFollowVideos(page, false);
                    break;
                case "1":
                    viewModel.requestSearchVideos(page, false);
                    break;
                case "3":
                    viewModel.requestLatestVideos(page, false);
                    break;
                default:
                    loadRecommendVideos(refresh);
                    break;
            }
        } else {
            loadRecommendVideos(refresh);
        }
    }

    /**
     * 是否从外部入口进入（单个视频、系列、分享、专题、我的视频、门户等）
     */
    public final boolean isExternalEntry() {
        // The two ints only combine flags: single-video entries (myVideo, series detail, share),
        // list entries (topic, my videos, portal) and isFirstIdVideos each make the result true.
        int singleEntry = myVideo == null && !isSeriesPlayDetail && !isShare ? 0 : 1;
        int listEntry = !isTopicDetail && !isGetMyVideos && !isPortalIn ? 0 : 1;
        return singleEntry != 0 || listEntry != 0 || isFirstIdVideos;
    }

    /**
     * autoRefresh leads to onRefresh and loadVideos(true), so loadRecommendVideos sends the
     * published id once and then clears it. Rotation is disabled while the list reloads.
     */
    public void refreshAfterPublish() {
        targetVideoId = PreferenceUtils.getStringValue("smallVideo", "sp_publish_video_id", "");
        isPublishRefresh = true;
        binding.smartRefreshLayout.autoRefresh();
        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            listener.disable();
        }
    }

    /**
     * Adds the delete entry (type 3) at most once. Both the owner path of showShareMenu and
     * onManagerStatus may call it for the same menu.
     */
    public final void addDeleteMenuItem() {
        for (ShareDialogItem item : (List<ShareDialogItem>) shareMenuItems) {
            if (item.type == 3) {
                return;
            }
        }
        shareMenuItems.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_delete_round,
                getString(com.huawei.android.klt.video.R.string.video_share_deleted), 3));
    }

    public final boolean isSearchTab() {
        if (StringUtils.isEmpty(tabTag)) {
            return false;
        }
        return tabTag.equals("1");
    }

    /**
     * Removing the container from its current parent lets initPlayerController add it elsewhere;
     * an Android View can have only one parent.
     */
    public final void detachPlayer() {
        View container = this.playerContainer;
        if (container == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(this.playerContainer);
        }
    }

    /**
     * Rebuilds the menu from scratch for each opening. For the owner: pin or unpin (unless
     * lowered), edit, raise or lower, then delete, and the cover loads at once. For other users
     * only checkRoles runs, and onManagerStatus finishes the menu.
     */
    public final void showShareMenu(SmallVideoDataDto smallVideo) {
        shareVideoData = smallVideo;
        List items = this.shareMenuItems;
        if (items == null) {
            this.shareMenuItems = new ArrayList<>();
        } else {
            items.clear();
        }
        //发布者是自己的时候，显示管理菜单
        if (smallVideo.isMyVideo()) {
            if (!smallVideo.isLower()) {
                // isTop 0 shows the pin text and icon; any other value shows the unpin ones.
                String topText = getString(smallVideo.getIsTop().intValue() == 0
                        ? com.huawei.android.klt.video.R.string.video_share_top
                        : com.huawei.android.klt.video.R.string.video_share_top_cancel);
                this.shareMenuItems.add(new ShareDialogItem(smallVideo.getIsTop().intValue() == 0
                        ? com.huawei.android.klt.resource.R.drawable.common_back_top_line
                        : com.huawei.android.klt.resource.R.drawable.common_back_close_top_line, topText, 1));
            }
            this.shareMenuItems.add(new ShareDialogItem(com.huawei.android.klt.resource.R.drawable.common_edit_round,
                    getString(com.huawei.android.klt.video.R.string.video_share_top_edit), 2));
            if (smallVideo.isLower()) {
                this.shareMenuItems.add(new ShareDialogItem(com.huawei.android.klt.video.R.drawable.video_btn_upper_line,
                        getString(com.huawei.android.klt.video.R.string.video_upper), 4));
            } else if (smallVideo.isUpper()) {
                this.shareMenuItems.add(new ShareDialogItem(com.huawei.android.klt.video.R.drawable.video_btn_lower_line,
                        getString(com.huawei.android.klt.video.R.string.video_lower), 4));
            }
            addDeleteMenuItem();
            loadShareCover(smallVideo);
        } else {
            shareDialogViewModel.checkRoles();
        }
    }

    /**
     * 2 is Configuration.ORIENTATION_LANDSCAPE; 0 and 8 are also counted as landscape here. The
     * result is false while the activity is missing or destroyed or the fragment is not added.
     */
    public boolean isLandscape() {
        FragmentActivity activity = getActivity();
        boolean landscape = false;
        if (activity != null && !getActivity().isDestroyed() && isAdded()) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == 2 || orientation == 0 || orientation == 8) {
                landscape = true;
            }
        }
        return landscape;
    }

    /**
     * Clears the container and re-adds videoView so that it fills the container.
     */
    public final void reattachVideoView() {
        playerContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerContainer.addView(videoView, params);
    }

    /**
     * Warns about mobile data only for a fragment the user can see or an external entry.
     */
    public final void showMobileNetworkTips() {
        if ((isVisibleToUser || isExternalEntry()) && NetworkUtils.isMobileNetwork()) {
            KltToast.makeText(getActivity(),
                    getString(com.huawei.android.klt.video.R.string.video_home_net_work_gb_tips)).show();
        }
    }

    /**
     * Parses the current item's joinedSeries as a Long id. Empty text returns early; text that is
     * not a number is logged and no request is made.
     */
    public final void requestSeriesDetails() {
        SmallVideoDataDto dto = videoAdapter.getData().get(currentPosition);
        String joinedSeries = dto.getJoinedSeries();
        if (TextUtils.isEmpty(joinedSeries)) {
            return;
        }
        try {
            Long seriesId = Long.valueOf(joinedSeries);
            String authorId = dto.getAuthorId();
            viewModel.requestSeriesDetails(seriesId, authorId, isSeriesPlayDetail);
        } catch (NumberFormatException e) {
            LogTool.w(getClass().getSimpleName(), e.getMessage());
        }
    }

    public final void requestAudioFocus() {
        // 3 is AudioManager.STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN. While the fragment is hidden no
        // focus is requested.
        if (!isHidden) {
            (focusAudioManager = (AudioManager) getActivity().getSystemService("audio"))
                    .requestAudioFocus(audioFocusListener, 3, 1);
        }
    }

    /**
     * A refresh rebuilds topicParams and uses requestVideoPage, then drops the one-time publish
     * target. A first load uses requestVideos with whatever topicParams already holds.
     */
    public final void loadRecommendVideos(boolean refresh) {
        if (refresh) {
            buildTopicParams();
            viewModel.requestVideoPage(page, isGetMyVideos, externalAuthorId, isTopicDetail, topicParams,
                    targetVideoId);
            if (isPublishRefresh) {
                targetVideoId = "";
                isPublishRefresh = false;
            }
        } else {
            viewModel.requestVideos(page, isGetMyVideos, externalAuthorId, isTopicDetail, topicParams,
                    targetVideoId);
        }
    }

    /**
     * Resets the player for position (-1 is read as 0). Rotation stays off until onVideoPrepared
     * decides based on the frame size, and stopPlayback comes before setVideoPath so the old
     * stream is closed first.
     */
    public final void preparePlayer(int position, ImageView coverView, View blackView) {
        if (position == -1) {
            position = 0;
        }
        SmallVideoDataDto dto = videoAdapter.getData().get(position);
        if (videoView == null) {
            return;
        }
        isPlayStart = false;
        this.controllerView.setCourseUrlResources(dto.courseUrl);
        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            listener.disable();
        }
        mediaController.setCurrentState(332);
        videoView.stopPlayback();
        String url = StringUtils.isEmpty(dto.getVideoUrl())
                ? StringUtils.isEmpty(dto.getOriginalUrl()) ? "" : dto.getOriginalUrl()
                : dto.getVideoUrl();
        videoView.setVideoPath(url);
        // Sent on every prepare, including the automatic replay after completion.
        reportPlayCount(dto.getAuthorId(), dto.getId());
        String userId = LoginManager.getInstance().getUserId();
        // The user's own video always shows the followed button state; for other authors the
        // item's follow flag is used.
        if (!StringUtils.isEmpty(userId) && userId.equals(dto.getAuthorId())) {
            this.controllerView.updateFollowButton(true);
        } else {
            this.controllerView.updateFollowButton(dto.isFollow);
        }
        if (!isPlayCompleted) {
            this.controllerView.showPlayInfo();
        }
        // Binds this dto, position, cover and black view into the prepared callback. The share
        // tips are scheduled only until they have been shown once.
        setPreparedListener(dto, position, coverView, blackView);
        if (isShareTipsShown) {
            return;
        }
        scheduleShareTips();
    }

    public final void hideUploadLayout() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            binding.uploadProgressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the normal portrait overlay and page chrome and asks an ISmallVideoStatus parent to
     * unmute. It does nothing before the first page has played.
     */
    public final void resetControllerView() {
        ControllerView controllerView = this.controllerView;
        if (controllerView == null) {
            return;
        }
        if (isSeriesPlayDetail) {
            controllerView.showSeriesView();
        }
        this.controllerView.setViewIsVisible(false);
        this.controllerView.setVisibility(View.VISIBLE);
        setPageStyle(0);
        if ((getParentFragment() != null ? getParentFragment() : null) instanceof ISmallVideoStatus) {
            ((ISmallVideoStatus) getParentFragment()).setMuted(false);
        }
        this.controllerView.setViewIsVisible(false);
    }

    /**
     * Starts from page 1; autoRefresh triggers onRefresh through the refresh layout.
     */
    public void refresh() {
        page = 1;
        binding.smartRefreshLayout.autoRefresh();
    }

    /**
     * Updates every item by this author, because one author can appear on several pages. The
     * visible button is then synced from the current item when currentPosition is in range.
     */
    public final void updateFollowState(String authorId, boolean followed) {
        if (videoAdapter == null) {
            return;
        }
        List list = videoAdapter.getData();
        for (SmallVideoDataDto dto : (List<SmallVideoDataDto>) list) {
            if (!StringUtils.isEmpty(dto.getAuthorId()) && dto.getAuthorId().equals(authorId)) {
                dto.setFollow(followed);
            }
        }
        if (currentPosition >= 0 && currentPosition < list.size() && this.controllerView != null) {
            this.controllerView.updateFollowButton(((SmallVideoDataDto) list.get(currentPosition)).isFollow());
        }
    }

    public final void showNoDataTips(List list) {
        // Only portal, share and first-id entries with a target warn when that id is missing from
        // the first list.
        if (!StringUtils.isEmpty(targetVideoId) && (isPortalIn || isShare || isFirstIdVideos)) {
            for (SmallVideoDataDto dto : (List<SmallVideoDataDto>) list) {
                if (!StringUtils.isEmpty(dto.getId()) && dto.getId().equals(targetVideoId)) {
                    return;
                }
            }
            KltToast.makeText(getActivity(),
                    getString(com.huawei.android.klt.video.R.string.video_home_not_video_toast)).show();
        }
    }

    /**
     * Switches to landscape full screen. Refresh and paging are locked so that swipes cannot
     * change the page, and the portrait overlays are hidden.
     */
    public final void enterLandscape() {
        if (!isLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        isLandscapeFullScreen = true;
        setRefreshEnabled(false);
        ViewPagerLayoutManager manager = this.layoutManager;
        if (manager != null) {
            manager.setCanScroll(false);
        }
        View controller = this.controllerView;
        if (controller != null) {
            controller.setVisibility(View.INVISIBLE);
            hideControllerViews();
        }
        // The landscape top bar is shown only for tab entries, filled from the current item and
        // set to hide on its own.
        if (binding != null && !isExternalEntry()) {
            binding.topView.setVisibility(View.VISIBLE);
            binding.topView.setData(videoAdapter.getData().get(currentPosition));
            binding.topView.scheduleHide();
            binding.topView.showControls();
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            // onBackFromLandscape and onPortrait clear the fullscreen flag again.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        KltMediaController controllerBar = this.mediaController;
        if (controllerBar != null) {
            controllerBar.setSeekBarVisibilityHorizontal(true);
            this.mediaController.setPauseViewVisibility(false);
            if (this.videoView.isPlaying()) {
                this.mediaController.show();
            }
        }
        IjkVideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setLandscape(true);
        }
    }

    /**
     * Returns whether the App API reports sharing as enabled, and shows an install hint toast when
     * it does not.
     */
    public final boolean checkWeChatInstalled() {
        if (!App.getApi().isShareEnabled()) {
            KltToast.makeText(getActivity().getApplicationContext(),
                    getContext().getResources()
                    .getString(com.huawei.android.klt.video.R.string.video_home_install_wechat)).show();
            return false;
        }
        return true;
    }

    /**
     * A pull-up loads more only when the list is non-empty and its last item is non-null. A series
     * posts state 5 instead of requesting a page.
     */
    public final void onLoadMore(RefreshLayout layout) {
        VBaseRvAdapter adapter = this.videoAdapter;
        if (adapter != null && adapter.getItemCount() > 0
                && this.videoAdapter.getData().get(this.videoAdapter.getItemCount() - 1) != null) {
            isAutoLoadMore = false;
            if (seriesData != null) {
                viewModel.loadState.postValue(5);
            } else {
                page++;
                loadMore();
            }
        }
    }

    /**
     * Multi-window landscape keeps the portrait layout but switches the player to landscape. Open
     * comment, reply and count dialogs are dismissed, and the pause view is set only while online.
     */
    public final void enterMultiWindowLandscape() {
        IjkVideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setLandscape(true);
        }
        if (mediaController != null && !isLandscapeFullScreen) {
            if (NetworkUtils.isNetworkConnected()) {
                mediaController.setPauseViewVisibility(!this.videoView.isPlaying());
            }
            mediaController.setSeekBarVisibilityHorizontal(false);
            mediaController.show();
            mediaController.updatePlayState();
        }
        binding.uploadProgressLayout.setVisibility(View.GONE);
        DialogFragment dialog = commentDialog;
        if (dialog != null && dialog.getShowsDialog()) {
            commentDialog.setDismissListener(null);
            commentDialog.dismiss();
            commentDialog = null;
        }
        DialogFragment replyDialog = this.commentReplyDialog;
        if (replyDialog != null && replyDialog.getShowsDialog()) {
            this.commentReplyDialog.dismiss();
            this.commentReplyDialog = null;
        }
        DialogFragment countDialog = this.countListDialog;
        if (countDialog != null && countDialog.getShowsDialog()) {
            this.countListDialog.dismiss();
            this.countListDialog = null;
        }
    }

    /**
     * Reuses an existing viewModel if one was already assigned, and connects every LiveData to its
     * handler. For example, videoList goes to onVideoListLoaded and refreshVideoList goes to
     * onMoreVideosLoaded.
     */
    @Override
    public void initViewModel() {
        if (viewModel == null) {
            viewModel = getViewModel(SmallVideoViewModel.class);
        }
        shareDialogViewModel = getViewModel(ShareDialogViewModel.class);
        viewModel.singleVideo.observe(this, (Observer<SmallVideoDataDto>) dto -> onSingleVideoUpdated(dto));
        viewModel.videoList.observe(this, (Observer<List>) list -> onVideoListLoaded(list));
        viewModel.refreshVideoList.observe(this, (Observer<List>) list -> onMoreVideosLoaded(list));
        viewModel.seriesVideoList.observe(this, (Observer<List>) list -> onRefreshListLoaded(list));
        viewModel.loadState.observe(this, (Observer<Integer>) loadState -> onLoadStateChanged(loadState));
        viewModel.seriesData.observe(this, (Observer<VideoSeriesDataDto>) data -> onSeriesDataLoaded(data));
        viewModel.userTravelData.observe(this,
                (Observer<SmallVideoUserTravelDataDto>) data -> onTravelDataLoaded(data));
        viewModel.focusMap.observe(this, (Observer<Map<String, AddFocusBean>>) map -> onFollowResult(map));
        viewModel.cancelFocusId.observe(this, (Observer<String>) userId -> onCancelFollowResult(userId));
        observeShareDialog();
    }

    /**
     * Detaches the container first, because addView on a view that already has a parent throws
     * IllegalStateException. Index 0 keeps the page overlays on top, and rule 13
     * (CENTER_IN_PARENT) centres the player in RelativeLayout items.
     */
    public final void initPlayerController(ViewGroup group) {
        detachPlayer();
        ViewGroup.LayoutParams params;
        if (group instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params = relativeParams;
            relativeParams.addRule(13);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        group.addView(playerContainer, 0, params);
        videoView.setMediaController(mediaController);
    }

    /**
     * Series detail reloads the series, portal reloads page 1 of its card, and every other mode
     * reloads through loadVideos(true).
     */
    public final void onRefresh(RefreshLayout layout) {
        resetControllerView();
        if (isSeriesPlayDetail) {
            requestSeriesDetails();
        } else {
            page = 1;
            if (isPortalIn) {
                viewModel.requestVideoList(videoType, pageDetailsUuid, cardId, 1, false, orderBy);
            } else {
                loadVideos(true);
            }
        }
    }

    /**
     * Undoes enterLandscape: portrait orientation, paging back on, refresh restored for list modes
     * (the search tab gets refresh only), overlays shown, fullscreen flag cleared and the
     * horizontal controls hidden.
     */
    public final void onBackFromLandscape() {
        if (isLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        isLandscapeFullScreen = false;
        if (myVideo == null && !isShare && !isSearchTab()) {
            setRefreshEnabled(true);
        } else if (isSearchTab()) {
            this.binding.smartRefreshLayout.setEnabled(true);
            this.binding.smartRefreshLayout.setEnableRefresh(true);
        }
        ViewPagerLayoutManager manager = this.layoutManager;
        if (manager != null) {
            manager.setCanScroll(true);
        }
        View controller = this.controllerView;
        if (controller != null) {
            controller.setVisibility(View.VISIBLE);
            resetControllerView();
        }
        VideoFragmentSmallVideoBinding binding = this.binding;
        if (binding != null) {
            binding.topView.setVisibility(View.GONE);
            this.binding.topView.hideControls();
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        KltMediaController controllerBar = this.mediaController;
        if (controllerBar != null) {
            controllerBar.setSeekBarVisibilityHorizontal(false);
            this.mediaController.hide();
            this.mediaController.updatePlayState();
        }
    }

    /**
     * Order matters here: parseArguments sets the flags that showMobileNetworkTips and
     * isExternalEntry read, and videoView must exist before initPlayerListeners attaches to it.
     */
    @Override
    public void initViewContent() {
        registerNetworkReceiver();
        binding.titlebar.setBackgroundColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));
        if (App.getApi().isSchoolLogin()) {
            // Rotation tracking is created only for signed-in users. The privacy agreement event
            // can create it later.
            orientationListener = new VideoHomeOrientation(getActivity());
        }
        parseArguments();
        showMobileNetworkTips();
        if (isExternalEntry()) {
            binding.titlebar.getLeftImageButton().setVisibility(View.VISIBLE);
            binding.titlebar.setBackgroundColor(Color.parseColor("#FF001C46"));
        } else {
            binding.titlebar.getLeftImageButton().setVisibility(View.GONE);
        }
        audioManager = (AudioManager) getActivity().getSystemService("audio");
        (videoView = new KltVideoView(getActivity())).setLandscape(isLandscape());
        initPlayerListeners();
        playerContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerContainer.addView(videoView, params);
        // This placeholder controller is replaced by the page's LikeView in playAt.
        VideoMediaController controller = mediaController = new VideoMediaController(getContext());
        videoView.setMediaController(controller);
        videoView.setBackgroundColor(Color.rgb(0, 0, 0));
        initLayoutManager();
        if (Environment.isEmbeddedMode()) {
            StatusBarUtils.setStatusBarDarkMode(getActivity().getWindow());
        } else {
            StatusBarUtils.setStatusBarLightMode(getActivity().getWindow());
        }
        String tag = this.tabTag;
        // Tab "2" uses the "video" variant of the loading view.
        if (tag != null && tag.equals("2")) {
            binding.simpleStateView.showLoadingWithType("video");
        } else {
            binding.simpleStateView.showLoading();
        }
    }

    /**
     * Closes the share tips popup if it is still on screen.
     */
    public final void dismissShareTips() {
        PopupWindow popup = this.shareTipsPopup;
        if (popup != null && popup.isShowing()) {
            this.shareTipsPopup.dismissPopup();
        }
    }

    /**
     * Shows loading again and repeats the first request for the current mode, using the current
     * page.
     */
    public final void onRetry() {
        binding.simpleStateView.showLoading();
        if (isPortalIn) {
            viewModel.requestVideoList(videoType, pageDetailsUuid, cardId, page, false, orderBy);
        } else {
            loadVideos(false);
        }
    }

    /**
     * Only 0 shows the host navigation bar; any other value hides it. An SmallVideoHomeFragment
     * parent receives the same value as its header visibility (0 visible, 4 invisible).
     */
    public final void setPageStyle(int visibility) {
        if (getActivity() instanceof IPageStyle) {
            ((IPageStyle) getActivity()).setNavVisible(visibility == 0);
            if (getParentFragment() instanceof SmallVideoHomeFragment) {
                ((SmallVideoHomeFragment) getParentFragment()).setHeaderVisibility(visibility);
                binding.getRoot().requestLayout();
            }
        }
    }

    /**
     * Connects pull-to-refresh, load-more, retry, the upload banner buttons and the landscape back
     * button to their handlers.
     */
    @Override
    public void initListener() {
        binding.smartRefreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        binding.smartRefreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        binding.simpleStateView.setRetryListener(() -> onRetry());
        binding.tvCloseWeChat.setOnClickListener(view -> onUploadCloseClick(view));
        binding.ivWeChatFriend.setOnClickListener(view -> onShareSessionClick(view));
        binding.ivShareWeChat.setOnClickListener(view -> onShareTimelineClick(view));
        binding.topView.setOnBackViewListener(() -> onBackFromLandscape());
    }

    /**
     * 视频删除后回到刷新页
     */
    public final void handleVideoDeleted() {
        // A visible list with more than one item refreshes. With one item or none, the player is
        // stopped, released and re-attached before the feed reloads. A hidden external entry just
        // refreshes.
        if (isVisibleToUser) {
            VBaseRvAdapter adapter = this.videoAdapter;
            if (adapter != null && adapter.getData() != null && !this.videoAdapter.getData().isEmpty()
                    && this.videoAdapter.getData().size() > 1) {
                binding.smartRefreshLayout.autoRefresh();
            } else {
                KltVideoView videoView = this.videoView;
                if (videoView != null) {
                    videoView.stopPlayback();
                    this.videoView.release(true);
                }
                isListReset = true;
                initPlayerController(itemContainer);
                loadVideos(false);
            }
        } else if (isExternalEntry()) {
            binding.smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * The my-videos view shows plain no-data. Other lists add a create button that routes through
     * onCreateVideoClick.
     */
    public final void showEmptyState() {
        if (isGetMyVideos) {
            binding.simpleStateView.showNotData();
            return;
        }
        binding.simpleStateView.showNotData();
        binding.simpleStateView.setStateCrated(getString(com.huawei.android.klt.video.R.string.video_home_came));
        binding.simpleStateView.setOnSimpleStateCratedVideoListener(() -> onCreateVideoClick());
    }

    /**
     * Registers for EventBus here; onDestroy unregisters. The 56 dp bottom margin is applied to
     * the root view.
     */
    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        (binding = VideoFragmentSmallVideoBinding.inflate(inflater, container, false)).smartRefreshLayout
                .setRefreshHeader(new VideoLoadingBlackHeader(getActivity()));
        binding.smartRefreshLayout.setEnableHeaderTranslationContent(false);
        setRootView(binding.getRoot());
        ViewUtils.setMarginBottom(binding.getRoot(), DisplayUtils.dp2pxInt(56.0F));
        EventBusHelper.register(this);
        if (Environment.isEmbeddedMode()) {
            binding.titlebar.setVisibility(View.GONE);
        }
    }

    /**
     * A non-draft publish shows the success tips and hides the banner after 10 seconds. A draft
     * toasts only on the visible fragment and hides the banner at once.
     */
    public final void onPublishResult(ArticleVideoFrom from) {
        if (!from.isDraft) {
            publishVisibleRange = from.getVisibleRange();
            updateUploadTips(true);
            new Handler().postDelayed(() -> hideUploadLayout(), 10000L);
        } else {
            if (isVisibleToUser) {
                KltToast.makeText(getActivity(),
                        getActivity().getResources()
                        .getString(com.huawei.android.klt.video.R.string.video_home_save_report)).show();
            }
            binding.uploadProgressLayout.setVisibility(View.GONE);
        }
        isUploading = false;
    }

    /**
     * On disconnect, a playing video is paused with a toast and the loading animation. On
     * reconnect, a stopped video restarts only if the fragment is shown, not stopped, and visible
     * or externally entered. An empty list, or a disconnect while already paused, does nothing.
     */
    public final void onNetworkChanged(boolean connected) {
        int canResume = !isHidden && !isStopped && (isVisibleToUser || isExternalEntry()) ? 1 : 0;
        IjkVideoView videoView;
        int notPlaying;
        if (connected && (videoView = this.videoView) != null && !videoView.isPlaying()) {
            notPlaying = 1;
        } else {
            notPlaying = 0;
        }
        VBaseRvAdapter adapter = this.videoAdapter;
        if (adapter != null && adapter.getData().size() > 0) {
            if (!connected) {
                IjkVideoView playingView = this.videoView;
                if (playingView != null && playingView.isPlaying()) {
                    this.videoView.pause();
                    KltToast.makeText(getActivity(),
                            getActivity().getResources()
                            .getString(com.huawei.android.klt.video.R.string.video_small_no_net_work)).show();
                    mediaController.setLoadingGif(true);
                    mediaController.setHorizontalPauseImageDrawable(false);
                    if (isLandscape()) {
                        binding.topView.scheduleHide();
                        mediaController.updatePlayState();
                    }
                    return;
                }
            }
            if (canResume != 0 && notPlaying != 0) {
                restartPlay();
                if (isLandscape()) {
                    binding.topView.showControls();
                    mediaController.show();
                }
                showMobileNetworkTips();
            }
        }
    }

    /**
     * Builds the play-count report for the knowledge short-video module and sends it.
     */
    public final void reportPlayCount(String ownerId, String resourceId) {
        VideoPlayCount count = new VideoPlayCount();
        count.module_id = "KNOWLEDGE";
        count.resource_type = "smallVideo";
        count.owner_id = ownerId;
        count.resource_id = resourceId;
        viewModel.reportPlayCount(count);
    }

    /**
     * Lazy-load hook from the base fragment; it runs the same source selection as parseArguments.
     */
    @Override
    public void loadData() {
        loadInitialData();
    }

    /**
     * An edit makes the edited id the target and reloads for the current mode; a topic detail
     * closes its activity instead. A new publish goes through refreshAfterPublish.
     */
    public void onArticleEdit(ArticleVideoFrom from) {
        page = 1;
        if (from != null && from.isEdit) {
            targetVideoId = from.id;
            if (isSeriesPlayDetail) {
                requestSeriesDetails();
            } else if (isPortalIn) {
                viewModel.requestVideoList(videoType, pageDetailsUuid, cardId, 1, false, orderBy);
            } else if (isTopicDetail) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                isPublishRefresh = true;
                loadRecommendVideos(true);
            }
        } else {
            refreshAfterPublish();
        }
    }

    /**
     * 删除小视频回调
     */
    public final void onDeleteResult(ShareDeletedVideoBean bean) {
        // Value 1 toasts success and broadcasts "video_deleted_success". This fragment receives
        // that broadcast too, and handles it in onVideoDeletedEvent.
        if (bean.getValue() == 1) {
            binding.uploadProgressLayout.setVisibility(View.GONE);
            KltToast.makeText(getActivity(),
                    getActivity().getResources()
                    .getString(com.huawei.android.klt.video.R.string.video_home_deleted_success)).show();
            EventBusHelper.post(new EventBusData("video_deleted_success", bean.getVideoId()));
        } else {
            KltToast.makeText(getActivity(),
                    getActivity().getResources()
                    .getString(com.huawei.android.klt.video.R.string.video_home_deleted_fail)).show();
        }
    }

    /**
     * Tapping the page's LikeView toggles playback through onPlayPauseClick.
     */
    public final void initPlayPauseListener(LikeView view) {
        view.setOnPlayPauseListener(() -> onPlayPauseClick());
    }

    public final void onSeriesVideoSelected(SeriesVideoMainEventBean bean) {
        // Acts only for a fragment the user can see or an external entry. Only index
        // selectPosition is used; an index outside the list changes nothing. The feed item is
        // saved only when no replacement is active, and the chosen series video then plays in its
        // slot.
        if (isVisibleToUser || isExternalEntry()) {
            int selectPosition = bean.selectPosition;
            for (int i = 0; i < seriesVideoList.size(); i++) {
                if (i == selectPosition) {
                    SmallVideoDataDto dto = (SmallVideoDataDto) seriesVideoList.get(i);
                    dto.setIsTop(bean.isTop);
                    if (!replaceSeriesVideo) {
                        originalVideo = videoAdapter.getData().get(currentPosition);
                    }
                    videoAdapter.getData().set(currentPosition, dto);
                    videoAdapter.notifyDataSetChanged();
                    playAt(currentPosition);
                    replaceSeriesVideo = true;
                }
            }
        }
    }

    /**
     * 置顶小视频回调
     */
    public final void onTopStatusChanged(ShareDialogVideoTopStatusBean bean) {
        // On success the user's list is re-requested and the pin flag is pushed into the
        // controller, and the item is re-fetched. The message toasts either way; series and topic
        // screens broadcast the new data to other lists.
        if (bean.getValue() == 1) {
            viewModel.requestMyVideoList();
            controllerView.setVideoDataIsTop(bean.isTop() ? 1 : 0);
            refreshCurrentVideo();
        }
        KltToast.makeText(getActivity(), bean.getMsg()).show();
        if (isSeriesPlayDetail || isTopicDetail) {
            EventBusHelper.post(new EventBusData("SERIES_VIDEO_TOP_DATA_REFRESH", controllerView.getVideoData()));
        }
    }

    /**
     * Leaves landscape: the upload banner is restored from isUploading, paging and refresh come
     * back, the left title button follows isExternalEntry, and the adapter leaves compact mode.
     */
    public final void onPortrait() {
        isLandscapeFullScreen = false;
        View uploadLayout = binding.uploadProgressLayout;
        boolean uploading = this.isUploading;
        int gone = 8;
        uploadLayout.setVisibility(uploading ? View.VISIBLE : View.GONE);
        this.layoutManager.setCanScroll(true);
        if (myVideo == null && !isShare && !isSearchTab()) {
            setRefreshEnabled(true);
        } else if (isSearchTab()) {
            binding.smartRefreshLayout.setEnabled(true);
            binding.smartRefreshLayout.setEnableRefresh(true);
        }
        setPageStyle(0);
        ControllerView controllerView = this.controllerView;
        if (controllerView != null) {
            controllerView.setViewIsVisible(false);
            this.controllerView.setVisibility(View.VISIBLE);
            resetControllerView();
        }
        binding.topView.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkConnected()) {
            mediaController.setPauseViewVisibility(!this.videoView.isPlaying());
        }
        int leftVisibility = isExternalEntry() ? 0 : gone;
        binding.titlebar.getLeftImageButton().setVisibility(leftVisibility);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        IjkVideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.setLandscape(false);
        }
        mediaController.setSeekBarVisibilityHorizontal(false);
        mediaController.hide();
        binding.topView.hideControls();
        binding.topView.scheduleHide();
        mediaController.updatePlayState();
        VideoItemAdapter adapter = this.videoAdapter;
        if (adapter != null) {
            adapter.setCompactMode(false);
        }
    }

    /**
     * Drafts and publishes show different banner texts. An edit keeps the banner hidden, so
     * isUploading is set only when the banner is actually visible.
     */
    public final void onUploadStart(ArticleVideoFrom from) {
        if (from.isDraft) {
            binding.uploadProgress.setText(getActivity().getResources()
                    .getString(com.huawei.android.klt.video.R.string.video_home_automatic_save_report));
            binding.tvReviewVideo.setText(getActivity().getResources()
                    .getString(com.huawei.android.klt.video.R.string.video_home_publish_top_tips));
        } else {
            binding.uploadProgress.setText(getActivity().getResources()
                    .getString(com.huawei.android.klt.video.R.string.video_home_publish_uploading) + "0%");
            binding.tvReviewVideo.setText(getActivity().getResources()
                    .getString(com.huawei.android.klt.video.R.string.video_home_check_video));
        }
        binding.uploadProgressLayout.setVisibility(from.isEdit ? View.GONE : View.VISIBLE);
        if (binding.uploadProgressLayout.getVisibility() == View.VISIBLE) {
            isUploading = true;
        }
        binding.uploadProgressBar.setProgress(0);
        publishCoverPath = from.path;
        ImageLoader.getInstance().loadPath(publishCoverPath).withContext(getActivity()).into(binding.uploadCover);
    }

    /**
     * 下（上）架小视频回调
     */
    public final void onShelfStatusChanged(ShareDialogVideoShelfStatusBean bean) {
        // Re-fetches the current item so its shelf state updates, then toasts any message.
        refreshCurrentVideo();
        if (!TextUtils.isEmpty(bean.msg)) {
            KltToast.makeText(getActivity(), bean.msg).show();
        }
    }

    /**
     * 剩余 5 条时预加载下一页
     */
    public final void checkPreload(int position) {
        // Fires only when exactly 5 items remain: with 20 items, position 15 triggers (20 - 15 =
        // 5) and positions 14 and 16 do not. The search tab never preloads, and a series posts
        // state 5 instead.
        if (videoAdapter.getData().size() - position == 5) {
            isAutoLoadMore = true;
            if (seriesData != null) {
                viewModel.loadState.postValue(5);
            } else if (!isSearchTab()) {
                page++;
                loadMore();
            }
        }
    }

    /**
     * Copies the pin flag onto matching items in feed lists; a series detail screen ignores it.
     */
    public final void onSeriesTopRefresh(SmallVideoDataDto dto) {
        if (!isSeriesPlayDetail && videoAdapter != null) {
            for (SmallVideoDataDto item : videoAdapter.getData()) {
                if (!StringUtils.isEmpty(dto.getId()) && dto.getId().equals(item.getId())) {
                    item.setIsTop(dto.getIsTop());
                }
            }
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享回调
     */
    public final void onShareCountChanged(Integer result) {
        // Result 1 increments the visible share counter.
        if (result.intValue() == 1) {
            controllerView.incrementShareCount();
        }
    }

    /**
     * Success with a visible range other than empty or "1" shows the share buttons (not in
     * embedded mode) and the close button. Any other case hides all three and uses the in-progress
     * colours.
     */
    public final void updateUploadTips(boolean success) {
        if (success && !StringUtils.isEmpty(publishVisibleRange) && !publishVisibleRange.equals("1")) {
            binding.uploadProgress.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_white));
            binding.uploadProgress.setText(getActivity().getResources()
                    .getString(com.huawei.android.klt.video.R.string.video_home_uploading_success));
            binding.tvReviewVideo.setText(getActivity().getResources()
                    .getString(com.huawei.android.klt.video.R.string.video_home_share_wechat_tips));
            binding.tvReviewVideo.setTextColor(getResources()
                    .getColor(com.huawei.android.klt.video.R.color.video_color_999999));
            if (!Environment.isEmbeddedMode()) {
                binding.ivWeChatFriend.setVisibility(View.VISIBLE);
                binding.ivShareWeChat.setVisibility(View.VISIBLE);
            }
            binding.tvCloseWeChat.setVisibility(View.VISIBLE);
        } else {
            binding.uploadProgress.setTextColor(getResources().getColor(com.huawei.android.klt.video.R.color.video_fa6400));
            binding.tvReviewVideo.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_white));
            binding.ivWeChatFriend.setVisibility(View.GONE);
            binding.ivShareWeChat.setVisibility(View.GONE);
            binding.tvCloseWeChat.setVisibility(View.GONE);
        }
    }

    /**
     * The event data is a Boolean follow state. It is applied to the author of the current video
     * when currentPosition is in range.
     */
    public final void onFocusStatusChanged(EventBusData data) {
        boolean followed = (Boolean) data.data;
        if (videoAdapter == null || currentPosition < 0 || currentPosition >= videoAdapter.getData().size()) {
            return;
        }
        updateFollowState(videoAdapter.getData().get(currentPosition).authorId, followed);
    }

    /**
     * 设置条目的状态
     */
    public final void onSingleVideoUpdated(SmallVideoDataDto dto) {
        // An off-shelf update that matches the playing item stops playback and detaches the
        // player. The item is then replaced in the adapter either way.
        if (videoAdapter != null && dto != null) {
            if (dto.isOffShelf()) {
                //下架的小视频是当前播放的小视频，则停止播放
                SmallVideoDataDto current = videoAdapter.getData().get(currentPosition);
                if (current != null && dto.id.equals(current.id)) {
                    KltVideoView videoView = this.videoView;
                    if (videoView != null) {
                        videoView.stopPlayback();
                    }
                    detachPlayer();
                }
            }
            videoAdapter.updateVideo(dto);
        }
    }

    /**
     * Only tab "2" accepts the flag; other tabs ignore the call.
     */
    public void setNotifyParentOnRefresh(boolean notify) {
        if (!StringUtils.isEmpty(tabTag) && tabTag.equals("2")) {
            notifyParentOnRefresh = notify;
        }
    }

    /**
     * Only the follow tab reloads after sign-in.
     */
    public final void onLoginSuccess() {
        if (!StringUtils.isEmpty(tabTag) && tabTag.equals("0")) {
            loadVideos(true);
        }
    }

    /**
     * 获取用户连续观看时长
     */
    public final void onTravelDataLoaded(SmallVideoUserTravelDataDto data) {
        // Delegates to showTravelDialog, which applies the once-per-id and 24-hour rules.
        showTravelDialog(data);
    }

    /**
     * Reloads from page 1 with the current mode parameters.
     */
    public final void onRemoveJoinsSuccess() {
        page = 1;
        viewModel.requestVideos(1, isGetMyVideos, externalAuthorId, isTopicDetail, topicParams, targetVideoId);
        binding.titlebar.setBackgroundColor(getActivity().getResources()
                .getColor(com.huawei.android.klt.core.R.color.host_transparent));
    }

    /**
     * eventHashCode must match this fragment's hashCode, so only the fragment that started the
     * upload updates its banner.
     */
    public final void onUploadStartEvent(EventBusData data) {
        ArticleVideoFrom from = (ArticleVideoFrom) data.data;
        if (from.eventHashCode != getEventHash()) {
            return;
        }
        onUploadStart(from);
        updateUploadTips(false);
    }

    /**
     * Hides the title bar and shows a permission page with back and points actions.
     */
    public final void showShareNoData() {
        binding.titlebar.setVisibility(View.GONE);
        binding.simpleStateView.showPermissionDenied(getActivity().getResources()
                .getString(com.huawei.android.klt.video.R.string.video_home_share_no_data));
        binding.simpleStateView.setOnJustLookingBackListener(new VideoSimpleStateView.JustLookingInterface() {
            @Override
            public void onBackClick() {
                SmallVideoPagePlayFragment.this.getActivity().onBackPressed();
            }

            @Override
            public void onJustLookingClick() {
                OpenHelper.openPointsTabByRole();
                OpenHelper.openPointsDetailsPage(SmallVideoPagePlayFragment.this.getActivity());
            }
        });
    }

    /**
     * The event data is the percentage as an Integer. It drives both the text and the bar.
     */
    public final void onUploadProgress(EventBusData data) {
        Integer progress = (Integer) data.data;
        binding.uploadProgress.setText(getActivity().getResources()
                .getString(com.huawei.android.klt.video.R.string.video_home_publish_uploading) + progress + "%");
        binding.uploadProgressBar.setProgress(progress.intValue());
    }

    /**
     * Shows or hides the player controls and the landscape top bar together.
     */
    public final void onHorizontalStateChanged(boolean show) {
        if (show) {
            mediaController.show();
            binding.topView.showControls();
        } else {
            binding.topView.hideControls();
            mediaController.hide();
        }
    }

    /**
     * Reports a share of the video at currentPosition.
     */
    public final void reportShare() {
        if (videoAdapter != null) {
            ShareDataDto dto = new ShareDataDto();
            dto.resource_id = videoAdapter.getData().get(currentPosition).getId();
            dto.resource_type = "smallVideo";
            dto.owner_id = videoAdapter.getData().get(currentPosition).getAuthorId();
            shareDialogViewModel.shareVideo(dto);
        }
    }

    /**
     * Only the visible fragment reacts. Code 400076 gets its own toast; any other non-200 code
     * with a message shows that message; everything else shows the generic failure.
     */
    public final void onPublishFail(EventBusData data) {
        if (isVisibleToUser) {
            isUploading = false;
            binding.uploadProgressLayout.setVisibility(View.GONE);
            Object result = data.data;
            if (result instanceof PostImageBean) {
                PostImageBean bean = (PostImageBean) result;
                int code = bean.code;
                if (code == 400076) {
                    KltToast.makeText(getActivity(),
                            getString(com.huawei.android.klt.video.R.string.video_no_release_permission)).show();
                    return;
                }
                if (code != 200 && !TextUtils.isEmpty(bean.message)) {
                    KltToast.makeText(getActivity(), bean.message).show();
                    return;
                }
            }
            KltToast.makeText(getActivity(),
                    getString(com.huawei.android.klt.video.R.string.video_home_publish_fail)).show();
        }
    }

    /**
     * In the my-videos view only plain no-data is shown. Otherwise the hint and button text are
     * set and the button routes to onStateButtonClick.
     */
    public final void showStateMessage(String hint, String buttonText, boolean toLogin, boolean fromEmptyList) {
        if (isGetMyVideos) {
            binding.simpleStateView.showNotData();
            return;
        }
        binding.simpleStateView.setStateCrated(getString(com.huawei.android.klt.video.R.string.video_home_came));
        binding.simpleStateView.setStateHit(hint);
        binding.simpleStateView.setStateCrated(buttonText);
        binding.simpleStateView.getStateCrated()
                .setOnClickListener(view -> onStateButtonClick(toLogin, fromEmptyList, view));
    }

    /**
     * The payload is a Pair whose first element is the ArticleVideoFrom. It is handled if this
     * fragment started it or if it is an edit, and then forwarded to the parent or, for
     * KnowledgeSmallVideoFrg, to its own onDataUpdated.
     */
    public final void onPublishSuccessEvent(EventBusData data) {
        Pair pair = (Pair) DataCastUtils.cast(data.data);
        ArticleVideoFrom from = (ArticleVideoFrom) pair.first;
        if (from.eventHashCode != getEventHash() && !from.isEdit) {
            return;
        }
        onPublishResult(from);
        if (getParentFragment() instanceof SmallVideoHomeFragment) {
            ((SmallVideoHomeFragment) getParentFragment()).onVideoPublished(from);
        } else if (this instanceof KnowledgeSmallVideoFrg) {
            ((ISmallVideoStatus) this).onDataUpdated(pair);
        }
    }

    /**
     * The parent home fragment checks sign-in and network; a KnowledgeSmallVideoFrg handles the
     * click itself.
     */
    public final void onCreateVideoClick() {
        if (getParentFragment() instanceof SmallVideoHomeFragment) {
            ((SmallVideoHomeFragment) getParentFragment()).checkLoginAndNetwork();
        } else if (this instanceof KnowledgeSmallVideoFrg) {
            ((ISmallVideoStatus) this).onVideoClicked(binding.simpleStateView);
        }
    }

    /**
     * A non-empty list resets currentPosition to -1, so the page-select for position 0 differs
     * from it and playback starts even at the same index. An empty list shows the create prompt
     * and stops the player.
     */
    public final void resetVideoList(List list) {
        if (videoAdapter == null) {
            return;
        }
        binding.titlebar.setBackgroundColor(getActivity().getResources()
                .getColor(com.huawei.android.klt.core.R.color.host_transparent));
        videoAdapter.clearData();
        if (!list.isEmpty()) {
            videoAdapter.addData(list);
            currentPosition = -1;
            targetPosition = 0;
            layoutManager.scrollToPosition(0);
            layoutManager.setStackFromEnd(true);
        } else {
            binding.titlebar.setBackgroundColor(Color.parseColor("#FF001C46"));
            showStateMessage(getString(com.huawei.android.klt.video.R.string.video_simple_state_not_data_hit),
                    getString(com.huawei.android.klt.video.R.string.video_simple_state_crated), false, true);
            videoView.stopPlayback();
        }
    }

    /**
     * Accepts the event when this fragment started the upload or when it is an edit, then reloads
     * through onArticleEdit.
     */
    public final void onPublishUpdateAll(EventBusData data) {
        ArticleVideoFrom from = (ArticleVideoFrom) data.data;
        if (from.eventHashCode != getEventHash() && !from.isEdit) {
            return;
        }
        onArticleEdit(from);
    }

    /**
     * Offline taps in portrait are ignored. In landscape full screen a tap toggles the overlays,
     * and it hides them again when the video is paused. Otherwise the tap toggles playback, marks
     * the pause as user-made and shows the controller.
     */
    public final void onPlayPauseClick() {
        if (!NetworkUtils.isNetworkConnected() && !isLandscape()) {
            return;
        }
        if (isLandscapeFullScreen) {
            if (NetworkUtils.isNetworkConnected()) {
                binding.topView.toggleControls();
                mediaController.toggleVisibility();
                if (!videoView.isPlaying()) {
                    binding.topView.hideControls();
                    mediaController.hide();
                }
            }
            return;
        }
        Tracker.getInstance().trackClick(videoView.isPlaying() ? "100116" : "100117", mediaController);
        if (videoView.isPlaying()) {
            videoView.pause();
            mediaController.setPauseViewVisibility(true);
        } else {
            videoView.start();
            mediaController.setPauseViewVisibility(false);
        }
        mediaController.setClickPause(true);
        mediaController.show();
    }

    /**
     * Gson serialises a limit of 10, the current page, sorting "1D" and a one-element tag list
     * holding topicTag into topicParams.
     */
    public final void buildTopicParams() {
        TopicDetailsDto dto = new TopicDetailsDto();
        dto.limit = 10;
        dto.page = page;
        dto.sorting = "1D";
        ArrayList<String> tags = new ArrayList<>();
        tags.add(topicTag);
        dto.tags = tags;
        topicParams = new Gson().toJson(dto);
    }

    /**
     * Ignores events without a follow user id.
     */
    public final void onCountListUpdate(EventBusData data) {
        VideoCountUpDataEventBean bean = (VideoCountUpDataEventBean) data.data;
        if (bean != null && !StringUtils.isEmpty(bean.getFollowUserId())) {
            updateFollowState(bean.getFollowUserId(), bean.isFollow());
        }
    }

    /**
     * toLogin opens sign-in. A KnowledgeSmallVideoFrg either starts creation (empty-list button)
     * or hides the page and shows loading. Other hosts broadcast "video_list_all".
     */
    public final void onStateButtonClick(boolean toLogin, boolean fromEmptyList, View view) {
        if (toLogin) {
            App.getApi().login(getActivity(), null);
        } else if (this instanceof KnowledgeSmallVideoFrg) {
            if (fromEmptyList) {
                ((ISmallVideoStatus) this).onVideoClicked(view);
                return;
            }
            ((ISmallVideoStatus) this).onPageHidden();
            binding.simpleStateView.showLoading();
        } else {
            EventBusHelper.post(new EventBusData("video_list_all"));
        }
    }

    /**
     * The listener gets this call's dto, position, cover and black view, so each prepare binds to
     * the page that started it.
     */
    public final void setPreparedListener(SmallVideoDataDto dto, int position, ImageView coverView, View blackView) {
        videoView.setOnPreparedListener(new SmallVideoPagePlayFragmentPreparedListener(this, dto, position, coverView, blackView));
    }

    /**
     * A share screen closes itself, because its only video is gone. Other modes refresh or reload
     * through handleVideoDeleted.
     */
    public final void onVideoDeletedEvent() {
        if (isShare) {
            ComponentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            activity.onBackPressed();
            return;
        }
        handleVideoDeleted();
    }

    /**
     * Runs only while the video plays. A cached result is shown when the fragment is visible and
     * not hidden. Otherwise a new request goes out at most once per 60 seconds, and never for a
     * single video or a series.
     */
    public final void checkTravelData(boolean visibleToUser) {
        if (viewModel != null && videoView.isPlaying() && !SystemUtil.isActivityDestroyed(getActivity())) {
            SmallVideoUserTravelDataDto value = viewModel.userTravelData.getValue();
            if (value != null && !isHidden && visibleToUser) {
                showTravelDialog(value);
            } else if (System.currentTimeMillis() - lastTravelRequestTime > 60000L && myVideo == null
                    && seriesData == null && !isHidden) {
                lastTravelRequestTime = System.currentTimeMillis();
                viewModel.requestVideoTravel();
            }
        }
    }

    /**
     * Installs the pager layout manager and the callbacks that drive playAt from swipes.
     */
    public final void initLayoutManager() {
        ViewPagerLayoutManager manager = layoutManager = new ViewPagerLayoutManager(getActivity());
        binding.recyclerview.setLayoutManager(manager);
        binding.recyclerview.scrollToPosition(0);
        layoutManager.setListener(new OnViewPagerListener() {
            @Override
            public void onPageScrolled(boolean isNext, int position) {}

            // A release that ends on a page other than the current one plays targetPosition, for
            // example after loading more sets targetPosition to currentPosition + 1.
            @Override
            public void onPageReleased() {
                if (SmallVideoPagePlayFragment.accessTargetPosition(SmallVideoPagePlayFragment.this)
                        == SmallVideoPagePlayFragment.accessCurrentPosition(SmallVideoPagePlayFragment.this)) {
                    return;
                }
                SmallVideoPagePlayFragment fragment = SmallVideoPagePlayFragment.this;
                SmallVideoPagePlayFragment.accessPlayAt(fragment, SmallVideoPagePlayFragment.accessTargetPosition(fragment));
            }

            // Order matters: completion and landscape state are reset, the preload check runs, and
            // the controller is reset before the same-position early return, so that re-selecting
            // the current page only refreshes the overlay.
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (!NetworkUtils.isNetworkConnected()) {
                    KltToast.makeText(SmallVideoPagePlayFragment.this.getActivity(),
                            SmallVideoPagePlayFragment.this.getActivity().getResources()
                            .getString(com.huawei.android.klt.video.R.string.video_small_no_net_work)).show();
                }
                SmallVideoPagePlayFragment.accessSetPlayCompleted(SmallVideoPagePlayFragment.this, false);
                if (SmallVideoPagePlayFragment.accessOrientationListener(SmallVideoPagePlayFragment.this) != null) {
                    SmallVideoPagePlayFragment.accessOrientationListener(SmallVideoPagePlayFragment.this).disable();
                }
                SmallVideoPagePlayFragment.this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                SmallVideoPagePlayFragment.accessMediaController(SmallVideoPagePlayFragment.this).setLoadingGif(false);
                SmallVideoPagePlayFragment.accessCheckPreload(SmallVideoPagePlayFragment.this, position);
                if (position != SmallVideoPagePlayFragment.accessCurrentPosition(SmallVideoPagePlayFragment.this)) {
                    SmallVideoPagePlayFragment.accessResetControllerView(SmallVideoPagePlayFragment.this);
                }
                if (position == SmallVideoPagePlayFragment.accessCurrentPosition(SmallVideoPagePlayFragment.this)) {
                    return;
                }
                // The previous page shows its cover again so it does not show a stale frame when
                // the user scrolls back.
                if (SmallVideoPagePlayFragment.accessCoverImageView(SmallVideoPagePlayFragment.this) != null) {
                    SmallVideoPagePlayFragment.accessCoverImageView(SmallVideoPagePlayFragment.this).setVisibility(View.VISIBLE);
                    SmallVideoPagePlayFragment.accessVideoBlackView(SmallVideoPagePlayFragment.this).setVisibility(View.VISIBLE);
                }
                //切走时还原被替换的系列视频
                if (SmallVideoPagePlayFragment.accessOriginalVideo(SmallVideoPagePlayFragment.this) != null
                        && SmallVideoPagePlayFragment.accessReplaceSeriesVideo(SmallVideoPagePlayFragment.this)) {
                    // currentPosition still points at the page being left, because playAt has not
                    // run yet.
                    SmallVideoPagePlayFragment.accessVideoAdapter(SmallVideoPagePlayFragment.this).getData()
                            .set(SmallVideoPagePlayFragment.accessCurrentPosition(SmallVideoPagePlayFragment.this),
                            SmallVideoPagePlayFragment.accessOriginalVideo(SmallVideoPagePlayFragment.this));
                    SmallVideoPagePlayFragment.accessSetReplaceSeriesVideo(SmallVideoPagePlayFragment.this, false);
                    SmallVideoPagePlayFragment.accessVideoAdapter(SmallVideoPagePlayFragment.this).notifyDataSetChanged();
                }
                if (SmallVideoPagePlayFragment.accessControllerView(SmallVideoPagePlayFragment.this) != null) {
                    SmallVideoPagePlayFragment.accessControllerView(SmallVideoPagePlayFragment.this).collapseContent();
                }
                SmallVideoPagePlayFragment.accessPlayAt(SmallVideoPagePlayFragment.this, position);
            }
        });
    }

    /**
     * Called after the role check. Admins get the delete entry; the cover then loads, and that
     * opens the share dialog.
     */
    public final void onManagerStatus(boolean isManager) {
        if (shareMenuItems == null) {
            shareMenuItems = new ArrayList<>();
        }
        if (isManager) {
            addDeleteMenuItem();
        }
        if (shareVideoData != null) {
            loadShareCover(shareVideoData);
        }
    }

    /**
     * Applies the short-video screen module setting to the activity.
     */
    public final void setScreenModule() {
        GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.SHORT_VIDEO);
    }

    /**
     * While dragging, the page overlays and landscape controls hide and the time shows. On release
     * they come back, and the portrait overlay resets unless the controller is in full screen.
     */
    public final void initSeekBarListener() {
        mediaController.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Tracker.getInstance().trackClick("100124", seekBar);
                SmallVideoPagePlayFragment.accessControllerView(SmallVideoPagePlayFragment.this).setVisibility(View.GONE);
                SmallVideoPagePlayFragment.accessMediaController(SmallVideoPagePlayFragment.this).setTimeVisibility(0);
                if (SmallVideoPagePlayFragment.this.isLandscape()) {
                    SmallVideoPagePlayFragment.accessBinding(SmallVideoPagePlayFragment.this).topView.hideControls();
                    SmallVideoPagePlayFragment.accessMediaController(SmallVideoPagePlayFragment.this).hide();
                }
                SmallVideoPagePlayFragment.accessHideControllerViews(SmallVideoPagePlayFragment.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SmallVideoPagePlayFragment.accessControllerView(SmallVideoPagePlayFragment.this).setVisibility(View.VISIBLE);
                SmallVideoPagePlayFragment.accessMediaController(SmallVideoPagePlayFragment.this).setTimeVisibility(8);
                SmallVideoPagePlayFragment.accessMediaController(SmallVideoPagePlayFragment.this).setLoadingGif(false);
                if (!SmallVideoPagePlayFragment.accessVideoView(SmallVideoPagePlayFragment.this).isPlaying()) {
                    SmallVideoPagePlayFragment.accessMediaController(SmallVideoPagePlayFragment.this)
                            .setPauseViewVisibility(false);
                }
                if (SmallVideoPagePlayFragment.this.isLandscape()) {
                    SmallVideoPagePlayFragment.accessMediaController(SmallVideoPagePlayFragment.this).show();
                    SmallVideoPagePlayFragment.accessBinding(SmallVideoPagePlayFragment.this).topView.showControls();
                }
                if (!SmallVideoPagePlayFragment.accessControllerView(SmallVideoPagePlayFragment.this).fullScreen) {
                    SmallVideoPagePlayFragment.accessResetControllerView(SmallVideoPagePlayFragment.this);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
        });
    }

    /**
     * Refreshes only a visible feed (not a series detail) that holds more than one item.
     */
    public final void onSeriesRefresh() {
        int canRefresh = isVisibleToUser && !isSeriesPlayDetail && videoAdapter != null ? 1 : 0;
        int hasMore = videoAdapter != null && videoAdapter.getData() != null && !videoAdapter.getData().isEmpty()
                && videoAdapter.getData().size() > 1 ? 1 : 0;
        if (canRefresh != 0 && hasMore != 0) {
            binding.smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Restarts the current video from the beginning: the container is re-attached to the saved
     * item, the player is re-added to it and the same position is prepared again.
     */
    public final void replay() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            initPlayerController(itemContainer);
            reattachVideoView();
            preparePlayer(currentPosition, coverImageView, videoBlackView);
        }
    }

    /**
     * Buffering callbacks go to BufferingListenerImpl, which receives this fragment.
     */
    public final void setBufferingListener() {
        videoView.setOnBufferingListener(new BufferingListenerImpl(this));
    }

    /**
     * Uses the current item's follow flag to choose unfollow or follow. Empty author ids and the
     * user's own videos are ignored; offline shows a toast.
     */
    public final void toggleFollow() {
        SmallVideoDataDto dto = videoAdapter.getData().get(currentPosition);
        String authorId = dto.getAuthorId();
        if (TextUtils.isEmpty(authorId)) {
            return;
        }
        String userId = LoginManager.getInstance().getUserId();
        if (!StringUtils.isEmpty(userId) && userId.equals(authorId)) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext(),
                    getString(com.huawei.android.klt.video.R.string.video_small_no_net_work)).show();
            return;
        }
        if (dto.isFollow) {
            viewModel.cancelFocus(authorId);
        } else {
            viewModel.addFocus(getContext(), authorId);
        }
    }

    /**
     * Reports END with the final position, shows the cover and black view, and replays 200 ms
     * later. This makes videos loop.
     */
    public final void onCompletion(MediaPlayHelper helper) {
        viewModel.reportPlayProgress(playingVideoId, playUuid, "END", videoView.getCurrentPosition());
        isPlayCompleted = true;
        ImageView coverView = this.coverImageView;
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
            videoBlackView.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(() -> replay(), 200L);
    }

    public final void setCompletionListener() {
        videoView.setOnCompletionListener(helper -> onCompletion(helper));
    }

    /**
     * Stores the clear-screen state and hides or restores the overlays to match.
     */
    public final void onClearScreen(boolean clear) {
        isClearScreen = clear;
        if (clear) {
            hideControllerViews();
        } else {
            resetControllerView();
        }
    }

    /**
     * Offline errors return true with no toast. Other errors show a toast, set the controller
     * state and return false.
     */
    public final boolean onPlayError(MediaPlayHelper helper, int what) {
        if (!NetworkUtils.isNetworkConnected()) {
            return true;
        }
        KltToast.makeText(getActivity(),
                getActivity().getResources().getString(com.huawei.android.klt.video.R.string.video_home_player_err))
                .show();
        mediaController.setCurrentState(331);
        return false;
    }

    public final void setErrorListener() {
        videoView.setOnErrorListener((helper, what) -> onPlayError(helper, what));
    }

    /**
     * Keys are read in a fixed order, so later ones win. Topic video id and portal videoId replace
     * the external id, and topic and portal positions set pageSize to 10 and recompute page, for
     * example "15" gives 15 / 10 + 1 = 2. Integer.parseInt throws on non-numeric positions.
     */
    public final void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabTag = arguments.getString("tabTag");
            targetVideoId = arguments.getString("video_home_external_video_id");
            isShare = arguments.getBoolean("video_home_isShare");
            tenantId = arguments.getString("tenantId");
            externalAuthorId = arguments.getString("video_home_external_author_id");
            String externalPosition = arguments.getString("video_home_external_position");
            if (!StringUtils.isEmpty(externalPosition)) {
                page = Integer.parseInt(externalPosition) / pageSize + 1;
            }
            isGetMyVideos = arguments.getBoolean("video_home_external_get_my_videos", false);
            myVideo = (SmallVideoDataDto) arguments.getSerializable("myVideo");
            seriesData = (VideoSeriesDataDto) arguments.getSerializable("SERIES_VIDEO");
            seriesOriginVideo = (SmallVideoDataDto) arguments.getSerializable("SERIES_VIDEO_ORIGN");
            targetPosition = arguments.getInt("SERIES_POSITION");
            isSeriesPlayDetail = arguments.getBoolean("SERIES_PLAY_DETAIL");
            //专题进入，接收传递参数
            isTopicDetail = arguments.getBoolean("video_home_topic_is_topic_detail");
            String topicPosition = arguments.getString("video_home_topic_position");
            String topicVideoId = arguments.getString("video_home_topic_video_id");
            if (!StringUtils.isEmpty(topicVideoId)) {
                targetVideoId = topicVideoId;
            }
            topicTag = arguments.getString("video_home_topic_tag");
            if (!StringUtils.isEmpty(topicPosition)) {
                pageSize = 10;
                page = Integer.parseInt(topicPosition) / pageSize + 1;
            }
            isFirstIdVideos = arguments.getBoolean("isFirstIdVideos");
            isPortalIn = arguments.getBoolean("video_home_portal_is_in");
            videoType = arguments.getInt("videoType");
            orderBy = arguments.getInt("orderBy");
            String portalPage = arguments.getString("page");
            if (!StringUtils.isEmpty(portalPage)) {
                pageSize = 10;
                page = Integer.parseInt(portalPage) / pageSize + 1;
            }
            String portalVideoId = arguments.getString("videoId");
            if (!StringUtils.isEmpty(portalVideoId)) {
                targetVideoId = portalVideoId;
            }
            pageDetailsUuid = arguments.getString("pageDetailsUuid");
            cardId = arguments.getString("cardId");
        }
        // External and embedded entries start loading here instead of waiting for the lazy-load
        // hook.
        if (isExternalEntry() || Environment.isEmbeddedMode()) {
            loadInitialData();
        }
    }

    /**
     * Passes the player state to the controller, clears the loading animation, and starts or
     * resets the share animation to match the playing flag.
     */
    public final void onPlayingChanged(boolean playing, int state) {
        mediaController.setCurrentState(state);
        mediaController.setLoadingGif(false);
        ControllerView controllerView = this.controllerView;
        if (controllerView != null) {
            if (playing) {
                controllerView.restartShareAnimation();
            } else {
                controllerView.resetShare();
            }
        }
    }

    public final void setPlayingListener() {
        videoView.setPlayingListener((playing, state) -> onPlayingChanged(playing, state));
    }

    /**
     * Identity hash that tags upload events, so only the fragment that started an upload handles
     * its progress and result.
     */
    public int getEventHash() {
        return hashCode();
    }

    /**
     * Reports PAUSE with the current position for the video that is playing.
     */
    public final void onPauseReport() {
        viewModel.reportPlayProgress(playingVideoId, playUuid, "PAUSE", videoView.getCurrentPosition());
    }

    public final void setPauseListener() {
        videoView.setOnPauseListener(() -> onPauseReport());
    }

    /**
     * A new video id records a view and gets a fresh playUuid. Resuming the same video after a
     * pause keeps the uuid, because isPlayStart stays true. Every start reports START with the
     * current position.
     */
    public final void onStartPlayer(SmallVideoDataDto dto) {
        if (viewModel == null) {
            return;
        }
        boolean sameVideo = dto.getId().equals(playingVideoId);
        if (!sameVideo) {
            //切换了视频，需要重新记录
            String videoId = playingVideoId = dto.getId();
            viewModel.recordVideoView(videoId, 0);
        }
        if (!isPlayStart || !sameVideo) {
            playUuid = getUuid();
            isPlayStart = true;
        }
        viewModel.reportPlayProgress(playingVideoId, playUuid, "START", videoView.getCurrentPosition());
    }

    public final void setStartListener(SmallVideoDataDto dto) {
        videoView.setOnStartListener(() -> onStartPlayer(dto));
    }

    /**
     * Ignored before the first page has played or while hidden. Landscape goes to the multi-window
     * or full-screen path; anything else goes back to portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (controllerView == null) {
            return;
        }
        if (isHidden) {
            return;
        }
        if (isLandscape()) {
            if (SystemUtil.isMultiWindowMode(getActivity())) {
                enterMultiWindowLandscape();
            } else {
                enterLandscape();
            }
        } else {
            onPortrait();
        }
        mediaController.setHorizontalPauseImageDrawable(videoView.isPlaying());
    }

    /**
     * Unregisters the receiver and EventBus, stops playback, releases audio focus through both
     * managers and recycles the share thumbnail.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkBroadcast != null) {
            Context activity = getActivity();
            Objects.requireNonNull(activity);
            activity.unregisterReceiver(networkBroadcast);
        }
        KltVideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
        EventBusHelper.unregister(this);
        if (joinSchoolDialog != null) {
            joinSchoolDialog = null;
        }
        Bitmap bitmap = this.shareBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.shareBitmap = null;
        }
        if (shareDialog != null) {
            shareDialog = null;
        }
        AudioManager focusManager = this.focusAudioManager;
        if (focusManager != null) {
            focusManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Runs on the main thread for every EventBusData and dispatches on the action string. Actions
     * with no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        String action = data.action;
        switch (action) {
            case "SERIES_VIDEO_SELECT_POSITION":
                onSeriesVideoSelected((SeriesVideoMainEventBean) data.data);
                break;
            case "SMALL_VIDEO_UPDATE":
                if (isVisibleToUser) {
                    binding.smartRefreshLayout.autoRefresh();
                }
                break;
            case "series_video_refresh":
                onSeriesRefresh();
                break;
            case "VIDEO_UPLOAD_PROGRESS":
                onUploadProgress(data);
                break;
            case "ai_hide":
                if (!isHidden && (isVisibleToUser || isExternalEntry())) {
                    resumePlay();
                }
                break;
            case "ai_show":
                pausePlay(false);
                break;
            case "VIDEO_UPLOAD_START":
                onUploadStartEvent(data);
                break;
            case "SMALL_VIDEO_PUBLISH_UPDATE_ALL_LIST":
                onPublishUpdateAll(data);
                break;
            case "SERIES_VIDEO_TOP_DATA_REFRESH":
                onSeriesTopRefresh((SmallVideoDataDto) data.data);
                break;
            case "login_success":
                onLoginSuccess();
                break;
            case "VIDEO_IS_MANAGER":
                onManagerStatus((Boolean) data.data);
                break;
            case "VIDEO_PUBLISH_SUCCESS":
                onPublishSuccessEvent(data);
                break;
            case "remove_joins_success":
                onRemoveJoinsSuccess();
                break;
            case "video_deleted_success":
                onVideoDeletedEvent();
                break;
            case "SPACE_FOCUS_STATUS":
            case "SPACE_CANCEL_FOCUS_STATUS":
                onFocusStatusChanged(data);
                break;
            case "VIDEO_COUNT_LIST_UP_DATA":
                onCountListUpdate(data);
                break;
            // true creates the missing orientation listener and enables it when the fragment is
            // active and a page is playing; false disables and drops the listener.
            case "privacy_agreement_changed":
                {
                    if ((Boolean) data.data) {
                        if (orientationListener == null && getActivity() != null) {
                            orientationListener = new VideoHomeOrientation(getActivity());
                            if (!isPaused && !this.isHidden && isVisibleToUser && controllerView != null) {
                                enableOrientationIfNeeded();
                            }
                        }
                        break;
                    }
                    OrientationEventListener listener = orientationListener;
                    if (listener != null) {
                        listener.disable();
                        orientationListener = null;
                    }
                    break;
                }
            case "VIDEO_PUBLISH_FAIL":
                onPublishFail(data);
                break;
            default:
                break;
        }
    }

    /**
     * Showing the fragment reapplies the screen module, requests focus and resumes playback when
     * it is visible and online, re-attaching the player if the select setting is on. Hiding pauses
     * and, with that setting, detaches the player.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        this.isHidden = hidden;
        if (!hidden) {
            GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.SHORT_VIDEO);
        }
        if (videoView == null) {
            return;
        }
        requestAudioFocus();
        if (!hidden && isVisibleToUser && NetworkUtils.isNetworkConnected()) {
            if (KltKnowledgeSpHelper.isSelectEnabled()) {
                initPlayerController(itemContainer);
            }
            mediaController.updatePlayState();
            videoView.start();
            mediaController.setPauseViewVisibility(false);
            if (controllerView != null) {
                enableOrientationIfNeeded();
            }
        } else {
            pausePlay(false);
            if (isVisibleToUser && KltKnowledgeSpHelper.isSelectEnabled()) {
                detachPlayer();
            }
        }
        dismissShareTips();
    }

    /**
     * Marks the fragment paused, records page exit, pauses playback and releases audio focus.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        Tracker.getInstance().trackPageViewExit("1001", pageName, null);
        pausePlay(false);
        AudioManager focusManager = this.focusAudioManager;
        if (focusManager != null) {
            focusManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * The condition reads as (visible and shown and not reset and online) or external entry, so an
     * external entry resumes even offline. The current item is re-fetched each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoView == null) {
            return;
        }
        isPaused = false;
        isStopped = false;
        requestAudioFocus();
        Tracker.getInstance().trackPageView("1001", pageName);
        if (isVisibleToUser && !isHidden && !isListReset && NetworkUtils.isNetworkConnected() || isExternalEntry()) {
            resumePlay();
        }
        if (controllerView != null && orientationListener != null) {
            enableOrientationIfNeeded();
        }
        refreshCurrentVideo();
    }

    /**
     * Marks the fragment stopped so reconnects do not restart playback, then pauses.
     */
    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        pausePlay(false);
    }

    /**
     * Deletes this one video by id; the result arrives in onDeleteResult.
     */
    public final void deleteVideo(SmallVideoDataDto dto, KltDialog dialog, DialogInterface dialogInterface, int which) {
        ArrayList ids = new ArrayList<>();
        ids.add(dto.getId());
        shareDialogViewModel.deleteVideos(ids);
        dialog.dismiss();
    }

    /**
     * Needs a connection. It confirms before deleting and records the click.
     */
    public final void showDeleteDialog(SmallVideoDataDto dto) {
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext().getApplicationContext(),
                    getString(com.huawei.android.klt.video.R.string.video_small_no_net_work)).show();
            return;
        }
        KltDialog dialog = new KltDialog(getContext());
        dialog.setTitleVisibility(8);
        dialog.setContent(getContext().getResources().getString(com.huawei.android.klt.video.R.string.video_dialog_delete));
        dialog.setPositiveButton(getContext().getResources().getString(com.huawei.android.klt.video.R.string.video_delete),
                (dialogInterface, which) -> deleteVideo(dto, dialog, dialogInterface, which));
        dialog.setNegativeButton(getContext().getResources().getString(com.huawei.android.klt.video.R.string.video_persist),
                (dialogInterface, which) -> onDeleteCancel(dialog, dialogInterface, which));
        dialog.setButtonColor(getContext().getResources().getColor(com.huawei.android.klt.video.R.color.video_0D94FF));
        dialog.show();
        Tracker.getInstance().trackClickByName("100121", "SHORT_VIDEO_DELETE");
    }

    /**
     * Opens PublishActivity in edit mode with the video passed as "edit_data".
     */
    public final void editVideo(SmallVideoDataDto dto) {
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext().getApplicationContext(),
                    getString(com.huawei.android.klt.video.R.string.video_small_no_net_work)).show();
            return;
        }
        Intent intent = new Intent(getContext(), PublishActivity.class);
        intent.putExtra("edit_data", dto);
        intent.putExtra("edit_status", true);
        getContext().startActivity(intent);
        Tracker.getInstance().trackClickByName("100120", "SHORT_VIDEO_EDIT");
    }

    /**
     * A lowered video is released with 1 and a raised one with 4; any other status is only logged.
     * The dialog closes in every case.
     */
    public final void changeShelfStatus(SmallVideoDataDto dto, KltDialog dialog, DialogInterface dialogInterface,
            int which) {
        if (dto.isLower()) {
            shareDialogViewModel.releaseVideo(dto.getId(), 1);
        } else if (dto.isUpper()) {
            shareDialogViewModel.releaseVideo(dto.getId(), 4);
        } else {
            LogTool.i(pageName, "Unknown status:" + dto.toString());
        }
        dialog.dismiss();
    }

    /**
     * Pinning is refused once countTopVideos reaches 3. Unpinning has no limit.
     */
    public final void toggleTop(SmallVideoDataDto dto) {
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext().getApplicationContext(),
                    getString(com.huawei.android.klt.video.R.string.video_small_no_net_work)).show();
            return;
        }
        if (dto.getIsTop().intValue() == 0) {
            if (viewModel.countTopVideos() >= 3) {
                KltToast.makeText(getContext().getApplicationContext(),
                        getContext().getResources()
                        .getString(com.huawei.android.klt.video.R.string.video_share_top_max_number)).show();
                return;
            }
            Tracker.getInstance().trackClickByName("100122", "SHORT_VIDEO_TOP");
            shareDialogViewModel.setTopVideo(dto.getId());
        } else {
            Tracker.getInstance().trackClickByName("100123", "SHORT_VIDEO_DOWN");
            shareDialogViewModel.cancelTop(dto.getId());
        }
    }

    /**
     * Title and content depend on the status, checked in this order: upper, invalidation,
     * effective, then the default. The positive button runs changeShelfStatus.
     */
    public final void showReleaseDialog(SmallVideoDataDto dto) {
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext().getApplicationContext(),
                    getString(com.huawei.android.klt.video.R.string.video_small_no_net_work)).show();
            return;
        }
        String title;
        String content;
        if (dto.isUpper()) {
            title = getString(com.huawei.android.klt.video.R.string.video_want_remove_video);
            content = getString(com.huawei.android.klt.video.R.string.video_want_remove_video_content);
        } else if (dto.isInvalidation()) {
            title = getString(com.huawei.android.klt.video.R.string.video_want_release_time_video);
            content = getString(com.huawei.android.klt.video.R.string.video_want_release_time_video_content);
        } else if (dto.isEffective()) {
            title = getString(com.huawei.android.klt.video.R.string.video_want_release_video);
            content = getString(com.huawei.android.klt.video.R.string.video_not_effective);
        } else {
            title = getString(com.huawei.android.klt.video.R.string.video_want_release_video);
            content = getString(com.huawei.android.klt.video.R.string.video_want_release_video_content);
        }
        KltDialog dialog = new KltDialog(getContext());
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setPositiveButton(getString(com.huawei.android.klt.video.R.string.video_delete),
                (dialogInterface, which) -> changeShelfStatus(dto, dialog, dialogInterface, which));
        dialog.setNegativeButton(getString(com.huawei.android.klt.video.R.string.video_persist),
                (dialogInterface, which) -> onShelfCancel(dialog, dialogInterface, which));
        dialog.setButtonColor(getContext().getColor(com.huawei.android.klt.video.R.color.video_0D94FF));
        dialog.show();
    }

    /**
     * Hiding pauses and closes the tips. Showing resumes when online, checks travel data 2 seconds
     * later using the visibility at call time, and posts the screen-module update.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            pausePlay(false);
            if (isUserVisible) {
                isUserVisible = false;
            }
            dismissShareTips();
        } else {
            isUserVisible = true;
            if (videoView != null && NetworkUtils.isNetworkConnected()) {
                mediaController.updatePlayState();
                videoView.start();
                mediaController.setPauseViewVisibility(false);
                if (controllerView != null) {
                    enableOrientationIfNeeded();
                }
            }
            new Handler().postDelayed(() -> checkTravelData(isVisibleToUser), 2000L);
            new Handler().postDelayed(() -> setScreenModule(), 0L);
        }
    }

    /**
     * The same routing as onCreateVideoClick, used by the travel dialog button.
     */
    public final void onTravelGoClick(View view) {
        if (getParentFragment() instanceof SmallVideoHomeFragment) {
            ((SmallVideoHomeFragment) getParentFragment()).checkLoginAndNetwork();
        } else if (this instanceof KnowledgeSmallVideoFrg) {
            ((ISmallVideoStatus) this).onVideoClicked(view);
        }
    }

    /**
     * 1 pins or unpins, 2 edits, 3 deletes and 4 changes shelf status; other types are ignored.
     */
    public final void onShareMenuItemClick(SmallVideoDataDto dto, int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        showReleaseDialog(dto);
                    }
                } else {
                    showDeleteDialog(dto);
                }
            } else {
                editVideo(dto);
            }
        } else {
            toggleTop(dto);
        }
    }

    /**
     * 加载分享封面，完成后弹出分享框
     */
    public void loadShareCover(SmallVideoDataDto videoData) {
        // The source is chosen in this order: video cover, school logo, bundled default image.
        // Load failure still opens the dialog and keeps whatever shareBitmap held before. Both
        // callbacks post to the main thread, and submit(150, 150) asks Glide for that size.
        String coverUrl = SchoolManager.getInstance().getLogo();
        Object coverSource = coverUrl;
        if (!StringUtils.isEmpty(videoData.getCoverUrl())) {
            coverUrl = videoData.getCoverUrl();
            coverSource = coverUrl;
        }
        ((RequestBuilder) Glide.with(getContext()).asBitmap()
                .load(StringUtils.isEmpty(coverUrl)
                        ? Integer.valueOf(com.huawei.android.klt.video.R.mipmap.video_common_college) : coverSource)
                .error(com.huawei.android.klt.video.R.mipmap.video_common_college)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                ThreadExecutor.getInstance().postToMainThread(() -> onCoverFailed(videoData));
                return false;
            }

            public final void onCoverFailed(SmallVideoDataDto dto) {
                SmallVideoPagePlayFragment.this.hideLoading();
                SmallVideoPagePlayFragment.accessShowShareDialog(SmallVideoPagePlayFragment.this, dto);
            }

            public final void onCoverReady(Bitmap bitmap, SmallVideoDataDto dto) {
                SmallVideoPagePlayFragment.this.hideLoading();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // For example, a 120x90 bitmap is kept as is, while 300x200 is resized to fit
                // 150x150.
                if (width <= 150 && height <= 150) {
                    SmallVideoPagePlayFragment.accessSetShareBitmap(SmallVideoPagePlayFragment.this, bitmap);
                } else {
                    SmallVideoPagePlayFragment.accessSetShareBitmap(SmallVideoPagePlayFragment.this,
                            BitmapUtils.resizeBitmap(bitmap, 150, 150));
                }
                SmallVideoPagePlayFragment.accessShowShareDialog(SmallVideoPagePlayFragment.this, dto);
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource source,
                    boolean isFirstResource) {
                ThreadExecutor.getInstance().postToMainThread(() -> onCoverReady(bitmap, videoData));
                return false;
            }
        }).submit(150, 150);
    }

    /**
     * Entry point used by ShareMenuItemListener through the static forwarder; it dispatches on
     * type.
     */
    public final void handleShareMenuItem(SmallVideoDataDto dto, int type) {
        onShareMenuItemClick(dto, type);
    }

    /**
     * A dialog appears at most once per travel id, which is stored in preferences, and only when
     * issueTime is more than 86400000 ms (24 hours) old. The LiveData is then cleared so the
     * cached value is not shown again.
     */
    public final void showTravelDialog(SmallVideoUserTravelDataDto data) {
        if (data != null && !SystemUtil.isActivityDestroyed(getActivity())) {
            //本地记录过该视频则不再显示对话框
            String lastVideoId = PreferenceUtils.getStringValue("video", "LASTVIDEOID", null);
            if (!StringUtils.isEmpty(data.getId()) && data.getId().equals(lastVideoId)) {
                return;
            }
            String issueTime = data.getIssueTime();
            if (issueTime != null) {
                long issueMillis = DateTimeUtils.parseTimeMillis(issueTime, "yyyy-MM-dd HH:mm:ss");
                if (Calendar.getInstance().getTime().getTime() - issueMillis > 86400000L) {
                    VideoTravelDialog dialog = new VideoTravelDialog(getActivity(), data);
                    dialog.setGotoShotListener(view -> onTravelGoClick(view));
                    dialog.show();
                    viewModel.userTravelData.setValue(null);
                    PreferenceUtils.saveStringAsync("video", "LASTVIDEOID", data.getId());
                }
            }
        }
    }

    /**
     * The author text falls back to the author id. The share URL depends on id and visible range,
     * and the thumbnail is shareBitmap with a play icon. The same URL goes into the share card's
     * QR field and the report info.
     */
    public final ShareData buildShareData(SmallVideoDataDto dto) {
        String author = TextUtils.isEmpty(dto.getAuthor()) ? dto.getAuthorId()
                : dto.getAuthor() + getString(com.huawei.android.klt.video.R.string.video_share_the_video);
        String playCount = NumUtils.formatLargeCount(dto.getViewCount());
        String shareContent = getString(com.huawei.android.klt.video.R.string.video_share_msg_school,
                SchoolManager.getInstance().getDisplayName())
                + "\n" + author + "\n" + playCount + getContext().getResources()
                .getString(com.huawei.android.klt.video.R.string.video_share_the_video_count);
        ShareData data = ShareUtils.createShareData(getString(com.huawei.android.klt.video.R.string.video_small_title)
                + " | " + dto.getTitle(), shareContent, VideoShareHelper.buildShareUrl(dto.getId(), dto.getVisibleRange()),
                ShareUtils.buildThumbWithPlayIcon(shareBitmap), 0);
        ShareVideoBean bean = new ShareVideoBean();
        bean.cardType = "video";
        bean.title = dto.getTitle();
        bean.playNum = playCount;
        bean.likeNum = NumUtils.formatLargeCount(dto.getLikeCount());
        bean.author = dto.getAuthor();
        bean.lecturerAvatarUrl = dto.getAvatarUrl();
        bean.detailUrl = dto.getCoverUrl();
        bean.QRCodeURl = data.url;
        bean.resourceType = "smallVideo";
        data.reportInfo = ReportUtils.buildShortVideoReportJson(dto.getTitle(), dto.getId(), data.url, "miniVideo");
        data.shareBean = bean;
        return data;
    }

    /**
     * Channels 0, 2, 3 and 5 count as a share; other channels report nothing.
     */
    public final void onShareChannelClick(SmallVideoDataDto dto, ShareData data, int channel) {
        if (channel == 0 || channel == 2 || channel == 3 || channel == 5) {
            onShareSuccess(dto, data);
        }
    }

    /**
     * 4 hides the host navigation and the parent header, asks an ISmallVideoStatus parent to mute,
     * and marks the controller views hidden.
     */
    public final void hideControllerViews() {
        setPageStyle(4);
        if ((getParentFragment() != null ? getParentFragment() : null) instanceof ISmallVideoStatus) {
            ((ISmallVideoStatus) getParentFragment()).setMuted(true);
        }
        controllerView.setViewIsVisible(true);
    }

    /**
     * nextInt(90000000) + 10000000 lies in 10000000..99999999, so the suffix always has 8 digits,
     * giving "<millis>_<8 digits>".
     */
    public final String getUuid() {
        //时间戳加 8 位随机数拼成唯一标识
        int randomNumber = new SecureRandom().nextInt(90000000) + 10000000;
        return System.currentTimeMillis() + "_" + randomNumber;
    }

    /**
     * Shows the share tips over the current page's share button, only while the fragment is
     * visible to the user.
     */
    public final void showShareTips() {
        if (getActivity() != null && !getActivity().isFinishing() && isUserVisible) {
            shareTipsPopup = VideoTipsHelper.showSharePopup(controllerView.getShareLayout());
            isShareTipsShown = true;
        }
    }

    /**
     * A 58 dp popup is placed 13 dp left and 46 dp above the anchor's drop-down spot. It is
     * dismissed when the animation ends or is cancelled, or when the view detaches, so the popup
     * does not outlive the animation.
     */
    public final LottieAnimationView createLikePopupView(View anchor) {
        LottieAnimationView animationView = new LottieAnimationView(getContext());
        int size = DisplayUtils.dp2pxInt(58.0F);
        PopupWindow popupWindow = new PopupWindow(animationView, size, size);
        int offsetY = DisplayUtils.dp2pxWithContext(anchor.getContext(), 46.0F);
        popupWindow.showAsDropDown(anchor, -DisplayUtils.dp2pxWithContext(anchor.getContext(), 13.0F), -offsetY);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}

            @Override
            public void onAnimationStart(Animator animator) {}
        });
        animationView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View view) {
                popupWindow.dismiss();
            }

            @Override
            public void onViewAttachedToWindow(View view) {}
        });
        return animationView;
    }

    /**
     * A null joinedSeries is passed as "".
     */
    public final void openSeriesPage(SmallVideoDataDto dto) {
        FragmentActivity activity = getActivity();
        String joinedSeries = dto.joinedSeries;
        VideoPageHelper.openGroupSeries(activity, joinedSeries == null ? "" : joinedSeries, dto.authorId, dto.id);
    }

    /**
     * The task argument is not used; the popup is dismissed if it is still showing.
     */
    public final void hideShareTips(Object task) {
        PopupWindow popup = this.shareTipsPopup;
        if (popup != null && popup.isShowing()) {
            this.shareTipsPopup.dismiss();
        }
    }

    /**
     * The poster option appears unless the visible range is "1" or the status is "0". The dialog
     * gets the management items and the share-channel callback.
     */
    public final void showShareDialog(SmallVideoDataDto dto) {
        if (dto == null) {
            return;
        }
        ShareData data = buildShareData(dto);
        String status = dto.getStatus();
        String visibleRange = dto.getVisibleRange();
        boolean showPoster = (StringUtils.isEmpty(visibleRange) || !visibleRange.equals("1"))
                && (StringUtils.isEmpty(status) || !status.equals("0"));
        shareDialog = ShareUtils.showShareDialogWithOptions(getActivity(), data, showPoster, true, shareMenuItems,
                new ShareMenuItemListener(this, dto), channel -> onShareChannelClick(dto, data, channel));
    }

    /**
     * 关注回调
     */
    public final void onFollowResult(Map map) {
        // The map is keyed by author id. Only an entry with data and details "success" marks that
        // author followed across the list.
        String authorId = videoAdapter.getData().get(currentPosition).getAuthorId();
        if (TextUtils.isEmpty(authorId)) {
            return;
        }
        if (map != null && map.get(authorId) != null && ((AddFocusBean) map.get(authorId)).data != null) {
            String details = ((AddFocusBean) map.get(authorId)).details;
            if (!StringUtils.isEmpty(details) && details.equals("success")) {
                updateFollowState(authorId, true);
            }
        }
    }

    /**
     * Reports the share only if the activity is still running when the delayed call fires.
     */
    public final void onShareFinished() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            reportShare();
        }
    }

    /**
     * 显示分享提示，5 秒后关闭
     */
    public final void scheduleShareTips() {
        // The popup is posted rather than shown at once; KltAsyncTask closes it 5 seconds later if
        // it is still showing.
        new Handler().postDelayed(() -> showShareTips(), 0L);
        KltAsyncTask.getInstance().runDelayed(task -> hideShareTips(task), 5000L);
    }

    /**
     * Appends the page and makes the next item the release target. A manual pull-up scrolls there;
     * an automatic preload leaves the current page in place.
     */
    public final void onMoreVideosLoaded(List list) {
        videoAdapter.addData(list);
        targetPosition = this.currentPosition + 1;
        int size = videoAdapter.getData().size();
        int position = this.currentPosition;
        if (size >= position && position >= 0 && !isAutoLoadMore) {
            layoutManager.scrollToPosition(position + 1);
            layoutManager.setStackFromEnd(true);
        }
    }

    /**
     * Rotation is enabled only when the page offers landscape or the screen is cleared.
     */
    public final void enableOrientationIfNeeded() {
        if (controllerView.getLandscapeView().getVisibility() == View.VISIBLE || isClearScreen) {
            OrientationEventListener listener = orientationListener;
            if (listener != null) {
                listener.enable();
            }
        }
    }

    /**
     * Sets the layout, refresh and load-more switches together.
     */
    public final void setRefreshEnabled(boolean enabled) {
        binding.smartRefreshLayout.setEnabled(enabled);
        binding.smartRefreshLayout.setEnableRefresh(enabled);
        binding.smartRefreshLayout.setEnableLoadMore(enabled);
    }
}
