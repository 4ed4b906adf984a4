/*
 * Bridge between a web page and the live-streaming screen. invoke dispatches on the API name:
 * handlers either reply through callbackSuccess, post UI work to the main thread, or post sticky
 * event-bus messages. Most handlers act only when the api context's Context is a LiveMainActivity
 * and otherwise return silently, with no reply. A screenshot request takes the frame from the
 * player, or from the link-in view, through captureShortcut into sendScreenshotSlices. That method
 * saves the bitmap, replies with the file path and play time, and then streams the encoded image
 * as bridge events. Names with no handler here go to the context's handleLocalCall.
 */
package com.huawei.android.klt.live.jsapi;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.live.player.ShortcutDataCallBack;
import com.huawei.android.klt.live.player.mrtc.LinkInUtils;
import com.huawei.android.klt.live.player.util.LivePlayerShortcutData;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.util.LiveShareManager;
import com.huawei.android.klt.live.viewmodel.LiveIntroduceViewModel;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.util.List;

import org.json.JSONObject;

public class LiveJsModule extends BaseJsApi {
    private static final String API_GET_LIVE_CURRENT_IMAGE = "getLiveImage";
    private static final String API_GET_LIVE_WEBSOCKET_INFO = "getLiveWebsocketInfo";
    private static final String API_LIVE_JS_BRIDGE = "onLiveJSBridge";
    private static final String API_LOGIN = "login";
    /**
     * This name is not in getApiNames, so the page cannot call it. It is the event name for
     * outgoing screenshot slices in sendScreenshotSlices.
     */
    private static final String API_SEND_SCREENSHOT_DATA_MARK = "livePlaybackScreenshotSliceData";
    private static final String API_SET_LIVE_PLAYBACK_RATE = "setLivePlaybackRate";
    private static final String API_SET_LIVE_PLAYBACK_VIDEO = "setLivePlaybackVideo";
    private static final String API_SET_LIVE_STATUS = "setLiveStatus";
    private static final String API_SHARE_DIALOG = "showShareDialog";
    private static final String API_SHOW_USER_DATA_CARD = "showUserDataCard";

    public LiveJsModule(IApiContext iApiContext) {
        super(iApiContext);
    }

    /**
     * Static forwarders called from the anonymous callbacks and runnables below.
     */
    public static void sendScreenshot(LiveJsModule liveJsModule, LivePlayerShortcutData livePlayerShortcutData, KltJsCallbackBean kltJsCallbackBean) {
        liveJsModule.sendScreenshotSlices(livePlayerShortcutData, kltJsCallbackBean);
    }

    public static void playLiveVideo(LiveMainActivity liveMainActivity, String videoId) {
        liveMainActivity.setVideoIdAndRefresh(videoId);
    }

    @Override // com.huawei.android.klt.widget.web.jsbridge.BaseJsApi
    public String[] getApiNames() {
        // Lists nine callable names. onLiveJSBridge has no branch of its own in invoke and reaches
        // the handleLocalCall fallback.
        return new String[]{API_LIVE_JS_BRIDGE, API_LOGIN, API_SET_LIVE_PLAYBACK_RATE, API_GET_LIVE_WEBSOCKET_INFO, API_SHOW_USER_DATA_CARD, API_SET_LIVE_STATUS, API_SET_LIVE_PLAYBACK_VIDEO, API_GET_LIVE_CURRENT_IMAGE, API_SHARE_DIALOG};
    }

