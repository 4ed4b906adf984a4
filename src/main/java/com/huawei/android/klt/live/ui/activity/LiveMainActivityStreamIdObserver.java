/*
 * Handles the stream-id response for a link-in request in LiveMainActivity. With a non-empty
 * stream id, it builds the link-in address from the event's publish URL, an underscore and the id,
 * then refreshes the pusher view and link-in panel on the UI thread and starts pushing. With no
 * id, or on an error, it marks link-in as off. An error also broadcasts a hang-up message for the
 * current user and clears the stored link-in event.
 */
package com.huawei.android.klt.live.ui.activity;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.live.data.bean.LiveCommonEvent;
import com.huawei.android.klt.live.data.bean.mudu.StreamIdData;
import com.huawei.android.klt.live.util.LiveManager;

class LiveMainActivityStreamIdObserver extends BaseObserver<StreamIdData> {
    /**
     * Both fields are fixed at construction; event supplies the publish URL that prefixes the
     * address.
     */
    public final LiveMainActivity activity;
    public final LiveCommonEvent event;

    public LiveMainActivityStreamIdObserver(LiveMainActivity liveMainActivity, LiveCommonEvent liveCommonEvent) {
        activity = liveMainActivity;
        event = liveCommonEvent;
    }

    /**
     * Touches views, so onNext posts it through runOnUiThread; the layout is refreshed only when
     * the activity reports it needs it.
     */
    private void onStreamReady() {
        LiveMainActivity.initPusherView(activity);
        LiveMainActivity.refreshLinkInPanel(activity);
        if (LiveMainActivity.needsLayoutRefresh(activity)) {
            LiveMainActivity.refreshLayout(activity);
        }
    }

    @Override
    public void onNext(StreamIdData streamIdData) {
        super.onNext(streamIdData);
        boolean hasStreamId = false;
        // A null response, null data or an empty stream_id all count as failure and take the else
        // branch.
        if (streamIdData != null && streamIdData.data != null && !TextUtils.isEmpty(streamIdData.data.stream_id)) {
            hasStreamId = true;
        }
        if (hasStreamId) {
            LogTool.info(LiveMainActivity.getLogTag(), "getStreamId onNext " + (streamIdData != null
                && streamIdData.data != null ? streamIdData.data.stream_id : "null"));
            // Example: publish URL base with stream id 42 gives the address base_42.
            StringBuilder sb = new StringBuilder();
            sb.append(event.publishUrl);
            sb.append("_");
            sb.append(streamIdData.data.stream_id);
            LiveMainActivity.setLinkedInAddress(activity, sb.toString());
            // View updates go through runOnUiThread, while startPusher below is called directly,
            // so pushing may start before the views refresh.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LiveMainActivityStreamIdObserver.this.onStreamReady();
                }
            });
            // The callback receives this observer and the stream-id flag, which is always true on
            // this branch.
            LiveMainActivity.startPusher(activity, LiveMainActivity.getPushUrl(activity), new LiveMainActivityLinkInPushCallback(
                this, hasStreamId));
        } else {
            // Turns link-in off with zero and an empty string; the error code and message go only
            // to the log.
            LiveMainActivity.updateLinkInStatus(activity, false, 0, "");
            StringBuilder message = new StringBuilder();
            message.append("getStreamId failed ");
            message.append(streamIdData != null ? streamIdData.errcode + " " + streamIdData.msg : "NULL");
            LogTool.error(LiveMainActivity.getLogTag(), message.toString());
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        LogTool.error(LiveMainActivity.getLogTag(), "getStreamId onError " + th.getMessage());
        LiveMainActivity.updateLinkInStatus(activity, false, 0, "");
        // Tells the session this user hung up, using ids from LiveManager and the activity's act
        // id and user name.
        activity.viewModel.broadcastCommonMsg(LiveMainActivity.getActIdOnStreamError(activity), LiveManager.getInstance()
            .buildHangUpJson(LiveManager.getInstance().getVisitorId(), LiveManager.getInstance().getWltId(),
                LiveMainActivity.getUserNameOnStreamError(activity), LiveManager.getInstance().getUserId(),
                LoginManager.getInstance().getUserAvatar()));
        // Clears the stored link-in event so the failed request is not kept.
        LiveMainActivity.setLinkInEventOnStreamError(activity, null);
    }
}
