package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.mrtc.OnPusherCallback;
import com.huawei.android.klt.live.util.LiveManager;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;

/**
 * Pusher callback for one link-in. linkEnabled is the stream id check result, which is always true
 * where this callback is created.
 */
class LiveMainActivity$11$1 implements OnPusherCallback {
    public final LiveMainActivity$11 this$1;
    public final boolean val$linkEnabled;

    public LiveMainActivity$11$1(LiveMainActivity$11 arg1, boolean z) {
        this$1 = arg1;
        val$linkEnabled = z;
    }

    @Override
    public void onPushFailed() {
        // Order on failure: reset local state and views, broadcast a hang-up to others, send the
        // server request with the event, then drop the pending event.
        LiveMainActivity.setPushStarted(this$1.this$0, false);
        LogTool.k(LiveMainActivity.getLogTag(), "onPushFailed ");
        LiveMainActivity.updateLinkInStatus(this$1.this$0, false, 0, "");
        LiveMainActivity.stopLinkInPush(this$1.this$0);
        LiveMainActivity.refreshLinkInViews(this$1.this$0);
        LiveMainActivity.removeLinkInUserView(this$1.this$0,
            String.valueOf(LiveManager.getInstance().getVisitorId()));
        this$1.this$0.viewModel.broadcastCommonMsg(LiveMainActivity.getActIdOnPushFailed(this$1.this$0), LiveManager
            .getInstance().buildHangUpJson(LiveManager.getInstance().getVisitorId(), LiveManager.getInstance()
            .getWltId(), LiveMainActivity.getUserNameOnPushFailed(this$1.this$0), LiveManager.getInstance().getUserId(),
            LoginManager.getInstance().getUserAvatar()));
        // The event carries the current linked-in address into the server request.
        this$1.val$event.linkedInAddress = LiveMainActivity.getLinkedInAddressOnPushFailed(this$1.this$0);
        LiveViewModel liveViewModel = this$1.this$0.viewModel;
        String liveId = LiveMainActivity.getLiveIdOnPushFailed(this$1.this$0);
        LiveMainActivity$11 liveMainActivity$11 = this$1;
        liveViewModel.requestLinkIn(liveId, liveMainActivity$11.val$event, liveMainActivity$11.this$0.bindUntilEvent
            (ActivityEvent.DESTROY), new LiveMainActivity$11$1$2(this));
        LiveMainActivity.setLinkInEventOnPushFailed(this$1.this$0, null);
    }

    @Override
    public void onPushSuccess() {
        // Guards against repeated success callbacks, so the broadcast and query run only once per
        // link-in.
        if (LiveMainActivity.isLinkInSucceeded(this$1.this$0)) {
            return;
        }
        LiveMainActivity.setLinkInSucceeded(this$1.this$0, true);
        this$1.this$0.viewModel.broadcastCommonMsg(LiveMainActivity.getActIdOnPushSuccess(this$1.this$0), LiveManager
            .getInstance().buildAddLinkedInJson(LiveManager.getInstance().getVisitorId(), LiveManager.getInstance()
            .getWltId(), LiveMainActivity.getUserNameOnPushSuccess(this$1.this$0), LiveManager.getInstance().getUserId(),
            LoginManager.getInstance().getUserAvatar()));
        this$1.val$event.linkedInAddress = LiveMainActivity.getLinkedInAddressOnPushSuccess(this$1.this$0);
        LiveViewModel liveViewModel = this$1.this$0.viewModel;
        String liveId = LiveMainActivity.getLiveIdOnPushSuccess(this$1.this$0);
        LiveMainActivity$11 liveMainActivity$11 = this$1;
        liveViewModel.queryLinkInUser(liveId, liveMainActivity$11.val$event, liveMainActivity$11.this$0.bindUntilEvent
            (ActivityEvent.DESTROY), new LiveMainActivity$11$1$1(this));
        // Refreshes the adapter only if it already exists.
        if (LiveMainActivity.getLinkInAdapterIfCreated(this$1.this$0) != null) {
            LiveMainActivity.getLinkInAdapter(this$1.this$0).notifyDataSetChanged();
        }
        // The request flag is cleared before the status and button update so they show the linked
        // state.
        LiveMainActivity.setLinkInRequesting(this$1.this$0, false);
        LiveMainActivity.updateLinkInStatus(this$1.this$0, val$linkEnabled, 1, this$1.this$0.getString(
            R.string.live_chat_tip_operate_linkin_ok_toast));
        LiveMainActivity.updateLinkInButton(this$1.this$0);
    }

    public void onDisconnected() {
        // Only marks the pusher as disconnected. Link-in state and views stay unchanged.
        LiveMainActivity.setPusherConnected(this$1.this$0, false);
        LogTool.k(LiveMainActivity.getLogTag(), "onDisconnected ");
    }
}