    @Override // com.huawei.android.klt.widget.web.jsbridge.BaseJsApi
    public void invoke(String method, final KltJsCallbackBean kltJsCallbackBean) {
        IApiContext iApiContext = this.apiContext;
        // With no context, the request is dropped and no callback is sent.
        if (iApiContext == null) {
            return;
        }
        if (API_GET_LIVE_CURRENT_IMAGE.equals(method)) {
            getLiveImage(kltJsCallbackBean);
        } else if (API_SET_LIVE_PLAYBACK_VIDEO.equals(method)) {
            setLivePlaybackVideo(kltJsCallbackBean);
        } else if (API_SHARE_DIALOG.equals(method)) {
            // The activity check happens here because showShareDialog casts without checking. The
            // dialog work is posted to the main thread, and no reply goes back to the page.
            if (iApiContext.getContext() instanceof LiveMainActivity) {
                ThreadExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        LiveJsModule.this.showShareDialog();
                    }
                });
            }
        } else if (API_SET_LIVE_STATUS.equals(method)) {
            setLiveStatus(kltJsCallbackBean);
        } else if (API_SHOW_USER_DATA_CARD.equals(method)) {
            showUserDataCard(kltJsCallbackBean);
        } else if (API_GET_LIVE_WEBSOCKET_INFO.equals(method)) {
            if (!(this.apiContext.getContext() instanceof LiveMainActivity)) {
                return;
            }
            // The reply is built by string concatenation. For example, a confirmed user u1 gives
            // {"wsUserId":"u1"}.
            callbackSuccess(kltJsCallbackBean, "0", "success", "{\"wsUserId\":\"" + ((LiveMainActivity) this.apiContext.getContext()).getConfirmedUser() + "\"}");
        } else if (API_LOGIN.equals(method)) {
            if (!(this.apiContext.getContext() instanceof LiveMainActivity)) {
                return;
            }
            // A logged-in user gets status 1 right away. Otherwise the login route starts and no
            // callback is sent from here.
            if (LoginManager.getInstance().isLoggedIn()) {
                callbackSuccess(kltJsCallbackBean, "0", "success", "{\"status\":\"1\"}");
                return;
            }
            ((LiveMainActivity) this.apiContext.getContext()).startLoginRoute(this.apiContext.getContext());
        } else {
            // Any other name, including onLiveJSBridge, is handed to the context's handleLocalCall
            // with the original callback.
            IApiContext iApiContext2 = this.apiContext;
            if (iApiContext2 instanceof ILiveApiContext) {
                ((ILiveApiContext) iApiContext2).handleLocalCall(method, kltJsCallbackBean);
            } else {
                iApiContext2.handleLocalCall(method, kltJsCallbackBean);
            }
        }
    }

    public final void getLiveImage(final KltJsCallbackBean kltJsCallbackBean) {
        if (!(this.apiContext.getContext() instanceof LiveMainActivity)) {
            return;
        }
        final LiveMainActivity liveMainActivity = (LiveMainActivity) this.apiContext.getContext();
        // The link-in capture is used only in link mode, unless video is on and the screen is not
        // shared. For example, link mode with videoOn true and notSharingScreen false uses the
        // link-in path. Link mode with both flags true uses the player path, and so does any case
        // outside link mode.
        if (liveMainActivity.isInLinkMode() && !(liveMainActivity.videoOn && liveMainActivity.notSharingScreen)) {
            // The link-in bitmap is taken first. captureShortcut then still runs so the shortcut
            // data carries the player's current time.
            liveMainActivity.getLinkInMultiShortcut(new LinkInUtils.OnMultiShortcutListener() {
                @Override // com.huawei.android.klt.live.player.mrtc.LinkInUtils.OnMultiShortcutListener
                public void onResult(final Bitmap bitmap) {
                    liveMainActivity.getPlayerView().captureShortcut(new ShortcutDataCallBack() {
                        @Override // com.huawei.android.klt.live.player.ShortcutDataCallBack
                        public void onShortcutData(LivePlayerShortcutData livePlayerShortcutData) {
                            // In link mode the screenshot comes from the link-in view, not the player
                            livePlayerShortcutData.shortcutBitMap = bitmap;
                            LiveJsModule.sendScreenshot(LiveJsModule.this, livePlayerShortcutData, kltJsCallbackBean);
                        }
                    });
                }
            });
        } else {
            // Outside the link-in case, both the frame and the time come from the player view.
            liveMainActivity.getPlayerView().captureShortcut(new ShortcutDataCallBack() {
                @Override // com.huawei.android.klt.live.player.ShortcutDataCallBack
                public void onShortcutData(LivePlayerShortcutData livePlayerShortcutData) {
                    LiveJsModule.sendScreenshot(LiveJsModule.this, livePlayerShortcutData, kltJsCallbackBean);
                }
            });
        }
    }

    /**
     * Missing params or an empty videoId return silently, without any reply to the page.
     */
    public final void setLivePlaybackVideo(KltJsCallbackBean kltJsCallbackBean) {
        JSONObject paramJson = kltJsCallbackBean.paramJson;
        if (paramJson == null) {
            return;
        }
        final String videoId = paramJson.optString("videoId", "");
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        if (this.apiContext.getContext() instanceof LiveMainActivity) {
            final LiveMainActivity liveMainActivity = (LiveMainActivity) this.apiContext.getContext();
            // Posted to the main thread because switching the video refreshes the activity.
            ThreadExecutor.getInstance().postToMainThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    LiveJsModule.playLiveVideo(liveMainActivity, videoId);
                }
            });
        }
    }

    public final void setLiveStatus(KltJsCallbackBean kltJsCallbackBean) {
        JSONObject paramJson = kltJsCallbackBean.paramJson;
        if (paramJson == null) {
            return;
        }
        String status = paramJson.optString("status", "");
        if (TextUtils.isEmpty(status)) {
            return;
        }
        // status cannot be null here: optString falls back to "", and empty strings have already
        // returned.
        switch (status) {
            case "ongoing":
                // Sticky posting keeps the latest online flag for subscribers that register later.
                EventBusHelper.postSticky(new EventBusData("live_online_action", Boolean.TRUE));
                break;
            case "expired":
            case "beginning":
            case "notStart":
            case "expiredDisplayable":
                // Offline, these statuses change nothing. Online, they mark the live as not
                // ongoing and reload the introduction. Statuses that are not listed are ignored.
                if (NetworkUtils.isNetworkConnected()) {
                    EventBusHelper.postSticky(new EventBusData("live_online_action", Boolean.FALSE));
                    updateIntroduce();
                }
                break;
            default:
                break;
        }
    }

    public final void showUserDataCard(KltJsCallbackBean kltJsCallbackBean) {
        // Without params, the page receives a failure reply with code -1.
        if (kltJsCallbackBean.paramJson == null) {
            callbackSuccess(kltJsCallbackBean, "-1", "failed", "{}");
            return;
        }
        final String userId = kltJsCallbackBean.paramJson.optString("userId", "");
        final String userName = kltJsCallbackBean.paramJson.optString("userName", "");
        // Missing lecturer and anonymous flags default to "0"; the other fields default to empty
        // strings.
        final String lecturer = kltJsCallbackBean.paramJson.optString("lecturer", "0");
        final String anonymous = kltJsCallbackBean.paramJson.optString("anonymous", "0");
        final String chatMsg = kltJsCallbackBean.paramJson.optString("chatMsg", "");
        ThreadExecutor.getInstance().postToMainThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LiveJsModule.this.shareLive(userId, userName, lecturer, anonymous, chatMsg);
            }
        });
        // Success is reported as soon as the dialog is queued, before it has actually been shown.
        callbackSuccess(kltJsCallbackBean, "0", "success", "{}");
    }

    /**
     * Shows the user information dialog through LiveShareManager with the card fields, on the
     * context the bridge holds.
     */
    public final void shareLive(String userId, String userName, String lecturer, String anonymous, String chatMsg) {
        LiveShareManager.getInstance().showUserInformationDialog(this.apiContext.getContext(), userId, userName, lecturer, anonymous, chatMsg);
    }

    /**
     * Casts without checking, so callers must make sure the context is a LiveMainActivity; invoke
     * checks this before posting.
     */
    public final void showShareDialog() {
        ((LiveMainActivity) this.apiContext.getContext()).shareLive();
    }

    public final void sendScreenshotSlices(LivePlayerShortcutData livePlayerShortcutData, KltJsCallbackBean kltJsCallbackBean) {
        JSONObject result = new JSONObject();
        // The saved file path is put in the reply and repeated in every slice, so the page can
        // match slices to this capture.
        String filePath = BitmapUtils.saveToFile(livePlayerShortcutData.shortcutBitMap);
        try {
            result.put("currentTime", livePlayerShortcutData.playCurrentTime);
            result.put("filePath", filePath);
        } catch (Exception e) {
            LogTool.logError(this.tag, e);
        }
        // The reply goes out before any slice is sent.
        callbackSuccess(kltJsCallbackBean, "0", "success", result.toString());
        String encoded = BitmapUtils.encodeToString(livePlayerShortcutData.shortcutBitMap);
        // length is the full encoded size, and every slice carries it so the page knows when all
        // the data has arrived. For example, 25000 characters cut into pieces of 10000 give three
        // events, with index 0, 1 and 2, each carrying length 25000.
        int length = encoded.length();
        // The encoded image is sent to the page in slices of 10000 characters
        List<String> splitByLength = StringUtils.splitByLength(encoded, 10000);
        for (int i = 0; i < splitByLength.size(); i++) {
            JSONObject slice = new JSONObject();
            try {
                slice.put("index", i);
                slice.put("filePath", filePath);
                slice.put("data", splitByLength.get(i));
                slice.put("length", length);
            } catch (Exception e2) {
                LogTool.logError(this.tag, e2);
            }
            // Each slice is sent as its own bridge event under the slice event name, with code 0.
            sendBridgeEvent(API_SEND_SCREENSHOT_DATA_MARK, "0", "success", slice.toString());
        }
    }

    /**
     * Reloads the introduction through the activity's LiveIntroduceViewModel, using its act id,
     * live id and scope. Outside LiveMainActivity it does nothing.
     */
    public final void updateIntroduce() {
        if (this.apiContext.getContext() instanceof LiveMainActivity) {
            LiveMainActivity liveMainActivity = (LiveMainActivity) this.apiContext.getContext();
            liveMainActivity.getViewModel(LiveIntroduceViewModel.class).loadIntroduce(liveMainActivity.getActId(), liveMainActivity.getLiveId(), liveMainActivity.getScope());
        }
    }
}
