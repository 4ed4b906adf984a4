/*
 * Handles the outcome of the viewer's link-in stream push for LiveMainActivity, reaching the
 * activity through the stream-id observer it was built with. On failure it clears the push flag,
 * resets the link-in status, stops the push, removes the viewer's own user view, broadcasts a
 * hang-up message and calls requestLinkIn. On success, guarded against repeats, it broadcasts an
 * add-linked-in message, queries the link-in user, refreshes the list and shows the success tip.
 * Both paths write linkedInAddress into the observer's shared event before the request, which is
 * bound to the activity's DESTROY event.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.mrtc.OnPusherCallback;
import com.huawei.android.klt.live.util.LiveManager;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;

class LiveMainActivityLinkInPushCallback implements OnPusherCallback {
    public final LiveMainActivityStreamIdObserver streamIdObserver;
    /**
     * Passed to updateLinkInStatus on success; the failure path passes false there instead.
     */
    public final boolean linkEnabled;

    public LiveMainActivityLinkInPushCallback(LiveMainActivityStreamIdObserver observer, boolean enabled) {
        streamIdObserver = observer;
        linkEnabled = enabled;
    }

    @Override
    public void onPushFailed() {
        // The push flag is cleared first, so the calls that follow already see the push as
        // stopped.
        LiveMainActivity.setPushStarted(streamIdObserver.activity, false);
        LogTool.error(LiveMainActivity.getLogTag(), "onPushFailed ");
        LiveMainActivity.updateLinkInStatus(streamIdObserver.activity, false, 0, "");
        LiveMainActivity.stopLinkInPush(streamIdObserver.activity);
        LiveMainActivity.refreshLinkInViews(streamIdObserver.activity);
        // The view is keyed by the visitor id as a string, the same id the hang-up message
        // carries.
        LiveMainActivity.removeLinkInUserView(streamIdObserver.activity,
            String.valueOf(LiveManager.getInstance().getVisitorId()));
        streamIdObserver.activity.viewModel.broadcastCommonMsg(LiveMainActivity.getActIdOnPushFailed(streamIdObserver.activity), LiveManager
            .getInstance().buildHangUpJson(LiveManager.getInstance().getVisitorId(), LiveManager.getInstance()
            .getWltId(), LiveMainActivity.getUserNameOnPushFailed(streamIdObserver.activity), LiveManager.getInstance().getUserId(),
            LoginManager.getInstance().getUserAvatar()));
        // Set on the shared event before requestLinkIn receives that event, so the request carries
        // this address.
        streamIdObserver.event.linkedInAddress = LiveMainActivity.getLinkedInAddressOnPushFailed(streamIdObserver.activity);
        LiveViewModel liveViewModel = streamIdObserver.activity.viewModel;
        String liveId = LiveMainActivity.getLiveIdOnPushFailed(streamIdObserver.activity);
        LiveMainActivityStreamIdObserver observer = streamIdObserver;
        liveViewModel.requestLinkIn(liveId, observer.event, observer.activity.bindUntilEvent
            (ActivityEvent.DESTROY), new LiveMainActivityLinkInRemoveObserver(this));
        // Cleared only after requestLinkIn has been given observer.event.
        LiveMainActivity.setLinkInEventOnPushFailed(streamIdObserver.activity, null);
    }

    @Override
    public void onPushSuccess() {
        // Once the flag is set, later success reports return here, so the add message is broadcast
        // and the user queried only once.
        if (LiveMainActivity.isLinkInSucceeded(streamIdObserver.activity)) {
            return;
        }
        LiveMainActivity.setLinkInSucceeded(streamIdObserver.activity, true);
        streamIdObserver.activity.viewModel.broadcastCommonMsg(LiveMainActivity.getActIdOnPushSuccess(streamIdObserver.activity), LiveManager
            .getInstance().buildAddLinkedInJson(LiveManager.getInstance().getVisitorId(), LiveManager.getInstance()
            .getWltId(), LiveMainActivity.getUserNameOnPushSuccess(streamIdObserver.activity), LiveManager.getInstance().getUserId(),
            LoginManager.getInstance().getUserAvatar()));
        streamIdObserver.event.linkedInAddress = LiveMainActivity.getLinkedInAddressOnPushSuccess(streamIdObserver.activity);
        LiveViewModel liveViewModel = streamIdObserver.activity.viewModel;
        String liveId = LiveMainActivity.getLiveIdOnPushSuccess(streamIdObserver.activity);
        LiveMainActivityStreamIdObserver observer = streamIdObserver;
        liveViewModel.queryLinkInUser(liveId, observer.event, observer.activity.bindUntilEvent
            (ActivityEvent.DESTROY), new LiveMainActivityLinkInQueryObserver(this));
        // Refreshes the list only when an adapter already exists.
        if (LiveMainActivity.getLinkInAdapterIfCreated(streamIdObserver.activity) != null) {
            LiveMainActivity.getLinkInAdapter(streamIdObserver.activity).notifyDataSetChanged();
        }
        LiveMainActivity.setLinkInRequesting(streamIdObserver.activity, false);
        // State 1 with the success tip, as against state 0 and an empty tip on failure.
        LiveMainActivity.updateLinkInStatus(streamIdObserver.activity, linkEnabled, 1, streamIdObserver.activity.getString(
            R.string.live_chat_tip_operate_linkin_ok_toast));
        LiveMainActivity.updateLinkInButton(streamIdObserver.activity);
    }

    /**
     * Only clears the connected flag and logs; the link-in status and views are left unchanged.
     */
    public void onDisconnected() {
        LiveMainActivity.setPusherConnected(streamIdObserver.activity, false);
        LogTool.error(LiveMainActivity.getLogTag(), "onDisconnected ");
    }
}
