/*
 * Runs the viewer page of a live room or its replay. onCreate reads the launch intent, builds the
 * layouts and calls loadLiveScope, whose result passes through loadLiveRoom, the introduce
 * observer, handleIntroduceDetail, handleIntroduce and applyIntroduce into initFragments and
 * handleStatusChange, which start live playback or the replay list. Observers set up in
 * initViewModel route chat, tools, quiz, document, link-in and network events to handlers here.
 * One player view moves between the small-window container, the floating window and the
 * portrait-full layout. Operate, bulletin and progress changes are mirrored to up to three view
 * copies, and the report timers pause in onStop and resume in onResume.
 */
package com.huawei.android.klt.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.transformation.BlurTransformation;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.listener.ISchoolMsgCallback;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.NetworkCallback;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.player.mrtc.OnPusherCallback;
import com.huawei.android.klt.live.adapter.LiveLinkInMemberAdapter;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.adapter.LiveChatAdapter;
import com.huawei.android.klt.live.adapter.OnItemSelectedListener;
import com.huawei.android.klt.live.data.bean.ChatDocBean;
import com.huawei.android.klt.live.data.bean.CheckInBean;
import com.huawei.android.klt.live.data.bean.GetLastActionHistoryResult;
import com.huawei.android.klt.live.data.bean.GetVideoInfoResult;
import com.huawei.android.klt.live.data.bean.LinkInUser;
import com.huawei.android.klt.live.data.bean.LinkInUsersResult;
import com.huawei.android.klt.live.data.bean.LiveChatMsg;
import com.huawei.android.klt.live.data.bean.LiveCommonEvent;
import com.huawei.android.klt.live.data.bean.LiveKnowledgeResourceResult;
import com.huawei.android.klt.live.data.bean.LiveLimitResult;
import com.huawei.android.klt.live.data.bean.LiveOnlineUserInfo;
import com.huawei.android.klt.live.data.bean.LiveOperatorEvent;
import com.huawei.android.klt.live.data.bean.LiveScopeResult;
import com.huawei.android.klt.live.data.bean.LiveToolsResult;
import com.huawei.android.klt.live.data.bean.NotifyLiveExperience;
import com.huawei.android.klt.live.data.bean.NotifyLiveExperienceData;
import com.huawei.android.klt.live.data.bean.QuizInfoBean;
import com.huawei.android.klt.live.data.bean.SpeedBean;
import com.huawei.android.klt.live.data.bean.mudu.GetBoardResult;
import com.huawei.android.klt.live.data.bean.mudu.MuduBaseData;
import com.huawei.android.klt.live.data.klt.belongtoschool.ResponseBean;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.live.data.klt.livedetail.Records;
import com.huawei.android.klt.live.data.klt.watchliveadress.LiveAddressBean;
import com.huawei.android.klt.live.databinding.LiveActivityMainBinding;
import com.huawei.android.klt.live.databinding.LiveBaseLayoutBinding;
import com.huawei.android.klt.live.databinding.LivePortraitFullBinding;
import com.huawei.android.klt.live.player.LiveEventBusObserveManager;
import com.huawei.android.klt.live.player.LivePlayStatusTagLayout;
import com.huawei.android.klt.live.player.LivePlayerView;
import com.huawei.android.klt.live.player.LiveProgressData;
import com.huawei.android.klt.live.player.PlayerListenerManager;
import com.huawei.android.klt.live.player.mrtc.LinkInUtils;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.player.util.LiveTypeModel;
import com.huawei.android.klt.live.player.util.PlayerBackData;
import com.huawei.android.klt.live.player.util.PlayingListData;
import com.huawei.android.klt.live.player.util.TimerTaskTool;
import com.huawei.android.klt.live.receiver.NetworkChangeReceiver;
import com.huawei.android.klt.live.service.InSwitchShowListener;
import com.huawei.android.klt.live.service.LivePlaySeviceUtils;
import com.huawei.android.klt.live.ui.LiveBaseFragment;
import com.huawei.android.klt.live.ui.fragment.FloatFragment;
import com.huawei.android.klt.live.ui.fragment.FragmentSwitchManager;
import com.huawei.android.klt.live.ui.fragment.LiveAppointmentFragment;
import com.huawei.android.klt.live.ui.fragment.LiveCommentDialog;
import com.huawei.android.klt.live.ui.fragment.LiveWebViewDialogFragment;
import com.huawei.android.klt.live.ui.liveTipsPopup;
import com.huawei.android.klt.live.ui.livewidget.LiveOperateView;
import com.huawei.android.klt.live.ui.livewidget.LivePlayJumpKnowledgeView;
import com.huawei.android.klt.live.ui.livewidget.LiveTopVideoControllerRootWidget;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveVerticalExpandButton;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveWatcherListButton;
import com.huawei.android.klt.live.ui.livewidget.playback.LivePlayBtnCenter;
import com.huawei.android.klt.live.ui.livewidget.popup.LivePlaybackListPop;
import com.huawei.android.klt.live.ui.livewidget.popup.LiveXianLiuDialog;
import com.huawei.android.klt.live.ui.livewidget.popup.PopUtilsDecorator;
import com.huawei.android.klt.live.util.LiveManager;
import com.huawei.android.klt.live.util.LiveOrientationListener;
import com.huawei.android.klt.live.util.LiveShareManager;
import com.huawei.android.klt.live.util.LiveTipsHelper;
import com.huawei.android.klt.live.viewmodel.LiveAddressViewModel;
import com.huawei.android.klt.live.viewmodel.LiveIntroduceViewModel;
import com.huawei.android.klt.live.viewmodel.LiveToolsViewModel;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.KltViewAnimationUtils;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.widget.dialog.sharemenu.KltShareWebDialog;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.integral.helper.KltIntegralTipsHelper;
import com.huawei.android.klt.widget.integral.helper.KltSignInHelper;
import com.huawei.android.klt.widget.loading.KltStateActivity;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.school.bean.SchoolDomainData;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.watermark.Watermark;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as viewModel, liveId, actId, scope, rePlay, playStatusModel, linkInMemberAdapter and
 * the pusher helpers are not declared here and come from the superclass chain; the interfaces make
 * this page the player's playing listener, the click target of the chat inputs and
 * back-to-introduce button, the JS bridge context of its web dialogs, the network observer and the
 * school message source.
 */
