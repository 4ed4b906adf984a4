/*
 * Holds the shared state and helpers of a live-room screen that subclasses build on: launch
 * parsing, a presentation board view, a local stream pusher with its render view, and the list of
 * link-in users shown through a member adapter. Launch data flows from parseLaunchIntent into
 * liveId, tenantId, scope and the live or playback type. Server events enter through
 * handleLiveEvent, which adds or removes entries in linkInUsers, stops pushing when isOwner() is
 * true, and asks the view model to show tips. The hooks getOperatePortalHeight,
 * changeToLinkInMode, showChatBottomTips, hideChatBottomTips and updateOnlineUsersCount only log
 * here. onResume and onPause start and stop the view model's seen-count loop, and onDestroy
 * releases the dialogs, observers, pusher, adapter, board and timer.
 */
package com.huawei.android.klt.live.player.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.adapter.LiveLinkInMemberAdapter;
import com.huawei.android.klt.live.data.bean.BaseResult;
import com.huawei.android.klt.live.data.bean.LinkInUser;
import com.huawei.android.klt.live.data.bean.LiveCommonEvent;
import com.huawei.android.klt.live.data.bean.LiveOnlineUserInfo;
import com.huawei.android.klt.live.player.board.BoardView;
import com.huawei.android.klt.live.player.mrtc.MRTCPusherManager;
import com.huawei.android.klt.live.player.mrtc.OnPullerCallback;
import com.huawei.android.klt.live.player.mrtc.OnPusherCallback;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.player.util.LivePlayStatusModel;
import com.huawei.android.klt.live.player.util.LiveTypeModel;
import com.huawei.android.klt.live.ui.fragment.LiveWebViewDialogFragment;
import com.huawei.android.klt.live.ui.livewidget.popup.LiveMainInfoPop;
import com.huawei.android.klt.live.util.LiveManager;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.web.KltWebDialogManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.RendererCommon;

import tv.ixtavik.mrtc.MRTCRenderView;

/**
 * Live activity base: link-in members, mrtc play and push, show live pptx board
 */
public abstract class LiveBaseActivity extends BaseMvvmActivity {
    public static final String TAG = "LiveBaseActivity";

    /**
     * Delay before onTipsTimeout hides the chat bottom tips: 10000 ms, so tips stay 10 s after
     * startTipsTimer.
     */
    private static final int tipsWaitMilSecond = 10000;

    /**
     * Filled only by parseIntentData from the launch URI's actId query, where a missing value
     * becomes an empty string.
     */
    public String actId = "";

    /**
     * Pptx board
     */
    public BoardView boardView;
    /**
     * Together with boardUrl, identifies the board currently wanted; setBoardIfChanged updates
     * both, and showBoard needs both to be non-empty.
     */
    public String boardId;
    public String boardUrl;
    public LiveViewModel viewModel;
    public LiveTypeModel liveTypeModel = new LiveTypeModel();
    public LivePlayStatusModel playStatusModel = new LivePlayStatusModel();
    /**
     * Adapter for display  interlocutor in talkshow list
     */
    public LiveLinkInMemberAdapter linkInMemberAdapter;
    public KltWebDialogManager webDialogManager;
    /**
     * Pending delayed hide of the chat tips; startTipsTimer replaces it and cancelTipsTimer
     * disposes it.
     */
    public Disposable hideTipsDisposable;
    /**
     * mrtc interact, it can push stream and render the local view
     */
    public MRTCPusherManager pusherManager;

    /**
     * The render view for play stream or push stream
     */
    public MRTCRenderView renderView;

    public boolean isInitialized = false;

    /**
     * online users info
     */
    public LiveOnlineUserInfo onlineUserInfo = null;

    public String liveId = "";
    /**
     * Raw replay flag from the launch intent; only "1" or "true" selects the playback type.
     */
    public String rePlay = "";
    public String coverUrl = "";
    /**
     * Parsed from launch data by parseScope; hasScope becomes true only after a successful integer
     * parse.
     */
    public int scope = 0;
    public boolean hasScope = false;
    public String tenantId = "";

    /**
     * Copy-on-write, so the loops in this class iterate over a snapshot and do not throw
     * ConcurrentModificationException while entries are added, removed or cleared.
     */
    public List<LinkInUser> linkInUsers = new CopyOnWriteArrayList<>();

    /**
     * Read through isInLinkMode; while true, refreshLinkInMode does nothing.
     */
    public boolean linkInModeEnabled = false;

    /**
     * Gate for handleNewLinker: while false, hasNewLinker events add no user and show no tip.
     */
    public boolean isLinkEnabled = false;
    public boolean isActive = false;
    /**
     * True between onPause and onResume; read through isPaused.
     */
    public boolean pausedFlag = false;
    public String errorMessage = null;
    /**
     * When false, handleNewLinker always calls refreshLinkInMode(false), and
     * refreshLinkInMode(true) switches the layout once more than one user is linked.
     */
    public boolean autoLinkInEnabled = true;
    /**
     * Zero or less means no count is known yet; setOnlineCountIfEmpty fills it only in that case.
     */
    public int onlineUsersCount = 0;
    public int playerLayoutMode = 0;

