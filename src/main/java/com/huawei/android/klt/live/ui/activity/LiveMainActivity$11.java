package com.huawei.android.klt.live.ui.activity;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.live.data.bean.LiveCommonEvent;
import com.huawei.android.klt.live.data.bean.mudu.StreamIdData;
import com.huawei.android.klt.live.util.LiveManager;

/**
 * Handles the stream id reply for a link-in event and starts pushing when an id is present.
 */
class LiveMainActivity$11 extends BaseObserver<StreamIdData> {
    public final LiveMainActivity this$0;
    public final LiveCommonEvent val$event;

    public LiveMainActivity$11(LiveMainActivity liveMainActivity, LiveCommonEvent liveCommonEvent) {
        this$0 = liveMainActivity;
        val$event = liveCommonEvent;
    }

    private void onStreamReady() {
        LiveMainActivity.initPusherView(this$0);
        LiveMainActivity.refreshLinkInPanel(this$0);
        if (LiveMainActivity.needsLayoutRefresh(this$0)) {
            LiveMainActivity.refreshLayout(this$0);
        }
    }

    @Override
    public void onNext(StreamIdData streamIdData) {
        super.onNext(streamIdData);
        // A stream id counts only when the reply and its data are non-null and stream_id is
        // non-empty.
        boolean hasStreamId = false;
        if (streamIdData != null && streamIdData.data != null && !TextUtils.isEmpty(streamIdData.data.stream_id)) {
            hasStreamId = true;
        }
        if (hasStreamId) {
            LogTool.f(LiveMainActivity.getLogTag(), "getStreamId onNext " + (streamIdData != null
                && streamIdData.data != null ? streamIdData.data.stream_id : "null"));
            // The linked-in address is publishUrl, an underscore, then the stream id; for example
            // "pub" and "42" give "pub_42".
            StringBuilder sb = new StringBuilder();
            sb.append(val$event.publishUrl);
            sb.append("_");
            sb.append(streamIdData.data.stream_id);
            LiveMainActivity.setLinkedInAddress(this$0, sb.toString());
            // View setup is posted to the UI thread because this callback may run off it. The
            // pusher starts without waiting for that setup.
            this$0.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LiveMainActivity$11.this.onStreamReady();
                }
            });
            LiveMainActivity.startPusher(this$0, LiveMainActivity.getPushUrl(this$0), new LiveMainActivity$11$1(
                this, hasStreamId));
        } else {
            // Without a stream id, only the status is reset and a log written. Nothing is
            // broadcast, unlike onError.
            LiveMainActivity.updateLinkInStatus(this$0, false, 0, "");
            StringBuilder sb2 = new StringBuilder();
            sb2.append("getStreamId failed ");
            sb2.append(streamIdData != null ? streamIdData.errcode + " " + streamIdData.msg : "NULL");
            LogTool.k(LiveMainActivity.getLogTag(), sb2.toString());
        }
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        LogTool.k(LiveMainActivity.getLogTag(), "getStreamId onError " + th.getMessage());
        LiveMainActivity.updateLinkInStatus(this$0, false, 0, "");
        // On error, others get a hang-up message and the pending link-in event is cleared.
        this$0.viewModel.broadcastCommonMsg(LiveMainActivity.getActIdOnStreamError(this$0), LiveManager.getInstance()
            .buildHangUpJson(LiveManager.getInstance().getVisitorId(), LiveManager.getInstance().getWltId(),
                LiveMainActivity.getUserNameOnStreamError(this$0), LiveManager.getInstance().getUserId(),
                LoginManager.getInstance().getUserAvatar()));
        LiveMainActivity.setLinkInEventOnStreamError(this$0, null);
    }
}