public class LiveMainActivity extends LiveChatBase implements EasyPermissions.PermissionCallbacks,
        LivePlayerView.InPlayingListener, View.OnClickListener, IApiContext,
        NetworkChangeReceiver.NetStateChangeObserver, ISchoolMsgCallback {
    public static final String TAG = "LiveMainActivity";
    /**
     * Id of the replay record now playing, updated from play progress and record switches;
     * getReplayId maps null to an empty string.
     */
    public String replayId;
    /**
     * Created in onResume only once the agreement is signed, or by a privacy-agreement event; a
     * refusal event disables it and sets it back to null, so each use checks for null.
     */
    public LiveOrientationListener orientationListener;
    /**
     * True while the player has been moved out of videoContainer into the floating window and the
     * document cover fills the main area; showDocInWindow sets it, switchPlayerMode and
     * attachPlayerToContainer(true) clear it.
     */
    public boolean docWindowActive;
    /**
     * Home container of the player in the small-window layout; the player is removed from it
     * whenever the floating window takes the video and added back when it returns.
     */
    public FrameLayout videoContainer;
    public FloatFragment floatFragment;
    /**
     * Last document URL handed to the display path; for a live that has not begun it is the only
     * effect, and observeLiveAddress shows it once the play address arrives.
     */
    public String pendingDocUrl;
    public boolean bottomExpandVisible;
    /**
     * Zero after a show, raised by one on each hide in displayDocFinally; attachPlayerToContainer
     * re-adds the player only while it is zero, so a run of hides re-adds it at most once.
     */
    public int docDisplayCount;
    /**
     * Set by every displayWhiteboard call and passed to the fragment switch manager when the
     * detail view is toggled.
     */
    public boolean hasDocUpdated;
    public boolean docFullscreen;
    public LiveVerticalExpandButton verticalExpandButton;
    public String quizId;
    /**
     * Image view the document cover is loaded into; loadDocCover reassigns it on each call and
     * switchPlayerMode shows it only while the document is in the main area.
     */
    public ImageView coverView;
    /**
     * The first callback from the network receiver only sets this flag, so the state reported
     * right after registration does not pause or restart playback.
     */
    public boolean resumedOnce;
    public Disposable quizCountdownDisposable;
    /**
     * True while the mobile-data prompt holds playback; link-in clicks are refused with a toast
     * until the viewer chooses to go on or the network changes.
     */
    public boolean linkInPaused;
    /**
     * 0 means no request; handleLinkInAction sends an application on 0, offers cancelling on 2 and
     * the hang-up dialog on 1; a granted application stores mode 2, and -1 is stored when the last
     * action history cannot be read.
     */
    public int linkInState;
    public String liveTitle;
    public String coverImageUrl;
    public boolean popupShown;
    /**
     * Ten-second timer started after the push address arrives for an accepted link-in; a new
     * linker event or an answered request disposes it, otherwise onLinkInTimeout hangs up.
     */
    public Disposable linkInTimeoutDisposable;
    public LiveXianLiuDialog xianLiuDialog;
    public Disposable noteTipsDisposable;
    public boolean bottomAnimStarted;
    public Disposable noteGuideDisposable;
    public Disposable integralDisposable;
    /**
     * True only when the launch extra isShowXinDe is the exact text "true".
     */
    public boolean showXinDe;
    public String reId;
    public TimerTaskTool linkInTimer;
    public String xinDeType;
    /**
     * Set when the introduce state arrives while offline; while true the small-window top network
     * tip stays hidden.
     */
    public boolean networkUnavailable;
    /**
     * Recreated on each start; its ticks report the play position every ten seconds and stopping
     * it nulls the field.
     */
    public TimerTaskTool statusTimer;
    public liveTipsPopup tipsPopup;
    public LiveBaseLayoutBinding baseBinding;
    public LiveActivityMainBinding activityMainBinding;
    /**
     * Width and height are read once in onCreate and sized into avatars as an eighth of the side
     * that matches the orientation.
     */
    public int screenWidth;
    public int screenHeight;
    public boolean hasNotifyExperience;
    /**
     * Becomes true once the chat record list is delivered; the experience timer polls only after
     * that.
     */
    public boolean liveStarted;
    public String muduToken;
    public GetVideoInfoResult videoInfoResult;
    /**
     * Inflated only when isFullscreenRequired holds for the first introduce result, so most uses
     * check it for null.
     */
    public LivePortraitFullBinding portraitFullBinding;
    public String videoId;
    public LiveAppointmentFragment appointmentFragment;
    public boolean appointmentShown;
    public LiveIntroduceViewModel introduceViewModel;
    public LiveToolsViewModel toolsViewModel;
    /**
     * Guards the one-time layout setup in applyIntroduce; it turns true only for an ongoing room
     * and onStop clears it, so an introduce result after a stop runs the setup again.
     */
    public boolean stateReady;
    /**
     * Value from the introduce response; the live address is requested only when it is true or the
     * scope is live mode.
     */
    public boolean responseFlag;
    public LiveIntroduceDetailBean introduceDetail;
    public String url;
    public boolean isPortraitFull;
    /**
     * Introduce data held while the owning school's domain is fetched; the school-domain observer
     * hands it to handleIntroduce.
     */
    public LiveIntroduceDetailBean pendingIntroduce;
    public LiveBaseFragment.InFragmentInteractionListener fragmentInteractionListener;
    public RecyclerView recyclerView;
    public LivePlayerView playerView;
    public FrameLayout portraitVideoContainer;
    public LiveWatcherListButton watcherListButton;
    public LiveWebViewDialogFragment webDialogFragment;
    public FragmentSwitchManager fragmentSwitchManager;
    public boolean linkInResumePending = false;
    public boolean statusResumePending = false;
    /**
     * Time of the last status tick, or -1 before the first; onProgressSync reports the time since
     * then, capped at ten seconds.
     */
    public long lastProgressTime = -1L;
    public boolean docAvailable = false;
    /**
     * displayWhiteboard passes whether the document URL is empty, so it holds true when there is
     * no document URL to show.
     */
    public boolean docVisible = true;
    public boolean quizActive = false;
    public boolean liveStartTimePassed = false;
    public boolean shareRequested = false;
    /**
     * Set once the room limit query returns a non-null result; later introduce results skip the
     * query.
     */
    public boolean limitChecked = false;
    /**
     * Also serves as the host of the playback rate dialog and receives the rate-change JS event on
     * reset.
     */
    public LiveWebViewDialogFragment shareWebDialog = new LiveWebViewDialogFragment(true);
    public float playbackSpeed = 1.0F;
    public final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    // Polls the experience notification at every 20th minute of the hour
    public CountDownTimer experienceTimer = new CountDownTimer(864000000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            Date date = new Date(System.currentTimeMillis());
            // Only the tail of the string is compared, so the 12-hour hh pattern does not matter:
            // a match needs seconds 00 and minutes 00, 20 or 40, so 10:20:00 passes and 10:20:01
            // does not.
            String format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(date);
            if (format != null && liveStarted
                    && (format.endsWith("00:00") || format.endsWith("20:00") || format.endsWith("40:00"))) {
                // The request is bound to the DESTROY event, so a result arriving after the page
                // is destroyed is dropped.
                viewModel.subscribeWithLifecycle(viewModel.repository.fetchLiveCount(liveId), bindUntilEvent(ActivityEvent.DESTROY),
                        new BaseObserver<NotifyLiveExperienceData>() {
                    @Override
                    public void onNext(NotifyLiveExperienceData data) {
                        super.onNext(data);
                        if (data != null) {
                            NotifyLiveExperience notifyLiveExperience = data.data;
                            // A tip shows only for code 200, a total count other than "0" and a
                            // logged-in user.
                            if (notifyLiveExperience != null && data.code == 200
                                    && !"0".equals(notifyLiveExperience.totalCount)
                                    && LoginManager.getInstance().isLoggedIn()) {
                                setOperateTipVisible(true);
                                hasNotifyExperience = true;
                                // The display name is cut to 12 characters before anything is
                                // appended.
                                String content = LiveManager.getInstance().truncate(data.data.displayName, 12);
                                // For a count other than "1" the count is appended between two
                                // fixed text pieces; for exactly one person only the name shows.
                                if (!"1".equals(data.data.totalCount)) {
                                    content = content + "\u7b49" + data.data.totalCount + "\u4eba";
                                }
                                viewModel.showExperienceTip(content);
                                // orientationMode holds either a Configuration value (1 portrait,
                                // 2 landscape) or a requested ActivityInfo value (1 portrait, 0
                                // landscape), so 2 and 0 both mean landscape, where the tip also
                                // goes to the barrage.
                                if (orientationMode == 2 || orientationMode == 0) {
                                    setChatInput(content);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        }

        @Override
        public void onFinish() {
        }
    };
    /**
     * Set by checkFirstPlayback; updateOrientation turns the rotation listener on only after this
     * is true.
     */
    public boolean orientationPending = false;
    /**
     * Mirrors whether the rotation listener is enabled; onOrientationChanged ignores rotations
     * while it is false unless the live has ended.
     */
    public boolean orientationEnabled = true;
    /**
     * Starts at 1, so the portrait request in onCreate finds no change and does not re-run the
     * layout.
     */
    public int orientationMode = 1;
    /**
     * Lets observeNetwork add its LiveData observer only once per page.
     */
    public boolean networkObserved = false;
    /**
     * The address observer is added once; later calls to observeLiveAddress only reload the
     * address.
     */
    private boolean addressObserved = false;
    /**
     * Empty means the default server; otherwise pages are built from the HTTPS scheme and this
     * domain.
     */
    public String schoolDomain = "";
    /**
     * Posted 300 ms after each chat or operator message, with any pending post removed first, so a
     * burst of messages scrolls once.
     */
    public Runnable scrollRunnable = () -> scrollChatToBottom();
    /**
     * Passed unchanged to the status layout's updateLogo; the handlers that set it store the
     * negation of the received flag.
     */
    public boolean videoOn = false;
    /**
     * False while the master shares a screen; then the status logo is left alone on video changes.
     */
    public boolean notSharingScreen = true;
    /**
     * Both runnables dismiss the info window; the cancel methods can null them for good, after
     * which scheduling them does nothing.
     */
    public Runnable infoHideRunnable = () -> dismissInfoWindow();
    public Runnable checkInHideRunnable = () -> dismissInfoWindow();
    /**
     * Callbacks from the floating window: onSwitch swaps video and document between the window and
     * the main area, hide marks the document shown and hides the expand button.
     */
    public InSwitchShowListener switchShowListener = new InSwitchShowListener() {
        @Override
        public void onSwitch(String videoUrl) {
            // Rapid repeated taps are dropped before any state changes.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // Set before the swap so the later document paths treat the floating window as taken
            // by the video.
            linkInStarted = true;
            switchPlayerMode(docWindowActive, videoUrl);
        }

        @Override
        public void hide() {
            verticalExpandButton.updateDocVisibility(true);
            setBottomExpandVisible(false);
        }
    };
    /**
     * True once the floating window has been switched or a push has started; with it set, new
     * documents show as an image in the floating window instead of moving the player.
     */
    public boolean linkInStarted = false;
    // The link-in (co-streaming) switch of the room, from the tools result or a control event.
    public boolean linkInOpen = false;
    // This visitor is one of the linked-in users.
    public boolean isLinkedIn = false;
    // A getLinkInUsers request is in flight.
    public boolean linkInUsersLoading = false;
    // The user whose link-in the director handles now.
    public String linkUserId;
    public boolean hasQuizPermission = false;
    public boolean directorOnline = false;
    /**
     * These four observers use observeForever, which keeps them registered regardless of lifecycle
     * until removed with the same instance, so the instances are kept in fields.
     */
    public androidx.lifecycle.Observer<LiveChatMsg> chatObserver;
    public androidx.lifecycle.Observer<LiveOperatorEvent> operatorEventObserver;
    public androidx.lifecycle.Observer<Boolean> quizPermissionObserver;
    public androidx.lifecycle.Observer<LiveCommonEvent> commonEventObserver;
    /**
     * Created during construction on the main thread, so its posts run on the main looper.
     */
    public Handler handler = new Handler();
    /**
     * False means the next document display runs at once; after one display later ones are posted
     * three seconds later, and the flag is cleared wherever a fresh history fetch should apply at
     * once.
     */
    public boolean whiteboardDisplayed = false;
    /**
     * Shared by the small-window, landscape and portrait-full operate views so all three act the
     * same.
     */
    public LiveOperateView.OperateListener operateListener = new LiveOperateView.OperateListener() {
        @Override
        public void onLianmaiClick(View view, int linkInState) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // A true result from the permission check stops the click before any link-in request
            // is sent.
            if (checkCameraAndAudioPermissions()) {
                return;
            }
            // While playback waits on the mobile-data prompt the viewer must continue watching
            // before linking in.
            if (linkInPaused) {
                KltToast.makeText(getApplicationContext(), getString(R.string.click_go_on_see_to_lian_mai)).show();
                return;
            }
            handleLinkInAction(linkInState);
        }

        @Override
        public void onQuizClick(View view) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            Tracker.getInstance().trackClickByClass("072215", LiveMainActivity.class);
            toolsViewModel.initToolUser(liveId, 1, schoolDomain);
            // Opens the quiz page for this room in the watermarked dialog.
            showWatermarkDialog(LiveManager.getInstance().buildTestViewerUrl(liveId, actId, quizId, schoolDomain));
        }
    };
    /**
     * Set when the document view is restored after a network loss or a switch to mobile data;
     * network recovery refetches the last action only while it is true, and a successful fetch
     * clears it.
     */
    public boolean docBoardShown = false;
    /**
     * Set when a network loss pauses a running replay; the next recovery resumes play and clears
     * it.
     */
    public boolean resumePlaybackPending = false;
    /**
     * Hides the floating window icon while selected and shows its image only when the video is not
     * in the window.
     */
    public LiveVerticalExpandButton.OnSelectedListener expandSelectedListener =
            new LiveVerticalExpandButton.OnSelectedListener() {
        @Override
        public void onSelected(boolean selected) {
            floatFragment.setHideIcon(selected);
            floatFragment.setImageVisible(!docWindowActive && selected);
        }
    };
    /**
     * Once needShowNoteTips turns false this stays false, so later calls never ask again during
     * this page.
     */
    public boolean noteTipsEnabled = true;
    /**
     * Set when the one-minute note countdown completes; onDestroy then marks the tip as no longer
     * needed.
     */
    public boolean noteTipsShown = false;
    public final LiveChatAdapter chatAdapter = new LiveChatAdapter(this, false);
    public final PopUtilsDecorator popUtilsDecorator = new PopUtilsDecorator();

    /**
     * Showing the guide schedules its hide after five seconds and hiding cancels that timer; the
     * new state then goes to each operate view that exists.
     */
    private void updateNoteGuide(boolean show) {
        if (show) {
            scheduleNoteGuideHide();
        } else {
            disposeNoteGuide();
        }
        if (activityMainBinding != null && activityMainBinding.liveOperateViewPc != null) {
            activityMainBinding.liveOperateViewPc.setNoteGuideStatus(show);
            if (activityMainBinding.liveVerticalController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().operateView
                        .setNoteGuideStatus(show);
            }
        }
        if (portraitFullBinding != null && portraitFullBinding.liveOperateViewMobile != null) {
            portraitFullBinding.liveOperateViewMobile.setNoteGuideStatus(show);
        }
    }

    /**
     * Lets the fragment switch manager toggle the detail view and shows the download tip only when
     * the appointment fragment is visible afterwards.
     */
    private void switchFragmentView() {
        if (fragmentSwitchManager != null) {
            fragmentSwitchManager.switchDetail(hasDocUpdated);
            if (appointmentFragment.isVisible()) {
                scheduleTipsAndHide();
            } else {
                dismissTipsPopup();
            }
        }
    }

    /**
     * Pushes the remaining quiz time to each operate view that exists.
     */
    private void updateOperateProgress(long leftTime) {
        if (activityMainBinding != null && activityMainBinding.liveOperateViewPc != null) {
            activityMainBinding.liveOperateViewPc.onQuizCountdown(leftTime);
            if (activityMainBinding.liveVerticalController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().operateView
                        .onQuizCountdown(leftTime);
            }
        }
        if (portraitFullBinding != null && portraitFullBinding.liveOperateViewMobile != null) {
            portraitFullBinding.liveOperateViewMobile.onQuizCountdown(leftTime);
        }
    }

    /**
     * Wires clicks for the mobile-data prompt, retry, chat inputs, chat items, the expand button
     * and the play-end callback; it runs from onCreate after the bindings exist.
     */
    private void initListeners() {
        baseBinding.liveFullscreenBack2.setOnClickListener(view -> onPortraitClick(view));
        // Leaving from the mobile-data prompt closes the page.
        baseBinding.tvNotSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linkInPaused = false;
                setControlsVisible(false);
                finish();
            }
        });
        // Going on with mobile data: an empty video path means no address was loaded yet, so the
        // address is requested; otherwise the detail is requested again.
        baseBinding.tvGoonSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerView != null) {
                    if (TextUtils.isEmpty(playerView.getmVideoPath())) {
                        loadLiveAddressIfAllowed();
                    } else {
                        startPlayRetry();
                    }
                    playerView.setHangUp(false);
                }
                // The document and board are refetched outside portrait-full, with the delay flag
                // cleared so they apply at once.
                if (!isPortraitFullMode()) {
                    whiteboardDisplayed = false;
                    fetchLastActionHistory(actId);
                }
                linkInPaused = false;
                setControlsVisible(false);
            }
        });
        // Retry reloads from the scope request without reporting entry again.
        activityMainBinding.loadingView.setRetryListener(new SimpleStateView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadLiveScope(false);
            }
        });
        activityMainBinding.loadingView.setBackListener(view -> onBackClick(view));
        fragmentInteractionListener = new LiveBaseFragment.InFragmentInteractionListener() {
            @Override
            public void onFirstAction() {
                switchFragmentView();
            }

            @Override
            public void onSecondAction() {
                showPopup();
            }
        };
        // The Boolean tag records whether the hint was built for a logged-in user; checkLoginState
        // reads it on resume.
        TextView inputText = (TextView) findViewById(R.id.live_msg_input_text);
        inputText.setOnClickListener(this);
        if (LoginManager.getInstance().isLoggedIn()) {
            inputText.setHint(getString(R.string.live_full_chat_hint_note));
            inputText.setText("");
            inputText.setTag(Boolean.TRUE);
        } else {
            inputText.setHint("");
            SpannableString loginText = new SpannableString(getString(R.string.click_login_to_join_chat));
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the fixed ranges 0-4 and 4-12 require
            // the localized text to have at least 12 characters, or setSpan throws.
            loginText.setSpan(new ForegroundColorSpan(Color.parseColor("#4DC3FF")), 0, 4, 33);
            loginText.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 4, 12, 33);
            inputText.setText(loginText);
            inputText.setTag(Boolean.FALSE);
        }
        activityMainBinding.backToIntroduce.setOnClickListener(this);
        // Registers the button with two tracking ids for the hook listener.
        HookOnClickListener.getInstance().hookView(activityMainBinding.backToIntroduce, "072207", "072307");
        TextView fullInputText = (TextView) findViewById(R.id.live_full_chat_msg_input);
        fullInputText.setOnClickListener(this);
        if (LoginManager.getInstance().isLoggedIn()) {
            fullInputText.setText(getString(R.string.live_full_chat_hint_note));
        } else {
            SpannableString loginText = new SpannableString(getString(R.string.click_login_to_join_chat));
            loginText.setSpan(new ForegroundColorSpan(Color.parseColor("#0D94FF")), 0, 4, 33);
            loginText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 4, 12, 33);
            fullInputText.setText(loginText);
        }
        // A chat item click opens the sender's profile dialog with that message's text.
        chatAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            // These fields hold the sender of the last clicked message; a message without sender
            // info clears them.
            public String name = "";
            public String avatarUrl = "";
            public boolean lecturer = false;
            public boolean anonymous = false;

            @Override
            public void onItemSelected(Object item, int position) {
                if (item instanceof LiveChatMsg) {
                    LiveChatMsg msg = (LiveChatMsg) item;
                    LiveChatMsg.FromUserInfo fromUserInfo = msg.fromUserInfo;
                    if (fromUserInfo != null) {
                        name = fromUserInfo.getShowName();
                        avatarUrl = fromUserInfo.avatarUrl;
                        lecturer = fromUserInfo.lecturer;
                        anonymous = fromUserInfo.anonymous;
                    } else {
                        name = "";
                        avatarUrl = "";
                        lecturer = false;
                        anonymous = false;
                    }
                    LiveShareManager.getInstance().showUserInformationDialog(LiveMainActivity.this, msg.fromUserId, name,
                        String.valueOf(lecturer), String.valueOf(anonymous), msg.messageContent);
                }
            }
        });
        // Live and playback use different expand buttons in the portrait layout; other types leave
        // the field as it was.
        if ("live".equals(liveTypeModel.getType())) {
            (verticalExpandButton = (LiveVerticalExpandButton) findViewById(R.id.live_up_expand))
                    .setOnSelectedListener(expandSelectedListener);
        } else if ("playback".equals(liveTypeModel.getType())) {
            (verticalExpandButton = (LiveVerticalExpandButton) findViewById(R.id.live_playback_up_expand))
                    .setOnSelectedListener(expandSelectedListener);
        }
        ((LivePlayStatusTagLayout) findViewById(R.id.live_play_status_layout))
                .setInPlayingEndListener(new LivePlayStatusTagLayout.InPlayingEndListener() {
            @Override
            public void onPlayingEnd() {
                if (!isPortraitFull) {
                    ((LiveTopVideoControllerRootWidget) findViewById(R.id.liveTopPlayController)).onPlayEnded();
                }
                playStatusModel.setType("ended");
                cleanupAfterEnd();
            }
        });
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Produces a screenshot of the link-in view for the listener: a single frame is watermarked
     * and returned at once; several frames are first drawn into the member list and the list is
     * captured 200 ms later so the new bitmaps are on screen.
     */
    public void getLinkInMultiShortcut(LinkInUtils.OnMultiShortcutListener listener) {
        if (playerView != null && listener != null) {
            LinkInUtils.getMultiShortcut(this, getLinkInUsers(), new ArrayList<>(linkInMemberAdapter.getRenderViews().values()), playerView.getWidth(),
                    playerView.getHeight(), new LinkInUtils.OnShortcutListener() {
                @Override
                public void onShortcuts(Bitmap[] bitmaps) {
                    if (linkInMemberAdapter != null && bitmaps != null && bitmaps.length > 0) {
                        LogTool.info(TAG, "getLinkInMultShortcut onResult " + bitmaps.length);
                        if (bitmaps.length == 1) {
                            Watermark.addWatermark(LiveMainActivity.this, bitmaps[0], "LIVE_WATERMARK_SWITCH",
                                    bitmap -> runOnUiThread(() -> listener.onResult(bitmap)));
                            return;
                        }
                        runOnUiThread(() -> showShortcuts(bitmaps));
                        // The 200 ms delay lets the adapter redraw with the frames before the list
                        // is captured.
                        KltAsyncTask.getInstance().runDelayed(o -> captureLinkInView(listener), 200L);
                    }
                }

                public final void showShortcuts(Bitmap[] bitmaps) {
                    if (linkInMemberAdapter != null) {
                        linkInMemberAdapter.setAvatarBitmaps(bitmaps);
                        linkInMemberAdapter.notifyDataSetChanged();
                    }
                }

                // Captures the link-in area with the shortcuts shown, then restores the live views
                public final void captureLinkInView(LinkInUtils.OnMultiShortcutListener resultListener) {
                    if (linkInMemberAdapter != null && playerView != null) {
                        // Live render views are hidden so the drawing cache holds the bitmap
                        // frames instead.
                        linkInMemberAdapter.setRenderViewsVisible(false);
                        playerView.getBinding().recyclerView.setDrawingCacheEnabled(true);
                        playerView.getBinding().recyclerView.buildDrawingCache();
                        // createBitmap copies the cache before it is turned off, since disabling
                        // the cache releases it.
                        Bitmap bitmap = Bitmap.createBitmap(playerView.getBinding().recyclerView.getDrawingCache());
                        playerView.getBinding().recyclerView.setDrawingCacheEnabled(false);
                        Watermark.addWatermark(LiveMainActivity.this, bitmap, "LIVE_WATERMARK_SWITCH",
                                marked -> runOnUiThread(() -> resultListener.onResult(marked)));
                        linkInMemberAdapter.setRenderViewsVisible(true);
                    }
                }
            });
        }
    }

    /**
     * True only for the live type whose status is unknownType; knowledge resources are ignored in
     * that state.
     */
    public final boolean isLiveAndUnknown() {
        return getLiveTypeModel() != null && "live".equals(getLiveTypeModel().getType())
                && getPlayStatusModel() != null && TextUtils.equals(getPlayStatusModel().getType(), "unknownType");
    }

    /**
     * Applies the play state to every play button copy and ties the position report timer to it:
     * playing starts the timer, pausing stops it without marking a resume.
     */
    public void updatePlayState(boolean isPlay) {
        if (playerView != null) {
            playerView.updatePlayState(isPlay);
        }
        if (activityMainBinding != null && activityMainBinding.liveVerticalController != null) {
            activityMainBinding.liveVerticalController.setPlayBtnStatus(isPlay);
            if (activityMainBinding.liveVerticalController.getBinding().playbackPlayBtnFull != null) {
                activityMainBinding.liveVerticalController.getBinding().playbackPlayBtnFull.setHidden(isPlay);
            }
            if (activityMainBinding.liveVerticalController.getBinding().liveFullscreenController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.setPlayBtnStatus(isPlay);
            }
        }
        if (portraitFullBinding != null && portraitFullBinding.playbackPlayBtn != null) {
            portraitFullBinding.playbackPlayBtn.setHidden(isPlay);
        }
        if (portraitFullBinding != null && portraitFullBinding.livePlaybackProgressBar != null) {
            portraitFullBinding.livePlaybackProgressBar.setPlayBtnStatus(isPlay);
        }
        if (isPlay) {
            startStatusTimer();
        } else {
            stopStatusTimer(false);
        }
    }

    /**
     * Restarts the eight-second auto-close of the check-in window.
     */
    public final void scheduleInfoHide() {
        if (handler != null && infoHideRunnable != null) {
            handler.removeCallbacks(infoHideRunnable);
            handler.postDelayed(infoHideRunnable, 8000L);
        }
    }

    /**
     * The request is skipped while the loading flag is set.
     */
    public void fetchLinkInUsers() {
        LogTool.info(TAG, "getLinkInUsers..." + linkInUsersLoading);
        if (viewModel != null && !linkInUsersLoading) {
            viewModel.getLinkInUsers(liveId, scope);
        }
    }

    public boolean isDocVisible() {
        return docVisible;
    }

    /**
     * Clears everything tied to a running live: ticks, link-in, quiz, pushing, note tips, rotation
     * and the board; the top network tip is hidden only when a network is present.
     */
    public void onLiveEnded() {
        if (playStatusModel != null) {
            playStatusModel.setType("ended");
        }
        viewModel.stopTickLoop();
        linkInOpen = false;
        updateLinkInState(0);
        resetQuiz();
        resetLinkInState();
        stopLinkInTimer(false);
        if (NetworkUtils.isNetworkConnected()) {
            refreshNetworkTips(false);
        }
        disposeNoteTips();
        setOrientationEnabled(false);
        clearBoard();
    }

    /**
     * Restarts the link-in retry: the first tick waits ten seconds unless a stop in onStop marked
     * a resume, in which case it runs at once; each later tick follows ten seconds apart.
     */
    public void startLinkInTimer() {
        stopLinkInTimer(false);
        if (linkInTimer == null) {
            linkInTimer = new TimerTaskTool();
        }
        long delay;
        if (linkInResumePending) {
            linkInResumePending = false;
            delay = 0L;
        } else {
            delay = 10000L;
        }
        linkInTimer.configure(delay, 10000L, new com.huawei.android.klt.widget.integral.util.TimerTaskTool.InTaskRunListener() {
            @Override
            public void onTick() {
                // Each tick re-requests the live detail with state, which only happens for the
                // live type.
                startPlayRetry();
            }
        }).start();
    }

    @Override
    public int getOperatePortalHeight() {
        return KeyboardUtil.getScreenLongestSide() - getBackToIntroduceTop();
    }

    /**
     * With an empty school domain the default server URL is used, otherwise the HTTPS scheme
     * followed by the domain.
     */
    public String getSchoolBaseUrl() {
        if (TextUtils.isEmpty(schoolDomain)) {
            return Environment.getServerUrl();
        }
        return Environment.getHttpsScheme() + schoolDomain;
    }

    public boolean isPlaybackMode() {
        return getLiveTypeModel() != null && "playback".equals(getLiveTypeModel().getType());
    }

    public boolean isLandscape() {
        return orientationMode == 2;
    }

    /**
     * Any earlier timeout is disposed first so only one is pending.
     */
    public final void scheduleLinkInTimeout() {
        disposeLinkInTimeout();
        linkInTimeoutDisposable = KltAsyncTask.getInstance().runDelayed(o -> onLinkInTimeout(o), 10000L);
    }

    public LiveIntroduceDetailBean getIntroduceDetail() {
        return introduceDetail;
    }

    /**
     * True only when the player's direct parent is videoContainer, not the floating window or the
     * portrait-full container.
     */
    public final boolean isVideoInContainer() {
        boolean inContainer = false;
        if (playerView != null) {
            ViewGroup parent = (ViewGroup) playerView.getParent();
            if (parent != null && parent.equals(videoContainer)) {
                inContainer = true;
            }
        }
        return inContainer;
    }

    /**
     * With more than one record the speed resets to 1.0; with exactly one the chosen speed is
     * reapplied after three seconds; with none the speed is left alone.
     */
    public void setVideoIdAndRefresh(String videoId) {
        if (introduceDetail != null && introduceDetail.data != null && introduceDetail.data.records != null
                && introduceDetail.data.records.size() > 0) {
            if (introduceDetail.data.records.size() > 1) {
                resetPlaybackSpeed();
            } else {
                handler.postDelayed(() -> applyPlaybackSpeed(), 3000L);
            }
        }
        this.videoId = videoId;
        requestVideoInfo();
        startStatusTimer();
    }

    /**
     * Only the live type retries; the top tip is hidden on the UI thread when a network is
     * present.
     */
    public void startPlayRetry() {
        if ("live".equals(getLiveTypeModel().getType())) {
            LogTool.info(TAG, "startLiveOnErrorRetry...");
            if (NetworkUtils.isNetworkConnected()) {
                runOnUiThread(() -> hideTopTips());
            }
            introduceViewModel.requestDetailWithState(actId, liveId, scope);
        }
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    /**
     * Checks the landscape controller, its title bar and the login and watcher buttons in that
     * bar.
     */
    public final boolean isLandscapeTopBarReady() {
        boolean controllerReady = activityMainBinding.liveVerticalController != null
                && activityMainBinding.liveVerticalController.getBinding() != null;
        boolean topBarReady = activityMainBinding.liveVerticalController.getBinding().liveFullscreenController != null
                && activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding() != null
                && activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget != null;
        boolean viewsReady = activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding() != null
                && activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().liveLoginManButton != null
                && activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().liveLandListBtn != null;
        return controllerReady && topBarReady && viewsReady;
    }

    /**
     * The interval is the time since the last tick, capped at 10000 ms; with lastProgressTime
     * still -1 the difference is huge and the cap applies.
     */
    public void onProgressSync(long progress) {
        stopStatusTimer(false);
        long interval = System.currentTimeMillis() - lastProgressTime;
        introduceViewModel.reportPlayback(getLiveId(), videoId, progress, Math.min(interval, 10000L));
    }

    /**
     * An empty id or "-1" clears the board; a board id and token that differ from the current ones
     * show it at once; otherwise the board is fetched for the document and shown, and a missing
     * board or failure clears it.
     */
    public final void loadBoardDocument(String docId, String boardId, String rToken) {
        if (!TextUtils.isEmpty(docId) && !"-1".equals(docId)) {
            if (!TextUtils.isEmpty(boardId) && !TextUtils.isEmpty(rToken) && setBoardIfChanged(boardId, rToken)) {
                // When link-in has started and the video is in the main area the board goes into
                // the floating window, otherwise into the large whiteboard area.
                showBoard(linkInStarted && isVideoInContainer() ? floatFragment.getFloatContainer() : portraitVideoContainer, true);
                return;
            }
            viewModel.getLiveExtraInfo(actId, docId, bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<GetBoardResult>() {
                @Override
                public void onNext(GetBoardResult result) {
                    super.onNext(result);
                    if (result != null && result.board != null && !TextUtils.isEmpty(result.board.board_id)
                            && !TextUtils.isEmpty(result.board.r_token)) {
                        if (setBoardIfChanged(result.board.board_id, result.board.r_token)) {
                            showBoard(linkInStarted && isVideoInContainer()
                                    ? floatFragment.getFloatContainer() : portraitVideoContainer, true);
                        }
                        // An unchanged board is kept as it is and not cleared.
                        return;
                    }
                    clearBoard();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    clearBoard();
                }
            });
            return;
        }
        clearBoard();
    }

    public LiveViewModel getLiveViewModel() {
        return viewModel;
    }

    public boolean isShareRequested() {
        return shareRequested;
    }

    /**
     * Switches between the portrait small-window layout and landscape: portrait shows the top bar,
     * fragments and bottom bar, landscape hides them and lets the controller fill the screen; the
     * choice is also saved to preferences.
     */
    public final void applyLayoutMode(boolean portrait) {
        if (!portrait) {
            dismissTipsPopup();
        }
        PreferenceUtils.saveBooleanAsync("live", "small_window_portrait", portrait);
        // Without login or school the operate view stays invisible in both modes.
        if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
            activityMainBinding.liveOperateViewPc.setVisibility(View.INVISIBLE);
        } else {
            activityMainBinding.liveOperateViewPc.setVisibility(portrait ? View.VISIBLE : View.INVISIBLE);
        }
        activityMainBinding.backToIntroduce.setVisibility(portrait ? View.VISIBLE : View.GONE);
        activityMainBinding.liveTopBar.setVisibility(portrait ? View.VISIBLE : View.GONE);
        activityMainBinding.liveFragmentContainer.setVisibility(portrait ? View.VISIBLE : View.GONE);
        activityMainBinding.liveVBottom.setVisibility(portrait ? View.VISIBLE : View.GONE);
        setTitleTopMargin(portrait);
        activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.setHiddenState(portrait);
        activityMainBinding.liveVerticalController.getBinding().liveTopPlayController.setVisibility(!portrait ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = activityMainBinding.liveVerticalController.getLayoutParams();
        if (portrait) {
            // 202 dp tall in portrait; -1 is MATCH_PARENT for landscape.
            layoutParams.height = DisplayUtils.dp2pxWithContext(this, 202.0F);
        } else {
            layoutParams.height = -1;
        }
        layoutParams.width = -1;
        activityMainBinding.liveVerticalController.setLayoutParams(layoutParams);
        // The expand button field is rebound to the copy in the current layout so its listener
        // follows the visible one.
        if (portrait) {
            if (isPlaybackMode()) {
                verticalExpandButton = (LiveVerticalExpandButton) findViewById(R.id.live_playback_up_expand);
            } else {
                verticalExpandButton = (LiveVerticalExpandButton) findViewById(R.id.live_up_expand);
            }
        } else {
            verticalExpandButton = (LiveVerticalExpandButton) findViewById(R.id.live_up_expand_h);
        }
        if (verticalExpandButton != null) {
            verticalExpandButton.setOnSelectedListener(expandSelectedListener);
        }
        updateTopBarLayout(portrait);
        updateBottomBarLayout(portrait);
    }

    /**
     * Requests the room detail by type, optionally reporting entry first, and for playback wires
     * the two speed buttons and shows the landscape one.
     */
    public final void loadLiveDetail(boolean reportEnter) {
        introduceViewModel.showLoading();
        if (reportEnter) {
            viewModel.reportLiveState(liveId, scope, bindUntilEvent(ActivityEvent.DESTROY));
        }
        if ("live".equals(getLiveTypeModel().getType())) {
            introduceViewModel.loadIntroduce(actId, liveId, scope);
        } else if ("playback".equals(getLiveTypeModel().getType())) {
            introduceViewModel.requestLiveIntroduce(actId, liveId, scope);
        }
        if (activityMainBinding != null && getLiveTypeModel() != null && "playback".equals(getLiveTypeModel().getType())) {
            activityMainBinding.liveVerticalController.getBinding().livePlayBackRoot.getBinding().speedText
                    .setOnClickListener(view -> onPlaybackSpeedClick(view));
            activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().tvSpeed
                    .setVisibility(View.VISIBLE);
            activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().tvSpeed
                    .setOnClickListener(view -> onLandscapeSpeedClick(view));
        }
    }

    public int getScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    /**
     * Reads the tip in whichever layout is in use; a missing binding counts as hidden.
     */
    public final boolean isTopTipsVisible() {
        if (!isPortraitFull) {
            if (activityMainBinding == null || activityMainBinding.roomTop == null) {
                return false;
            }
            return activityMainBinding.roomTop.getRoot().getVisibility() == View.VISIBLE;
        }
        if (portraitFullBinding == null || portraitFullBinding.roomTopTips == null) {
            return false;
        }
        return portraitFullBinding.roomTopTips.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * Binds the click hook, event bus manager, player, fragment switcher and expand button to this
     * page's lifecycle.
     */
    public final void registerLifecycleObservers() {
        getLifecycle().addObserver(HookOnClickListener.getInstance());
        getLifecycle().addObserver(LiveEventBusObserveManager.getInstance());
        getLifecycle().addObserver(activityMainBinding.liveVerticalController.getBinding().liveVideoView);
        getLifecycle().addObserver(FragmentSwitchManager.getInstance());
        getLifecycle().addObserver(verticalExpandButton);
    }

    /**
     * The showSign flag is only logged; the detail load always reports entry and then checks login
     * and school.
     */
    public final void loadLiveRoom(boolean showSign) {
        LogTool.info(TAG, "startLoadLiveRoom  " + showSign);
        loadLiveDetail(true);
        checkLoginAndSchool();
    }

    /**
     * Builds a route back to this page with liveId, actId, scope, rePlay 1 for playback or 0, the
     * source, and tenantId when present; it also posts a login_close event.
     */
    public final String buildH5LoginUri(String from) {
        int playback = getLiveTypeModel() != null && "playback".equals(getLiveTypeModel().getType()) ? 1 : 0;
        EventBusHelper.post(new EventBusData("login_close"));
        String uri = "ui://klt.live/LiveMainActivity?liveId=" + liveId + "&actId=" + actId + "&scope=" + scope
                + "&rePlay=" + playback + "&live_from=" + from;
        return !TextUtils.isEmpty(tenantId) ? uri + "&tenantId=" + tenantId : uri;
    }

    // Restarts the activity when a new intent targets another live or replay mode
    public void handleIntent(boolean fromCreate, Intent intent) {
        if (intent == null) {
            return;
        }
        // The launch intent is read elsewhere during creation, so only later intents are compared.
        if (fromCreate) {
            return;
        }
        // Extras win; the URI query is read only when an extra is empty.
        String newLiveId = intent.getStringExtra("liveId");
        String newRePlay = intent.getStringExtra("rePlay");
        if (TextUtils.isEmpty(newLiveId)) {
            Uri data = intent.getData();
            if (data != null) {
                newLiveId = data.getQueryParameter("liveId");
            }
        }
        if (TextUtils.isEmpty(newRePlay)) {
            Uri data = intent.getData();
            if (data != null) {
                newRePlay = data.getQueryParameter("rePlay");
            }
        }
        // && binds tighter than ||: the page restarts when a known liveId differs, or whenever the
        // rePlay value differs, for example "0" now and "1" in the new intent.
        if (!TextUtils.isEmpty(liveId) && !TextUtils.equals(newLiveId, liveId) || !TextUtils.equals(newRePlay, rePlay)) {
            finish();
            intent.setClass(this, LiveMainActivity.class);
            // The relaunch is posted on a fresh Handler 200
            // ms after finish() instead of being started inline.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new Handler().postDelayed(() -> startActivityWithIntent(intent), 200L);
        }
    }

    /**
     * Stops the pending check-in auto-close; release also nulls the runnable so it cannot be
     * posted again.
     */
    public final void cancelCheckInTimer(boolean release) {
        if (handler != null && checkInHideRunnable != null) {
            handler.removeCallbacks(checkInHideRunnable);
            if (release) {
                checkInHideRunnable = null;
            }
        }
    }

    /**
     * Only for an ongoing live, when the note tip is still wanted and login and school are
     * present; it starts a 60-step loop whose last step shows the note guide.
     */
    public final void startNoteTipsCountdown() {
        if (!isLiveOngoing()) {
            return;
        }
        if (noteTipsEnabled) {
            noteTipsEnabled = LiveManager.getInstance().needShowNoteTips();
        }
        if (!noteTipsEnabled) {
            return;
        }
        if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
            return;
        }
        disposeNoteTips();
        noteTipsDisposable = viewModel.createLikeProgressLoop(60L, bindUntilEvent(ActivityEvent.DESTROY), count -> onNoteTipsTick(count));
    }

    public LivePlayerView getPlayerView() {
        return playerView;
    }

    /**
     * A refused membership opens the forbidden state page; a granted one continues with
     * handleIntroduce.
     */
    public final void handleAccessCheck(LiveIntroduceDetailBean bean, boolean granted) {
        if (!granted) {
            KltStateActivity.launch(this, SimpleStateView.State.FORBIDDEN, LiveManager.getInstance().getPermissionText(scope), true);
        } else {
            handleIntroduce(bean);
        }
    }

    /**
     * Stops the pending info auto-close; release also nulls the runnable so it cannot be posted
     * again.
     */
    public final void cancelInfoHideTimer(boolean release) {
        if (handler != null && infoHideRunnable != null) {
            handler.removeCallbacks(infoHideRunnable);
            if (release) {
                infoHideRunnable = null;
            }
        }
    }

    /**
     * The guide hides itself five seconds after it is shown.
     */
    public final void scheduleNoteGuideHide() {
        disposeNoteGuide();
        noteGuideDisposable = KltAsyncTask.getInstance().runDelayed(o -> hideNoteGuide(o), 5000L);
    }

    /**
     * Returns null for a negative or out-of-range index or missing data.
     */
    public Records getRecordAt(int index) {
        if (introduceDetail != null && introduceDetail.data != null && introduceDetail.data.records != null
                && introduceDetail.data.records.size() > index && index >= 0) {
            return introduceDetail.data.records.get(index);
        }
        return null;
    }

    public final void refreshPlayerAvatar() {
        updateVideoAvatarSize(playerView);
    }

    /**
     * Closes the web dialog, marks the quiz inactive and stops its countdown.
     */
    public final void resetQuiz() {
        dismissWebDialog();
        setQuizActive(false);
        disposeQuizCountdown();
    }

    /**
     * Hides the detail fragment before playing; an empty address or missing player only does that.
     */
    public final void startLivePlay(String address) {
        if (fragmentSwitchManager != null) {
            fragmentSwitchManager.hideDetailFragment();
            scheduleTipsAndHide();
        }
        if (!TextUtils.isEmpty(address) && playerView != null) {
            playerView.setPlayingUrl(address, "live");
        }
    }

    /**
     * The first callback after registration only sets the flag; later ones on an ongoing live hide
     * the network tips, drop the mobile prompt, refetch the document outside portrait-full and
     * resume or reload playback.
     */
    @Override
    public void onWifiConnected() {
        if (!resumedOnce) {
            resumedOnce = true;
        } else if (isLiveOngoing()) {
            setTopNetTipsVisible(false);
            setMobileTipsVisible(false);
            linkInPaused = false;
            setControlsVisible(false);
            if (!isPortraitFullMode()) {
                whiteboardDisplayed = false;
                fetchLastActionHistory(actId);
            }
            if (playerView != null) {
                if (TextUtils.isEmpty(playerView.getmVideoPath())) {
                    loadLiveAddressIfAllowed();
                } else {
                    startPlayRetry();
                }
                playerView.setHangUp(false);
            }
        }
    }

    public String getReplayId() {
        return TextUtils.isEmpty(replayId) ? "" : replayId;
    }

    /**
     * Runs the delayed display only while the page is still usable.
     */
    public final void displayWhiteboardNow(boolean visible, String docUrl, String docId, String boardId, String rToken) {
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        displayWhiteboard(visible, docUrl, true);
        loadBoardDocument(docId, boardId, rToken);
    }

    /**
     * Adds the address observer once and requests the address; later calls only request it again,
     * and each answer starts playback.
     */
    public final void observeLiveAddress() {
        if (addressObserved) {
            getViewModel(LiveAddressViewModel.class).loadLiveAddress(liveId, scope);
            return;
        }
        addressObserved = true;
        getViewModel(LiveAddressViewModel.class).addressLiveData.observe(this, new androidx.lifecycle.Observer<LiveAddressBean>() {
            @Override
            public void onChanged(LiveAddressBean bean) {
                if (bean != null && bean.getData() != null) {
                    // Plays the address of the second pc entry, so the result must hold at least
                    // two entries.
                    startLivePlay(bean.getData().getResult().getPc().get(1).getAddress());
                    // A document that arrived before the address is shown now that the player is
                    // set.
                    if (!TextUtils.isEmpty(pendingDocUrl)) {
                        displayDocFinally(true, pendingDocUrl, true);
                    }
                }
            }
        });
        getViewModel(LiveAddressViewModel.class).loadLiveAddress(liveId, scope);
    }

    /**
     * Needs login and school; restarts the ten-second position report, with no first delay when
     * onStop marked a resume.
     */
    public void startStatusTimer() {
        if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
            return;
        }
        stopStatusTimer(false);
        if (statusTimer == null) {
            statusTimer = new TimerTaskTool();
        }
        long delay;
        if (statusResumePending) {
            statusResumePending = false;
            delay = 0L;
        } else {
            delay = 10000L;
        }
        statusTimer.configure(delay, 10000L, new com.huawei.android.klt.widget.integral.util.TimerTaskTool.InTaskRunListener() {
            @Override
            public void onTick() {
                lastProgressTime = System.currentTimeMillis();
                // Each tick reports a fixed 10000 ms interval along with the current position.
                introduceViewModel.reportPlayback(getLiveId(), videoId, playerView.getVideoPosition(), 10000L);
            }
        }).start();
    }

    public String getWebBaseUrl() {
        return getSchoolBaseUrl();
    }

    /**
     * Order of preference: the launch tenantId, the room's schoolId from the introduce data, then
     * the current school.
     */
    public String getSchoolIdOrDefault() {
        if (!TextUtils.isEmpty(tenantId)) {
            return tenantId;
        }
        if (introduceDetail != null && introduceDetail.data != null && !TextUtils.isEmpty(introduceDetail.data.schoolId)) {
            return introduceDetail.data.schoolId;
        }
        return SchoolManager.getInstance().getSchoolId();
    }

    /**
     * The school code SchoolManager.getSchoolCode reads from this page: the room's tenant.
     */
    @Override
    public String getSchoolMessage() {
        return getSchoolIdOrDefault();
    }

    /**
     * The three open methods do the same thing and differ only in which view calls them.
     */
    public final void openEndKnowledgeResource(LiveKnowledgeResourceResult.Data data) {
        LiveManager.getInstance().openDiscuss(getContext(), data.parentResource, data.resourceId);
    }

    /**
     * Portrait-full puts the network layout 190 dp plus the status bar from the top; landscape
     * pins it to the parent bottom (0 is PARENT_ID) with no margin; portrait unpins it (-1 is
     * UNSET) and uses 119 dp plus the status bar, e.g. 357 + 72 px at density 3.
     */
    public final void updateBottomBarLayout(boolean portrait) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) baseBinding.liveStatusNetLayout.getLayoutParams();
        if (layoutParams != null) {
            if (isPortraitFullMode()) {
                layoutParams.topMargin = DisplayUtils.dp2pxInt(190.0F) + DisplayUtils.getStatusBarHeight(this);
            } else if (!portrait) {
                layoutParams.bottomToBottom = 0;
                layoutParams.topMargin = 0;
            } else {
                layoutParams.bottomToBottom = -1;
                layoutParams.topMargin = DisplayUtils.dp2pxInt(119.0F) + DisplayUtils.getStatusBarHeight(this);
            }
            baseBinding.liveStatusNetLayout.setLayoutParams(layoutParams);
        }
        // The extra back button shows only in landscape small-window for an ongoing live held by
        // the mobile prompt.
        if (!isPortraitFullMode() && !portrait && isLiveOngoing() && linkInPaused) {
            baseBinding.liveFullscreenBack2.setVisibility(View.VISIBLE);
        } else {
            baseBinding.liveFullscreenBack2.setVisibility(View.GONE);
        }
    }

    /**
     * Zero or negative times do nothing; otherwise the views show the full time at once and a new
     * countdown replaces any running one.
     */
    public final void startQuizCountdown(long leftTime) {
        if (leftTime <= 0L) {
            return;
        }
        updateOperateProgress(leftTime);
        disposeQuizCountdown();
        quizCountdownDisposable = viewModel.createLikeProgressLoop(leftTime, bindUntilEvent(ActivityEvent.DESTROY),
                count -> onQuizCountdownTick(leftTime, count));
    }

    public int getBackToIntroduceTop() {
        return findViewById(R.id.backToIntroduce).getTop();
    }

    public final void openPlayerKnowledgeResource(LiveKnowledgeResourceResult.Data data) {
        LiveManager.getInstance().openDiscuss(getContext(), data.parentResource, data.resourceId);
    }

    /**
     * In portrait the flow tip sits 30 dp lower (149 instead of 119 dp) while the top network tip
     * is visible.
     */
    public final void updateTopBarLayout(boolean portrait) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) baseBinding.llNetFlowBg.getLayoutParams();
        if (layoutParams != null) {
            if (isPortraitFullMode()) {
                layoutParams.topMargin = DisplayUtils.dp2pxInt(190.0F) + DisplayUtils.getStatusBarHeight(this);
            } else if (!portrait) {
                layoutParams.bottomToBottom = 0;
                layoutParams.topMargin = 0;
            } else {
                layoutParams.bottomToBottom = -1;
                layoutParams.topMargin = DisplayUtils.dp2pxInt(isTopTipsVisible() ? 149.0F : 119.0F)
                        + DisplayUtils.getStatusBarHeight(this);
            }
            baseBinding.llNetFlowBg.setLayoutParams(layoutParams);
        }
    }

    /**
     * An empty URL leaves the player and timers untouched.
     */
    public final void playPlaybackList(int index, String videoUrl, List list) {
        if (!TextUtils.isEmpty(videoUrl)) {
            playerView.setPlayingList(list);
            playerView.setPlayingItem(index, videoUrl, "playback");
            startStatusTimer();
            updatePlayState(true);
        }
    }

    /**
     * Screen Y coordinate of the top of the back-to-introduce button.
     */
    public int getBackToIntroduceY() {
        int[] location = new int[2];
        findViewById(R.id.backToIntroduce).getLocationOnScreen(location);
        return location[1];
    }

    public final void openNormalKnowledgeResource(LiveKnowledgeResourceResult.Data data) {
        LiveManager.getInstance().openDiscuss(getContext(), data.parentResource, data.resourceId);
    }

    // Re-enters through the h5 login route when the user logged in after the input was built
    public final void checkLoginState() {
        View view = (TextView) findViewById(R.id.live_msg_input_text);
        if (view == null) {
            return;
        }
        // A tag of false means the input was built while logged out; if the user is logged in now
        // the page is reopened through the login route.
        if (!(Boolean) view.getTag() && LoginManager.getInstance().isLoggedIn()) {
            try {
                Route.getApi().navigate(this, buildH5LoginUri("h5login"));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Live reports the room state; playback loads the knowledge resource and reports analytics for
     * the current video.
     */
    public final void requestRecordsAndRefresh() {
        if ("live".equals(liveTypeModel.getType())) {
            viewModel.reportLiveState(liveId, scope, bindUntilEvent(ActivityEvent.DESTROY));
        } else if ("playback".equals(liveTypeModel.getType())) {
            boolean liveMode = LiveManager.getInstance().isLiveMode(getScope());
            viewModel.getKnowledgeResourceByLiveId(liveMode, getLiveId());
            viewModel.updateAnalyticsData(liveId, 1, videoId, bindUntilEvent(ActivityEvent.DESTROY));
        }
    }

    /**
     * The result is stored for checkPlaybackOffset, which matches playback messages against the
     * position.
     */
    public void requestVideoInfo() {
        viewModel.subscribeWithLifecycle(viewModel.repository.queryLiveByUrl(videoId, muduToken), bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<GetVideoInfoResult>() {
            @Override
            public void onNext(GetVideoInfoResult result) {
                LogTool.info(TAG, "getVideoInfo: " + result.errcode);
                videoInfoResult = result;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public final void requestQuizAnswer(Object o) {
        showWatermarkDialog(LiveManager.getInstance().buildTestViewerUrl(liveId, actId, quizId, schoolDomain));
    }

    /**
     * Skipped in multi-window mode; with an empty adapter the position is -1.
     */
    public final void scrollChatToBottom() {
        if (!SystemUtil.isMultiWindowMode(this) && recyclerView != null && chatAdapter != null) {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * An empty URL hides the document; otherwise the floating window gets the image, and in
     * document fullscreen only the visible flag changes, to false since the URL is not empty here.
     */
    public final void showPlaybackDoc(GetVideoInfoResult.PlayBackMessage message) {
        LogTool.info(TAG, "playback doc show.....");
        try {
            GetVideoInfoResult.Content content = new GetVideoInfoResult.Content(message.content);
            if (TextUtils.isEmpty(content.url)) {
                displayWhiteboard(false, "", true);
                return;
            }
            floatFragment.setImageUrl(content.url);
            if (!isDocFullscreen()) {
                displayWhiteboard(true, content.url, true);
            } else {
                setDocVisible(TextUtils.isEmpty(content.url));
            }
        } catch (Exception e) {
            LogTool.errorMessage("server data format error: " + e.getCause());
        }
    }

    public String getConfirmedUser() {
        if (viewModel == null) {
            return "";
        }
        return viewModel.getConfirmedUserId();
    }

    /**
     * The last action is fetched only off mobile networks.
     */
    public final void handleNoNetwork(String id) {
        if (!NetworkUtils.isMobileNetwork()) {
            fetchLastActionHistory(id);
        }
    }

    /**
     * Offline seeks show a toast and do not move the player.
     */
    public void seekPlayer(int position) {
        if (playerView != null) {
            if (!NetworkUtils.isNetworkConnected()) {
                KltToast.makeText(SystemUtil.getAppContext(), getResources().getString(R.string.live_network_die)).show();
                return;
            }
            playerView.seekToPosition(position);
        }
    }

    public final void disposeIntegralTips() {
        if (integralDisposable != null && !integralDisposable.isDisposed()) {
            integralDisposable.dispose();
        }
    }

    public LivePlayJumpKnowledgeView getPlayJumpKnowledgeView() {
        if (activityMainBinding != null && activityMainBinding.liveVerticalController != null
                && activityMainBinding.liveVerticalController.getBinding() != null
                && activityMainBinding.liveVerticalController.getBinding().liveEndJumpKnowledge != null) {
            return activityMainBinding.liveVerticalController.getBinding().liveEndJumpKnowledge;
        }
        return null;
    }

    public final void onPortraitClick(View view) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Both variants lay the layout under the status bar; one adds light status bar icons, the
     * other keeps the layout stable.
     */
    public final void setSystemUiFlags(Activity activity, boolean lightStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        if (lightStatusBar) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Stopping nulls the timer; with savePending the next onResume restarts it with no delay, and
     * when no timer exists nothing is marked.
     */
    public void stopLinkInTimer(boolean savePending) {
        LogTool.info(TAG, "stopLinkInModeTimerCheck");
        com.huawei.android.klt.widget.integral.util.TimerTaskTool timer = linkInTimer;
        if (timer != null) {
            timer.stop();
            linkInTimer = null;
            if (savePending) {
                linkInResumePending = true;
            }
        }
    }

    /**
     * Also hides the copy in whichever layout is in use.
     */
    @Override
    public void hideChatBottomTips() {
        super.hideChatBottomTips();
        if (isPortraitFull) {
            portraitFullBinding.chatItemTipNarrower.getRoot().setVisibility(View.GONE);
        } else {
            activityMainBinding.chatBottomTip.getRoot().setVisibility(View.GONE);
        }
    }

    public final void refreshGlobalScreen() {
        GlobalScreenController.applyModuleScreen(this, SCREEN_SWITCH_MODULE.LIVE, getWebBaseUrl());
        refreshWatermark();
    }

    public final void onBackClick(View view) {
        finish();
    }

    public void setDocFullscreen(boolean docFullscreen) {
        this.docFullscreen = docFullscreen;
    }

    public final void disposeLinkInTimeout() {
        if (linkInTimeoutDisposable != null && !linkInTimeoutDisposable.isDisposed()) {
            linkInTimeoutDisposable.dispose();
        }
    }

    /**
     * Ignored once the page is unusable.
     */
    public final void onChatMessage(LiveChatMsg msg) {
        if (chatAdapter != null && !ActivityUtil.isActivityUnavailable(this)) {
            chatAdapter.addMessage(msg);
            if (recyclerView != null) {
                recyclerView.removeCallbacks(scrollRunnable);
                recyclerView.postDelayed(scrollRunnable, 300L);
            }
            // In landscape the message also goes to the barrage, without an avatar when it has no
            // fromUserInfo.
            if ((orientationMode == 2 || orientationMode == 0) && !TextUtils.isEmpty(msg.messageContent)) {
                showChatBarMessage(msg.messageContent, msg.fromUserInfo != null ? msg.fromUserInfo.avatarUrl : "");
            }
        }
    }

    /**
     * Only calls from onLiveJSBridge act: module 10000 shows a toast for event 100, stops the
     * auto-close for 201 and closes the window for 300; module 10001 with event 100 is tracked,
     * asks a logged-out user to log in and restarts the check-in auto-close.
     */
    public final void handleJsBridgeEvent(String from, String module, String event, String msg) {
        if ("onLiveJSBridge".equals(from)) {
            if (TextUtils.equals("10000", module)) {
                switch (event) {
                    case "100":
                        KltToast.makeText(this, msg).show();
                        break;
                    case "201":
                        cancelInfoHideTimer(false);
                        break;
                    case "300":
                        dismissInfoWindow();
                        break;
                    default:
                        break;
                }
            } else if (TextUtils.equals("10001", module) && "100".equals(event)) {
                Tracker.getInstance().trackClickByClass("072212", LiveMainActivity.class);
                if (!LoginManager.getInstance().isLoggedIn()) {
                    dismissInfoWindow();
                    showPopup();
                }
                scheduleCheckInHide();
            }
        }
    }

    /**
     * Also refreshes the expand button icon.
     */
    public void setBottomExpandVisible(boolean visible) {
        bottomExpandVisible = visible;
        if (verticalExpandButton != null) {
            verticalExpandButton.updateIcon();
        }
    }

    public final void disposeNoteTips() {
        if (noteTipsDisposable != null && !noteTipsDisposable.isDisposed()) {
            noteTipsDisposable.dispose();
        }
    }

    /**
     * Stop and video events end processing; screen sharing changes the logo only outside link
     * mode; sound events end processing; every other event needs link-in to be allowed before it
     * reaches the link-in and live handlers.
     */
    public final void handleCommonEvent(LiveCommonEvent event) {
        if (handleStopLive(event)) {
            return;
        }
        if (handleVideoControl(event)) {
            return;
        }
        // The logo is updated only while the camera is off, since videoOn stores the negated flag.
        if (event != null && "startShareScreen".equals(event.type) && !isInLinkMode()) {
            notSharingScreen = false;
            if (videoOn) {
                playerView.getBinding().statusTagLayout.showLogo(!videoOn, false);
            }
        }
        if (event != null && "stopShareScreen".equals(event.type) && !isInLinkMode()) {
            notSharingScreen = true;
            if (videoOn) {
                updateVideoAvatarSize(playerView);
            }
        }
        if (event != null && "soundControl".equals(event.type)) {
            // Outside link mode every sound event shows a tip; in link mode only the master's
            // does, while the member list always records the mute.
            if (!isInLinkMode() || isMasterLinkedUser(event.audienceId)) {
                viewModel.showDeviceSwitchTip(false, event.enable, this);
            }
            if (linkInMemberAdapter != null) {
                linkInMemberAdapter.setMemberMuted(event.audienceId, !event.enable);
            }
            return;
        }
        if (!canShowLinkIn()) {
            return;
        }
        if (event != null && !TextUtils.isEmpty(event.type)) {
            handleLinkInEvent(event);
            handleLiveEvent(event);
        }
    }

    public final void startActivityWithIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Hides the jump view of whichever layout is in use.
     */
    public void hideNormalTip() {
        if (isPortraitFullMode()) {
            portraitFullBinding.liveJumpView.setVisibility(View.GONE);
        } else {
            activityMainBinding.liveJumpView.setVisibility(View.GONE);
        }
    }

    public final void disposeNoteGuide() {
        if (noteGuideDisposable != null && !noteGuideDisposable.isDisposed()) {
            noteGuideDisposable.dispose();
        }
    }

    /**
     * The end-of-live jump view gets a click for a complete resource; when the live is not ongoing
     * the jump view in the current layout is shown and an ended status shows its end state; an
     * ongoing live only updates the lesson info.
     */
    public final void handleKnowledgeResource(LiveKnowledgeResourceResult.Data data) {
        if (data != null && !StringUtils.isEmpty(data.resourceId) && !StringUtils.isEmpty(data.parentResource)
                && activityMainBinding != null && activityMainBinding.liveVerticalController != null
                && activityMainBinding.liveVerticalController.getBinding() != null
                && activityMainBinding.liveVerticalController.getBinding().liveEndJumpKnowledge != null) {
            activityMainBinding.liveVerticalController.getBinding().liveEndJumpKnowledge
                    .setOnLiveEndKnowledgeClickListener(() -> openEndKnowledgeResource(data));
        }
        LivePlayStatusTagLayout tagLayout = (LivePlayStatusTagLayout) findViewById(R.id.live_play_status_layout);
        if (!isLiveOngoing() && data != null && !StringUtils.isEmpty(data.resourceId) && !StringUtils.isEmpty(data.parentResource)) {
            if (tagLayout != null) {
                tagLayout.setLessonInfo(data.parentResource, data.resourceId);
            }
            if (isPortraitFullMode()) {
                portraitFullBinding.liveJumpView.setVisibility(View.VISIBLE);
                portraitFullBinding.liveJumpView.setNormalListener(() -> openPlayerKnowledgeResource(data));
            } else {
                activityMainBinding.liveJumpView.setVisibility(View.VISIBLE);
                activityMainBinding.liveJumpView.setNormalListener(() -> openNormalKnowledgeResource(data));
            }
            if (getPlayStatusModel().getType().equals("ended") && tagLayout != null) {
                tagLayout.showEndStatus();
            }
        } else if (isLiveOngoing() && data != null && tagLayout != null) {
            tagLayout.setLessonInfo(data.parentResource, data.resourceId);
        }
    }

    public final void onRiskControl(String json) {
        showRiskControlToast(json);
    }

    /**
     * Landscape setup: full-screen theme, landscape layout, the animated download button, the
     * link-in title bar and the watermark moved to the top edge.
     */
    public final void initFullscreenUi() {
        watcherListButton = (LiveWatcherListButton) findViewById(R.id.liveLandListBtn);
        setTheme(R.style.FullscreenTheme);
        DisplayUtils.setFullScreen(this, true);
        applyLayoutMode(false);
        initBottomChatBar();
        if (!isLiveOngoing()) {
            activityMainBinding.liveJumpView.setJumpState(true);
        }
        updateLinkInLayout();
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) baseBinding.kltLiveMark.getLayoutParams();
        layoutParams.topMargin = 0;
        baseBinding.kltLiveMark.setLayoutParams(layoutParams);
    }

    /**
     * Same rule as stopLinkInTimer: stopping nulls the timer and savePending makes onResume
     * restart it at once.
     */
    public void stopStatusTimer(boolean savePending) {
        com.huawei.android.klt.widget.integral.util.TimerTaskTool timer = statusTimer;
        if (timer != null) {
            timer.stop();
            statusTimer = null;
            if (savePending) {
                statusResumePending = true;
            }
        }
    }

    /**
     * Paused players skip updates; otherwise every progress and play button copy is refreshed and
     * the record at the playing index becomes the current replay.
     */
    @Override
    public void onPlayProgress(LiveProgressData progressData) {
        if (playerView != null && playerView.isPaused()) {
            return;
        }
        onGoingPosition(progressData);
        if (activityMainBinding != null && activityMainBinding.liveVerticalController != null) {
            activityMainBinding.liveVerticalController.updateProgress(progressData);
            activityMainBinding.liveVerticalController.setPlayBtnStatus(true);
            if (activityMainBinding.liveVerticalController.getBinding().liveFullscreenController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.setProgressData(progressData);
            }
            if (activityMainBinding.liveVerticalController.getBinding().liveFullscreenController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.setPlayBtnStatus(true);
            }
            if (activityMainBinding.liveVerticalController.getBinding().playbackPlayBtnFull != null) {
                activityMainBinding.liveVerticalController.getBinding().playbackPlayBtnFull.setHidden(true);
            }
        }
        if (portraitFullBinding != null && portraitFullBinding.livePlaybackProgressBar != null) {
            portraitFullBinding.livePlaybackProgressBar.updateProgress(progressData);
        }
        if (portraitFullBinding != null && portraitFullBinding.playbackPlayBtn != null) {
            portraitFullBinding.playbackPlayBtn.setHidden(true);
        }
        // A record found at the playing index becomes the replay id for the appointment view, the
        // playback list and this page.
        Records record = getRecordAt(progressData.playingIndex);
        if (record != null) {
            String currentReplayId = String.valueOf(record.id);
            if (appointmentFragment != null) {
                appointmentFragment.setAppointmentMessage(currentReplayId);
            }
            LivePlaybackListPop.getInstance().notifyVideoChanged(currentReplayId);
            setReplayId(currentReplayId);
        }
    }

    /**
     * State 0 applies for link-in after the watch report, state 1 asks before hanging up, state 2
     * cancels the application; any other state does nothing.
     */
    public final void handleLinkInAction(int state) {
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    Tracker.getInstance().trackClickByClass("07221402", LiveMainActivity.class);
                    updateLinkInState(0);
                    viewModel.broadcastCommonMsg(liveId, LiveManager.getInstance().buildCancelApplyJson(actId,
                            LiveManager.getInstance().getVisitorId(), LiveManager.getInstance().getUserId(),
                            LoginManager.getInstance().getUserAvatar()));
                    KltToast.makeText(getApplicationContext(),
                            getString(R.string.live_chat_tip_operate_linkin_apply_cancel_toast)).show();
                }
            } else {
                Tracker.getInstance().trackClickByClass("07221407", LiveMainActivity.class);
                KltDialog dialog = new KltDialog(this);
                dialog.setTitleText(getString(R.string.live_room_dialog_title_hangup_linkin));
                dialog.setContentGravity(0);
                dialog.setContentText(getString(R.string.live_room_dialog_tips_hangup_linkin));
                dialog.setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_cancel),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_sure),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                        if (state != 0) {
                            viewModel.broadcastCommonMsg(liveId, LiveManager.getInstance().buildHangUpJson(
                                    LiveManager.getInstance().getVisitorId(), LiveManager.getInstance().getWltId(),
                                    linkUserId, LiveManager.getInstance().getUserId(),
                                    LoginManager.getInstance().getUserAvatar()));
                            // The handled user is cleared after the hang-up message is sent.
                            linkUserId = null;
                        }
                        updateLinkInState(0);
                        changeToPlayerMode();
                    }
                });
                dialog.show();
            }
        } else {
            Tracker.getInstance().trackClickByClass("07221401", LiveMainActivity.class);
            viewModel.subscribeWithLifecycle(viewModel.repository.reportWatchUrl(actId, actId), bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<MuduBaseData>() {
                @Override
                public void onNext(MuduBaseData data) {
                    super.onNext(data);
                    // Only errcode 1000 counts as success; only then is the application broadcast,
                    // and the toast reports either outcome.
                    boolean success = data != null && data.errcode == 1000;
                    LogTool.info(TAG, "applyLinkIn onNext " + success);
                    if (success) {
                        viewModel.broadcastCommonMsg(liveId, LiveManager.getInstance().buildViewerApplyJson(actId,
                                LiveManager.getInstance().getVisitorId(), LiveManager.getInstance().getUserId(),
                                LoginManager.getInstance().getUserAvatar(), LoginManager.getInstance().getUserId()));
                    }
                    showLinkInToast(success, 2, getString(R.string.live_chat_tip_operate_linkin_apply_toast), data.msg);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogTool.error(TAG, "applyLinkIn onError " + e.getMessage());
                    showLinkInResult(false, 0, "");
                }
            });
        }
    }

    /**
     * Stores the permission and shows the matching quiz tip.
     */
    public final void updateQuizPermission(Boolean permission) {
        hasQuizPermission = permission;
        viewModel.showQuizTip(permission);
    }

    /**
     * State 0 also marks the director offline, so resume and stop no longer attach or detach the
     * preview; each operate view copy gets the room switch and the state.
     */
    public final void updateLinkInState(int state) {
        linkInState = state;
        if (state == 0) {
            directorOnline = false;
        }
        if (activityMainBinding != null && activityMainBinding.liveOperateViewPc != null) {
            activityMainBinding.liveOperateViewPc.updateLianmaiState(linkInOpen, state);
            if (activityMainBinding.liveVerticalController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().operateView
                        .updateLianmaiState(linkInOpen, state);
            }
        }
        if (portraitFullBinding != null && portraitFullBinding.liveOperateViewMobile != null) {
            portraitFullBinding.liveOperateViewMobile.updateLianmaiState(linkInOpen, state);
        }
    }

    public final void disposeQuizCountdown() {
        if (quizCountdownDisposable != null && !quizCountdownDisposable.isDisposed()) {
            quizCountdownDisposable.dispose();
        }
    }

    /**
     * The first callback only sets the flag; on an ongoing live later ones refresh tools, hang up
     * the player and show the mobile-data prompt, and outside portrait-full the board is cleared
     * and the player returned to its container.
     */
    @Override
    public void onMobileConnected() {
        if (!resumedOnce) {
            resumedOnce = true;
        } else if (isLiveOngoing()) {
            refreshActiveTool();
            setMobileTipsVisible(false);
            setTopNetTipsVisible(false);
            if (playerView != null) {
                playerView.setHangUp(true);
            }
            linkInPaused = true;
            setControlsVisible(true);
            if (!isPortraitFullMode()) {
                docBoardShown = true;
                setDocVisible(true);
                if (floatFragment != null) {
                    clearBoard();
                    attachPlayerToContainer(false);
                }
            }
        }
    }

    /**
     * Needs link-in to be allowed; the switch and an idle state are set even without login, but
     * the tip and toast appear only when no login is needed.
     */
    public final void setLinkInEnabled(boolean enabled) {
        if (!canShowLinkIn()) {
            return;
        }
        linkInOpen = enabled;
        updateLinkInState(0);
        if (LiveManager.getInstance().needLogin()) {
            return;
        }
        viewModel.showLinkInSwitchTip(enabled);
        KltToast.makeText(getApplicationContext(),
                enabled ? getString(R.string.live_chat_tip_operate_linkin_on)
                : getString(R.string.live_chat_tip_operate_linkin_off)).show();
    }

    public final void onOnlineCount(Integer count) {
        if (count != null) {
            setOnlineUsersCount(count);
        }
    }

    /**
     * Setting it true also refreshes the expand icon.
     */
    public void setDocVisible(boolean docVisible) {
        this.docVisible = docVisible;
        if (docVisible && verticalExpandButton != null) {
            verticalExpandButton.updateIcon();
        }
    }

    /**
     * Moves the board to the floating window or the large area, only when a board id is set.
     */
    public final void updateDocContainer(boolean inWindow) {
        if (floatFragment != null && portraitVideoContainer != null && viewModel != null
                && !TextUtils.isEmpty(boardId)) {
            showBoard(inWindow ? floatFragment.getFloatContainer() : portraitVideoContainer, false);
        }
    }

    /**
     * Only for a linked-in viewer in link mode: leaves link mode, shows the video again, releases
     * the member views and destroys the pusher.
     */
    public final void changeToPlayerMode() {
        LogTool.info(TAG, isLinkedIn + " changeToPlayerMode " + isInLinkMode());
        if (!isLinkedIn) {
            return;
        }
        if (!isInLinkMode()) {
            return;
        }
        setInLinkMode(false);
        if (playerView != null) {
            playerView.setHangUp(false);
            playerView.getBinding().videoView.setVisibility(View.VISIBLE);
            playerView.getBinding().recyclerView.setVisibility(View.GONE);
            if (linkInMemberAdapter != null) {
                linkInMemberAdapter.releaseAll();
            }
            destroyPusher();
        }
    }

    /**
     * Owner checks limit the accept, hang-up and disable-apply events to the event's own target;
     * enabling or disabling link-in applies to every viewer.
     */
    public final void handleLinkInEvent(LiveCommonEvent event) {
        switch (event.type) {
            case "enableLinkIn":
                setLinkInEnabled(true);
                fetchLinkInUsers();
                break;
            case "hasNewLinker":
                if (event.isOwner()) {
                    disposeLinkInTimeout();
                }
                break;
            case "disableApplyConnect":
                if (event.isOwner()) {
                    LogTool.warn(TAG, "LINKIN_TYPE_DISABLEAPPLYCONNECT ");
                    // A hang-up tip shows only if the viewer had applied or was linked.
                    if (linkInState != 0) {
                        viewModel.showLinkInHangUpTip(event, false);
                    }
                    updateLinkInState(0);
                    changeToPlayerMode();
                }
                break;
            case "hangUpLinkedVisitor":
                if (event.isOwner()) {
                    LogTool.error(TAG, "LINKIN_TYPE_HANGUPLINKEDVISITOR ");
                    updateLinkInState(0);
                    changeToPlayerMode();
                }
                break;
            case "disableLinkIn":
                setLinkInEnabled(false);
                releaseLinkInResources();
                changeToPlayerMode();
                break;
            case "acceptLinkIn":
                if (event.isOwner()) {
                    LogTool.warn(TAG, "LINKIN_TYPE_ACCEPTLINKIN ");
                    viewModel.getLinkInPushUrl(actId, bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<String>() {
                        @Override
                        public void onNext(String pushUrl) {
                            super.onNext(pushUrl);
                            // An empty push address drops the state back to idle; otherwise the
                            // ten-second timeout starts before pushing.
                            if (TextUtils.isEmpty(pushUrl)) {
                                updateLinkInState(0);
                                return;
                            }
                            scheduleLinkInTimeout();
                            startPushing(pushUrl, null);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null counts are ignored; a count updates the player layout and the watcher button.
     */
    public final void onWatcherCountUpdate(Integer count) {
        if (count != null) {
            setPlayerLayoutMode(count);
            if (watcherListButton != null) {
                watcherListButton.setWatcherCount(count);
            }
        }
    }

    /**
     * Returns true for any stopLive event so no other handler runs, even if the player is missing.
     */
    public final boolean handleStopLive(LiveCommonEvent event) {
        if (event != null && "stopLive".equals(event.type)) {
            if (playerView != null) {
                playerView.stopPlayer();
                playerView.setPlayStatus("ended");
                playerView.handleLiveStop();
                onLiveEnded();
                linkInPaused = false;
                setControlsVisible(false);
            }
            return true;
        }
        return false;
    }

    /**
     * A linked-in viewer with no remaining users returns to the player; otherwise link mode is
     * refreshed, and outside link mode the first user, if master, sets the screen and camera
     * flags.
     */
    public final void handleLinkInUsers(LinkInUsersResult result) {
        if (result != null) {
            boolean hasUsers = setLinkInUsers(result.data);
            if (isLinkedIn && !hasUsers) {
                changeToPlayerMode();
            } else {
                refreshLinkInMode(true);
            }
            if (!isInLinkMode()) {
                List<LinkInUser> users = result.data;
                if (users != null && !users.isEmpty() && users.get(0) != null && users.get(0).isMaster()) {
                    notSharingScreen = !users.get(0).shareScreenOn;
                    // videoOn holds the inverse of the master's videoOn flag. This matches
                    // handleVideoControl, which stores !enable. updateVideoAvatarSize passes the
                    // field on to the status layout's updateLogo.
                    videoOn = !users.get(0).videoOn;
                    updateVideoAvatarSize(playerView);
                }
            }
        }
    }

    public final void onUserInfoChanged(LiveOnlineUserInfo userInfo) {
        if (userInfo != null) {
            onlineUserInfo = userInfo;
        }
    }

    /**
     * Without a listener nothing happens and the flag keeps its value.
     */
    public void setOrientationEnabled(boolean enabled) {
        LogTool.info("LiveOrientationListener", "setOrientationEnable " + enabled);
        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            if (enabled) {
                listener.enable();
                orientationEnabled = true;
            } else {
                listener.disable();
                orientationEnabled = false;
            }
        }
    }

    /**
     * Hides the floating window icon and refreshes the expand button.
     */
    public final void updateExpandButton(boolean hidden) {
        floatFragment.setHideIcon(hidden);
        if (verticalExpandButton != null) {
            verticalExpandButton.updateIcon();
        }
    }

    /**
     * Returns true for any videoControl event; outside link mode every event changes the camera
     * flag, in link mode only the master's does.
     */
    public final boolean handleVideoControl(LiveCommonEvent event) {
        if (event != null && "videoControl".equals(event.type)) {
            if (!isInLinkMode() || isMasterLinkedUser(event.audienceId)) {
                boolean enable = event.enable;
                videoOn = !enable;
                viewModel.showDeviceSwitchTip(true, enable, this);
            }
            if (linkInMemberAdapter != null) {
                linkInMemberAdapter.setMemberVideoOn(event.audienceId, event.enable);
            }
            if (!isInLinkMode()) {
                updateVideoAvatarSize(playerView);
            }
            return true;
        }
        return false;
    }

    /**
     * Null data shows a toast and closes. Otherwise it stores title, cover, token and scope, then
     * checks tenant and visitor rules; a room of the current school goes on at once, another
     * school's room waits for its domain.
     */
    public final void handleIntroduceDetail(LiveIntroduceDetailBean bean) {
        if (bean != null && bean.getData() != null) {
            parseScope(bean.getData().scope);
            liveTitle = bean.getData().title;
            String cover = coverImageUrl = bean.getData().cover;
            if (activityMainBinding != null && activityMainBinding.ivCover != null && !TextUtils.isEmpty(cover)) {
                ImageLoader.getInstance().loadPath(coverImageUrl).withContext(getContext())
                        .withTransformations(new BlurTransformation[]{new BlurTransformation(10)})
                        .into(activityMainBinding.ivCover);
            }
            hasScope = true;
            muduToken = bean.getData().getMuduToken();
            LiveManager.getInstance().updateHttpConfig(bean.getData().getMudoDomain());
            checkLoginAndSchool();
            // Outside live mode a room from another tenant opens the forbidden page and stops
            // here.
            if (!LiveManager.getInstance().isLiveMode(scope)
                    && !TextUtils.equals(SchoolManager.getInstance().getSchoolId(), String.valueOf(bean.getData().tenantId))) {
                KltStateActivity.launch(this, SimpleStateView.State.FORBIDDEN, LiveManager.getInstance().getPermissionText(scope), true);
                return;
            }
            if (!LiveManager.getInstance().isLiveMode(scope) && App.getApi().isSchoolLogin() && App.getApi().isNotSchoolMode()) {
                LogTool.info(TAG, "observeData isVisitor...");
                checkVisitorPermission(bean);
                return;
            }
            // The tenant id becomes text, e.g. 1024 to "1024", for comparison and the domain
            // request.
            String liveTenantId = "" + bean.data.tenantId;
            String currentSchoolId = SchoolManager.getInstance().getSchoolId();
            if (currentSchoolId != null && currentSchoolId.equals(liveTenantId)) {
                schoolDomain = "";
                handleIntroduce(bean);
                refreshGlobalScreen();
            } else {
                pendingIntroduce = bean;
                viewModel.getSchoolDomainById(liveTenantId);
            }
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_error), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void onLinkInUsers(LinkInUsersResult result) {
        handleLinkInUsers(result);
    }

    /**
     * Portrait setup: portrait layout, jump state, no full-screen flag, top bar buttons styled and
     * the watermark moved below the status bar.
     */
    public final void initPortraitUi() {
        watcherListButton = (LiveWatcherListButton) findViewById(R.id.live_watch);
        DisplayUtils.setFullScreen(this, false);
        applyLayoutMode(true);
        if (!isLiveOngoing()) {
            activityMainBinding.liveJumpView.setJumpState(false);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (activityMainBinding == null) {
            return;
        }
        boolean titleReady = activityMainBinding.liveTopBar != null && activityMainBinding.liveTopBar.getBinding() != null
                && activityMainBinding.liveTopBar.getBinding().container != null;
        boolean countReady = activityMainBinding.liveTopBar.getBinding().watcherListButton != null
                && activityMainBinding.liveTopBar.getBinding().watcherListButton.getBinding() != null
                && activityMainBinding.liveTopBar.getBinding().watcherListButton.getBinding().watchNumber != null;
        if (titleReady && countReady) {
            activityMainBinding.liveTopBar.getBinding().loginManButton.bindData(introduceDetail);
            activityMainBinding.liveTopBar.getBinding().watcherListButton.getBinding().watchNumber.setTextSize(13.0F);
            activityMainBinding.liveTopBar.getBinding().watcherListButton.getBinding().watchNumber.setFillColor(Color.TRANSPARENT);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) baseBinding.kltLiveMark.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        baseBinding.kltLiveMark.setLayoutParams(layoutParams);
    }

    /**
     * With the document in the main area the player returns from the floating window to
     * videoContainer, removed first so it is never added twice; otherwise the pending document
     * moves into the main area. Both paths then refresh icons, rendering, avatar size, cover and
     * board.
     */
    public final void switchPlayerMode(boolean docActive, String source) {
        if (docActive) {
            floatFragment.restoreFloatView(playerView, source);
            videoContainer.removeView(playerView);
            videoContainer.addView(playerView);
            docWindowActive = false;
            scheduleLinkInStatusUpdate(false);
        } else {
            showDocInWindow(pendingDocUrl);
        }
        updateExpandButton(!docActive);
        playerView.reattachRenderView();
        updateVideoAvatarSize((View) playerView.getParent());
        if (coverView != null) {
            coverView.setVisibility(docActive ? View.GONE : View.VISIBLE);
        }
        updateDocContainer(docActive);
    }

    public final void checkPlaybackList(List list) {
        // A first record with status 0 shows a toast and closes the page.
        if (list.size() > 0 && ((Records) list.get(0)).status == 0) {
            KltToast.makeText(this, getString(R.string.live_playback_null_note)).show();
            finish();
        }
    }

    /**
     * Check-in and bulletin apply to every type; quiz only to live; the link-in switch and user
     * list only to an ongoing live.
     */
    public final void handleToolsResult(LiveToolsResult result) {
        if (result != null && result.data != null) {
            if (!LiveManager.getInstance().isLoginOrSchoolMissing() && result.data.checkinInfo != null) {
                LogTool.info(TAG, "liveToolsResult show checkIn " + result.data.checkinInfo.checked);
                if (!result.data.checkinInfo.checked) {
                    showSignInPop(false);
                }
            }
            if (result.data.bulletinInfo != null) {
                LogTool.info(TAG, "liveToolsResult show bulletin " + result.data.bulletinInfo.content);
                setBulletin(result.data.bulletinInfo.content);
            }
            if (getLiveTypeModel() != null && !"live".equals(getLiveTypeModel().getType())) {
                return;
            }
            if (!LiveManager.getInstance().isLoginOrSchoolMissing() && result.data.quizInfo != null) {
                LogTool.info(TAG, "liveToolsResult show quiz " + result.data.quizInfo.userAnswerBefore);
                LiveToolsResult.QuizInfo quizInfo = result.data.quizInfo;
                quizId = quizInfo.id;
                // The quiz page opens 100 ms later only when the user has not answered yet and no
                // quiz is active.
                if (!quizInfo.userAnswerBefore && !quizActive) {
                    toolsViewModel.initToolUser(liveId, 1, schoolDomain);
                    KltAsyncTask.getInstance().runDelayed(o -> requestQuizAnswer(o), 100L);
                }
                startQuizCountdown(result.data.quizInfo.leftTime);
                setQuizActive(true);
            } else {
                resetQuiz();
            }
            if (getPlayStatusModel() != null && !TextUtils.equals(getPlayStatusModel().getType(), "ongoing")) {
                LogTool.info(TAG, "liveToolsResult is not ongoing.");
                return;
            }
            if (result.data.multipartyChatInfo != null) {
                LogTool.info(TAG, "liveToolsResult show multiparty " + result.data.multipartyChatInfo.open);
                // The room switch is adopted only while link-in is allowed and still off, so a
                // later false value does not close it.
                if (canShowLinkIn() && !linkInOpen) {
                    linkInOpen = result.data.multipartyChatInfo.open;
                    updateLinkInState(0);
                }
            }
            fetchLinkInUsers();
        }
    }

    /**
     * Marks the live as started even for an empty list, which lets the experience timer poll.
     */
    public final void onChatListReceived(List list) {
        liveStarted = true;
        if (chatAdapter != null && !ActivityUtil.isActivityUnavailable(this) && list != null && !list.isEmpty()) {
            chatAdapter.addMessages(list);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Stores the flag and passes it to each operate view copy.
     */
    public final void setQuizActive(boolean active) {
        quizActive = active;
        if (activityMainBinding != null && activityMainBinding.liveOperateViewPc != null) {
            activityMainBinding.liveOperateViewPc.setQuizStatus(active);
            if (activityMainBinding.liveVerticalController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().operateView
                        .setQuizStatus(active);
            }
        }
        if (portraitFullBinding != null && portraitFullBinding.liveOperateViewMobile != null) {
            portraitFullBinding.liveOperateViewMobile.setQuizStatus(active);
        }
    }

    /**
     * Styles the landscape title bar's login and watcher buttons once the whole chain of views
     * exists.
     */
    public final void updateLinkInLayout() {
        if (activityMainBinding == null) {
            return;
        }
        boolean countReady = activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().liveLandListBtn.getBinding() != null
                && activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().liveLandListBtn.getBinding().watchNumber != null;
        if (isLandscapeTopBarReady() && countReady) {
            activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().liveLoginManButton
                    .bindData(introduceDetail);
            activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().liveLandListBtn
                    .getBinding().watchNumber.setTextSize(12.0F);
            activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().liveLandListBtn
                    .getBinding().watchNumber.setFillColor(Color.parseColor("#33000000"));
        }
    }

    /**
     * Reads module, event and params, takes msg from params when it is JSON, and handles the call
     * on the UI thread; false is always returned.
     */
    @Override
    public boolean handleLocalCall(String from, KltJsCallbackBean bean) {
        String module = bean.paramJson.optString("module");
        String event = bean.paramJson.optString("event");
        String params = bean.paramJson.optString("params");
        String msg = null;
        try {
            msg = new JSONObject(params).optString("msg");
        } catch (Exception e) {
        }
        final String message = msg;
        runOnUiThread(() -> handleJsBridgeEvent(from, module, event, message));
        return false;
    }

    /**
     * Live mode needs nothing. Logged out: wait for the scope in non-school mode, else show the
     * login popup once and close. Logged in without a school: forbidden page. Otherwise a transfer
     * page for the intent URI closes this one.
     */
    public final void checkLoginAndSchool() {
        if (LiveManager.getInstance().isLiveMode(scope)) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            if (shouldDeferLoad()) {
                return;
            }
            int playback = getLiveTypeModel() != null && "playback".equals(getLiveTypeModel().getType()) ? 1 : 0;
            if (popupShown) {
                return;
            }
            popupShown = true;
            popUtilsDecorator.setBindData(new PopUtilsDecorator.BindData(liveId, actId, scope, playback, getSchoolIdOrDefault()));
            popUtilsDecorator.show(this, getSupportFragmentManager(), scope);
            finish();
        } else if (!SchoolManager.getInstance().hasSelectedSchool()) {
            LogTool.info(TAG, "no school selected");
            KltStateActivity.launch(this, SimpleStateView.State.FORBIDDEN, LiveManager.getInstance().getPermissionText(scope), true);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null && App.getApi().openTransferPage(this, data.toString(), true)) {
                    finish();
                }
            }
        }
    }

    /**
     * Applies only to live with quiz permission: starts the countdown, marks the quiz active and
     * reopens the quiz page.
     */
    public final void handleQuizInfo(QuizInfoBean bean) {
        if (bean != null) {
            if (getLiveTypeModel() != null && !"live".equals(getLiveTypeModel().getType())) {
                return;
            }
            if (!hasQuizPermission) {
                return;
            }
            startQuizCountdown(bean.getLeftTime());
            setQuizActive(true);
            quizId = bean.id;
            toolsViewModel.initToolUser(liveId, 1, schoolDomain);
            dismissWebDialog();
            showWatermarkDialog(LiveManager.getInstance().buildTestViewerUrl(liveId, actId, quizId, schoolDomain));
        }
    }

    /**
     * Ignored while the live status is still unknownType.
     */
    public final void onKnowledgeResource(LiveKnowledgeResourceResult.Data data) {
        if (isLiveAndUnknown()) {
            return;
        }
        handleKnowledgeResource(data);
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    public final void showLinkInResult(boolean granted, int mode, String message) {
        showLinkInToast(granted, mode, message, "");
    }

    public final void checkVisitorPermission(LiveIntroduceDetailBean bean) {
        PermissionHelper.checkMemberInSchool(granted -> handleAccessCheck(bean, granted));
    }

    /**
     * Offline wins over any state: the error title and page content show. Otherwise NORMAL, EMPTY,
     * LOADING, ERROR and FORBIDDEN each set the loading and title views; FORBIDDEN without a
     * school login falls back to scope 0 and rechecks login.
     */
    public final void handleIntroduceState(LiveIntroduceViewModel.StateValueBean bean) {
        if (!NetworkUtils.isNetworkConnected()) {
            networkUnavailable = true;
            baseBinding.liveLoadingView.setVisibility(View.GONE);
            activityMainBinding.loadingView.showContent();
            baseBinding.stateTitleBar.showError();
            return;
        }
        networkUnavailable = false;
        SimpleStateView.State state = bean.state;
        if (state == SimpleStateView.State.NORMAL) {
            activityMainBinding.loadingView.hideState();
            baseBinding.stateTitleBar.showNormal();
        } else if (state == SimpleStateView.State.EMPTY) {
            activityMainBinding.loadingView.showError(bean.msg);
            activityMainBinding.liveTopBar.getBinding().watcherListButton.setVisibility(View.GONE);
            baseBinding.stateTitleBar.showError();
        } else if (state == SimpleStateView.State.LOADING) {
            baseBinding.stateTitleBar.showLoading();
        } else if (state == SimpleStateView.State.ERROR) {
            activityMainBinding.liveTopBar.getBinding().watcherListButton.setVisibility(View.GONE);
            baseBinding.stateTitleBar.showError();
            if (!NetworkUtils.isNetworkConnected()) {
                activityMainBinding.loadingView.showContent();
            } else if (TextUtils.isEmpty(bean.msg)) {
                activityMainBinding.loadingView.showLoading();
            } else {
                activityMainBinding.loadingView.showEmpty(bean.msg);
            }
        } else if (state == SimpleStateView.State.FORBIDDEN) {
            if (App.getApi().isSchoolLogin()) {
                KltStateActivity.launch(this, bean.state, bean.msg, true);
            } else {
                scope = 0;
                hasScope = true;
                checkLoginAndSchool();
            }
        }
    }

    public final void onBulletinBuilder(SpannableStringBuilder builder) {
        if (!isPlaybackMode()) {
            showChatBottomTips(builder);
        }
    }

    /**
     * In the small-window layout the tip stays hidden while the network is unavailable; the flow
     * tip is then re-laid out for the orientation.
     */
    public final void setTopNetTipsVisible(boolean visible) {
        LogTool.info(TAG, "setTopNetTipsViewStatus " + visible);
        if (!isPortraitFull) {
            if (activityMainBinding != null && activityMainBinding.roomTop != null) {
                activityMainBinding.roomTop.getRoot().setVisibility(visible && !networkUnavailable ? View.VISIBLE : View.GONE);
            }
        } else if (portraitFullBinding != null && portraitFullBinding.roomTopTips != null) {
            portraitFullBinding.roomTopTips.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        updateTopBarLayout(orientationMode != 2);
    }

    /**
     * Runs the result on the UI thread so callbacks on other threads can use it.
     */
    public final void showLinkInToast(boolean granted, int mode, String message, String failMessage) {
        runOnUiThread(() -> onLinkInResult(granted, mode, message, failMessage));
    }

    public void closeFloatWindow() {
        floatFragment.hideFloat();
    }

    /**
     * Closes the web dialog if it is visible and stops both auto-close timers without releasing
     * them.
     */
    public final void dismissInfoWindow() {
        Fragment dialog = webDialogFragment;
        if (dialog != null && dialog.isVisible()) {
            webDialogFragment.dismiss();
        }
        cancelInfoHideTimer(false);
        cancelCheckInTimer(false);
    }

    /**
     * Document messages apply only to the live type.
     */
    public final void handleChatDoc(ChatDocBean bean) {
        if ("live".equals(liveTypeModel.getType())) {
            handleDocMessage(bean);
        }
    }

    public void refreshNetworkTips(boolean showTips) {
        notifyNetworkState(showTips, false);
    }

    /**
     * The first callback only sets the flag; later ones remove the mobile-data prompt.
     */
    @Override
    public void onNetworkDisconnected() {
        if (!resumedOnce) {
            resumedOnce = true;
        } else {
            linkInPaused = false;
            setControlsVisible(false);
        }
    }

    /**
     * The listener is turned on only after checkFirstPlayback has marked it pending.
     */
    public void updateOrientation(boolean enable) {
        if (orientationPending && enable) {
            setOrientationEnabled(true);
        }
    }

    /**
     * Restores the player from the floating window and hides it; the player goes back into
     * videoContainer only when docDisplayCount is 0 and it is not attached to a window.
     */
    public final void attachPlayerToContainer(boolean resetDocWindow) {
        if (resetDocWindow) {
            docWindowActive = false;
        }
        floatFragment.restoreFloatView(playerView, floatFragment.imageUrl);
        floatFragment.hideFloat();
        if (docDisplayCount == 0 && !playerView.isAttachedToWindow()) {
            ViewGroup parent = (ViewGroup) playerView.getParent();
            if (parent != null) {
                parent.removeView(playerView);
            }
            videoContainer.addView(playerView);
            scheduleLinkInStatusUpdate(false);
        }
    }

    /**
     * Operator events join the chat list with the same debounced scroll as chat messages.
     */
    public final void handleOperatorEvent(LiveOperatorEvent event) {
        if (chatAdapter != null && !ActivityUtil.isActivityUnavailable(this)) {
            chatAdapter.addMessage(event);
            if (recyclerView != null) {
                recyclerView.removeCallbacks(scrollRunnable);
                recyclerView.postDelayed(scrollRunnable, 300L);
            }
        }
    }

    /**
     * Runs the change on the UI thread.
     */
    public void notifyNetworkState(boolean showTopTips, boolean avoidRefreshTools) {
        runOnUiThread(() -> onNetworkChanged(showTopTips, avoidRefreshTools));
    }

    /**
     * Sets the text in each bulletin copy that exists.
     */
    public void setBulletin(String content) {
        if (activityMainBinding != null && activityMainBinding.liveRoomBulletinPc != null) {
            activityMainBinding.liveRoomBulletinPc.getBinding().contentText.setText(content);
            if (activityMainBinding.liveVerticalController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().bulletinView.getBinding().contentText.setText(content);
            }
        }
        if (portraitFullBinding != null && portraitFullBinding.liveRoomBulletinMobile != null) {
            portraitFullBinding.liveRoomBulletinMobile.getBinding().contentText.setText(content);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        // Only request code 111 with a permanently denied permission leads to the settings dialog.
        if (requestCode == 111 && EasyPermissions.anyPermissionPermanentlyDenied(this, perms)) {
            EasyPermissions.showAppSettingsDialog(this, getString(R.string.live_write_calendar_note), "",
                    getString(R.string.live_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            }, getString(R.string.live_go_setting), requestCode);
        }
    }

    /**
     * Fetches the room scope; both success and failure continue with loadLiveRoom, so a failed
     * scope leaves the previous scope in place.
     */
    public final void loadLiveScope(boolean showSign) {
        introduceViewModel.showLoading();
        viewModel.subscribeWithLifecycle(viewModel.repository.fetchRoomInfo(liveId), bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<LiveScopeResult>() {
            @Override
            public void onNext(LiveScopeResult result) {
                super.onNext(result);
                LogTool.warn(TAG, "getLiveScope onNext " + result.data);
                parseScope(result.data);
                hasScope = true;
                loadLiveRoom(showSign);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogTool.warn(TAG, "getLiveScope onError " + e.getMessage());
                loadLiveRoom(showSign);
            }
        });
    }

    /**
     * Outside portrait-full marks the document shown; playback hides the floating window, live
     * clears the board and returns the player.
     */
    public final void restoreDocState() {
        if (!isPortraitFull) {
            docBoardShown = true;
            setDocVisible(true);
            if (floatFragment != null) {
                if (getLiveTypeModel() != null && "playback".equals(getLiveTypeModel().getType())) {
                    floatFragment.hideFloat();
                } else {
                    clearBoard();
                    attachPlayerToContainer(false);
                }
            }
        }
    }

    /**
     * Without quiz permission the quiz is reset.
     */
    public final void onPlayStatusLoaded(String status) {
        if (hasQuizPermission) {
            return;
        }
        resetQuiz();
    }

    /**
     * Changes visibility only when the watermark tag holds true.
     */
    public void setWatermarkVisible(boolean visible) {
        if (baseBinding == null) {
            return;
        }
        Object tag = baseBinding.kltLiveMark.getTag(com.huawei.android.klt.widget.R.id.host_water_mark_tag);
        if (tag instanceof Boolean && (Boolean) tag) {
            baseBinding.kltLiveMark.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A playing replay pauses and is marked to resume; an ongoing live shows the offline logo over
     * the video.
     */
    public final void handlePlayerOnNetworkLost() {
        if (isPlaybackMode()) {
            if (playerView != null && !playerView.isPaused()) {
                resumePlaybackPending = true;
                updatePlayState(false);
            }
            if (playerView != null && docWindowActive) {
                playerView.reattachRenderView();
            }
        } else if (playerView != null && getLiveTypeModel() != null && "live".equals(getLiveTypeModel().getType())
                && getPlayStatusModel() != null && TextUtils.equals(getPlayStatusModel().getType(), "ongoing")) {
            playerView.getBinding().statusTagLayout.showLogo(true, true);
            playerView.getBinding().videoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every finish, including the relaunch in handleIntent, goes through releaseLiveOnExit after
     * the base finish.
     */
    @Override
    public void finish() {
        super.finish();
        releaseLiveOnExit();
    }

    /**
     * True when the local start time lies in the past; unparseable text leaves the flag unchanged.
     */
    public void parseStartTime(String startTime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            liveStartTimePassed = format.parse(startTime).getTime() - System.currentTimeMillis() < 0L;
        } catch (Exception e) {
        }
    }

    public void dismissTipsPopup() {
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        }
    }

    /**
     * Available network hides the top tip; tools are not refreshed from this path.
     */
    public final void onNetworkAvailable(Boolean available) {
        LogTool.info(TAG, "networkAvailable = " + available);
        notifyNetworkState(!available, true);
    }

    /**
     * Only ongoing, expired and notStart show the sign-in page; the URL carries signViewer,
     * liveId, tenant_id and isLogin 1 or 0, built on the default server or the school domain.
     */
    public final void showSignInPop(boolean notify) {
        switch (getPlayStatusModel().getType()) {
            case "ongoing":
            case "expired":
            case "notStart": {
                toolsViewModel.initToolUser(liveId, 0, schoolDomain);
                String serverUrl = Environment.getServerUrl();
                showCheckInPop(TextUtils.isEmpty(schoolDomain)
                        ? serverUrl + "/live/liveSignIn.htm?signViewer=true&liveId=" + liveId + "&tenant_id="
                        + SchoolManager.getInstance().getSchoolId() + "&isLogin=" + (LoginManager.getInstance().isLoggedIn() ? 1 : 0)
                        : Environment.getHttpsScheme() + schoolDomain + "/live/liveSignIn.htm?signViewer=true&liveId=" + liveId
                        + "&tenant_id=" + SchoolManager.getInstance().getSchoolId() + "&isLogin="
                        + (LoginManager.getInstance().isLoggedIn() ? 1 : 0));
                if (notify) {
                    viewModel.showCheckInTip();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Resets the speed, then switches only when the player has no path, a different path or an
     * ended status; otherwise the current video keeps playing.
     */
    public void onPlayerBackData(PlayerBackData backData) {
        resetPlaybackSpeed();
        String playingUrl = backData.playingUrl;
        if (TextUtils.isEmpty(playerView.getmVideoPath()) || !TextUtils.equals(playerView.getmVideoPath(), playingUrl)
                || "ended".equals(playerView.getBinding().statusTagLayout.getStatus())) {
            setReplayId(backData.replayId);
            videoId = String.valueOf(backData.videoId);
            requestVideoInfo();
            playPlaybackList(backData.playingIndex, backData.playingUrl, backData.playingList);
        }
    }

    /**
     * Once the note tip has shown it is marked as no longer needed.
     */
    public final void resetLiveFlag() {
        if (noteTipsShown) {
            LiveManager.getInstance().setNeedShowNoteTips(false);
        }
    }

    /**
     * Releases each operate view copy that exists.
     */
    public void dismissOperateGuide() {
        if (activityMainBinding != null && activityMainBinding.liveOperateViewPc != null) {
            activityMainBinding.liveOperateViewPc.release();
        }
        if (portraitFullBinding != null && portraitFullBinding.liveOperateViewMobile != null) {
            portraitFullBinding.liveOperateViewMobile.release();
        }
    }

    public final void applyPlaybackSpeed() {
        playerView.setSpeed(playbackSpeed);
    }

    /**
     * Taps within 500 ms and a visible check-in window are ignored; the window fills the screen
     * and closes itself after eight seconds.
     */
    public final void showCheckInPop(String url) {
        if (FastClickUtils.isFastClickWithin(500L)) {
            return;
        }
        boolean showing = webDialogFragment != null && webDialogFragment.isVisible();
        LogTool.info(TAG, "showCheckInPop: *******************" + showing);
        if (webDialogFragment != null && webDialogFragment.isVisible()) {
            return;
        }
        (webDialogFragment = new LiveWebViewDialogFragment()).setWatermarkText("LIVE_WATERMARK_SWITCH");
        webDialogFragment.setDialogInitListener(new KltDialogInitListener() {
            @Override
            public void onWindowInit(Configuration configuration, Window window, WindowManager.LayoutParams params) {
                if (window != null && params != null) {
                    // Full-screen window, centered.
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    params.gravity = Gravity.CENTER;
                    window.setAttributes(params);
                }
            }

            @Override
            public void onWindowUpdate(Configuration configuration, Window window, WindowManager.LayoutParams params) {
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webDialogFragment.setArguments(bundle);
        webDialogFragment.setApiContext(this);
        webDialogFragment.show(getSupportFragmentManager(), "checkIn");
        scheduleInfoHide();
    }

    /**
     * The playing list gets every record with a first play-set entry; the record whose id matches
     * replayId sets the start, and with no match nothing plays.
     */
    public void handleRecordList(String replayId) {
        List<PlayingListData> playingList = new ArrayList<>();
        PlayerBackData backData = null;
        if (introduceDetail != null && introduceDetail.data != null && introduceDetail.data.records != null) {
            for (int i = 0; i < introduceDetail.data.records.size(); i++) {
                Records records = introduceDetail.data.records.get(i);
                // The record whose id matches replayId supplies the start; if none matches, or its
                // play set is empty, nothing plays.
                if (replayId.equals(String.valueOf(records.id)) && records.playset != null
                        && !records.playset.isEmpty() && records.playset.get(0) != null) {
                    backData = new PlayerBackData();
                    backData.playingIndex = i;
                    backData.avatarUrl = records.avatarUrl;
                    backData.playingUrl = records.playset.get(0).url;
                    backData.replayId = String.valueOf(records.id);
                    backData.videoId = records.videoId;
                    backData.createdBy = records.createdBy;
                }
                if (records.playset != null && !records.playset.isEmpty() && records.playset.get(0) != null) {
                    PlayingListData playingListData = new PlayingListData();
                    playingListData.url = records.playset.get(0).url;
                    playingListData.videoId = records.videoId;
                    playingList.add(playingListData);
                }
            }
        }
        if (backData == null) {
            return;
        }
        backData.playingList = playingList;
        onPlayerBackData(backData);
    }

    /**
     * When offline, after the base reset the offline logo shows over the video and the member list
     * is hidden.
     */
    @Override
    public void resetLinkInState() {
        super.resetLinkInState();
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            refreshNetworkTips(true);
            if (playerView != null) {
                playerView.getBinding().statusTagLayout.showLogo(true, true);
                playerView.getBinding().videoView.setVisibility(View.VISIBLE);
                playerView.getBinding().recyclerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Not in portrait-full; an ongoing live or a replay marks rotation pending and turns it on.
     */
    public final void checkFirstPlayback() {
        if (isPortraitFullMode()) {
            return;
        }
        if (isLiveOngoing() || isPlaybackMode()) {
            orientationPending = true;
            setOrientationEnabled(true);
        }
    }

    /**
     * The address request runs the no-network path through handleNoNetwork with the id it is
     * given.
     */
    public final void requestLiveAddressNow() {
        super.requestLiveAddress(id -> handleNoNetwork((String) id));
    }

    /**
     * showTopTips true means the network was lost: link-in closes, the document is restored and
     * the player handles the loss. Otherwise the document is refetched if it was restored, tools
     * refresh unless told not to, and a paused replay resumes.
     */
    public final void onNetworkChanged(boolean showTopTips, boolean avoidRefreshTools) {
        setTopNetTipsVisible(showTopTips);
        if (!showTopTips) {
            if (!NetworkUtils.isMobileNetwork() && docBoardShown) {
                whiteboardDisplayed = false;
                fetchLastActionHistory(actId);
            }
            if (!avoidRefreshTools) {
                refreshActiveTool();
            }
            if (getLiveTypeModel() != null && "playback".equals(getLiveTypeModel().getType())) {
                if (resumePlaybackPending) {
                    resumePlaybackPending = false;
                    updatePlayState(true);
                }
                setDocVisible(floatFragment == null || floatFragment.isUrlEmpty());
            }
        } else {
            linkInOpen = false;
            updateLinkInState(0);
            releaseLinkInResources();
            restoreDocState();
            handlePlayerOnNetworkLost();
        }
    }

    /**
     * A toast shows only for riskType 0 on an ongoing live; a missing riskType counts as -1 and
     * invalid JSON is logged.
     */
    public final void showRiskControlToast(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int riskType = jsonObject.optInt("riskType", -1);
            boolean ongoing = "ongoing".equals(jsonObject.optString("liveStatus"));
            if (riskType == 0 && ongoing) {
                KltToast.makeTextWithDuration(this, getString(R.string.live_risk_control_stopping_message), 1).show();
            }
        } catch (JSONException e) {
            LogTool.printException(getClass().getSimpleName(), e);
        }
    }

    /**
     * Playback document tracking applies only outside portrait-full.
     */
    public void onGoingPosition(LiveProgressData progressData) {
        LogTool.info(TAG, "goingPosition: " + progressData.goingPosition);
        if (!isPortraitFull) {
            checkPlaybackOffset(progressData.goingPosition);
        }
    }

    /**
     * Live updates the play button in portrait-full or the top controller otherwise; playback
     * shows the center play button on end; any end closes the document window.
     */
    @Override
    public void onPlayingState(String status) {
        if ("live".equals(liveTypeModel.getType())) {
            if (isPortraitFull) {
                if (TextUtils.equals("end", status)) {
                    findViewById(R.id.livePlayButton).setSelected(false);
                }
            } else {
                ((LiveTopVideoControllerRootWidget) findViewById(R.id.liveTopPlayController)).onStatusChanged(status);
            }
        } else if ("playback".equals(liveTypeModel.getType()) && TextUtils.equals("end", status)) {
            ((LivePlayBtnCenter) findViewById(R.id.playbackPlayBtn)).setShown(true);
        }
        if (TextUtils.equals(status, "end")) {
            cleanupAfterEnd();
        }
    }

    /**
     * Creates the three view models and binds every data stream to its handler; chat, operator,
     * quiz permission and common events use observeForever, the rest follow the page lifecycle.
     */
    @Override
    public void initViewModel() {
        introduceViewModel = getViewModel(LiveIntroduceViewModel.class);
        viewModel = getViewModel(LiveViewModel.class);
        toolsViewModel = getViewModel(LiveToolsViewModel.class);
        introduceViewModel.detailLiveData.observe(this, new androidx.lifecycle.Observer<LiveIntroduceDetailBean>() {
            @Override
            public void onChanged(LiveIntroduceDetailBean bean) {
                handleIntroduceDetail(bean);
            }
        });
        introduceViewModel.stateLiveData.observe(this, bean -> handleIntroduceState(bean));
        chatObserver = msg -> onChatMessage(msg);
        viewModel.chatMsgData.observeForever(chatObserver);
        viewModel.spannableData.observe(this, builder -> onBulletinBuilder(builder));
        viewModel.docSyncData.observe(this, bean -> handleChatDoc(bean));
        introduceViewModel.responseLiveData.observe(this, new androidx.lifecycle.Observer<ResponseBean>() {
            @Override
            public void onChanged(ResponseBean bean) {
                responseFlag = bean.data;
            }
        });
        viewModel.schoolDomainData.observe(this, new androidx.lifecycle.Observer<SchoolDomainData>() {
            @Override
            public void onChanged(SchoolDomainData data) {
                if (data != null && data.data != null) {
                    schoolDomain = data.data.domain;
                }
                // Runs even when the domain lookup returns nothing, using the domain kept so far.
                handleIntroduce(pendingIntroduce);
                refreshGlobalScreen();
            }
        });
        viewModel.checkInData.observe(this, new androidx.lifecycle.Observer<CheckInBean>() {
            @Override
            public void onChanged(CheckInBean bean) {
                if (bean != null) {
                    showSignInPop(true);
                }
            }
        });
        operatorEventObserver = event -> handleOperatorEvent(event);
        viewModel.operatorEventData.observeForever(operatorEventObserver);
        toolsViewModel.toolLiveData.observe(this, result -> handleToolsResult(result));
        viewModel.quizInfoData.observe(this, bean -> handleQuizInfo((QuizInfoBean) bean));
        viewModel.onlineStatusData.observe(this, status -> onPlayStatusLoaded((String) status));
        viewModel.controlData.observe(this, json -> onRiskControl(json));
        quizPermissionObserver = permission -> updateQuizPermission(permission);
        viewModel.quizStatusData.observeForever(quizPermissionObserver);
        viewModel.onlineCountData.observe(this, count -> onOnlineCount(count));
        viewModel.seenCountData.observe(this, count -> onWatcherCountUpdate((Integer) count));
        commonEventObserver = event -> handleCommonEvent(event);
        viewModel.commonEventData.observeForever(commonEventObserver);
        viewModel.userInfoData.observe(this, info -> onUserInfoChanged(info));
        viewModel.linkInUsersData.observe(this, result -> onLinkInUsers(result));
        viewModel.bulletinData.observe(this, this::setBulletin);
        viewModel.chatRecordsData.observe(this, list -> onChatListReceived((List) list));
        viewModel.knowledgeData.observe(this, data -> onKnowledgeResource((LiveKnowledgeResourceResult.Data) data));
    }

    /**
     * After the base marks the user, the master's link sets the player as going, the video hides
     * behind the member list and the network tip clears.
     */
    @Override
    public void markLinkInActive(LinkInUser user) {
        super.markLinkInActive(user);
        if (user.isMaster() && playerView != null) {
            playerView.setPlayGoing(true);
        }
        if (playerView != null) {
            playerView.getBinding().videoView.setVisibility(View.INVISIBLE);
            playerView.getBinding().statusTagLayout.showLogo(false, notSharingScreen);
        }
        refreshNetworkTips(false);
        if (playerView != null) {
            playerView.getBinding().recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs a first record with a play set; it sets the ids, may close for an empty replay, loads
     * video info and plays the first record from index 0 with the full list.
     */
    public final void initPlaybackRecords(LiveIntroduceDetailBean bean) {
        if (bean.data != null && bean.data.records != null && bean.data.records.size() > 0
                && bean.data.records.get(0).playset != null) {
            videoId = String.valueOf(bean.data.records.get(0).videoId);
            replayId = String.valueOf(bean.data.records.get(0).id);
            checkPlaybackList(bean.data.records);
            requestVideoInfo();
            List playingList = new ArrayList<>();
            for (Records records : bean.data.records) {
                if (records.playset != null && !records.playset.isEmpty() && records.playset.get(0) != null) {
                    PlayingListData playingListData = new PlayingListData();
                    playingListData.url = records.playset.get(0).url;
                    playingListData.videoId = records.videoId;
                    playingList.add(playingListData);
                }
            }
            if (!bean.data.records.get(0).playset.isEmpty() && bean.data.records.get(0).playset.get(0) != null) {
                lastProgressTime = System.currentTimeMillis();
                playPlaybackList(0, bean.data.records.get(0).playset.get(0).url, playingList);
            }
            return;
        }
        LogTool.info(TAG, getString(R.string.live_no_playback));
    }

    /**
     * In portrait-full the chat list, fragment container and title bar move into the portrait
     * layout; both modes then set start time, cover, chat adapter, lifecycle observers and
     * fragments before the status is handled.
     */
    public final void initFragments(LiveIntroduceDetailBean bean, boolean portraitFull) {
        LogTool.info(TAG, "initFragment: " + portraitFull);
        observeNetwork();
        if (portraitFull) {
            ViewUtils.disableChangeAnimations(recyclerView = portraitFullBinding.liveChatItem);
            playerView.getBinding().statusTagLayout.resetMargin(0);
            activityMainBinding.mainPortraitContent.removeView(activityMainBinding.liveFragmentContainer);
            ViewUtils.removeFromParent(activityMainBinding.liveFragmentContainer);
            portraitFullBinding.mainFullContent.addView(activityMainBinding.liveFragmentContainer);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) portraitFullBinding.liveVFullBarFrl.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
            portraitFullBinding.liveVFullBarFrl.setLayoutParams(layoutParams);
            View titleBar = activityMainBinding.liveTopBar;
            activityMainBinding.topBarVFrl.removeView(titleBar);
            titleBar.setBackgroundColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));
            ViewUtils.removeFromParent(titleBar);
            portraitFullBinding.liveVFullBarFrl.addView(titleBar);
            watcherListButton = activityMainBinding.liveTopBar.getBinding().watcherListButton;
        } else {
            playerView.getBinding().statusTagLayout.resetMargin(1);
            watcherListButton = (LiveWatcherListButton) findViewById(R.id.live_watch);
        }
        updateTopBarLayout(true);
        updateBottomBarLayout(true);
        playerView.setInPlayingListener(this);
        String startTime = DateTimeUtils.utcToLocal(bean.data.startTime, null, null);
        parseStartTime(startTime);
        playerView.setLiveStartTime(startTime);
        playerView.setLiveStartTimeNew(String.valueOf(bean.data.ongoingScnd));
        playerView.setCoverData(bean.data.cover);
        // The adapter is set once, so a second setup keeps the existing list.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(chatAdapter);
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
        registerLifecycleObservers();
        // The appointment fragment and switch manager are created once per page.
        if (appointmentFragment == null) {
            (appointmentFragment = new LiveAppointmentFragment()).setInteractionListener(fragmentInteractionListener);
            fragmentSwitchManager = FragmentSwitchManager.getInstance().init(appointmentFragment,
                    R.id.live_fragment_container, getSupportFragmentManager());
        }
        if (isPlaybackMode() && !showXinDe && fragmentSwitchManager != null) {
            fragmentSwitchManager.showDetailFragment();
        }
        handleStatusChange(bean);
        requestLiveAddressNow();
        checkFirstPlayback();
    }

    /**
     * Creates the tip once while the page is open and the download button exists.
     */
    public final void showTipsPopup() {
        if (!isFinishing() && tipsPopup == null && activityMainBinding != null
                && activityMainBinding.liveDetailBottomBar != null && activityMainBinding.liveDetailBottomBar.getBinding() != null
                && activityMainBinding.liveDetailBottomBar.getBinding().liveDownloadBtn != null) {
            tipsPopup = LiveTipsHelper.createTipsPopup(activityMainBinding.liveDetailBottomBar.getBinding().liveDownloadBtn);
        }
    }

    /**
     * Adds the text to the landscape barrage; empty text is ignored.
     */
    public final void setChatInput(String notice) {
        if (!TextUtils.isEmpty(notice) && activityMainBinding != null) {
            activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().barrage.addDanmaku(notice);
        }
    }

    /**
     * Sets the tip in each operate view copy that exists.
     */
    public void setOperateTipVisible(boolean visible) {
        if (activityMainBinding != null && activityMainBinding.liveOperateViewPc != null) {
            activityMainBinding.liveOperateViewPc.setTipVisible(visible);
            if (activityMainBinding.liveVerticalController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().operateView
                        .setTipVisible(visible);
            }
        }
        if (portraitFullBinding != null && portraitFullBinding.liveOperateViewMobile != null) {
            portraitFullBinding.liveOperateViewMobile.setTipVisible(visible);
        }
    }

    // Shows the playback document matching the position; message offsets are in seconds
    public final void checkPlaybackOffset(int position) {
        if (videoInfoResult != null && videoInfoResult.result != null) {
            List messages = videoInfoResult.result.play_back_messages;
            if (messages != null) {
                // Positions are in milliseconds, so 60000 ms becomes 60 s.
                int seconds = position / 1000;
                if (messages.size() > 0) {
                    GetVideoInfoResult.PlayBackMessage target = null;
                    for (int i = 0; i < messages.size(); i++) {
                        LogTool.info(TAG, "going at : " + ((GetVideoInfoResult.PlayBackMessage) messages.get(i)).offset
                                + " (s): " + seconds + "  (ms):" + position);
                        // Before the first offset the document is hidden on each pass and no
                        // target is chosen.
                        if (seconds < ((GetVideoInfoResult.PlayBackMessage) messages.get(0)).offset) {
                            if (floatFragment.isFloatVisible() || isDocFullscreenMode()) {
                                displayWhiteboard(false, "", true);
                            }
                        } else {
                            GetVideoInfoResult.PlayBackMessage current = (GetVideoInfoResult.PlayBackMessage) messages.get(i);
                            GetVideoInfoResult.PlayBackMessage next = (GetVideoInfoResult.PlayBackMessage) messages.get(
                                    i < messages.size() - 1 ? i + 1 : i);
                            // With offsets 10, 50 and 90 and position 60 s the first pass picks 50
                            // via next, the second picks 50 via the range, and the last compares
                            // 90 to itself and picks nothing, so 50 shows.
                            if (seconds >= current.offset && seconds < next.offset) {
                                target = current;
                            }
                            if (seconds >= next.offset) {
                                target = next;
                            }
                        }
                    }
                    if (target != null) {
                        showPlaybackDoc(target);
                    }
                }
                return;
            }
        }
        LogTool.error(TAG, "no file to show in playback status.");
    }

    /**
     * Portrait-full uses its own back button and chat input, handled by onClick.
     */
    public final void bindPortraitListeners() {
        portraitFullBinding.backToIntroduce.setOnClickListener(this);
        portraitFullBinding.liveDetailBottomBar.getBinding().liveMsgInputText.setOnClickListener(this);
    }

    public final void hideTipsPopup(Object o) {
        dismissTipsPopup();
    }

    /**
     * Adds the text with the sender's avatar to the landscape barrage; empty text is ignored.
     */
    public final void showChatBarMessage(String content, String avatarUrl) {
        if (!TextUtils.isEmpty(content) && activityMainBinding != null) {
            activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().barrage
                    .addAvatarDanmaku(content, avatarUrl);
        }
    }

    /**
     * Stores the mode first; while rotation is off nothing else happens unless the live has ended.
     * Portrait and landscape rebuild the layout, then the watermark, camera logo, watcher count
     * and title bar are refreshed.
     */
    public final void onOrientationChanged(int orientation) {
        orientationMode = orientation;
        if (!orientationEnabled && !isLinkInEnded()) {
            return;
        }
        if (orientation == 1) {
            initPortraitUi();
        } else if (orientation == 2 || orientation == 0) {
            initFullscreenUi();
        }
        refreshWatermark();
        dismissOperateGuide();
        if (videoOn && notSharingScreen && !isInLinkMode() && !isLinkInEnded() && !docWindowActive) {
            // The logo is an eighth of the screen width in portrait, e.g. 1080 px gives 135, or an
            // eighth of the height in landscape.
            int size = orientation == 1 ? screenWidth / 8 : screenHeight / 8;
            playerView.getBinding().statusTagLayout.updateLogo(videoOn, notSharingScreen, R.drawable.live_linkin_default_avatar_new, size);
        }
        if (watcherListButton != null) {
            watcherListButton.setWatcherCount(onlineUsersCount);
        }
        updateLinkInLayout();
    }

    /**
     * The teacher did not answer in ten seconds: the state goes idle and a hang-up is broadcast
     * for the handled user, who is then cleared.
     */
    public final void onLinkInTimeout(Object o) {
        LogTool.error(TAG, "linkIn not ready by teacher");
        updateLinkInState(0);
        viewModel.broadcastCommonMsg(liveId, LiveManager.getInstance().buildHangUpJson(LiveManager.getInstance().getVisitorId(),
                LiveManager.getInstance().getWltId(), linkUserId, LiveManager.getInstance().getUserId(),
                LoginManager.getInstance().getUserAvatar()));
        linkUserId = null;
    }

    public final void handleDocMessage(ChatDocBean bean) {
        if (TextUtils.equals("doc", bean.type)) {
            // The docid must be numeric text here; "-1" counts as no document.
            boolean hasDoc = !TextUtils.isEmpty(bean.docid) && Integer.valueOf(bean.docid).intValue() != -1;
            docAvailable = hasDoc;
            String docUrl = TextUtils.isEmpty(bean.url) ? "" : bean.url;
            ChatDocBean.Board board = bean.board;
            displayWhiteboardDelayed(hasDoc, docUrl, bean.docid, board != null ? board.board_id : "",
                    board != null ? board.r_token : "");
        } else if (TextUtils.equals("config", bean.type)) {
            Boolean open = bean.open;
            if (open != null && open) {
                viewModel.subscribeWithLifecycle(viewModel.repository.fetchLiveDetail(actId), bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<GetLastActionHistoryResult>() {
                    @Override
                    public void onNext(GetLastActionHistoryResult result) {
                        if (result != null && result.result != null) {
                            docAvailable = hasDocResult(result);
                            if ("live".equals(liveTypeModel.getType())) {
                                GetLastActionHistoryResult.Doc doc = result.result;
                                String docUrl = doc != null ? doc.url : "";
                                GetLastActionHistoryResult.Board board = doc.board;
                                displayWhiteboardDelayed(docAvailable, docUrl, doc.docid,
                                        board != null ? board.board_id : "", board != null ? board.r_token : "");
                            }
                        } else {
                            docAvailable = false;
                            displayWhiteboardDelayed(false, "", "", "", "");
                            clearBoard();
                        }
                    }
                });
            } else {
                docAvailable = false;
                displayWhiteboard(false, "", true);
            }
        }
    }

    /**
     * Puts the title on the portrait and landscape controllers.
     */
    @Override
    public void onLiveTime(String title) {
        if (activityMainBinding != null && activityMainBinding.liveVerticalController != null) {
            activityMainBinding.liveVerticalController.getBinding().liveTopPlayController.getBinding().liveVideoVerticalControllerBar.setTitle(title);
            if (activityMainBinding.liveVerticalController.getBinding().liveFullscreenController != null) {
                activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.setTitle(title);
            }
        }
    }

    /**
     * Hiding returns the player to its container. Showing a URL while the floating window is
     * hidden moves the player into the window, or only shows the image there once link-in has
     * started, and then moves the document into the main area unless link-in has started.
     */
    public final void displayDocFinally(boolean visible, String docUrl, boolean resetDocWindow) {
        LogTool.info(TAG, "displayDocFinally: " + visible + " url: " + docUrl);
        pendingDocUrl = docUrl;
        if (!visible) {
            attachPlayerToContainer(resetDocWindow);
            // When the floating window is not visible afterwards the last else calls attach again;
            // the raised count keeps it from adding the player a second time.
            docDisplayCount++;
        } else {
            docDisplayCount = 0;
        }
        floatFragment.setImageUrl(docUrl);
        if (floatFragment.isFloatVisible()) {
            if (docWindowActive) {
                showDocInWindow(docUrl);
            } else {
                floatFragment.setImageUrl(docUrl);
            }
        } else if (visible && !TextUtils.isEmpty(docUrl)) {
            if (!floatFragment.isFloatVisible()) {
                if (!isDocFullscreenMode()) {
                    if (linkInStarted && !docWindowActive) {
                        floatFragment.setHideIcon(true);
                        floatFragment.setImageVisible(true);
                    } else {
                        videoContainer.removeView(playerView);
                        floatFragment.attachView(playerView, switchShowListener);
                    }
                    if (verticalExpandButton != null) {
                        verticalExpandButton.updateIcon();
                    }
                } else if (docWindowActive) {
                    videoContainer.removeView(playerView);
                    floatFragment.attachView(playerView, switchShowListener);
                    floatFragment.hideFloat();
                }
            }
            if (!linkInStarted) {
                showDocInWindow(docUrl);
            }
        } else {
            attachPlayerToContainer(resetDocWindow);
        }
    }

    /**
     * Returns the speed to 1.0 in the player and both labels and tells the rate web page.
     */
    public final void resetPlaybackSpeed() {
        playerView.setSpeed(1.0F);
        playbackSpeed = 1.0F;
        activityMainBinding.liveVerticalController.getBinding().livePlayBackRoot.getBinding().speedText.setText("\u500d\u901f");
        activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().tvSpeed
                .setText("\u500d\u901f");
        shareWebDialog.dispatchJsEvent("livePlaybackRateChange", "0", "success", "{\"rate\":\"1.0\"}");
    }

    public final void hideTopTips() {
        setTopNetTipsVisible(false);
    }

    public boolean isDocWindowActive() {
        return docWindowActive;
    }

    /**
     * With the document already in the main area only the cover reloads; in document fullscreen
     * nothing happens; otherwise the player moves to the floating window and its avatar is resized
     * 500 ms later, once the window has its size.
     */
    public final void showDocInWindow(String docUrl) {
        if (docWindowActive) {
            loadDocCover(docUrl);
            return;
        }
        if (isDocFullscreenMode()) {
            return;
        }
        videoContainer.removeView(playerView);
        loadDocCover(docUrl);
        if (!TextUtils.isEmpty(docUrl)) {
            floatFragment.showFloatView(playerView, switchShowListener);
            playerView.postDelayed(() -> refreshPlayerAvatar(), 500L);
        }
        docWindowActive = true;
        scheduleLinkInStatusUpdate(true);
    }

    /**
     * Running, expired-ended and unknown statuses start playback and join the room; not-started
     * statuses show the appointment view once; ended only loads the knowledge resource.
     */
    public final void handleStatusChange(LiveIntroduceDetailBean bean) {
        switch (getPlayStatusModel().getType()) {
            case "ongoing":
            case "expiredEnded":
            case "unknownType": {
                if ("live".equals(getLiveTypeModel().getType())) {
                    if (isLiveOngoing()) {
                        // On mobile data an ongoing live waits behind the prompt instead of
                        // loading the address.
                        if (responseFlag || LiveManager.getInstance().isLiveMode(scope)) {
                            if (NetworkUtils.isMobileNetwork()) {
                                linkInPaused = true;
                                setControlsVisible(true);
                            } else {
                                loadLiveAddressIfAllowed();
                            }
                        }
                    } else {
                        loadLiveAddressIfAllowed();
                    }
                    disposeIntegralTips();
                    // The learning event for points is scheduled only with a school login,
                    // replacing any earlier one.
                    if (App.getApi().isSchoolLogin()) {
                        integralDisposable = KltIntegralTipsHelper.scheduleLiveLearnEvent(this, liveId, "live");
                    }
                } else if ("playback".equals(getLiveTypeModel().getType())) {
                    initPlaybackRecords(bean);
                }
                sendLiveJoin(schoolDomain);
                boolean liveMode = LiveManager.getInstance().isLiveMode(getScope());
                viewModel.getKnowledgeResourceByLiveId(liveMode, getLiveId());
                if (showXinDe) {
                    refreshOperateViews();
                }
                break;
            }
            case "expired":
            case "beginning":
            case "notStart":
            case "expiredDisplayable": {
                if (!appointmentShown) {
                    showAppointment();
                }
                boolean liveMode = LiveManager.getInstance().isLiveMode(getScope());
                viewModel.getKnowledgeResourceByLiveId(liveMode, getLiveId());
                break;
            }
            case "ended": {
                boolean liveMode = LiveManager.getInstance().isLiveMode(getScope());
                viewModel.getKnowledgeResourceByLiveId(liveMode, getLiveId());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the rate dialog from the portrait button with the current speed.
     */
    public final void onPlaybackSpeedClick(View view) {
        LiveShareManager.getInstance().showPlaybackRateDialog(this, shareWebDialog, String.valueOf(playbackSpeed), true,
                bean -> onSpeedSelected(bean));
    }

    /**
     * The address is loaded only when the response allows it or the scope is live mode.
     */
    public final void loadLiveAddressIfAllowed() {
        if (responseFlag || LiveManager.getInstance().isLiveMode(scope)) {
            observeLiveAddress();
        }
    }

    /**
     * Records whether the URL is empty and that a document was updated, then shows it for playback
     * or an ongoing live; for a live that has not begun the URL is only kept for later.
     */
    public final void displayWhiteboard(boolean visible, String docUrl, boolean resetDocWindow) {
        LogTool.info(TAG, "displayWhiteboard: visible-> " + visible + "  url: " + docUrl + " : " + docDisplayCount);
        if (!isDocFullscreen()) {
            setBottomExpandVisible(visible);
        }
        setDocVisible(TextUtils.isEmpty(docUrl));
        hasDocUpdated = true;
        String type = liveTypeModel.getType();
        if (!type.equals("live")) {
            if (type.equals("playback")) {
                displayDocFinally(visible, docUrl, resetDocWindow);
            }
        } else {
            switch (playStatusModel.getType()) {
                case "ongoing":
                    displayDocFinally(visible, docUrl, resetDocWindow);
                    break;
                case "beginning":
                case "notStart":
                    pendingDocUrl = docUrl;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True only for a numeric docid other than "-1".
     */
    public final boolean hasDocResult(GetLastActionHistoryResult result) {
        return result != null && result.result != null && !TextUtils.isEmpty(result.result.docid)
                && Integer.valueOf(result.result.docid).intValue() != -1;
    }

    /**
     * Opens the rate dialog from the landscape button with the current speed.
     */
    public final void onLandscapeSpeedClick(View view) {
        LiveShareManager.getInstance().showPlaybackRateDialog(this, shareWebDialog, String.valueOf(playbackSpeed), false,
                bean -> onSpeedSelected(bean));
    }

    /**
     * Loads the cover only into a usable page and for a non-empty URL.
     */
    public final void loadDocCover(String docUrl) {
        coverView = activityMainBinding.liveVerticalController.getBinding().ivDocControl;
        if (!ActivityUtil.isActivityUnavailable(this) && !TextUtils.isEmpty(docUrl)) {
            ImageLoader.getInstance().loadPath(docUrl).withContext(this).into(coverView);
        }
    }

    /**
     * Rapid taps are dropped; the back button toggles the detail view and the chat inputs open the
     * comment dialog or the login.
     */
    @Override
    public void onClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.backToIntroduce) {
            switchFragmentView();
        } else if (view.getId() == R.id.live_msg_input_text || view.getId() == R.id.live_full_chat_msg_input) {
            onChatInputClick(view);
        }
    }

    /**
     * Passes the Configuration orientation, 1 portrait or 2 landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        onOrientationChanged(configuration.orientation);
    }

    /**
     * Forces portrait, reads the launch data, builds the base and main bindings, places the
     * player, registers network and event bus listeners, starts the experience timer for live and
     * starts loading with loadLiveScope.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LiveManager.getInstance().clearMediaToken();
        // parseLaunchIntent must run before handleIntent and getLiveTypeModel.
        parseLaunchIntent();
        handleIntent(true, getIntent());
        HookOnClickListener.getInstance().setPageType(getLiveTypeModel().getType());
        if (!TextUtils.isEmpty(url = getIntent().getStringExtra("url"))) {
            actId = LiveManager.getParam(url, "actId");
        }
        String isShowXinDe = getIntent().getStringExtra("isShowXinDe");
        reId = getIntent().getStringExtra("reId");
        showXinDe = "true".equals(isShowXinDe);
        xinDeType = getIntent().getStringExtra("xinDeType");
        baseBinding = LiveBaseLayoutBinding.inflate(LayoutInflater.from(this));
        activityMainBinding = LiveActivityMainBinding.inflate(LayoutInflater.from(this));
        // The title bar and watermark start below the status bar.
        ViewGroup.MarginLayoutParams titleParams = (ConstraintLayout.LayoutParams) baseBinding.stateTitleBar.getLayoutParams();
        titleParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        baseBinding.stateTitleBar.setLayoutParams(titleParams);
        ViewGroup.MarginLayoutParams watermarkParams = (ConstraintLayout.LayoutParams) baseBinding.kltLiveMark.getLayoutParams();
        watermarkParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        baseBinding.kltLiveMark.setLayoutParams(watermarkParams);
        if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
            activityMainBinding.liveOperateViewPc.setVisibility(View.INVISIBLE);
        }
        activityMainBinding.liveOperateViewPc.setOnOperateListener(operateListener);
        if (activityMainBinding.liveVerticalController != null) {
            activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().operateView
                    .setOnOperateListener(operateListener);
        }
        baseBinding.mainContent.addView(activityMainBinding.getRoot());
        // Keeps the screen on while the page is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(baseBinding.getRoot());
        setSystemUiFlags(this, false);
        videoContainer = activityMainBinding.liveVerticalController.getBinding().playerContent;
        playerView = activityMainBinding.liveVerticalController.getBinding().liveVideoView;
        portraitVideoContainer = activityMainBinding.liveVerticalController.getBinding().flWhiteboardBig;
        floatFragment = (FloatFragment) getSupportFragmentManager().findFragmentById(R.id.liveFloatFragment);
        ViewUtils.disableChangeAnimations(recyclerView = activityMainBinding.liveChatItem);
        watcherListButton = (LiveWatcherListButton) findViewById(R.id.live_watch);
        setTitleTopMargin(true);
        NetworkChangeReceiver.register(this, networkReceiver);
        NetworkChangeReceiver.addObserver(this, networkReceiver);
        initListeners();
        try {
            ((LivePlayStatusTagLayout) findViewById(R.id.live_play_status_layout))
                    .setCoverData(URLDecoder.decode(coverUrl, "UTF-8"));
        } catch (Exception e) {
        }
        if ("live".equals(liveTypeModel.getType())) {
            experienceTimer.start();
        }
        loadLiveScope(true);
        if (activityMainBinding != null && activityMainBinding.liveDetailBottomBar != null
                && activityMainBinding.liveDetailBottomBar.getBinding() != null
                && activityMainBinding.liveDetailBottomBar.getBinding().liveDownloadBtn != null) {
            KltViewAnimationUtils.startAnimation(activityMainBinding.liveDetailBottomBar.getBinding().liveDownloadBtn);
        }
        // The size is read once here and used for later avatar sizes.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        EventBusHelper.register(this);
    }

    /**
     * Unregisters the receivers and listeners, stops the play service and every timer, and marks
     * the note tip done; the network type is reset to -1.
     */
    @Override
    public void onDestroy() {
        LiveEventBusObserveManager.getInstance().unregisterAll();
        FragmentSwitchManager.release();
        NetworkChangeReceiver.networkType = -1;
        NetworkChangeReceiver.unregister(this, networkReceiver);
        NetworkChangeReceiver.removeObserver(this, networkReceiver);
        if (experienceTimer != null) {
            experienceTimer.cancel();
            experienceTimer = null;
        }
        super.onDestroy();
        LivePlaySeviceUtils.stopLivePlayService(this);
        PlayerListenerManager.setListener(null);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        EventBusHelper.unregister(this);
        cancelInfoHideTimer(true);
        cancelCheckInTimer(true);
        disposeQuizCountdown();
        stopLinkInTimer(false);
        disposeLinkInTimeout();
        stopStatusTimer(false);
        disposeNoteTips();
        resetLiveFlag();
        disposeIntegralTips();
        tipsPopup = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK; the page finishes and false is returned.
        if (event.getKeyCode() == 4) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(false, intent);
    }

    /**
     * A true agreement creates the rotation listener if needed and re-applies the pending
     * rotation; false disables it and drops it.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyAgreementChanged(EventBusData data) {
        if ("privacy_agreement_changed".equals(data.action)) {
            if ((Boolean) data.data) {
                if (orientationListener == null) {
                    orientationListener = new LiveOrientationListener(this);
                }
                updateOrientation(orientationEnabled);
            } else if (orientationListener != null) {
                orientationListener.disable();
                orientationListener = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers with empty arrays are ignored; otherwise the permission popup closes and the
        // request code picks the next step.
        if (permissions.length > 0 && grantResults.length > 0) {
            KltPermissionsPopHelper.dismissPopup();
            if (requestCode == 65216) {
                onCameraPermissionResult();
            } else if (requestCode == 65214) {
                onAudioPermissionResult();
            } else if (requestCode == 65217) {
                onCameraAudioPermissionResult();
            }
        }
    }

    /**
     * Resumes the online status loop, restarts timers stopped in onStop, allows rotation again,
     * reattaches the preview while the director is online and checks whether login changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.resumeOnlineStatusLoop();
        }
        if (linkInResumePending) {
            startLinkInTimer();
        }
        if (statusResumePending) {
            startStatusTimer();
        }
        orientationEnabled = true;
        if (orientationListener == null && KltAgreementUtil.isAgreementSigned()) {
            orientationListener = new LiveOrientationListener(this);
        }
        updateOrientation(orientationEnabled);
        if (directorOnline) {
            resumePush();
        }
        checkLoginState();
    }

    /**
     * Pauses the status loop, stops both timers marked for resume, detaches the preview while the
     * director is online, starts the play service for an ongoing live and turns rotation off.
     */
    @Override
    public void onStop() {
        if (viewModel != null) {
            viewModel.pauseOnlineStatusLoop();
        }
        stopLinkInTimer(true);
        stopStatusTimer(true);
        stateReady = false;
        super.onStop();
        if (directorOnline) {
            pausePush();
        }
        if (isLiveOngoing()) {
            LivePlaySeviceUtils.startLivePlayService(this, introduceDetail);
        }
        setOrientationEnabled(false);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        LogTool.info(TAG, "onPermissionsGranted: ");
    }

    /**
     * The first call shows the document and board at once; later calls wait three seconds so rapid
     * updates settle.
     */
    public final void displayWhiteboardDelayed(boolean visible, String docUrl, String docId, String boardId, String rToken) {
        LogTool.info(TAG, "displayWhiteboardDelayed: " + visible + " url: " + docUrl);
        if (!whiteboardDisplayed) {
            displayWhiteboard(visible, docUrl, true);
            loadBoardDocument(docId, boardId, rToken);
            whiteboardDisplayed = true;
        } else {
            handler.postDelayed(() -> displayWhiteboardNow(visible, docUrl, docId, boardId, rToken), 3000L);
        }
    }

    public boolean isPortraitFullMode() {
        return isPortraitFull;
    }

    /**
     * The tip shows when the count reaches 60.
     */
    public final void onNoteTipsTick(Long count) {
        if (60L - count.longValue() == 0L) {
            noteTipsShown = true;
            updateNoteGuide(true);
        }
    }

    /**
     * Shows or hides the network status layout and the flow background of the current layout; the
     * extra back button shows only in landscape small-window.
     */
    public void setControlsVisible(boolean visible) {
        baseBinding.liveStatusNetLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            if (isPortraitFullMode()) {
                portraitFullBinding.flowNetBgFull.setVisibility(View.VISIBLE);
            } else {
                activityMainBinding.liveVerticalController.getBinding().flFlowNetBg.setVisibility(View.VISIBLE);
                if (orientationMode == 2) {
                    baseBinding.liveFullscreenBack2.setVisibility(View.VISIBLE);
                } else {
                    baseBinding.liveFullscreenBack2.setVisibility(View.GONE);
                }
            }
        } else {
            baseBinding.liveFullscreenBack2.setVisibility(View.GONE);
            if (isPortraitFullMode()) {
                portraitFullBinding.flowNetBgFull.setVisibility(View.GONE);
            } else {
                activityMainBinding.liveVerticalController.getBinding().flFlowNetBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only for an ongoing live outside portrait-full: enters link mode, hangs up a linked viewer's
     * player or stops it for others, binds the member view and starts the ten-second retry.
     */
    @Override
    public void changeToLinkInMode() {
        super.changeToLinkInMode();
        if (getPlayStatusModel() != null && !TextUtils.equals(getPlayStatusModel().getType(), "ongoing")) {
            LogTool.info(TAG, "changeToLinkInMode is not ongoing.");
            return;
        }
        if (isPortraitFull) {
            LogTool.info(TAG, "changeToLinkInMode is not by mobile.");
            return;
        }
        if (playerView != null) {
            LogTool.info(TAG, "changeToLinkInMode..." + linkInUsers.size());
            setInLinkMode(true);
            if (isLinkedIn) {
                playerView.setHangUp(true);
            } else {
                playerView.stopPlayer();
            }
            playerView.pausePlayer();
            playerView.getCurrentPlayingTime();
            bindLinkInMemberView(playerView.getBinding().recyclerView, renderView, docWindowActive);
            startLinkInTimer();
        }
    }

    /**
     * Returns the player from a visible floating window and closes the info window.
     */
    public final void cleanupAfterEnd() {
        if (floatFragment.isFloatVisible()) {
            displayDocFinally(false, null, true);
        }
        dismissInfoWindow();
    }

    public boolean isDocFullscreen() {
        return docFullscreen;
    }

    /**
     * Hides the guide and marks the tip as no longer needed.
     */
    public final void hideNoteGuide(Object o) {
        updateNoteGuide(false);
        LiveManager.getInstance().setNeedShowNoteTips(false);
    }

    /**
     * Shows or hides the mobile-data flow tip.
     */
    public void setMobileTipsVisible(boolean visible) {
        baseBinding.llNetFlowBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Without introduce data or after the live has ended the floating player is dismissed;
     * otherwise it shows with the reservation count before start or the online count, and a
     * pending application is cancelled.
     */
    public void releaseLiveOnExit() {
        if (introduceDetail == null) {
            LiveManager.getInstance().dismissFloat();
            return;
        }
        if (isLinkInEnded()) {
            LiveManager.getInstance().dismissFloat();
            return;
        }
        overridePendingTransition(0, com.huawei.android.klt.widget.R.anim.act_out_to_bottom);
        boolean beforeStart = isNotStart() || isExpiredLive();
        LiveManager.getInstance().showFloatWindow(introduceDetail, beforeStart,
                beforeStart ? introduceDetail.data.numberOfReservations : onlineUsersCount, isPlaybackMode());
        if (2 == linkInState) {
            viewModel.broadcastCommonMsg(liveId, LiveManager.getInstance().buildCancelApplyJson(actId,
                    LiveManager.getInstance().getVisitorId(), LiveManager.getInstance().getUserId(),
                    LoginManager.getInstance().getUserAvatar()));
        }
    }

    public boolean isBottomExpandVisible() {
        return bottomExpandVisible;
    }

    /**
     * The emitted count is taken from the start time, so a count of 15 on a 60 s quiz shows 45.
     */
    public final void onQuizCountdownTick(long leftTime, Long count) {
        updateOperateProgress(leftTime - count);
    }

    /**
     * Shows the login popup for this room in the current orientation.
     */
    public void showPopup() {
        int playback = getLiveTypeModel() != null && "playback".equals(getLiveTypeModel().getType()) ? 1 : 0;
        PopUtilsDecorator.BindData data = new PopUtilsDecorator.BindData(liveId, actId, scope, playback, getSchoolIdOrDefault());
        popUtilsDecorator.setBindData(data).show(this, getSupportFragmentManager(), orientationMode);
    }

    /**
     * Adds the status bar height above the top bar or none.
     */
    public final void setTitleTopMargin(boolean withStatusBar) {
        if (activityMainBinding == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityMainBinding.topBarVFrl.getLayoutParams();
        layoutParams.topMargin = withStatusBar ? DisplayUtils.getStatusBarHeight(this) : 0;
        activityMainBinding.topBarVFrl.setLayoutParams(layoutParams);
    }

    /**
     * True when no scope has arrived yet and the app is not in school mode.
     */
    public final boolean shouldDeferLoad() {
        return !hasScope && App.getApi().isNotSchoolMode();
    }

    /**
     * A granted result stores the given mode, a refused one sets idle; the toast uses the failure
     * message, or a default error when it is empty.
     */
    public final void onLinkInResult(boolean granted, int mode, String message, String failMessage) {
        updateLinkInState(!granted ? 0 : mode);
        Context applicationContext = getApplicationContext();
        if (!granted) {
            if (!TextUtils.isEmpty(failMessage)) {
                message = failMessage;
            } else {
                message = getString(R.string.live_room_tips_apply_linkin_error);
            }
        }
        KltToast.makeText(applicationContext, message).show();
    }

    /**
     * Marks the appointment shown before switching, so it shows only once.
     */
    public final void showAppointment() {
        appointmentShown = true;
        if (fragmentSwitchManager != null) {
            fragmentSwitchManager.showDetailFragment();
        }
    }

    /**
     * When auto-rotate is on and the requested value differs from the stored mode, the layout is
     * rebuilt at once with the ActivityInfo value, 1 portrait or 0 landscape.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        boolean autoRotate = SystemUtil.isAutoRotateEnabled(this);
        if (orientationMode != requestedOrientation && autoRotate) {
            onOrientationChanged(requestedOrientation);
        }
    }

    /**
     * Puts the portrait-full top bar below the status bar.
     */
    public final void setPortraitTopMargin() {
        if (portraitFullBinding == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) portraitFullBinding.liveVFullBarFrl.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        portraitFullBinding.liveVFullBarFrl.setLayoutParams(layoutParams);
    }

    public boolean isLinkInStarted() {
        return linkInStarted;
    }

    /**
     * Address this viewer pushes to while linked in: the publish URL, an underscore and the stream
     * id.
     */
    public String linkedInAddress = "";
    /**
     * Link-in event being carried out; cleared once the push has succeeded or failed.
     */
    public LiveCommonEvent pendingLinkInEvent;
    /**
     * Set by the push callbacks through setPusherConnected.
     */
    public boolean pusherConnected = true;

    // Accessors for the link-in push callbacks (LiveMainActivityStreamIdObserver and the callbacks it creates).

    public static void initPusherView(LiveMainActivity activity) {
        activity.initRenderView();
    }

    public static void refreshLinkInPanel(LiveMainActivity activity) {
        activity.updateLinkInLayout();
    }

    /**
     * Returns true while the page is not in link mode.
     */
    public static boolean needsLayoutRefresh(LiveMainActivity activity) {
        return !activity.isInLinkMode();
    }

    public static void refreshLayout(LiveMainActivity activity) {
        activity.changeToLinkInMode();
    }

    public static void setLinkedInAddress(LiveMainActivity activity, String address) {
        activity.linkedInAddress = address;
    }

    public static void startPusher(LiveMainActivity activity, String url, OnPusherCallback callback) {
        activity.startPushing(url, callback);
    }

    public static String getPushUrl(LiveMainActivity activity) {
        return activity.linkedInAddress;
    }

    public static void updateLinkInStatus(LiveMainActivity activity, boolean granted, int mode, String message) {
        activity.showLinkInResult(granted, mode, message);
    }

    /**
     * Each actId getter returns the same value; so do the user name and address getters below.
     */
    public static String getActIdOnStreamError(LiveMainActivity activity) {
        return activity.actId;
    }

    public static String getActIdOnPushFailed(LiveMainActivity activity) {
        return activity.actId;
    }

    public static String getActIdOnPushSuccess(LiveMainActivity activity) {
        return activity.actId;
    }

    public static String getUserNameOnStreamError(LiveMainActivity activity) {
        return LoginManager.getInstance().getNickOrDisplayName();
    }

    public static String getUserNameOnPushFailed(LiveMainActivity activity) {
        return LoginManager.getInstance().getNickOrDisplayName();
    }

    public static String getUserNameOnPushSuccess(LiveMainActivity activity) {
        return LoginManager.getInstance().getNickOrDisplayName();
    }

    public static void setLinkInEventOnStreamError(LiveMainActivity activity, LiveCommonEvent event) {
        activity.pendingLinkInEvent = event;
    }

    public static void setLinkInEventOnPushFailed(LiveMainActivity activity, LiveCommonEvent event) {
        activity.pendingLinkInEvent = event;
    }

    public static String getLinkedInAddressOnPushFailed(LiveMainActivity activity) {
        return activity.linkedInAddress;
    }

    public static String getLinkedInAddressOnPushSuccess(LiveMainActivity activity) {
        return activity.linkedInAddress;
    }

    public static String getLiveIdOnPushFailed(LiveMainActivity activity) {
        return activity.getLiveId();
    }

    public static String getLiveIdOnPushSuccess(LiveMainActivity activity) {
        return activity.getLiveId();
    }

    /**
     * Writes linkInStarted, which steers where documents and the board go.
     */
    public static void setPushStarted(LiveMainActivity activity, boolean started) {
        activity.linkInStarted = started;
    }

    public static void stopLinkInPush(LiveMainActivity activity) {
        activity.stopPushing();
    }

    public static void refreshLinkInViews(LiveMainActivity activity) {
        activity.updateLinkInLayout();
    }

    public static void removeLinkInUserView(LiveMainActivity activity, String audienceId) {
        activity.removeLinkInUser(audienceId);
    }

    public static boolean isLinkInSucceeded(LiveMainActivity activity) {
        return activity.isLinkedIn;
    }

    /**
     * Writes isLinkedIn, which changeToPlayerMode and changeToLinkInMode check.
     */
    public static void setLinkInSucceeded(LiveMainActivity activity, boolean succeeded) {
        activity.isLinkedIn = succeeded;
    }

    public static LiveLinkInMemberAdapter getLinkInAdapterIfCreated(LiveMainActivity activity) {
        return activity.linkInMemberAdapter;
    }

    public static LiveLinkInMemberAdapter getLinkInAdapter(LiveMainActivity activity) {
        return activity.linkInMemberAdapter;
    }

    /**
     * Once the link-in request is answered its timeout is no longer needed.
     */
    public static void setLinkInRequesting(LiveMainActivity activity, boolean requesting) {
        if (!requesting) {
            activity.disposeLinkInTimeout();
        }
    }

    public static void updateLinkInButton(LiveMainActivity activity) {
        // Re-applies the current state to every operate view.
        activity.updateLinkInState(activity.linkInState);
    }

    public static void setPusherConnected(LiveMainActivity activity, boolean connected) {
        activity.pusherConnected = connected;
    }

    /**
     * Width of the page area the floating window may be dragged in.
     */
    public int getContainerWidth() {
        return baseBinding != null ? baseBinding.mainContent.getWidth() : 0;
    }

    /**
     * Height of the page area the floating window may be dragged in.
     */
    public int getContainerHeight() {
        return baseBinding != null ? baseBinding.mainContent.getHeight() : 0;
    }

    /**
     * A viewer who is not linked in.
     */
    public boolean isAudience() {
        return !isInLinkMode();
    }

    /**
     * The viewer is linked in and speaking.
     */
    public boolean isLecturing() {
        return isLinkInStarted();
    }

    /**
     * The video, not the document, sits in the floating window.
     */
    public boolean isVideoShowing() {
        return docWindowActive;
    }

    /**
     * Starts the landscape download button animation once per page, when its views exist.
     */
    public final void initBottomChatBar() {
        if (activityMainBinding == null) {
            return;
        }
        if (!bottomAnimStarted) {
            bottomAnimStarted = true;
            boolean controllerReady = activityMainBinding.liveVerticalController != null
                    && activityMainBinding.liveVerticalController.getBinding() != null;
            boolean topBarReady = activityMainBinding.liveVerticalController.getBinding().liveFullscreenController != null
                    && activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding() != null
                    && activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget != null;
            boolean iconReady = activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding() != null
                    && activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().liveDownloadBtn != null;
            if (controllerReady && topBarReady && iconReady) {
                KltViewAnimationUtils.startAnimation(
                        activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().liveDownloadBtn);
            }
        }
    }

    /**
     * Logged-in users get the comment dialog with resize turned off; others go to the login route
     * and a click is tracked with the playback or live id.
     */
    public final void onChatInputClick(View view) {
        if (LoginManager.getInstance().isLoggedIn()) {
            // Blank comments and offline sends are refused;
            // playback comments carry videoId.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            new LiveCommentDialog(new LiveCommentDialog.InInputCallback() {
                @Override
                public void onCommentSubmitted(String comment) {
                    if (TextUtils.isEmpty(comment.trim())) {
                        Context context = LiveMainActivity.this;
                        KltToast.makeText(context, context.getString(R.string.live_no_input)).show();
                    } else {
                        if (!NetworkUtils.isNetworkConnected()) {
                            Context context = LiveMainActivity.this;
                            KltToast.makeText(context, context.getString(R.string.live_net_error)).show();
                            return;
                        }
                        if ("playback".equals(liveTypeModel.getType())) {
                            viewModel.newSendCourseMessageApi(liveId, comment, videoId);
                        } else {
                            viewModel.newSendMessageApi(liveId, comment);
                        }
                    }
                }
            }).showNow(getSupportFragmentManager(), "input");
        } else {
            startLoginRoute(this);
            LiveTypeModel model = getLiveTypeModel();
            String event = model != null && "playback".equals(model.getType()) ? "072312" : "072213";
            Tracker.getInstance().trackClick(event, view);
        }
    }

    public String getActId() {
        return actId;
    }

    public boolean isDocFullscreenMode() {
        return isDocFullscreen();
    }

    /**
     * Opens login with a route that comes back to this page.
     */
    public void startLoginRoute(Context context) {
        App.getApi().loginWithUrl(context, buildH5LoginUri("login"), true);
    }

    /**
     * The share page carries actId, liveId, tenant and liveType replay or viewer; the flag is set
     * when the dialog shows and cleared when it closes after a press.
     */
    public void shareLive() {
        ShareUtils.shareWebPageCompact(this, "LIVE_WATERMARK_SWITCH",
                String.format("%s/ilive/mobileShareModal.htm?actId=%s&liveId=%s&tenant_id=%s&liveType=%s",
                getSchoolBaseUrl(), getActId(), getLiveId(), getSchoolIdOrDefault(), isPlaybackMode() ? "replay" : "viewer"),
                new KltShareWebDialog.ShareListener() {
            @Override
            public void onShow(boolean show) {
                if (show) {
                    shareRequested = true;
                }
            }

            @Override
            public void onDismissed(boolean pressed) {
                if (pressed) {
                    shareRequested = false;
                }
            }
        });
    }

    /**
     * Tools are requested only for the live type.
     */
    public final void refreshActiveTool() {
        LogTool.info(TAG, "getActiveTool...");
        if (getLiveTypeModel() != null && "live".equals(getLiveTypeModel().getType())) {
            toolsViewModel.getActiveTool(liveId, scope, schoolDomain);
        }
    }

    /**
     * Link-in needs a live, not portrait-full, with an ongoing status and availability reported by
     * the manager.
     */
    public final boolean canShowLinkIn() {
        if (isPortraitFull) {
            return false;
        }
        if (getLiveTypeModel() != null && !"live".equals(getLiveTypeModel().getType())) {
            return false;
        }
        if (getPlayStatusModel() != null && !TextUtils.equals(getPlayStatusModel().getType(), "ongoing")) {
            return false;
        }
        return LiveManager.getInstance().isAvailable();
    }

    /**
     * Only live checks the room limit, once: a limited room stores the data and shows the limit
     * dialog and its back bar, while no answer, no limit or an error continue with applyIntroduce.
     */
    public final void handleIntroduce(LiveIntroduceDetailBean bean) {
        if ("live".equals(liveTypeModel.getType())) {
            if (limitChecked) {
                applyIntroduce(bean);
                return;
            }
            viewModel.subscribeWithLifecycle(viewModel.repository.queryLiveRoom(liveId, scope), bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<LiveLimitResult>() {
                @Override
                public void onNext(LiveLimitResult result) {
                    super.onNext(result);
                    if (result == null) {
                        applyIntroduce(bean);
                    } else {
                        limitChecked = true;
                        if (result.data) {
                            introduceDetail = bean;
                            playStatusModel.setType(bean.data.status);
                            if (xianLiuDialog == null || !xianLiuDialog.isVisible()) {
                                xianLiuDialog = new LiveXianLiuDialog(LiveMainActivity.this);
                                xianLiuDialog.show(getSupportFragmentManager(), "LiveXianLiuDialog");
                            }
                            baseBinding.llXianliuBack.setVisibility(View.VISIBLE);
                        } else {
                            applyIntroduce(bean);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogTool.warn(TAG, "getLiveScope onError " + e.getMessage());
                    applyIntroduce(bean);
                }
            });
        } else {
            applyIntroduce(bean);
        }
    }

    /**
     * In link mode, after the end or without a view nothing changes; in the floating window the
     * size is a quarter of the smaller side, e.g. 400 by 300 gives 75, otherwise an eighth of the
     * screen width or height.
     */
    public final void updateVideoAvatarSize(View container) {
        if (!isInLinkMode() && !isLinkInEnded() && playerView != null && container != null) {
            int size = docWindowActive ? Math.min(container.getWidth() / 4, container.getHeight() / 4)
                    : orientationMode == 1 ? screenWidth / 8 : screenHeight / 8;
            playerView.getBinding().statusTagLayout.updateLogo(videoOn, notSharingScreen, R.drawable.live_linkin_default_avatar_new, size);
        }
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    /**
     * True only for a live whose status is ended.
     */
    public boolean isLinkInEnded() {
        return getLiveTypeModel() != null && "live".equals(getLiveTypeModel().getType())
                && getPlayStatusModel() != null && TextUtils.equals(getPlayStatusModel().getType(), "ended");
    }

    /**
     * Keeps the domain of the school that owns the room; null is stored as "" so the default server
     * is used.
     */
    public void setSchoolDomain(String schoolDomain) {
        this.schoolDomain = schoolDomain == null ? "" : schoolDomain;
    }

    /**
     * Camera answered (request 65216): when granted, the chain goes on with audio, storage and
     * Bluetooth.
     */
    public final void onCameraPermissionResult() {
        if (EasyPermissions.hasAllPermissions(this, "android.permission.CAMERA")) {
            checkAudioPermission();
        }
    }

    /**
     * Microphone answered (request 65214): when granted, the chain goes on with storage and
     * Bluetooth.
     */
    public final void onAudioPermissionResult() {
        if (EasyPermissions.hasAllPermissions(this, "android.permission.RECORD_AUDIO")) {
            checkVideoPermission();
        }
    }

    /**
     * Storage answered (request 65217): when granted, the chain ends with Bluetooth.
     */
    public final void onCameraAudioPermissionResult() {
        if (EasyPermissions.hasStoragePermissions(this)) {
            checkBluetoothPermission();
        }
    }

    /**
     * Back in front while linked in: the local preview goes back to the pusher.
     */
    public final void resumePush() {
        if (pusherManager != null && renderView != null) {
            pusherManager.attachRenderView(renderView);
        }
    }

    /**
     * Leaving the front while linked in: the local preview is taken from the pusher.
     */
    public final void pausePush() {
        if (pusherManager != null && renderView != null) {
            pusherManager.detachRenderView(renderView);
        }
    }

    /**
     * Clocks in a logged-in user, stores counts and status, builds the layout on the first ongoing
     * result, portrait-full when required, then refreshes records, tools and note tips.
     */
    public final void applyIntroduce(LiveIntroduceDetailBean bean) {
        setSchoolDomain(schoolDomain);
        if (LoginManager.getInstance().isLoggedIn()) {
            KltSignInHelper.clockIn(this, bean.data.id, "live");
        }
        setOnlineCountIfEmpty(bean.data.numberOfReservations);
        setPlayerLayoutMode(bean.data.seenCount);
        introduceDetail = bean;
        playStatusModel.setType(bean.data.status);
        if (playerView != null) {
            playerView.setPlayStatus(bean.data.status);
        }
        if (!stateReady) {
            if (isFullscreenRequired(bean)) {
                LogTool.info(TAG, "onChanged: launchFullscreen\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
                // The main layout is swapped for the portrait-full layout and the player moves
                // into it before the page is forced to portrait.
                baseBinding.mainContent.removeView(activityMainBinding.getRoot());
                portraitFullBinding = LivePortraitFullBinding.inflate(LayoutInflater.from(this));
                setPortraitTopMargin();
                if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
                    portraitFullBinding.liveOperateViewMobile.setVisibility(View.GONE);
                }
                portraitFullBinding.liveOperateViewMobile.setOnOperateListener(operateListener);
                activityMainBinding.liveVerticalController.getBinding().playerContent.removeView(playerView);
                ViewUtils.removeFromParent(playerView);
                portraitFullBinding.livePlayerPortraitContainer.addView(playerView);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                playerView.setFillScreen();
                ViewUtils.removeFromParent(portraitFullBinding.getRoot());
                baseBinding.mainContent.addView(portraitFullBinding.getRoot());
                bindPortraitListeners();
                isPortraitFull = true;
                initFragments(bean, true);
            } else {
                isPortraitFull = false;
                initFragments(bean, false);
            }
            chatAdapter.setCurrentUser(bean.data.createdBy,
                    getLiveTypeModel() != null && "playback".equals(getLiveTypeModel().getType()));
            chatAdapter.notifyDataSetChanged();
            if (bean.data.status.equalsIgnoreCase("ongoing")) {
                stateReady = true;
            }
        }
        requestRecordsAndRefresh();
        refreshActiveTool();
        startNoteTipsCountdown();
    }

    /**
     * Shows the tip after 10 ms and hides it after five seconds.
     */
    public final void scheduleTipsAndHide() {
        new Handler().postDelayed(() -> showTipsPopup(), 10L);
        KltAsyncTask.getInstance().runDelayed(o -> hideTipsPopup(o), 5000L);
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public boolean isExpiredLive() {
        return getLiveTypeModel() != null && "live".equals(getLiveTypeModel().getType())
                && getPlayStatusModel() != null && TextUtils.equals(getPlayStatusModel().getType(), "expired");
    }

    /**
     * Needs the flag together with an ongoing, ended or empty status, case ignored.
     */
    public final boolean isFullscreenRequired(LiveIntroduceDetailBean bean) {
        if (bean.data.pmFlag && bean.data.status.equalsIgnoreCase("ongoing")) {
            return true;
        }
        if (bean.data.pmFlag && bean.data.status.equalsIgnoreCase("ended")) {
            return true;
        }
        return bean.data.pmFlag && TextUtils.isEmpty(bean.data.status);
    }

    /**
     * Reloads the watermark over the page.
     */
    public final void refreshWatermark() {
        Watermark.loadWatermarkView(this, baseBinding.kltLiveMark, "LIVE_WATERMARK_SWITCH");
    }

    /**
     * Also shows, sets and shakes the tip of the current layout and scrolls the chat once.
     */
    @Override
    public void showChatBottomTips(SpannableStringBuilder builder) {
        super.showChatBottomTips(builder);
        if (isPortraitFull) {
            portraitFullBinding.chatItemTipNarrower.getRoot().setVisibility(View.VISIBLE);
            portraitFullBinding.chatItemTipNarrower.tipText.setText(builder);
            LiveManager.getInstance().shakeView(portraitFullBinding.chatItemTipNarrower.getRoot());
        } else {
            activityMainBinding.chatBottomTip.getRoot().setVisibility(View.VISIBLE);
            activityMainBinding.chatBottomTip.tipText.setText(builder);
            LiveManager.getInstance().shakeView(activityMainBinding.chatBottomTip.getRoot());
        }
        scrollToBottomOnce(recyclerView);
    }

    /**
     * Screen Y of the bottom bar in portrait or of the landscape title in landscape; any other
     * orientation gives 0.
     */
    public int getBottomPosition() {
        int[] location = new int[2];
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == 1) {
            activityMainBinding.liveDetailBottomBar.getLocationOnScreen(location);
            return location[1];
        }
        if (orientation != 2 && orientation != 0) {
            return 0;
        }
        findViewById(R.id.liveFullScreenBottomTitle).getLocationOnScreen(location);
        return location[1];
    }

    public boolean isNotStart() {
        return getLiveTypeModel() != null && "live".equals(getLiveTypeModel().getType())
                && getPlayStatusModel() != null && TextUtils.equals(getPlayStatusModel().getType(), "notStart");
    }

    /**
     * Hides the top tip while connected and observes network availability once.
     */
    public final void observeNetwork() {
        if (NetworkUtils.isNetworkConnected()) {
            setTopNetTipsVisible(false);
        }
        if (networkObserved) {
            return;
        }
        networkObserved = true;
        NetworkCallback.getInstance().availableLiveData.observe(this, available -> onNetworkAvailable(available));
    }

    /**
     * Hides the operate tip and shows the note state on each operate view copy.
     */
    public void refreshOperateViews() {
        setOperateTipVisible(false);
        if (activityMainBinding != null && activityMainBinding.liveOperateViewPc != null) {
            activityMainBinding.liveOperateViewPc.showNote(showXinDe, reId, xinDeType);
        }
        if (portraitFullBinding != null && portraitFullBinding.liveOperateViewMobile != null) {
            portraitFullBinding.liveOperateViewMobile.showNote(showXinDe, reId, xinDeType);
        }
    }

    @Override
    public void onBridgeError(String msg) {
    }

    public final void fetchLastActionHistory(String id) {
        // Skipped in portrait-full. The link-in state is kept with a result and set to -1
        // otherwise.
        if (!isPortraitFull) {
            viewModel.subscribeWithLifecycle(viewModel.repository.fetchLiveDetail(id),bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<GetLastActionHistoryResult>() {
                @Override
                public void onNext(GetLastActionHistoryResult result) {
                    if (result != null && result.result != null) {
                        // A result also clears the restored-document flag and re-applies the
                        // current link-in state.
                        docBoardShown = false;
                        updateLinkInState(linkInState);
                        docAvailable = hasDocResult(result);
                        if ("live".equals(liveTypeModel.getType())) {
                            GetLastActionHistoryResult.Doc doc = result.result;
                            String docUrl = doc != null ? doc.url : "";
                            GetLastActionHistoryResult.Board board = doc.board;
                            displayWhiteboardDelayed(docAvailable, docUrl, doc.docid,
                                    board != null ? board.board_id : "", board != null ? board.r_token : "");
                        }
                    } else {
                        updateLinkInState(-1);
                        docAvailable = false;
                        displayWhiteboardDelayed(false, "", "", "", "");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    docAvailable = false;
                    updateLinkInState(-1);
                    displayWhiteboard(false, "", false);
                }
            });
        }
    }

    /**
     * True only for a live whose status is ongoing.
     */
    public boolean isLiveOngoing() {
        return getLiveTypeModel() != null && "live".equals(getLiveTypeModel().getType())
                && getPlayStatusModel() != null && TextUtils.equals(getPlayStatusModel().getType(), "ongoing");
    }

    /**
     * Applies the chosen speed, closes both rate panels and labels both buttons, e.g. 1.5x.
     */
    public final void onSpeedSelected(SpeedBean bean) {
        playerView.setSpeed(bean.getSpeed());
        playbackSpeed = bean.getSpeed();
        activityMainBinding.liveVerticalController.getBinding().livePlayBackRoot.setShowStatus(false);
        activityMainBinding.liveVerticalController.getBinding().livePlayBackRoot.getBinding().speedText
                .setText(bean.getSpeed() + "x");
        activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.setShowStatus(false);
        activityMainBinding.liveVerticalController.getBinding().liveFullscreenController.getBinding().titleBarWidget.getBinding().tvSpeed
                .setText(bean.getSpeed() + "x");
    }

    /**
     * Restarts the eight-second auto-close of the info window.
     */
    public final void scheduleCheckInHide() {
        if (handler != null && checkInHideRunnable != null) {
            handler.removeCallbacks(checkInHideRunnable);
            handler.postDelayed(checkInHideRunnable, 8000L);
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