    public int operatePortalOffset = 0;
    /**
     * unregisterObservers detaches these four from chatMsgData, quizStatusData, operatorEventData
     * and commonEventData respectively, pairing them by position in that method.
     */
    public Observer stateObserver;
    public Observer userCountObserver;
    public Observer linkInObserver;
    public Observer playStatusObserver;

    /**
     * Set by markLinkInActive after the master stream pulls, and cleared by resetLinkInState on
     * disconnect or pull failure; while set, applyLinkInStatus always re-applies compact mode.
     */
    public boolean isLinkInActive = false;

    public static String getLogTag() {
        return TAG;
    }

    public String getLiveId() {
        return liveId;
    }

    /**
     * Show WebView DialogFragment
     *
     * @param activityUrl web address
     */
    public void showWatermarkDialog(String activityUrl) {
        // Returns early when FastClickUtils reports a repeated click within 500 ms, so a double
        // tap does not open two dialogs.
        if (FastClickUtils.isClickedBySecondary(500)) {
            return;
        }
        // Created once and reused by later calls and by dismissWebDialog; onDestroy releases it.
        if (webDialogManager == null) {
            webDialogManager = new KltWebDialogManager(true);
        }
        LiveWebViewDialogFragment webViewFragment = new LiveWebViewDialogFragment();
        webViewFragment.setWatermarkText("LIVE_WATERMARK_SWITCH");

        // Both callbacks size the dialog the same way: in portrait it spans the width, sits at the
        // bottom and is getOperatePortalHeight minus the notch height tall; in landscape it is
        // docked at the end, full height, 360 dp plus the notch height wide. Other orientations
        // keep the params as given.
        webDialogManager.showMvvmWebDialog(this, webViewFragment, activityUrl, new KltDialogInitListener() {
            @Override
            public void onWindowInit(Configuration configuration, Window window, WindowManager.LayoutParams layoutParams) {
                // The listener may be called without a window, params or configuration; nothing is
                // changed then.
                if (window == null || layoutParams == null || configuration == null) {
                    return;
                }

                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = getOperatePortalHeight() - ActivityUtil.getNotchHeight(LiveBaseActivity.this);
                    layoutParams.gravity = Gravity.BOTTOM;
                } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    final int maxWidth = 360;
                    // Example: on a density-3 screen with a 30 px notch, width = 360 × 3 + 30 =
                    // 1110 px.
                    layoutParams.width = DisplayUtils.dp2pxWithContext(LiveBaseActivity.this, maxWidth) + ActivityUtil.getNotchHeight(LiveBaseActivity.this);
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.END;
                }

                // Writes the changed params back; mutating layoutParams alone does not resize the
                // window.
                window.setAttributes(layoutParams);
            }

            @Override
            public void onWindowUpdate(Configuration configuration, Window window, WindowManager.LayoutParams layoutParams) {
                if (window == null || layoutParams == null || configuration == null) {
                    return;
                }

                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = getOperatePortalHeight() - ActivityUtil.getNotchHeight(LiveBaseActivity.this);
                    layoutParams.gravity = Gravity.BOTTOM;
                } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    final int maxWidth = 360;
                    layoutParams.width = DisplayUtils.dp2pxWithContext(LiveBaseActivity.this, maxWidth) + ActivityUtil.getNotchHeight(LiveBaseActivity.this);
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.END;
                }

