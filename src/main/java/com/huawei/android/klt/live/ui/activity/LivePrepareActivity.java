/*
 * Prepares and runs a host's live broadcast. It gathers cover, title, introduction and viewing
 * scope, creates or updates the live record, fetches the push address, streams through the
 * LiveView, then shows in-stream chat, timer and counts, and finally a summary card. The start
 * button sets off a chain of callbacks (checks, cover upload, create or update, push info,
 * onConnectSuccess), and each step starts the next only on success. Two pre-inflated containers
 * serve portrait and landscape; switchContainer swaps and rewires them, and most view access picks
 * one by isPortrait. Fields such as liveDetail, hasExistingLive, isPushing and scope carry state
 * between these callbacks.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.core.utility.DisplayUtils;

import com.huawei.android.klt.live.R;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.live.adapter.LiveChatAdapter;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.BaseResult;
import com.huawei.android.klt.live.data.bean.GetLiveStatusResult;
import com.huawei.android.klt.live.data.bean.GetPushInfoResult;
import com.huawei.android.klt.live.data.bean.LectureUpdateBean;
import com.huawei.android.klt.live.data.bean.LiveChatMsg;
import com.huawei.android.klt.live.data.bean.LiveDetailResult;
import com.huawei.android.klt.live.data.bean.LiveOperatorEvent;
import com.huawei.android.klt.live.data.bean.LiveOverview;
import com.huawei.android.klt.live.data.bean.mudu.MRTCUrlData;
import com.huawei.android.klt.live.databinding.LiveActivityPrepareBinding;
import com.huawei.android.klt.live.databinding.LiveContainerPrepareBinding;
import com.huawei.android.klt.live.databinding.LiveContainerPrepareHBinding;
import com.huawei.android.klt.live.databinding.LivePushOverBinding;
import com.huawei.android.klt.live.databinding.LivePushingTopBarBinding;
import com.huawei.android.klt.live.databinding.LiveUnpushTopBarBinding;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.ui.fragment.LivePushIntroductionFragment;
import com.huawei.android.klt.live.ui.fragment.LiveWebViewFragment;
import com.huawei.android.klt.live.ui.livewidget.LiveFaceEditView;
import com.huawei.android.klt.live.ui.livewidget.LiveSendBar;
import com.huawei.android.klt.live.ui.livewidget.LiveView;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveShareButton;
import com.huawei.android.klt.live.ui.livewidget.popup.PopUtils;
import com.huawei.android.klt.live.ui.livewidget.popup.LiveWatcherListPop;
import com.huawei.android.klt.live.util.RecyclerViewScrollHelper;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.dialog.KltBottomMenuDialog;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.utility.FastClickUtils;
import unnamed.DataAcceptor;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import unnamed.LiveHelper;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.NetworkCallback;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.http.RequestDialogObserver;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

public class LivePrepareActivity extends LiveBaseActivity implements IApiContext {
    public static final String TAG = "LivePrepareActivity";
    /**
     * Static, so every instance of this activity shares it. It is set true in onResume and
     * onConnectSuccess, and false on back press, close, exit and onDestroy.
     */
    public static boolean sIsForeground;
    /**
     * The whole list is requested with request code 1 whenever any entry is not granted. Starting
     * a live separately checks only CAMERA and RECORD_AUDIO.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
    };

    /**
     * Title typed in the face edit view; for an existing live it starts as the record's title.
     */
    public String liveTitle;
    /**
     * Local path of the chosen cover, or an http URL once uploaded or when taken from an existing
     * record's overview. uploadCoverThenSubmit uploads only values that do not start with "http".
     */
    public String coverPath;
    /**
     * Second value reported by the face edit view on a cover change, passed to uploadFile together
     * with the path.
     */
    public String coverUrl;
    // 是否为竖屏
    public boolean isPortrait = true;
    public boolean isPreviewStarted = false;
    // 是否正在推流
    public boolean isPushing = false;

    /**
     * True when the activity was opened with a liveDetail extra, or after a create succeeds. It
     * selects the update path over create, and decides which preparation views (rules checkbox,
     * share button, start time, introduction fragment) appear.
     */
    public boolean hasExistingLive = false;
    /**
     * Root layout that holds the live view and exactly one of the two containers below at a time.
     */
    public LiveActivityPrepareBinding activityBinding;

    /**
     * Both containers are inflated once in onCreate and kept, so their views keep their state
     * across orientation swaps.
     */
    public LiveContainerPrepareBinding portraitBinding;
    public LiveContainerPrepareHBinding landscapeBinding;
    public KltBottomMenuDialog scopeMenuDialog;
    /**
     * While true the sign-in page is open and showMoreButton keeps the bottom bar hidden; the JS
     * event "300" clears it.
     */
    public boolean isSignInShown;

    public LiveShareButton shareButton;
    /**
     * Current live record. It comes from the intent, is replaced by create and update responses
     * and by LiveDetailAcceptor, and its id is read by most requests, so those paths assume it is
     * set.
     */
    public LiveDetailResult liveDetail;

    /**
     * Created on the first showWatcherList and reused after that; watcher counts are pushed into
     * it while it exists.
     */
    public LiveWatcherListPop watcherListPop;
    public KltBasePop basePop;

    /**
     * Refers to this activity; anonymous callbacks use it as the toast context.
     */
    public LivePrepareActivity currentActivity;

    /**
     * Null until initChatList runs on push connect, so addChatItem drops messages that arrive
     * earlier.
     */
    public LiveChatAdapter chatAdapter;
    /**
     * Introduction returned by the editor for request code 100, sent as the overview when a new
     * live is created.
     */
    public String introduction = "";
    public String roomId;
    /**
     * Current user's avatar URL, read when the activity is constructed; shown in the pushing top
     * bar and on the summary card.
     */
    public String defaultCoverUrl = LoginManager.getInstance().getUserAvatar();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requested orientation follows the same "orientation" extra that readIntentExtras
        // reads, so it matches the layout used.
        setRequestedOrientation(TextUtils.equals(getIntent().getStringExtra("orientation"), "v") ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Keeps the screen on for the activity's whole life, preview and push included.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        currentActivity = this;

        // All three bindings are inflated before setContentView, so switchContainer can attach
        // either container at any time.
        activityBinding = LiveActivityPrepareBinding.inflate(LayoutInflater.from(this));
        portraitBinding = LiveContainerPrepareBinding.inflate(LayoutInflater.from(this));
        portraitBinding.titleBar.statusBarView.setVisibility(View.VISIBLE);
        landscapeBinding = LiveContainerPrepareHBinding.inflate(LayoutInflater.from(this));

        setContentView(activityBinding.getRoot());

        // Default scope, set before readIntentExtras, which overrides it with the record's scope
        // for an existing live.
        scope = 1;
        // Must run before switchContainer because it sets isPortrait, liveDetail and
        // hasExistingLive, which the view initialisers read.
        readIntentExtras();
        switchContainer();
        checkPermissions();
        initPushListener();
        // Observed for the activity's lifecycle; losing the network while pushing ends the stream.
        NetworkCallback.getInstance().availableLiveData.observe(this, this::onNetworkChanged);
        initScopeView();
    }

    /**
     * Detaches both containers and attaches the one for isPortrait at full size. It then reruns
     * every view initialiser, because listeners, texts and visibility live on the attached
     * container's own views. Runs from onCreate and on each orientation change.
     */
    public final void switchContainer() {
        activityBinding.getRoot().removeView(portraitBinding.getRoot());
        activityBinding.getRoot().removeView(landscapeBinding.getRoot());
        activityBinding.getRoot().addView(isPortrait ? portraitBinding.getRoot() : landscapeBinding.getRoot(), new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initFaceEditView();
        refreshTopBar(false);
        onPushStarted();
        updateStartTimeText();
        initClickListeners();
        refreshCreateLiveViews();
        initShareButton();
    }

    /**
     * Face edit mode 2 is passed only for a new live that has no cover yet; otherwise mode 1. The
     * introduction fragment container is visible only for an existing live in portrait, and the
     * edit listener keeps coverPath, coverUrl and liveTitle in step with the user's input.
     */
    public final void initFaceEditView() {
        (isPortrait ? portraitBinding.lfeIntroduce : landscapeBinding.lfeIntroduce).setData(!hasExistingLive && TextUtils.isEmpty(coverPath) ? 2 : 1, coverPath, liveTitle);
        portraitBinding.liveFragmentContainer.setVisibility(hasExistingLive && isPortrait ? View.VISIBLE : View.GONE);
        (isPortrait ? portraitBinding.lfeIntroduce : landscapeBinding.lfeIntroduce).setOnEditListener(new LiveFaceEditView.OnEditListener() {
            @Override
            public void onCoverChanged(String path, String extra) {
                coverPath = path;
                coverUrl = extra;
            }

            @Override
            public void onTitleChanged(String title) {
                liveTitle = title;
            }
        });
        updateScopeText();
    }


    /**
     * Registers the push callbacks on the LiveView. onConnectSuccess, reached after fetchPushInfo
     * has started the push, is where the screen switches from preparation to the live state.
     */
    public final void initPushListener() {
        activityBinding.liveView.setOnPushListener(new LiveView.OnPushListener() {
            @Override
            public void onConnectSuccess() {
                // The connection can complete after the activity is finishing; all view work is
                // skipped then.
                if (ActivityUtil.isActivityUnavailable(LivePrepareActivity.this)) {
                    return;
                }
                isPushing = true;

                // Only the portrait netStatus is forced visible here; updateSignalIndicator
                // handles whichever container is active.
                if (portraitBinding.netStatus.getVisibility() != View.VISIBLE) {
                    portraitBinding.netStatus.setVisibility(View.VISIBLE);
                }

                // Ends the loading indicator that fetchPushInfo showed before starting the push.
                hideLoading();
                bindMrtcHostLink();
                // Each tick goes to updateTimer; binding to DESTROY stops the loop with the
                // activity.
                viewModel.createTickLoop(bindUntilEvent(ActivityEvent.DESTROY), this::onTimer);
                // Rebuilt after isPushing becomes true, so the pushing variant of the top bar is
                // inflated.
                refreshTopBar(true);
                LivePrepareActivity.this.onPushStarted();
                LivePrepareActivity.this.updateStartTimeText();
                // The order matters: initSendBar reads isPushing to show the bar, initChatList
                // creates the adapter that addChatItem needs, and relocateShareButton moves the
                // button that initShareButton stored into the send bar.
                LivePrepareActivity.this.initSendBar();
                LivePrepareActivity.this.stopLive();
                LivePrepareActivity.this.updateLiveStatus();
                LivePrepareActivity.this.initChatList();
                LivePrepareActivity.this.relocateShareButton();
                sIsForeground = true;
            }

            @Override
            public void onPushSpeedChanged(int signal, String text) {
                // View.post runs the text and dot update on the UI thread.
                TextView view = isPortrait ? portraitBinding.netStatus : landscapeBinding.netStatus;
                view.post(() -> updateSignal(text, signal));
            }

            @Override
            public void onConnectTimeout() {
                hideLoading();
                KltToast.makeText(currentActivity, getText(R.string.live_prepare_connect_timeout)).show();
            }

            @Override
            public void onConnectFailed() {
                hideLoading();
                KltToast.makeText(currentActivity, getText(R.string.live_prepare_connect_failed)).show();
            }

            @Override
            public void onPushFailed() {
                // Cleared so that back or close no longer asks before leaving.
                isPushing = false;
                KltToast.makeText(currentActivity, getString(R.string.live_prepare_push_failed)).show();
                hideLoading();
            }

            // updateTimer treats the tick value as elapsed seconds.
            private void onTimer(Long num) throws Throwable {
                LivePrepareActivity.this.updateTimer(num);
            }

            private void updateSignal(String text, int color) {
                (isPortrait ? LivePrepareActivity.this.portraitBinding.netStatus : LivePrepareActivity.this.landscapeBinding.netStatus).setText(text);
                LivePrepareActivity.this.updateSignalIndicator(signalColor(color));
            }


            // Maps signal -1, 0 and 1 to red, orange and green; any other value gives transparent,
            // which makes the dot invisible.
            private int signalColor(int signal) {
                if (signal == -1) {
                    return getResources().getColor(R.color.live_red);
                } else if (signal == 0) {
                    return getResources().getColor(R.color.live_orange);
                } else if (signal == 1) {
                    return getResources().getColor(R.color.live_green);
                } else {
                    return LivePrepareActivity.this.getResources().getColor(R.color.host_transparent);
                }
            }
        });
    }

    /**
     * Vertical, non-reversed list. Messages are appended at the end and addChatItem scrolls to the
     * newest.
     */
    public final void initChatList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        (isPortrait ? portraitBinding.recyclerView : landscapeBinding.recyclerView).setLayoutManager(manager);
        // Assigning chatAdapter here is what lets addChatItem start accepting messages.
        chatAdapter = new LiveChatAdapter(this, true);
        (isPortrait ? portraitBinding.recyclerView : landscapeBinding.recyclerView).setAdapter(chatAdapter);

        // Background behind the chat fades from fully transparent at the top to black with 0x99
        // alpha at the bottom.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setColors(new int[]{Color.parseColor("#00000000"), Color.parseColor("#99000000")});
        drawable.setShape(GradientDrawable.RECTANGLE);
        (isPortrait ? portraitBinding.lChatBg : landscapeBinding.lChatBg).setBackground(drawable);
    }

    /**
     * Sends the current live id and scope to reportLiveState. liveDetail must be set, which holds
     * on connect because the push only starts after a create or update has filled it.
     */
    public final void stopLive() {
        viewModel.reportLiveState(liveDetail.id, scope, bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * Shows the bottom send bar only while pushing and wires its buttons: onMicClick opens the
     * "more" menu, onCameraClick the "check" menu and onEmojiClick the "share" menu, each with its
     * own handler for the picked item.
     */
    public final void initSendBar() {
        (isPortrait ? portraitBinding.liveBottomBar : landscapeBinding.liveBottomBar).setVisibility(isPushing ? View.VISIBLE : View.GONE);
        // The keyboard listener moves the bar above the keyboard; see onKeyboardHeightChanged.
        observeKeyboard();
        (isPortrait ? portraitBinding.liveBottomBar : landscapeBinding.liveBottomBar).setCallBack(new LiveSendBar.Callback() {
            @Override
            public void onMicClick() {
                PopUtils.getInstance().showMenuPop(LivePrepareActivity.this, getSupportFragmentManager(), "more", this::onMore);
            }

            @Override
            public void onCameraClick() {
                PopUtils.getInstance().showMenuPop(LivePrepareActivity.this, getSupportFragmentManager(), "check", this::onCheckIn);
            }

            @Override
            public void onEmojiClick() {
                PopUtils.getInstance().showMenuPop(LivePrepareActivity.this, getSupportFragmentManager(), "share", this::onShare);
            }

            @Override
            public void onSend(String msg) {
                // Checked before sending, so the user sees a network toast instead of a failed
                // request.
                if (!NetworkUtils.isNetworkConnected()) {
                    KltToast.makeText(LivePrepareActivity.this, getString(R.string.live_net_error)).show();
                    return;
                }
                // Nickname, or the real name when the nickname is empty.
                String nickName = TextUtils.isEmpty(LoginManager.getInstance().getUserNickName()) ? LoginManager.getInstance().getUserRealName()
                        : LoginManager.getInstance().getUserNickName();
                LivePrepareActivity.this.sendChatMessage(liveDetail.id, roomId, msg, nickName);
            }

            private void onMore(String type) {
                // "more_beauty" opens the beauty panel and "more_flip" switches camera; other
                // types do nothing.
                if (TextUtils.equals(type, "more_beauty")) {
                    PopUtils.getInstance().showBeautyPanel(LivePrepareActivity.this,
                            LivePrepareActivity.this.getSupportFragmentManager());
                } else if (TextUtils.equals(type, "more_flip")) {
                    activityBinding.liveView.switchCamera();
                }
            }

            private void onCheckIn(String type) {
                if (TextUtils.equals(type, "check_in")) {
                    showSignInWebView();
                }

            }

            /**
             * 处理welink分享
             */
            private void onShare(String type) {
                if (TextUtils.equals(type, "share_welink")) {
                    KltToast.makeText(LivePrepareActivity.this, "开发中.....").show();
                }
            }
        });
    }

    /**
     * Opens the sign-in web page inside the portrait check container. The URL carries the live id
     * and tenant id as query parameters, so liveDetail must be set; portraitBinding is used
     * whatever the orientation.
     */
    public final void showSignInWebView() {
        String signUrl = AppUtils.getH5BaseUrl() + "/live/liveSignIn.htm?sign=true&liveId=" +
                liveDetail.id +
                "&tenant_id=" + SchoolManager.getInstance()
                .getTenantId();
        portraitBinding.liveCreateCheckFra.setVisibility(View.VISIBLE);
        portraitBinding.liveCreateCheckFra.setBackground(getResources().getDrawable(R.drawable.live_shape_info_v_bg));
        // Rounds the container's top corners with a 12dp radius.
        ViewUtils.clipRoundRectOffsetTop(portraitBinding.liveCreateCheckFra, DisplayUtils.dp2pxInt(12));
        LiveWebViewFragment fragment = new LiveWebViewFragment();
        // The fragment calls back into this activity as its IApiContext, which is how page events
        // reach handleLocalCall.
        fragment.setApiContext(this);
        Bundle args = new Bundle();
        args.putString("url", signUrl);
        fragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Added, not replaced; JS event "300" later removes the container's views and clears
        // isSignInShown.
        ft.add(R.id.live_create_check_fra, fragment);
        ft.commit();
        isSignInShown = true;
    }

    public final void initClickListeners() {
        // Tags the flip button with a click-tracking id before setting its own click listener.
        HookOnClickListener.getInstance().setPageId("openLive").hookView(isPortrait ? portraitBinding.flip :
                landscapeBinding.flip, "072103");
        (isPortrait ? portraitBinding.flip : landscapeBinding.flip).setOnClickListener(this::onFlipClick);
        initIntroduceButton();
        initStartLiveButton();
    }

    /**
     * Only the portrait container has an introduction button, so landscape wires nothing here.
     */
    public final void initIntroduceButton() {
        if (isPortrait) {
            portraitBinding.btnIntroduce.setOnClickListener(this::onIntroduceClick);
        }
    }

    /**
     * For a new live, the introduction is edited in LiveAddIntroduceActivity, whose result code
     * 100 is read in onActivityResult. For an existing live, LivePushIntroductionFragment for the
     * live id slides into the fragment container instead.
     */
    private void onIntroduceClick(View v) {
        HookOnClickListener.getInstance().setPageId("openLive").hookView(portraitBinding.btnIntroduce,
                isPushing ? "072106" : "072104");
        KeyboardUtil.hideKeyboard(portraitBinding.btnIntroduce);
        if (!hasExistingLive) {
            Intent intent = new Intent(this, LiveAddIntroduceActivity.class);
            intent.putExtra("introduction", introduction);
            startActivityForResult(intent, 100);
        } else {
            portraitBinding.liveFragmentContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.side_bottom_in, R.anim.side_left_out)
                    .replace(R.id.live_fragment_container, LivePushIntroductionFragment.newInstance(liveDetail.id)).commit();
        }
    }

    public final void initStartLiveButton() {
        (isPortrait ? portraitBinding.play : landscapeBinding.play).setOnClickListener(this::onStartLiveClick);
    }

    /**
     * Validates in order: network, camera and microphone permission, cover, title, then the rules
     * checkbox for new lives only. The first failure's message is shown. When all pass, an
     * existing live first re-fetches its record, and LiveDetailAcceptor refuses one whose status
     * is "ongoing"; a new live goes straight to cover upload.
     */
    private void onStartLiveClick(View v) {
        HookOnClickListener.getInstance().setPageId("openLive").hookView(isPortrait ? portraitBinding.play :
                landscapeBinding.play, "072105");
        // Drops repeated taps, so one tap cannot start two submissions.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        int strRes;
        boolean pass;
        if (!NetworkUtils.isNetworkConnected()) {
            strRes = R.string.live_net_error;
        } else {
            PackageManager packageManager = getPackageManager();
            pass = packageManager.checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED;
            boolean hasRecordAudioPermission = packageManager.checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName()) == PackageManager.PERMISSION_GRANTED;

            // Missing permissions trigger a fresh request and return without a toast.
            if (!pass || !hasRecordAudioPermission) {
                checkPermissions();
                return;
            }

            if (TextUtils.isEmpty(coverPath)) {
                strRes = R.string.live_prepare_pick_pic_hint;
            } else if (TextUtils.isEmpty(liveTitle)) {
                strRes = R.string.live_prepare_edit_title_hint;
            } else if (!hasExistingLive && !portraitBinding.liveTvPrivacyView.checked) {
                strRes = R.string.live_create_hint_check_regulation;
            } else {
                if (hasExistingLive) {
                    fetchLiveDetail(new LiveDetailAcceptor(this));
                } else {
                    uploadCoverThenSubmit();
                }
                return;
            }
        }
        KltToast.makeText(this, getString(strRes)).show();
    }

    /**
     * Precondition: coverPath is non-empty, which onStartLiveClick checks before any path reaches
     * here. A value that starts with "http" counts as already hosted and is submitted directly.
     * Otherwise the file is uploaded, and its static URL replaces coverPath before submitLive
     * runs.
     */
    public final void uploadCoverThenSubmit() {
        if (!coverPath.startsWith("http")) {
            showLoading();
            App.getApi().uploadFile(this, coverPath, coverUrl, new UploadCallback() {
                @Override
                public void onError(int code, String message) {
                    // Each upload callback returns early when the activity is gone, since the
                    // upload can outlast it.
                    if (ActivityUtil.isActivityUnavailable(LivePrepareActivity.this)) {
                        return;
                    }
                    hideLoading();
                    KltToast.makeText(LivePrepareActivity.this, getString(R.string.live_prepare_upload_img_error)).show();
                }

                @Override
                public void onCancel() {
                    if (ActivityUtil.isActivityUnavailable(LivePrepareActivity.this)) {
                        return;
                    }
                    hideLoading();
                }

                @Override
                public void onSuccess(UploadResult result) {
                    if (ActivityUtil.isActivityUnavailable(LivePrepareActivity.this)) {
                        return;
                    }
                    coverPath = result.getStaticUrl();
                    (isPortrait ? portraitBinding.lfeIntroduce : landscapeBinding.lfeIntroduce).setData(hasExistingLive || !TextUtils.isEmpty(coverPath) ? 1 : 2, coverPath, liveTitle);
                    hideLoading();
                    submitLive();
                }

                @Override
                public void onProgress(long progress, long total) {
                }
            });
        } else {
            submitLive();
        }
    }

    /**
     * Updates an existing live or creates a new one, then fetches push info for the returned
     * record. A resultCode of 20000 with data is the only success; anything else shows the
     * server's details text, or a default message when that is empty.
     */
    public final void submitLive() {
        if (hasExistingLive) {
            requestUpdateLive(new RequestDialogObserver<LiveResp<LiveDetailResult>>() {
                @Override
                public void startLoading() {
                    super.startLoading();
                    LogTool.info(TAG, "updateLive showLoading");
                    LivePrepareActivity.this.showLoading();
                }

                @Override
                public void showLoading() {
                    super.showLoading();
                    LogTool.info(TAG, "updateLive dismissLoading");
                    LivePrepareActivity.this.hideLoading();
                }

                @Override
                public void onNext(LiveResp<LiveDetailResult> resp) {
                    if (resp != null && resp.data != null && resp.resultCode == 20000) {
                        // The server's record replaces liveDetail, so push info and later requests
                        // use its id and fields.
                        liveDetail = resp.data;
                        fetchPushInfo(liveDetail.id);
                    } else {
                        KltToast.makeText(currentActivity, TextUtils.isEmpty(resp.details) ? getString(R.string.live_prepare_update_live_error) : resp.details)
                                .show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    KltToast.makeText(currentActivity, getString(R.string.live_prepare_update_live_error)).show();
                }
            });
        } else {
            requestCreateLive(new RequestDialogObserver<LiveResp<LiveDetailResult>>() {
                @Override
                public void startLoading() {
                    super.startLoading();
                    LogTool.info(TAG, "createLive showLoading");
                    LivePrepareActivity.this.showLoading();
                }

                @Override
                public void showLoading() {
                    super.showLoading();
                    LogTool.info(TAG, "createLive dismissLoading");
                    LivePrepareActivity.this.hideLoading();
                }

                @Override
                public void onNext(LiveResp<LiveDetailResult> resp) {
                    if (resp != null && resp.data != null && resp.resultCode == 20000) {
                        liveDetail = resp.data;
                        // Marks the live as existing, so a retry after a later failure takes the
                        // update path instead of creating a second record.
                        hasExistingLive = true;
                        fetchPushInfo(liveDetail.id);
                    } else {
                        KltToast.makeText(currentActivity, TextUtils.isEmpty(resp.details) ? getString(R.string.live_prepare_create_live_error) : resp.details)
                                .show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    KltToast.makeText(currentActivity, getString(R.string.live_prepare_create_live_error)).show();
                }
            });
        }
    }

    /**
     * The message is sent as typed, and only its trimmed form is checked for emptiness; for
     * example "  " is rejected with a toast.
     */
    public final void sendChatMessage(String liveId, String roomId, String msg, String userName) {
        if (!TextUtils.isEmpty(msg.trim())) {
            viewModel.sendMessage(liveId, msg);
        } else {
            KltToast.makeText(this, getString(R.string.live_no_input)).show();
        }
    }

    /**
     * Sends the live id, or "" without a record, to updateLecturer; the outcome is only logged.
     * Runs after saveLectureAuthCode succeeds.
     */
    public final void updateLecturerInfo() {
        viewModel.updateLecturer(liveDetail != null ? liveDetail.id : "", bindUntilEvent(ActivityEvent.DESTROY), new RequestDialogObserver<LectureUpdateBean>() {
            @Override
            public void showLoading() {
                super.showLoading();
                LogTool.info(TAG, "updateLecturer dismissLoading");
            }

            @Override
            public void startLoading() {
                super.startLoading();
                LogTool.info(TAG, "updateLecturer showLoading");
            }

            @Override
            public void onNext(LectureUpdateBean bean) {
                super.onNext(bean);
                if (bean != null) {
                    LogTool.info(TAG, bean.toString());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LogTool.info(TAG, "updateLecturer onComplete");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogTool.warn(TAG, "updateLecturerInfo " + e.toString());
            }
        });
    }

    /**
     * Operator events and chat messages share the same chat list.
     */
    private void onOperatorEvent(LiveOperatorEvent event) {
        this.addChatItem(event);
    }

    private void onChatMsg(LiveChatMsg msg) {
        this.addChatItem(msg);
    }

    /**
     * Ignored until initChatList has created the adapter, and once the activity is finishing.
     * After adding, the list scrolls to the last index, e.g. index 4 after the fifth item.
     */
    public final void addChatItem(Object chatItem) {
        if (chatAdapter != null && !isFinishingOrDestroyed()) {
            chatAdapter.addMessage(chatItem);
            (isPortrait ? portraitBinding.recyclerView : landscapeBinding.recyclerView).smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * While the keyboard is up (height > 0) the bar hides and comes back 100 ms later in the light
     * input style, unless the sign-in page is open. When the keyboard closes, the dark overlay
     * style returns with share visible (0 is View.VISIBLE, 8 is View.GONE). The bar's bottom
     * margin follows the keyboard height, e.g. 800 px lifts it 800 px.
     */
    private void onKeyboardHeightChanged(int height) {
        if (height > 0) {
            (isPortrait ? portraitBinding.liveBottomBar : landscapeBinding.liveBottomBar).setVisibility(View.GONE);
            (isPortrait ? portraitBinding.liveBottomBar : landscapeBinding.liveBottomBar).postDelayed(() -> showMoreButton(), 100);
        } else {
            (isPortrait ? portraitBinding.liveBottomBar : landscapeBinding.liveBottomBar).setStyle(0).setInputBackgroundColor(Color.parseColor("#66000000")).setHintTextColor(Color.parseColor("#FF999999")).setInputTextColor(Color.parseColor("#FFFFFFFF")).setMoreIcon(R.drawable.live_icon_bottom_more_new).setLightTheme(false).setShareVisibility(0).setVisibility(View.VISIBLE);
            // Clamps negative heights, so the margin set below is never negative.
            height = 0;
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((isPortrait ? portraitBinding.liveBottomBar : landscapeBinding.liveBottomBar).getLayoutParams());
        params.bottomMargin = height;
        ((isPortrait ? portraitBinding.liveBottomBar : landscapeBinding.liveBottomBar)).setLayoutParams(params);
    }

    private void showMoreButton() {
        if (!isSignInShown) {
            (isPortrait ? portraitBinding.liveBottomBar : landscapeBinding.liveBottomBar).setVisibility(View.VISIBLE);
            (isPortrait ? portraitBinding.liveBottomBar : landscapeBinding.liveBottomBar).setStyle(-1).setInputBackgroundColor(Color.parseColor("#FFF5F5F5")).setHintTextColor(Color.parseColor("#FF999999")).setInputTextColor(Color.parseColor("#FF333333")).setMoreIcon(R.drawable.live_icon_bottom_more_new).setLightTheme(true).setShareVisibility(8).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the view model's web socket for the current live id and scope; without a record id it
     * does nothing.
     */
    public final void updateLiveStatus() {
        if (liveDetail != null && !TextUtils.isEmpty(liveDetail.id)) {
            getIntent().getStringExtra("schoolDomain");
            viewModel.startWebSocket(liveDetail != null ? liveDetail.id : "", false, true, scope, "");
        }
    }

    /**
     * LiveData can deliver null, and null values are skipped. A count goes both to the base class
     * and to the watcher list pop.
     */
    private void onWatcherCount(Integer num) {
        if (num == null) {
            return;
        }

        setOnlineUsersCount(num);
        updateWatcherCount(num);
    }

    public final void updateWatcherCount(int num) {
        if (watcherListPop != null) {
            watcherListPop.setWatcherCount(num);
        }
    }

    /**
     * Writes the seen count into the pushing top bar that buildTopBarView placed in the title
     * bar's second child. Counts below 1, a missing slot and the unpushed bar are left untouched.
     */
    public final void updateSeenCount(int num) {
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (num < 1) return;
        RelativeLayout layout = null;
        if ((isPortrait ? portraitBinding.titleBar : landscapeBinding.titleBar).getChildCount() >= 2 && ((isPortrait ?
                portraitBinding.titleBar : landscapeBinding.titleBar).getChildAt(1)) instanceof RelativeLayout) {
            layout = (RelativeLayout) ((isPortrait ? portraitBinding.titleBar : landscapeBinding.titleBar)
                    .getChildAt(1));
        }

        if (layout != null && layout.getChildCount() > 0) {
            if (isPushing) {
                LivePushingTopBarBinding binding = LivePushingTopBarBinding.bind(layout.getChildAt(0));
                binding.tvSeenCount.setText(getString(R.string.live_room_top_bar_seen_count, num + ""));
            }
        }
    }

    /**
     * Null values are skipped; the count goes to setPlayerLayoutMode before the top bar text is
     * updated.
     */
    private void onSeenCount(Integer num) {
        if (num == null) {
            return;
        }

        setPlayerLayoutMode(num);
        updateSeenCount(num);
    }

    /**
     * Losing the network while pushing ends the stream through resetLiveState, which shows the
     * summary card.
     */
    private void onNetworkChanged(Boolean isAvailable) {
        if (!isAvailable) {
            if (isPushing) {
                KltToast.makeText(this, getString(R.string.live_net_error)).show();
                resetLiveState();
            }
        }

        onStatusUpdated();
    }

    public final void onStatusUpdated() {
    }

    public final void onPushStarted() {
    }

    /**
     * The dialog is dismissed first; confirming ends the stream but leaves the activity open on
     * the summary card.
     */
    private void onStopConfirmed(KltBasePop pop, Boolean isConfirmed) {
        pop.dismiss();
        if (isConfirmed) {
            resetLiveState();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly while pushing, because confirmExitLive asks first.
        sIsForeground = false;
        confirmExitLive();
    }

    /**
     * While pushing, a two-button dialog asks before resetLiveState ends the stream; otherwise the
     * activity finishes at once.
     */
    public final void confirmExitLive() {
        if (isPushing) {
            PopUtils.getInstance().showTwoButtonDialog(this, false, getSupportFragmentManager(),
                    getString(R.string.live_prepare_dialog_stop_living_title),
                    getString(R.string.live_prepare_dialog_stop_living_left),
                    getString(R.string.live_prepare_dialog_stop_living_right),
                    (pop, confirmed) -> {
                        LivePrepareActivity.this.onStopConfirmed(
                                pop, confirmed);
                    });
        } else {
            finish();
        }
    }

    /**
     * Debounced, so rapid taps cannot switch the camera twice.
     */
    private void onFlipClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        activityBinding.liveView.switchCamera();
    }

    private void onCloseClick(View v) {
        sIsForeground = false;
        this.finish();
    }

    private void onExitClick(View v) {
        sIsForeground = false;
        this.finish();
    }

    private void onWatcherListClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        showWatcherList();
    }

    /**
     * The pop height runs from the introduction button's top to the bottom of the screen. The
     * returned pop is kept in basePop so dismissPop can close it, and the pop is added as a
     * lifecycle observer after each show.
     */
    public final void showWatcherList() {
        if (watcherListPop == null) {
            watcherListPop = LiveWatcherListPop.newInstance();
        }
        basePop = watcherListPop.show(getContext(), true, calculatePopHeight(), getSupportFragmentManager(), 1, null,
                this::dismissPop);
        if (watcherListPop != null) {
            getLifecycle().addObserver(watcherListPop);
        }
    }

    /**
     * Closes the pop from the most recent show call, whatever text the callback passes.
     */
    private void dismissPop(String text) {
        if (basePop != null) {
            basePop.dismiss();
        }
    }

    @Override
    public void onBridgeError(String bridge) {

    }

    /**
     * Handles only the "onLiveJSBridge" action. It reads module, event and a params string whose
     * JSON "msg" becomes the message, which is null when params is not valid JSON, then passes
     * them to handleJsEvent on the UI thread. Returns false in every case.
     */
    @Override
    public boolean handleLocalCall(String action, KltJsCallbackBean jsCallBack) {
        switch (action) {
            case "onLiveJSBridge":
                String module = jsCallBack.paramJson.optString("module");
                String event = jsCallBack.paramJson.optString("event");
                jsCallBack.paramJson.optString("desc");
                String param = jsCallBack.paramJson.optString("params");
                String content = null;
                try {
                    JSONObject paramsJson = new JSONObject(param);
                    content = paramsJson.optString("msg");
                } catch (Exception ignored) {

                }
                String msg = content;
                runOnUiThread(() -> handleJsEvent(module, event, msg, jsCallBack));
                break;
        }
        return false;
    }

    /**
     * Acts only for module "10000". Event "100" toasts the message, "101" asks for confirmation
     * and reports the choice back to the page, "201" shows the sign-in container, and "300" hides
     * and empties it and clears isSignInShown; other events are ignored.
     */
    private void handleJsEvent(String module, String event, String params, KltJsCallbackBean jsCallBack) {
        if (TextUtils.equals("10000", module)) {
            switch (event) {
                case "100":
                    KltToast.makeText(this, params).show();
                    break;
                case "101":
                    PopUtils.getInstance().showTwoButtonDialog(this, false, getSupportFragmentManager(), params, getString(
                            R.string.live_note_cancel_edit_dialog_left), getString(
                            R.string.live_note_cancel_edit_dialog_right), (pop, confirmed) -> {
                        onJsDialogConfirm(jsCallBack, pop, confirmed);
                    });
                    break;
                case "201":
                    portraitBinding.liveCreateCheckFra.setVisibility(View.VISIBLE);
                    break;
                case "300":
                    portraitBinding.liveCreateCheckFra.setVisibility(View.GONE);
                    portraitBinding.liveCreateCheckFra.removeAllViews();
                    isSignInShown = false;
                    break;
                default:
            }
        }
    }

    /**
     * Posts "0" when confirmed and "1" otherwise, with status "success" and an empty JSON object.
     */
    public static void onJsDialogConfirm(KltJsCallbackBean jsCallBack, KltBasePop pop, Boolean isConfirmed) {
        pop.dismiss();
        KltWebUtils.postJsCallback(jsCallBack, isConfirmed ? "0" : "1", "success", "{}");
    }

    /**
     * The tip is always shown in the portrait container; scrollToBottomOnce then runs on whichever
     * chat list is active.
     */
    @Override
    public void showChatBottomTips(SpannableStringBuilder spannableStringBuilder) {
        super.showChatBottomTips(spannableStringBuilder);
        this.portraitBinding.liveRoomChatBottomTip.getRoot().setVisibility(View.VISIBLE);
        this.portraitBinding.liveRoomChatBottomTip.tipText.setText(spannableStringBuilder);
        LiveHelper.getInstance().showWithAnimation(this.portraitBinding.liveRoomChatBottomTip.getRoot());
        scrollToBottomOnce(isPortrait ? this.portraitBinding.recyclerView : this.landscapeBinding.recyclerView);
    }

    /**
     * Prefers the current record's id and falls back to the base class only when there is no
     * record.
     */
    @Override
    public String getLiveId() {
        if (liveDetail != null) {
            return liveDetail.id;
        }

        return super.getLiveId();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Chat messages and operator events use observeForever, with the observers kept in inherited
     * fields. Tips and counts use observers bound to this activity's lifecycle.
     */
    @Override
    public void initViewModel() {
        viewModel = getViewModel(LiveViewModel.class);
        stateObserver = msg -> onChatMsg((LiveChatMsg) msg);
        viewModel.chatMsgData.observeForever(stateObserver);
        linkInObserver = event -> onOperatorEvent((LiveOperatorEvent) event);
        viewModel.operatorEventData.observeForever(linkInObserver);
        viewModel.spannableData.observe(this, this::showChatTipsAndAutoHide);
        viewModel.onlineCountData.observe(this, this::onWatcherCount);
        viewModel.seenCountData.observe(this, num -> onSeenCount((Integer) num));
    }

    @Override
    public void updateOnlineUsersCount(int count) {
        super.updateOnlineUsersCount(count);
        updateWatcherCount(count);
    }

    /**
     * Ends the stream: calls exitLive with the live and user ids, stops the tick loop, releases
     * the socket and link-in resources, then shows the summary card. isPushing is cleared only
     * after showPushOverView has copied the timer text.
     */
    public final void resetLiveState() {
        viewModel.exitLive(getLiveId(), LoginManager.getInstance().getUserId());
        viewModel.stopTickLoop();
        viewModel.releaseWebSocket();
        hideChatBottomTips();
        releaseLinkInResources();
        showPushOverView();
        isPushing = false;

        // Only the portrait send bar's input is made unfocusable.
        portraitBinding.liveBottomBar.getBinding().editText.setFocusable(false);
    }

    @Override
    public void hideChatBottomTips() {
        super.hideChatBottomTips();
        this.portraitBinding.liveRoomChatBottomTip.getRoot().setVisibility(View.GONE);
    }

    /**
     * Stops push and preview, hides the chat list and overlays a summary card on the active
     * container. The avatar sits 132dp from the top in portrait and 28dp in landscape, and the
     * duration copies the timer text as last shown. View and speak counts come from getLiveStatus
     * and fall back to "0" on an error or a non-20000 result.
     */
    public final void showPushOverView() {
        (isPortrait ? portraitBinding.lChatBg : landscapeBinding.lChatBg).setBackground(null);
        activityBinding.liveView.stopPush();
        activityBinding.liveView.stopPreview();
        (isPortrait ? portraitBinding.recyclerView : landscapeBinding.recyclerView).setVisibility(View.GONE);
        LivePushOverBinding binding = LivePushOverBinding.inflate(LayoutInflater.from(this));
        ViewUtils.clipRoundRect(binding.cardLayout, DisplayUtils.dp2pxInt(24.5f));

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) (binding.ivAvatar.getLayoutParams());
        params.topMargin = DisplayUtils.dp2pxInt(isPortrait ? 132 : 28);
        binding.ivAvatar.setLayoutParams(params);
        updateTopBarPreview(binding.ivAvatar, binding.tvName, defaultCoverUrl);
        binding.tvDuration.setText((isPortrait ? portraitBinding.timer : landscapeBinding.timer).getText().toString());
        binding.btnClose.setOnClickListener(this::onCloseClick);
        (isPortrait ? portraitBinding.getRoot() : landscapeBinding.getRoot()).addView(binding.getRoot(),
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewModel.getLiveStatus(liveDetail != null ? liveDetail.id : "", scope, bindUntilEvent(ActivityEvent.DESTROY), new RequestDialogObserver<LiveResp<GetLiveStatusResult>>() {
            @Override
            public void startLoading() {
                LivePrepareActivity.this.showLoading();
                LogTool.info(TAG, "getLiveStatus showLoading");
            }

            @Override
            public void showLoading() {
                LivePrepareActivity.this.hideLoading();
                LogTool.info(TAG, "getLiveStatus dismissLoading");
            }

            @Override
            public void onNext(LiveResp<GetLiveStatusResult> resp) {
                if (resp != null && resp.data != null && resp.resultCode == 20000) {
                    binding.tvViewCount.setText(resp.data.viewCount + "");
                    binding.tvSpeakCount.setText(resp.data.speakCount + "");
                } else {
                    binding.tvViewCount.setText("0");
                    binding.tvSpeakCount.setText("0");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                binding.tvViewCount.setText("0");
                binding.tvSpeakCount.setText("0");
            }
        });
        viewModel.reportViewing(roomId);
    }

    /**
     * Names longer than 10 characters are cut to 10 plus "..."; a 12-letter name, for example,
     * keeps its first 10 letters.
     */
    public final void updateTopBarPreview(ImageView avatarView, TextView nameView, String avatarUrl) {
        String nickName = TextUtils.isEmpty(LoginManager.getInstance().getUserNickName()) ? LoginManager.getInstance().getUserRealName()
                : LoginManager.getInstance().getUserNickName();
        nameView.setText(nickName.length() > 10 ? nickName.substring(0, 10) + "..." : nickName);
        ImageLoader.getInstance().loadPath(avatarUrl).withPlaceholder(R.drawable.live_icon_default).withCircleCrop(true).withContext(this).into(avatarView);
    }


    /**
     * Builds the update from the stored record and overrides cover and title only with non-empty
     * user values. The overview text is parsed out of the record's overview and sent as "" when
     * absent. Without a record it only shows an error toast.
     */
    public final void requestUpdateLive(BaseObserver<LiveResp<LiveDetailResult>> observer) {
        if (liveDetail == null) {
            KltToast.makeText(currentActivity, getString(R.string.live_prepare_update_live_error)).show();
            return;
        }

        String cover = TextUtils.isEmpty(coverPath) ? liveDetail.cover : coverPath;

        String title = TextUtils.isEmpty(liveTitle) ? liveDetail.title : liveTitle;
        String overview = "";
        if (!TextUtils.isEmpty(liveDetail.overview)) {
            LiveOverview locOverview = new LiveOverview(liveDetail.overview);
            if (!TextUtils.isEmpty(locOverview.text)) {
                overview = locOverview.text;
            }
        }

        viewModel.updateLive(liveDetail.id, liveDetail.departmentId, cover, liveDetail.isVod, overview, liveDetail.startTime,
                liveDetail.endTime, title, liveDetail.lecturer, scope, bindUntilEvent(ActivityEvent.DESTROY), observer);
    }

    /**
     * Looks up RTC parameters by the record's actid, then registers their userid and mrtc_url for
     * the live through addHostLinkInUser. A null parameter object stops the chain, and both
     * outcomes are only logged.
     */
    public final void bindMrtcHostLink() {
        viewModel.getMrtcUrl(liveDetail.actid, bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<MRTCUrlData>() {
            @Override
            public void onNext(@NonNull MRTCUrlData stringResp) {
                super.onNext(stringResp);
                if (stringResp.muduRequestParams == null) {
                    return;
                }
                viewModel.addHostLinkInUser(LivePrepareActivity.this.getLiveId(), stringResp.muduRequestParams.userid, stringResp.muduRequestParams.mrtc_url,
                        bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<BaseResult>() {
                            @Override
                            public void onNext(@NonNull BaseResult result) {
                                super.onNext(result);
                                LogTool.info(TAG, "addHostLinkInUser " + result.success);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                LogTool.info(TAG, "addHostLinkInUser onError " + e.getMessage());
                            }
                        });
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Example: a 2340 px screen with the introduction button's top at 300 px gives a 2040 px pop.
     */
    public int calculatePopHeight() {
        return DeviceUtils.getScreenHeight() - getTopBarTop();
    }

    @Override
    public void onDestroy() {
        // The live view is released before super.onDestroy runs.
        activityBinding.liveView.release();
        sIsForeground = false;
        super.onDestroy();
        LogTool.info(TAG, "onDestroy()");
    }

    @Override
    public void onResume() {
        super.onResume();
        activityBinding.liveView.resume();
        sIsForeground = true;
        LogTool.info(TAG, "onResume()");
        onStatusUpdated();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause pauses the live view, and onStop below also stops the camera preview.
        activityBinding.liveView.pause();
        LogTool.info(TAG, "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        activityBinding.liveView.stopPreview();
        LogTool.info(TAG, "onStop()");
    }

    /**
     * Every result goes to the active face edit view first. Request 100 with RESULT_OK and
     * non-null data also replaces the introduction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        (isPortrait ? portraitBinding.lfeIntroduce : landscapeBinding.lfeIntroduce).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data != null) {
                introduction = data.getStringExtra("introduction");
            }
        }
    }

    /**
     * Portrait only when the "orientation" extra is "v"; any other value, or none, means
     * landscape. A liveDetail extra marks an existing live and supplies the title, the cover
     * parsed from the overview, and the scope through safeParseInt.
     */
    public final void readIntentExtras() {
        isPortrait = TextUtils.equals(getIntent().getStringExtra("orientation"), "v");
        liveDetail = (LiveDetailResult) getIntent().getSerializableExtra("liveDetail");
        hasExistingLive = liveDetail != null;
        if (hasExistingLive) {
            liveTitle = liveDetail.title;
            if (!TextUtils.isEmpty(liveDetail.overview)) {
                coverPath = new LiveOverview(liveDetail.overview).cover;
            }
            scope = NumUtils.safeParseInt(liveDetail.scope);
        }
    }

    public final void refreshCreateLiveViews() {
        // The rules checkbox is shown only for new lives and the share button only for existing
        // ones.
        portraitBinding.liveTvPrivacyView.setVisibility(hasExistingLive ? View.GONE : View.VISIBLE);
        portraitBinding.liveTvPrivacyView.setVisibility(hasExistingLive ? View.GONE : View.VISIBLE);
        portraitBinding.liveShareButton.setVisibility(hasExistingLive ? View.VISIBLE : View.GONE);
    }

    /**
     * The title bar's second child, when it is a RelativeLayout, is the slot that buildTopBarView
     * fills; the timer shows only while pushing.
     */
    public final void refreshTopBar(boolean onFirstCallBack) {
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }

        RelativeLayout layout = null;
        if ((isPortrait ? portraitBinding.titleBar : landscapeBinding.titleBar).getChildCount() >= 2 && ((isPortrait ?
                portraitBinding.titleBar : landscapeBinding.titleBar).getChildAt(1)) instanceof RelativeLayout) {
            layout = (RelativeLayout) ((isPortrait ? portraitBinding.titleBar : landscapeBinding.titleBar)
                    .getChildAt(1));
        }
        buildTopBarView(layout);

        (isPortrait ? portraitBinding.timer : landscapeBinding.timer).setVisibility(isPushing ? View.VISIBLE :
                View.GONE);

    }

    /**
     * Empties the slot and inflates one of two bars. The unpushed bar's close button finishes the
     * activity. The pushing bar shows name, avatar and a seen count starting at "0" that opens the
     * watcher list, and its close button asks before ending the stream. A null slot does nothing.
     */
    public final void buildTopBarView(RelativeLayout layout) {
        if (layout == null) return;
        layout.removeAllViews();
        ImageView backBtn;
        View.OnClickListener listener;
        if (!isPushing) {
            LiveUnpushTopBarBinding binding =
                    LiveUnpushTopBarBinding.inflate(LayoutInflater.from(this));
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            layout.addView(binding.getRoot(), layoutParams);
            backBtn = binding.btnClose;
            listener = this::onExitClick;
        } else {
            LivePushingTopBarBinding binding =
                    LivePushingTopBarBinding.inflate(LayoutInflater.from(this));
            ViewUtils.clipRoundRect(binding.infoLayout, DisplayUtils.dp2pxInt(20));
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            layout.addView(binding.getRoot(), layoutParams);
            ViewUtils.clipRoundRect(binding.countLayout, DisplayUtils.dp2pxInt(16.5f));
            String nickName = TextUtils.isEmpty(LoginManager.getInstance().getUserNickName()) ? LoginManager.getInstance().getUserRealName()
                    : LoginManager.getInstance().getUserNickName();
            String sub = nickName.length() > 10 ? nickName.substring(0, 10) + "..." : nickName;
            binding.tvName.setText(sub);
            ImageLoader.getInstance().loadPath(defaultCoverUrl).withPlaceholder(R.drawable.live_icon_default).withCircleCrop(true).withContext(this).into(binding.ivAvatar);
            HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.btnClose, "072109");
            binding.tvSeenCount.setText(getString(R.string.live_room_top_bar_seen_count, "0"));
            binding.tvSeenCount.setOnClickListener(this::onWatcherListClick);
            backBtn = binding.btnClose;
            listener = this::onBackClick;
        }
        backBtn.setOnClickListener(listener);
    }

    private void onBackClick(View v) {
        confirmExitLive();
    }

    /**
     * Does nothing when scope is 3. The dialog is built once and reused: item 0 sets scope 1, item
     * 1 sets scope 0, and the scope text is refreshed. Create and update requests send the chosen
     * scope.
     */
    public final void showScopePicker(View v) {
        if (FastClickUtils.isFastClick()) return;
        if (scope == 3) return;
        Tracker.getInstance().trackClick("072111", v);
        if (scopeMenuDialog == null) {
            List<String> itemsData = new ArrayList<>();
            itemsData.add(getString(R.string.live_create_watch_scope_all));
            itemsData.add(getString(R.string.live_create_watch_scope_school));

            scopeMenuDialog = new KltBottomMenuDialog();
            scopeMenuDialog.items = itemsData;
            scopeMenuDialog.menuListener = new KltBottomMenuDialog.OnMenuListener() {
                @Override
                public void onMenuItemSelected(int position, String text) {
                    if (position == 1) {
                        scope = 0;
                        Tracker.getInstance().trackClick("07211102", v);
                    } else {
                        scope = 1;
                        Tracker.getInstance().trackClick("07211101", v);
                    }
                    updateScopeText();
                }

                @Override
                public void onDismiss() {
                }
            };
        }
        scopeMenuDialog.show(getSupportFragmentManager(), "scope");
    }


    /**
     * Portrait only: rounds the scope row's corners, shows the text for the current scope and
     * opens the picker on tap.
     */
    public final void initScopeView() {
        if (isPortrait) {
            ViewUtils.clipRoundRect(portraitBinding.lScope, DisplayUtils.dp2pxInt(8));
            portraitBinding.tvWatchScope.setText(LiveHelper.getInstance().getScopeText(this, scope));
            portraitBinding.lScope.setOnClickListener(this::showScopePicker);
        }
    }

    /**
     * Passes the record to LiveCreateActivity with mode 2 and request code 1002.
     */
    public void openLiveEdit() {
        Intent intent = new Intent(this, LiveCreateActivity.class);
        intent.putExtra("liveDetail", liveDetail);
        intent.putExtra("mode", 2);
        startActivityForResult(intent, 1002);
    }

    /**
     * The parameter named scope shadows the scope field; here it is the consumer that receives the
     * fetched record. Exceptions it throws are logged, not shown, and any non-20000 or empty
     * response shows a fetch error. Requires liveDetail to be set.
     */
    public final void fetchLiveDetail(DataAcceptor<LiveDetailResult> scope) {
        viewModel.getLiveRecord("", liveDetail.id, bindUntilEvent(ActivityEvent.DESTROY),
                new RequestDialogObserver<LiveResp<LiveDetailResult>>() {
                    @Override
                    public void startLoading() {
                        LivePrepareActivity.this.showLoading();
                        LogTool.info(TAG, "getLiveDetail showLoading");
                    }

                    @Override
                    public void showLoading() {
                        LivePrepareActivity.this.hideLoading();
                        LogTool.info(TAG, "getLiveDetail dismissLoading");
                    }

                    @Override
                    public void onNext(LiveResp<LiveDetailResult> resp) {
                        if (resp != null && resp.resultCode == 20000 && resp.data != null) {
                            try {
                                scope.accept(resp.data);
                            } catch (Exception e) {
                                LogTool.warn(TAG, e.getMessage());
                            }
                        } else {
                            KltToast.makeText(LivePrepareActivity.this,
                                    getString(R.string.live_prepare_get_live_detail_error)).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KltToast.makeText(LivePrepareActivity.this,
                                getString(R.string.live_prepare_get_live_detail_error)).show();
                    }
                });
    }

    public final void checkPermissions() {
        requestRequiredPermissions();
    }

    /**
     * Checks each permission and, if any is missing, requests the whole list once.
     */
    public final void requestRequiredPermissions() {
        boolean allGranted = true;
        for (String permission : PERMISSIONS) {
            if (PermissionChecker.checkSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (!allGranted) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    /**
     * Always measured in the portrait container, whatever the orientation.
     */
    public int getTopBarTop() {
        return portraitBinding.btnIntroduce.getTop();
    }

    public final void fetchPushInfo(String liveId) {
        viewModel.getPushInfo(liveId, bindUntilEvent(ActivityEvent.DESTROY), new RequestDialogObserver<LiveResp<GetPushInfoResult>>() {

            private void onCountdown(Long num) throws Throwable {
                // Each tick shows 4 - num, e.g. num 1 shows "3". When num reaches 4 the countdown
                // text is hidden and the already-on-going hint is toasted.
                if (num == 4) {
                    (isPortrait ? portraitBinding.pushDesc : landscapeBinding.pushDesc).setVisibility(View.GONE);
                    KltToast
                            .makeText(currentActivity, getString(R.string.live_prepare_already_on_going_hint))
                            .show();
                }

                (isPortrait ? portraitBinding.pushDesc : landscapeBinding.pushDesc).setText("" + ((4 - num)));
            }

            @Override
            public void startLoading() {
                LivePrepareActivity.this.showLoading();
                LogTool.info(TAG, "getPushInfo showLoading");
            }

            @Override
            public void showLoading() {
                LivePrepareActivity.this.hideLoading();
                LogTool.info(TAG, "getPushInfo dismissLoading");
            }

            @Override
            public void onNext(LiveResp<GetPushInfoResult> resp) {
                boolean isSuccess = resp.resultCode == 20000 && resp.data != null;

                if (isSuccess && !TextUtils.isEmpty(resp.data.stream_url) && !TextUtils.isEmpty(resp.data.stream_key)) {
                    LivePrepareActivity.this.showLoading();
                    activityBinding.liveView.startPush(resp.data.stream_url + "/" + resp.data.stream_key);
                    (isPortrait ? portraitBinding.pushDesc : landscapeBinding.pushDesc).setVisibility(View.VISIBLE);
                    viewModel.createLikeProgressLoop(4L, bindUntilEvent(ActivityEvent.DESTROY), (num) -> this.onCountdown(num));
                    (isPortrait ? portraitBinding.play : landscapeBinding.play).setVisibility(View.GONE);
                    (isPortrait ? portraitBinding.pushTime : landscapeBinding.pushTime).setVisibility(View.GONE);
                    (isPortrait ? portraitBinding.lfeIntroduce : landscapeBinding.lfeIntroduce).setVisibility(View.GONE);
                    setBarVisibility(View.GONE);

                    if (isPortrait) {
                        portraitBinding.liveTvPrivacyView.setVisibility(View.GONE);
                    }
                    saveLectureAuthCode();
                } else {
                    KltToast.makeText(currentActivity, getString(R.string.live_prepare_get_live_push_info_error)).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                KltToast.makeText(currentActivity, getString(R.string.live_prepare_get_live_push_info_error)).show();
            }
        });
    }

    /**
     * Sends the record's lpass and id, or "" for each without a record. On a 20000 result with
     * data it continues with updateLecturerInfo; errors are only logged.
     */
    public final void saveLectureAuthCode() {
        viewModel.saveLectureAuthCode(liveDetail != null ? liveDetail.lpass : "", liveDetail != null ? liveDetail.id : "", bindUntilEvent(ActivityEvent.DESTROY), new RequestDialogObserver<LiveResp<String>>() {
            @Override
            public void startLoading() {
                super.startLoading();
                LogTool.info(TAG, "saveLectureAuthCode showLoading");
            }

            @Override
            public void showLoading() {
                super.showLoading();
                LogTool.info(TAG, "saveLectureAuthCode dismissLoading");
            }

            @Override
            public void onNext(LiveResp<String> liveResult) {
                super.onNext(liveResult);
                if (liveResult.resultCode == 20000 && liveResult.data != null) {
                    updateLecturerInfo();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LogTool.info(TAG, "saveLectureAuthCode onComplete");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogTool.warn(TAG, "saveLectureAuthCode " + e.toString());
            }
        });
    }

    /**
     * Feeds keyboard height changes to onKeyboardHeightChanged, which positions and restyles the
     * send bar.
     */
    public final void observeKeyboard() {
        KeyboardUtil.registerKeyboardListener(this, this::onKeyboardHeightChanged);
    }

    /**
     * An undefined orientation counts as landscape; any other unknown value returns without
     * rebuilding the container.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_UNDEFINED:
                isPortrait = false;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isPortrait = true;
                break;
            default:
                return;
        }
        switchContainer();
    }

    /**
     * Returns whatever fragment is in the sign-in container, or null when none has been added.
     */
    @Override
    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.live_create_check_fra);
    }

    /**
     * Keeps the portrait share button for relocateShareButton and hides it while the keyboard is
     * up. While the sign-in container is visible, its top anchors to live_check_top with the
     * keyboard up and to btn_introduce when it is down.
     */
    public final void initShareButton() {
        if (isPortrait) {
            shareButton = portraitBinding.liveShareButton;
        }

        KeyboardUtil.registerKeyboardListener(this, new KeyboardUtil.OnCallBack() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
                if (keyboardHeight > 0) {
                    onShow(keyboardHeight);
                } else {
                    onHide(keyboardHeight);
                }
            }

            private void onHide(int keyboardHeight) {
                portraitBinding.liveShareButton.setVisibility(View.VISIBLE);
                if (portraitBinding.liveCreateCheckFra.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) portraitBinding.liveCreateCheckFra.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topToTop = R.id.btn_introduce;
                        portraitBinding.liveCreateCheckFra.setLayoutParams(layoutParams);
                    }
                }

            }

            private void onShow(int keyboardHeight) {
                portraitBinding.liveShareButton.setVisibility(View.GONE);
                if (portraitBinding.liveCreateCheckFra.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) portraitBinding.liveCreateCheckFra.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topToTop = R.id.live_check_top;
                        portraitBinding.liveCreateCheckFra.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    /**
     * Formats seconds as HH:MM:SS with two-digit padding. For 3725: 1 hour, 125 left, 2 minutes, 5
     * seconds, giving "01:02:05"; 100 hours or more prints three hour digits.
     */
    public final void updateTimer(long duration) {
        long hours = duration / 3600;
        long remain = duration % 3600;
        long minutes = remain / 60;
        long seconds = remain % 60;

        String hStr = hours >= 10 ? String.valueOf(hours) : "0" + hours;
        String mStr = minutes >= 10 ? String.valueOf(minutes) : "0" + minutes;
        String sStr = seconds >= 10 ? String.valueOf(seconds) : "0" + seconds;

        (isPortrait ? portraitBinding.timer : landscapeBinding.timer).setText(hStr + ":" + mStr + ":" + sStr);
    }

    /**
     * Portrait only: once pushing starts, moves the button from its preparation container into the
     * send bar's share frame.
     */
    public final void relocateShareButton() {
        if (isPortrait) {
            portraitBinding.liveShareContainer.removeView(shareButton);
            portraitBinding.liveBottomBar.getBinding().shareFrame.addView(shareButton);
        }
    }

    /**
     * An existing live shows its scheduled start as MM-dd HH:mm, a new one the current time. The
     * time row appears only for an existing live that is not yet pushing, and the start button
     * hides while pushing.
     */
    public final void updateStartTimeText() {
        String timeText = hasExistingLive ? getString(R.string.live_prepare_live_start_time) + " " + DateTimeUtils.convertIsoDate(liveDetail.startTime, "MM-dd HH:mm") :
                getString(R.string.live_prepare_live_start_time) + " " + DateTimeUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm");
        (isPortrait ? portraitBinding.pushTime : landscapeBinding.pushTime).setText(timeText);
        (isPortrait ? portraitBinding.pushTime : landscapeBinding.pushTime).setVisibility(!isPushing && hasExistingLive ? View.VISIBLE : View.GONE);
        (isPortrait ? portraitBinding.play : landscapeBinding.play).setVisibility(isPushing ? View.GONE : View.VISIBLE);
    }

    /**
     * Portrait only: the four scope row views are hidden or shown together.
     */
    public final void setBarVisibility(int visibility) {
        if (isPortrait) {
            portraitBinding.lScope.setVisibility(visibility);
            portraitBinding.tvWatchScope.setVisibility(visibility);
            portraitBinding.tvAddWatchScope.setVisibility(visibility);
            portraitBinding.ivScopeRight.setVisibility(visibility);
        }
    }

    /**
     * True only for a focused EditText when the touch lies outside its window rectangle. Points on
     * an edge count as outside, and a null or non-EditText focus returns false.
     */
    public final boolean isTouchOutsideEdit(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = new int[]{0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();


            return !(event.getX() > left) || !(event.getX() < right) ||
                       !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 点击输入框以外的区域时收起键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutsideEdit(getCurrentFocus(), event)) {
            KeyboardUtil.hideKeyboard(getCurrentFocus());
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Portrait only; the landscape container has no scope text.
     */
    public final void updateScopeText() {
        if (isPortrait) {
            portraitBinding.tvWatchScope.setText(LiveHelper.getInstance().getScopeText(this, scope));
        }
    }

    /**
     * The drawable is mutated before tinting, so other users of the same resource keep their
     * colour. The 6dp dot is placed on the start side of the status text.
     */
    public void updateSignalIndicator(int colorId) {
        TextView netStatus = isPortrait ? portraitBinding.netStatus : landscapeBinding.netStatus;
        if (netStatus.getVisibility() != View.VISIBLE) {
            netStatus.setVisibility(View.VISIBLE);
        }

        Drawable drawable = getDrawable(R.drawable.live_icon_dot_6_dp);
        Drawable modifyDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(modifyDrawable, colorId);
        int dotSize = DisplayUtils.dp2pxInt(6);
        modifyDrawable.setBounds(0, 0, dotSize, dotSize);
        netStatus.setCompoundDrawablesRelative(modifyDrawable, null, null, null);
    }

    /**
     * The domain argument is the school id, or the tenant id when that is empty, and the user
     * argument is the nickname or the real name. The start time is now plus 30 seconds, formatted
     * with seconds and parsed back with a minutes-only pattern before ISO 8601 conversion. The end
     * time is empty, and missing cover, overview or title go as "".
     */
    public final void requestCreateLive(BaseObserver<LiveResp<LiveDetailResult>> observer) {
        String schoolDomain = !TextUtils.isEmpty(SchoolManager.getInstance().getSchoolId()) ? SchoolManager.getInstance().getSchoolId() : SchoolManager.getInstance().getTenantId();
        String userId = !TextUtils.isEmpty(LoginManager.getInstance().getUserNickName()) ? LoginManager.getInstance().getUserNickName() : LoginManager.getInstance().getUserRealName();
        String startTime = DateTimeUtils.formatTimestamp(System.currentTimeMillis() + 30000, "yyyy-MM-dd HH:mm:ss");
        startTime = DateTimeUtils.formatIso8601(DateTimeUtils.parseDate(startTime, "yyyy-MM-dd HH:mm"));
        String nullableTime = "";

        String cover = TextUtils.isEmpty(coverPath) ? "" : coverPath;
        String overview = TextUtils.isEmpty(introduction) ? "" : introduction;
        String title = TextUtils.isEmpty(liveTitle) ? "" : liveTitle;

        viewModel.createLive(schoolDomain, cover, false, overview, startTime, nullableTime, title, userId, scope, bindUntilEvent(ActivityEvent.DESTROY), observer);
    }
}