                window.setAttributes(layoutParams);
            }
        });
    }

    /**
     * The app icon as a bitmap, merged onto link-in screenshots; null when it can't be read.
     */
    public Bitmap getLogoBitmap() {
        try {
            // getApplicationIcon throws when the package is not found; the catch covers that and
            // any conversion error.
            return com.huawei.android.klt.core.utility.BitmapUtils.drawableToBitmap(getPackageManager().getApplicationIcon(getPackageName()));
        } catch (Exception e) {
            LogTool.warn(getLogTag(), "getLogoBitmap " + e.getMessage());
            return null;
        }
    }

    /**
     * Set while a web panel of the room (class interaction, member list, replay controls...) is
     * on screen; rotation follows the device only while it is clear.
     */
    public boolean webDialogShowing = false;

    public void setWebDialogShowing(boolean showing) {
        webDialogShowing = showing;
    }

    /**
     * Reports the flag set through setWebDialogShowing, not a check on the dialog itself.
     */
    public boolean isClassInteractionShowing() {
        return webDialogShowing;
    }

    /**
     * Whether the note (experience) pop is on screen.
     */
    public boolean isExperienceShowing() {
        // Reads the pop held by the shared LiveXinDePopUtils instance; a null pop counts as not
        // showing.
        com.huawei.android.klt.widget.dialog.KltBasePop pop = com.huawei.android.klt.live.ui.livewidget.popup.LiveXinDePopUtils.getInstance().popup;
        return pop != null && pop.isShowing();
    }

    public LiveTypeModel getLiveTypeModel() {
        return liveTypeModel;
    }

    public LivePlayStatusModel getPlayStatusModel() {
        return playStatusModel;
    }

    public void showMainInfoPop(String coverUrl, String announcementContent, boolean isShowAnnouncement, boolean isHost, String liveId) {
        // Delegates to the LiveMainInfoPop singleton with this activity as host.
        LiveMainInfoPop.getInstance().share(this, coverUrl, announcementContent, isShowAnnouncement, isHost, liveId);
    }

    /**
     * The base implementation only logs and returns 0; the portrait dialog height in
     * showWatermarkDialog is derived from this value.
     */
    public int getOperatePortalHeight() {
        LogTool.info(TAG, "getOperatePortalHeight");
        return 0;
    }

    /**
     * Creates the pusher manager first so the render view always has one to attach to. The render
     * view is built once with aspect-fit scaling, so the video is letterboxed rather than cropped,
     * and attachRenderView is called on every call, even when the view already existed.
     */
    public void initRenderView() {
        ensurePusherManager();
        if (renderView == null) {
            renderView = new MRTCRenderView(this);
            renderView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        }
        if (pusherManager != null && renderView != null) {
            pusherManager.attachRenderView(renderView);
        }
    }

    public int getOperatePortalOffset() {
        return operatePortalOffset;
    }

    /*
     * The local user start push stream
     */
    public void startPushing(String liveId, OnPusherCallback callback) {
        // An empty liveId returns without creating the pusher or invoking the callback.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        // Creates the pusher lazily, so pushing works even if initRenderView was never called.
        ensurePusherManager();
        pusherManager.startPush(liveId, callback);
    }

    public int getScope() {
        return scope;
    }

    public final void startTipsTimer() {
        // Cancels any pending hide first so only one timer runs; a new tip restarts the 10 s
        // window instead of inheriting an earlier one.
        cancelTipsTimer();
        // onTipsTimeout runs through KltAsyncTask after tipsWaitMilSecond; the returned Disposable
        // is kept so cancelTipsTimer can stop it.
        hideTipsDisposable = KltAsyncTask.getInstance().runDelayed(this::onTipsTimeout, tipsWaitMilSecond);
    }

    public int getPlayerLayoutMode() {
        return playerLayoutMode;
    }

    public void detachRenderView() {
        // Does nothing when either the pusher or the render view has not been created.
        if (pusherManager != null && renderView != null) {
            pusherManager.detachRenderView(renderView);
        }
    }

    public void stopPushing() {
        if (pusherManager != null) {
            pusherManager.stopPush();
        }
    }

    /**
     * Dispatches server events by their type string; null events, empty types and unknown types
     * are ignored. A new application only shows a tip, while the other four types may change
     * linkInUsers.
     */
    public void handleLiveEvent(LiveCommonEvent commonEvent) {
        if (commonEvent == null || TextUtils.isEmpty(commonEvent.type)) {
            return;
        }

        switch (commonEvent.type) {
            case "viewerApplyLinked":
                // viewModel must be set before events arrive, since it is used here without a null
                // check.
                viewModel.showLinkInApplyTip(commonEvent);
                break;
            case "cancelLinkedInApplication":
                handleCancelLinkIn(commonEvent);
                break;
            case "hangUpByViewer":
                handleHangUpByViewer(commonEvent);
                break;
            case "hangUpLinkedVisitor":
                handleHangUpLinkedVisitor(commonEvent);
                break;
            case "hasNewLinker":
                handleNewLinker(commonEvent);
                break;
            default:
                break;
        }
    }

    public final void cancelTipsTimer() {
        // Skips a timer that has already fired or been cancelled; the field is kept, so a later
        // call just repeats this check.
        if (hideTipsDisposable != null && !hideTipsDisposable.isDisposed()) {
            hideTipsDisposable.dispose();
        }
    }

    /**
     * When isOwner() is true, local pushing stops first; the user is then dropped from the list,
     * and removeLinkInUser also reports the removal to the server when logged in.
     */
    public final void handleCancelLinkIn(LiveCommonEvent commonEvent) {
        if (commonEvent.isOwner()) {
            stopPushing();
        }
        removeLinkInUser(commonEvent.audienceId);
    }

    public final void handleHangUpByViewer(LiveCommonEvent commonEvent) {
        if (commonEvent.isOwner()) {
            stopPushing();
        }
        // The tip is shown only if the user was actually in the list, so a repeated hang-up event
        // shows no second tip.
        if (removeLinkInUser(commonEvent.audienceId)) {
            viewModel.showLinkInHangUpByViewerTip(commonEvent);
        }
    }

    public void updateOnlineUsersCount(int count) {
        LogTool.info(TAG, "updateOnlineUsersCount");
    }

    /**
     * Defers applyLinkInStatus by 50 ms through KltAsyncTask; the task's payload is passed on as
     * currentUser, which that method does not read.
     */
    public void scheduleLinkInStatusUpdate(boolean isLinkIn) {
        KltAsyncTask.getInstance().runDelayed(payload -> applyLinkInStatus(isLinkIn, payload), 50L);
    }

    public final void handleNewLinker(LiveCommonEvent commonEvent) {
        // With link-in disabled, the event is dropped entirely: no user is added and no tip is
        // shown.
        if (!isLinkEnabled) {
            return;
        }

        // Builds the list entry from the event's audience id, name and address; other fields keep
        // the LinkInUser defaults.
        LinkInUser linkInUser = new LinkInUser();
        linkInUser.audienceId = commonEvent.audienceId;
        linkInUser.audienceName = commonEvent.audienceName;
        linkInUser.linkedInAddress = commonEvent.linkedInAddress;
        // addLinkInUser rejects duplicates by audienceId, so a repeated event yields false here.
        boolean isAdded = addLinkInUser(linkInUser);
        // The layout refresh runs even for a duplicate; refreshLinkInMode(false) switches to the
        // link-in layout unless it is already active.
        if (commonEvent.isOwner() || !autoLinkInEnabled) {
            refreshLinkInMode(false);
        }
        // The success tip is shown only when a new entry was actually added.
        if (isAdded) {
            viewModel.showLinkInOkTip(commonEvent);
        }
    }

    public final void handleHangUpLinkedVisitor(LiveCommonEvent commonEvent) {
        if (commonEvent.isOwner()) {
            stopPushing();
        }
        if (removeLinkInUser(commonEvent.audienceId)) {
            // Shown only when an entry was removed, as in handleHangUpByViewer.
            viewModel.showLinkInHangUpTip(commonEvent,true);
        }
    }

    /**
     * Returns true after requesting record-audio; otherwise it continues to the storage and
     * Bluetooth checks.
     */
    public boolean checkAudioPermission() {
        boolean audioPermission = EasyPermissions.hasAllPermissions(this, "android.permission.RECORD_AUDIO");
        if (!audioPermission) {
            KltPermissionsPopHelper.requestAudioPermission(this, null);
            return true;
        } else {
            return checkVideoPermission();
        }
    }

    public boolean checkBluetoothPermission() {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31, S); below that
        // nothing is requested and false is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }

        boolean valid = EasyPermissions.hasAllPermissions(this, "android.permission.BLUETOOTH_CONNECT");
        if (valid) {
            return false;
        }
        KltPermissionsPopHelper.requestBluetoothPermission(this, null);
        return true;
    }

    public boolean checkVideoPermission() {
        // Checks storage permissions through EasyPermissions; when they are missing it requests
        // read/write and returns true, otherwise it falls through to checkBluetoothPermission.
        boolean enabled = EasyPermissions.hasStoragePermissions(this);
        if (!enabled) {
            KltPermissionsPopHelper.requestReadWritePermission(this, this, (androidx.activity.result.ActivityResultLauncher) null, null);
            return true;
        } else {
            return checkBluetoothPermission();
        }
    }

    /**
     * Returns false when both id and url equal the stored ones (TextUtils.equals treats two nulls
     * as equal), so callers can skip a reload; otherwise it stores both and returns true. Example:
     * the same id with a new url returns true.
     */
    public boolean setBoardIfChanged(String boardId, String boardUrl) {
        if (TextUtils.equals(this.boardId, boardId) && TextUtils.equals(this.boardUrl, boardUrl)) {
            return false;
        }
        this.boardId = boardId;
        this.boardUrl = boardUrl;
        return true;
    }

    public void clearBoard() {
        // Resets to empty strings rather than null, so a later setBoardIfChanged with null values
        // still reports a change, and showBoard rejects the empty values.
        this.boardId = "";
        this.boardUrl = "";
        if (boardView == null) {
            return;
        }
        // The view stays in its parent and keeps its content; destroyBoard is what frees it.
        boardView.setVisibility(View.GONE);
    }

    public void hideChatBottomTips() {
        LogTool.info(TAG, "hideChatBottomTips");
    }

    public void dismissWebDialog() {
        if (webDialogManager != null) {
            webDialogManager.hideWebDialog();
        }
    }

    public void createBoardView() {
        // Callers must destroy and detach any previous board first, as showBoard does, because the
        // field is simply overwritten here.
        boardView = new BoardView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        boardView.setLayoutParams(layoutParams);
    }

    public void parseLaunchIntent() {
        // The replay flag comes from the "rePlay" extra, or else from the same-named query of the
        // intent's data URI; a parse error is logged and leaves it empty.
        rePlay = getIntent().getStringExtra("rePlay");
        if (TextUtils.isEmpty(rePlay)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    rePlay = StringUtils.getQueryParam(uri, "rePlay");
                } catch (Exception e) {
                    LogTool.error(TAG, e);
                }
            }
        }
        // Only "1" or "true" mean playback; empty, "0" or any other value gives live. Example: a
        // URI query rePlay=true selects playback.
        if (TextUtils.isEmpty(rePlay)) {
            liveTypeModel.setType("live");
        } else if (rePlay.equals("1") || rePlay.equals("true")) {
            liveTypeModel.setType("playback");
        } else {
            liveTypeModel.setType("live");
        }
        liveId = getIntent().getStringExtra("id");
        tenantId = getIntent().getStringExtra("tenantId");
        // Falls back to the "tenant_id" extra when "tenantId" is missing or holds the literal text
        // "undefined".
        if (TextUtils.isEmpty(tenantId) || "undefined".equals(tenantId)) {
            tenantId = getIntent().getStringExtra("tenant_id");
        }
        parseScope(getIntent().getStringExtra("scope"));

        // With no "id" extra, the "liveId" extra is tried next, and then the data URI through
        // parseIntentData.
        if (TextUtils.isEmpty(liveId)) {
            liveId = getIntent().getStringExtra("liveId");
            parseScope(getIntent().getStringExtra("scope"));
            String jumpFrom = getIntent().getStringExtra("live_from");
            // Arriving from a login flow while already logged in: the "login" source shows a
            // toast, and both sources remove live_from so a later parse does not repeat this.
            if ("login".equals(jumpFrom) || "h5login".equals(jumpFrom)) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    if ("login".equals(jumpFrom)) {
                        KltToast.makeText(getApplicationContext(),
                            getString(R.string.live_room_logined_tips)).show();
                    }
                    removeLiveFromIntent();
                }
            }
            if (TextUtils.isEmpty(liveId)) {
                parseIntentData();
            }
        }
        LogTool.info(TAG, "onCreate1:   liveId: " + liveId + " rePlay:" + rePlay + " scope:" + scope);
        // A missing cover extra is normalised to an empty string, so coverUrl is never null
        // afterwards.
        coverUrl = getIntent().getStringExtra("cover");
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = "";
        }
        LogTool.info(TAG, "onCreate2:  currentType: " + liveTypeModel.getType() + " liveId: "
                + liveId + "  actId: " + actId + "  coverUrl: " + coverUrl);
    }

    /**
     * Single lazy creation point for the pusher; destroyPusher sets it back to null so a later
     * call builds a new one.
     */
    public void ensurePusherManager() {
        if (pusherManager == null) {
            pusherManager = new MRTCPusherManager(this);
        }
    }

    /**
     * Empty input and non-numeric text leave scope and hasScope unchanged; for example "2" sets
     * scope to 2 and hasScope to true, while "abc" is ignored after the NumberFormatException is
     * caught.
     */
    public final void parseScope(String scopeStr) {
        if (TextUtils.isEmpty(scopeStr)) {
            return;
        }
        try {
            scope = Integer.parseInt(scopeStr);
            hasScope = true;
        } catch (Exception ignored) {
        }
    }

    public final void parseIntentData() {
        Intent intent = getIntent();
        // Without a data URI nothing changes, so liveId keeps whatever the extras gave, possibly
        // null.
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            liveId = StringUtils.getQueryParam(uri, "liveId");
            actId = StringUtils.getQueryParam(uri, "actId");
            parseScope(StringUtils.getQueryParam(uri, "scope"));
            // Missing queries become empty strings rather than null.
            if (TextUtils.isEmpty(liveId)) {
                liveId = "";
            }
            if (TextUtils.isEmpty(actId)) {
                actId = "";
            }
            // URI tenant values are used only when the extras gave none; a missing value or
            // "undefined" falls back to the tenant_id query.
            if (TextUtils.isEmpty(tenantId)) {
                tenantId = StringUtils.getQueryParam(uri, "tenantId");
                if (TextUtils.isEmpty(tenantId) || "undefined".equals(tenantId)) {
                    tenantId = StringUtils.getQueryParam(uri, "tenant_id");
                }
            }
        }
    }

    /**
     * The board needs a container, a view model and a non-empty wsUrl; if any is missing, showing
     * is skipped.
     */
    public final boolean shouldSkipBoard(ViewGroup containerLayout) {
        return containerLayout == null || viewModel == null || TextUtils.isEmpty(viewModel.wsUrl);
    }

    /**
     * Creates the member adapter only on the first bind, sharing linkInUsers and the pusher with
     * it; later binds only swap the owner render view. Compact mode is applied on every call.
     */
    public void bindLinkInMemberView(
            RecyclerView recyclerView, MRTCRenderView renderView, boolean isSelfScaleMode) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        ensurePusherManager();
        if (linkInMemberAdapter == null) {
            linkInMemberAdapter = new LiveLinkInMemberAdapter(
                    this, linkInUsers, pusherManager, recyclerView, renderView);
            recyclerView.setAdapter(linkInMemberAdapter);
            // Only failures of the master entry reset the link-in state; errors from other members
            // are only passed to the adapter and not handled here.
            linkInMemberAdapter.setPullerCallback(new OnPullerCallback() {
                @Override
                public void onDisconnected(LinkInUser linkInUser) {
                    if(linkInUser!=null&&linkInUser.isMaster()){
                        LogTool.warn(getLogTag(),"onDisconnected onLinkInErrorForRetry");
                        resetLinkInState();
                    }
                }

                @Override
                public void onPullFailed(LinkInUser linkInUser) {
                    if(linkInUser!=null&&linkInUser.isMaster()){
                        LogTool.warn(getLogTag(),"onPullFailed onLinkInErrorForRetry");
                        resetLinkInState();
                    }
                }

                @Override
                public void onPullSuccess(LinkInUser linkInUser) {
                    // Any successful pull refreshes the whole list 100 ms later on the calling
                    // thread's looper, whether or not the user is the master.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            postReset();
                        }
                    }, 100);
                    // Only the master's success marks link-in as active, which applyLinkInStatus
                    // reads.
                    if(linkInUser!=null&&linkInUser.isMaster()){
                        markLinkInActive(linkInUser);
                    }
                }

                @Override
                public void onPullException(LinkInUser linkInUser) {
                    if(linkInUser!=null&&linkInUser.isMaster()){
                        LogTool.warn(getLogTag(),"onPullException onLinkInErrorForRetry");
                        resetLinkInState();
                    }
                }
                public final void postReset(){
                    if(linkInMemberAdapter!=null){
                        linkInMemberAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            linkInMemberAdapter.setOwnerRenderView(renderView);
        }
        linkInMemberAdapter.setCompactMode(isSelfScaleMode);
    }

    public final boolean isRecyclerViewFlagged(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The flag is stored as a view tag keyed by the view's own id; an absent or non-Boolean
        // tag counts as unset.
        Object flag = recyclerView.getTag(recyclerView.getId());
        return (flag instanceof Boolean) && (Boolean) flag;
    }

    public final void markRecyclerViewFlagged(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setTag(recyclerView.getId(), true);
    }

    /**
     * True only when an entry with this id exists and is the master; an empty id gives false.
     */
    public boolean isMasterLinkedUser(String audienceId) {
        if (TextUtils.isEmpty(audienceId)) {
            return false;
        }
        for (LinkInUser next : linkInUsers) {
            if (next != null && TextUtils.equals(audienceId, next.audienceId) && next.isMaster()) {
                return true;
            }
        }
        return false;
    }

    public boolean isInLinkMode() {
        return linkInModeEnabled;
    }

    public boolean isPaused() {
        return pausedFlag;
    }

    /**
     * Permission checks chain from camera to audio, storage and Bluetooth. Each step returns true
     * once it had to request a permission, and the chain returns false only when every check
     * passes.
     */
    public boolean checkCameraAndAudioPermissions() {
        boolean cameraPermission = EasyPermissions.hasAllPermissions(this, "android.permission.CAMERA");
        if (!cameraPermission) {
            KltPermissionsPopHelper.requestCameraPermission(this, null);
            return true;
        } else {
            return checkAudioPermission();
        }
    }

    /**
     * The payload from the async task is unused; the timeout only hides the tips.
     */
    public final void onTipsTimeout(Object payload) {
        hideChatBottomTips();
    }

    public void changeToLinkInMode() {
        LogTool.info(TAG, "changeToLinkInMode");
    }

    /**
     * Does nothing when already in link mode. Otherwise forceMode false always switches, while
     * forceMode true switches only when auto link-in is off and more than one user is linked.
     * Example: forceMode true, autoLinkInEnabled false and 2 users switches, but 1 user stays.
     */
    public void refreshLinkInMode(boolean forceMode) {
        if (isInLinkMode()) {
            return;
        }
        if (!forceMode || (!autoLinkInEnabled && linkInUsers != null && linkInUsers.size() > 1)) {
            changeToLinkInMode();
        }
    }

    public void setInLinkMode(boolean enabled) {
        linkInModeEnabled = enabled;
    }

    /**
     * Turns on stack-from-end once, when the list has already scrolled past the first item (the
     * first fully visible position is above 0), and flags the view so later calls return early.
     * Position 0, or -1 when none is fully visible, changes nothing and leaves the view unflagged.
     */
    public void scrollToBottomOnce(RecyclerView recyclerView) {
        if (recyclerView == null || isRecyclerViewFlagged(recyclerView)) {
            return;
        }
        // The layout manager must be a LinearLayoutManager; the cast throws otherwise.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition > 0) {
                layoutManager.setStackFromEnd(true);
                markRecyclerViewFlagged(recyclerView);
            }
        }
    }

    public void setOnlineUsersCount(int count) {
        onlineUsersCount = count;
    }

    /**
     * Fills the count only when none is known yet and the size is positive; for example count 0
     * and size 5 gives 5 plus updateOnlineUsersCount(5), while a count of 3 stays 3.
     */
    public void setOnlineCountIfEmpty(int size) {
        if (onlineUsersCount <= 0 && size > 0) {
            setOnlineUsersCount(size);
            updateOnlineUsersCount(size);
        }
    }

    /**
     * Changes compact mode when the wanted state differs from the adapter's, or always while
     * link-in is active; currentUser is not read.
     */
    public final void applyLinkInStatus(boolean isLinkIn, Object currentUser) {
        if (linkInMemberAdapter == null) {
            return;
        }
        if (isLinkInActive || isLinkIn != linkInMemberAdapter.isCompact()) {
            linkInMemberAdapter.setCompactMode(isLinkIn);
        }
    }

    public void scheduleMemberRefresh() {
        // Notifies the adapter 100 ms later through KltAsyncTask; refreshLinkInMembers ignores the
        // task's payload.
        KltAsyncTask.getInstance().runDelayed(this::refreshLinkInMembers, 100L);
    }

    public final void refreshLinkInMembers(Object signature) {
        if (linkInMemberAdapter != null) {
            linkInMemberAdapter.notifyDataSetChanged();
        }
    }

    public BaseViewModel createViewModel(Class viewModelClass) {
        return getViewModel(viewModelClass);
    }

    /**
     * With two or more users, every entry but the first is removed from the adapter and the list
     * is rebuilt with only the first, iterating over a snapshot of the copy-on-write list; with
     * zero or one entry nothing happens.
     */
    public void keepFirstLinkInUser() {
        if (linkInUsers == null || linkInUsers.size() <= 1) {
            return;
        }

        LinkInUser firstUser = linkInUsers.get(0);
        for (LinkInUser next : linkInUsers) {
            if (next != firstUser && linkInMemberAdapter != null) {
                linkInMemberAdapter.removeMember(next);
            }
        }
        linkInUsers.clear();
        linkInUsers.add(firstUser);
        if (linkInMemberAdapter != null) {
            linkInMemberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops local output before dropping members: it detaches the render view, stops the push,
     * clears the list, then has the adapter release what it holds. The pusher object itself is not
     * released here; destroyPusher does that.
     */
    public void releaseLinkInResources() {
        detachRenderView();
        stopPushing();
        linkInUsers.clear();
        if (linkInMemberAdapter != null) {
            linkInMemberAdapter.releaseAll();
            linkInMemberAdapter.notifyDataSetChanged();
        }
    }

    public void setOperatePortalOffset(int offset) {
        operatePortalOffset = offset;
    }

    /**
     * Returns the board image only while the board is visible and has an id; a hidden, cleared or
     * absent board gives null.
     */
    public Bitmap getBoardBitmap() {
        if (boardView != null
                && boardView.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(boardId)) {
            return boardView.getBitmap();
        }
        return null;
    }

    public void setPlayerLayoutMode(int layoutMode) {
        playerLayoutMode = layoutMode;
    }

    public List getLinkInUsers() {
        return linkInUsers;
    }

    /**
     * Show pptx board
     *
     * @param containerView parent view of live
     * @param rebuild whether rebuild
     */
    public void showBoard(ViewGroup containerView, boolean rebuild) {
        // Reuses the current board when it already sits in containerView and rebuild is false.
        // Otherwise the board is detached from its old parent, destroyed, recreated, loaded with
        // wsUrl, the board id and url and the view model's board url, and added to containerView;
        // it is made visible in both cases.
        if (shouldSkipBoard(containerView)) {
            return;
        }
        if (TextUtils.isEmpty(boardId) || TextUtils.isEmpty(boardUrl)) {
            return;
        }
        if (boardView != null) {
            ViewGroup parentView = (ViewGroup) boardView.getParent();
            if (parentView != null) {
                // Detaches the board from a different parent, or from any parent when rebuilding,
                // so that addView below does not throw for a child that already has a parent.
                if (!parentView.equals(containerView) || rebuild) {
                    parentView.removeView(boardView);
                }
            }
        }
        // After the removal above, the parent is null unless the board already sits in
        // containerView without a rebuild; equals(null) is false, so a first call with no board
        // also enters here.
        if (!containerView.equals(boardView == null ? null : boardView.getParent()) || rebuild) {
            destroyBoard();
            createBoardView();
            boardView.loadBoard(viewModel.wsUrl, boardId, boardUrl, viewModel.getBoardUrl());
            containerView.addView(boardView);
        }
        boardView.setVisibility(View.VISIBLE);
    }

    public HashMap getLinkInMemberMap() {
        // Null when no member adapter has been bound yet.
        return linkInMemberAdapter == null ? null : linkInMemberAdapter.getRenderViews();
    }

    public void showChatBottomTips(SpannableStringBuilder builder) {
        LogTool.info(TAG, "showChatBottomTips");
    }

    public LiveOnlineUserInfo getOnlineUserInfo() {
        return onlineUserInfo;
    }

    /**
     * Show the chat bottom tips and hide them again after a delay
     */
    public void showChatTipsAndAutoHide(SpannableStringBuilder builder) {
        // A null builder shows nothing and leaves any running timer alone.
        if (builder == null) {
            return;
        }
        showChatBottomTips(builder);
        startTipsTimer();
    }

    /**
     * destroy pptx board
     */
    public void destroyBoard() {
        // Destroys the board's content but keeps the field; showBoard detaches the old view before
        // calling this and then replaces it.
        if (boardView != null) {
            boardView.destroy();
        }
    }

    public void releaseRenderView() {
        if (null != renderView) {
            // Removes the view from its parent before release, and nulls the field so
            // initRenderView builds a fresh one.
            ViewGroup parent = (ViewGroup) renderView.getParent();
            if (null != parent) {
                parent.removeView(renderView);
            }
            renderView.release();
            renderView = null;
        }
    }

    /**
     * Destroy pusher mrtc
     */
    public void destroyPusher() {
        if (pusherManager != null) {
            pusherManager.release();
            // Nulling the field lets ensurePusherManager create a new manager later.
            pusherManager = null;
        }
    }

    /**
     * Release timer
     */
    public void releaseTimer() {
        cancelTipsTimer();
    }

    /**
     * Rejects null and any user whose audienceId matches an existing entry (two null ids also
     * match); returns true only when the user was appended.
     */
    public boolean addLinkInUser(LinkInUser linkInUser) {
        if (linkInUser == null) {
            return false;
        }
        for (LinkInUser next : linkInUsers) {
            if (next != null && TextUtils.equals(next.audienceId, linkInUser.audienceId)) {
                return false;
            }
        }
        linkInUsers.add(linkInUser);
        if (linkInMemberAdapter != null) {
            linkInMemberAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Removes the first entry with this id from the list and the adapter. When logged in, it also
     * reports the removal through viewModel.updateLinkInUser, bound to the activity's DESTROY
     * event, and only logs the result. The return value says whether an entry was found and does
     * not depend on the server call.
     */
    public boolean removeLinkInUser(String audienceId) {
        // remove specified user according to user id
        LinkInUser targetLinkIn = null;
        for (LinkInUser next : linkInUsers) {
            if (next != null && TextUtils.equals(audienceId, next.audienceId)) {
                targetLinkIn = next;
                break;
            }
        }
        if (targetLinkIn != null) {
            linkInUsers.remove(targetLinkIn);
            if (linkInMemberAdapter != null) {
                linkInMemberAdapter.removeMember(targetLinkIn);
                linkInMemberAdapter.notifyDataSetChanged();
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                viewModel.updateLinkInUser(liveId, targetLinkIn,
                        bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<BaseResult>() {
                            @Override
                            public void onNext(BaseResult baseResult) {
                                super.onNext(baseResult);
                                LogTool.info(getLogTag(), "removeOneLinkIn " + baseResult.success);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                LogTool.warn(getLogTag(), "removeOneLinkIn onError " + throwable.getMessage());
                            }
                        });
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Another activity may have become current since this one resumed; only the current one
        // releases the shared instance.
        if (LiveMainInstance.getInstance().getCurrentActivity() == this) {
            LiveMainInstance.getInstance().release();
        }
        KltPermissionsPopHelper.dismissPopup();
        unregisterObservers();
        if (null != webDialogManager) {
            webDialogManager.releaseWebDialog();
        }
        destroyPusher();
        if (linkInMemberAdapter != null) {
            linkInMemberAdapter.releaseAll();
        }
        if (renderView != null) {
            renderView.release();
            // When a render view exists, this device's visitor entry is also removed from the
            // link-in list and reported when logged in.
            removeLinkInUser(String.valueOf(LiveManager.getInstance().getVisitorId()));
        }
        destroyBoard();
        releaseTimer();
    }

    /**
     * Each observer is detached only when both it and its LiveData are set; a null view model
     * skips them all.
     */
    public void unregisterObservers() {
        if (viewModel != null) {
            if (viewModel.chatMsgData != null && stateObserver != null) {
                viewModel.chatMsgData.removeObserver(stateObserver);
            }
            if (viewModel.quizStatusData != null && userCountObserver != null) {
                viewModel.quizStatusData.removeObserver(userCountObserver);
            }
            if (viewModel.operatorEventData != null && linkInObserver != null) {
                viewModel.operatorEventData.removeObserver(linkInObserver);
            }
            if (viewModel.commonEventData != null && playStatusObserver != null) {
                viewModel.commonEventData.removeObserver(playStatusObserver);
            }
        }
    }

    public void markLinkInActive(LinkInUser linkInUser) {
        // The parameter is not read; only the flag is set.
        isLinkInActive = true;
    }

    public void resetLinkInState() {
        isLinkInActive = false;
        ActivityUtil.isActivityUnavailable(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPaused reads this flag, and the seen-count loop stops while the activity is paused.
        pausedFlag = true;
        if (null != viewModel) {
            viewModel.stopSeenCountLoop();
        }
        LogTool.debug("=========================onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this activity as current, so that its onDestroy releases the shared instance only
        // while it is still current.
        LiveMainInstance.getInstance().setCurrentActivity(this);
        LogTool.debug("=========================onResume");
        pausedFlag = false;
        if (null != viewModel) {
            // Restarts the seen-count loop, with the playback argument true only when the type is
            // "playback".
            viewModel.startSeenCountLoop(getLiveId(), null != liveTypeModel && "playback".equals(liveTypeModel.getType()), scope);
        }
    }

    /**
     * Replaces the list only when the input has entries; null or empty input keeps the current
     * users and returns false. Entries with id "host" and repeated ids are skipped, keeping the
     * first. Returns true when any kept user is the owner. Example: with A, host and A-as-owner,
     * only the first A is kept, and the result is that A's isOwner().
     */
    public boolean setLinkInUsers(List linkInUsers) {
        boolean isOneLinkInOnePc = false;
        if (linkInUsers != null && !linkInUsers.isEmpty()) {
            this.linkInUsers.clear();
            HashSet<String> set = new HashSet<>();
            for (Object next : linkInUsers) {
                // Every element must be a LinkInUser; the cast throws otherwise.
                LinkInUser linkInUser = (LinkInUser) next;
                if (linkInUser != null && !TextUtils.equals(linkInUser.audienceId, "host")) {
                    if (!set.add(linkInUser.audienceId)) {
                        continue;
                    }
                    this.linkInUsers.add(linkInUser);
                    if (linkInUser.isOwner()) {
                        isOneLinkInOnePc = true;
                    }
                }
            }
            if (linkInMemberAdapter != null) {
                linkInMemberAdapter.notifyDataSetChanged();
            }
        }
        return isOneLinkInOnePc;
    }

    public final void removeLiveFromIntent() {
        // Returns when there is no intent; any failure while removing the extra is logged and
        // ignored.
        if (getIntent() == null) {
            return;
        }
        try {
            getIntent().removeExtra("live_from");
        } catch (Exception e) {
            LogTool.error(TAG, e);
        }
    }
}
