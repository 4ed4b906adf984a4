/*
 * Gets the chat activity id for a live session and joins its chat over a websocket.
 * requestLiveAddress chooses one of two server calls based on the live mode of the current scope;
 * both store actId and hand the given consumer to the view model, and joinState stops a second
 * request while one is in flight or after one has succeeded. sendLiveJoin opens the socket at most
 * once per activity, and onDestroy reports viewing for actId and then releases the socket.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.GetLiveAddressResult;
import com.huawei.android.klt.live.data.bean.GetLiveInfoOpenResult;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.util.LiveManager;

import io.reactivex.rxjava3.functions.Consumer;

public abstract class LiveChatBase extends LiveBaseActivity {
    public static final String TAG2 = "LiveChatBase";

    /**
     * Set after the first startWebSocket call, so later join addresses do not open a second
     * socket.
     */
    public boolean linkRequested;

    /**
     * Stays 1 after a successful request, so canJoin allows a new request only at the start or
     * after a failure.
     */
    public int joinState = 0;

    /**
     * 是否可以加入聊天
     *
     * @return true 是，false 否
     */
    public boolean canJoin() {
        return joinState == 0 || joinState == -1;
    }

    /**
     * 调用直播接口，获取聊天Id
     */
    public void requestLiveAddress(Consumer consumer) {
        if (!LiveManager.getInstance().checkLiveMode(scope)) {
            if (canJoin()) {
                // Marked as in flight before the call, so a repeated request returns without
                // calling the server again.
                setJoinState(1);
                // saveActId stores the id from the address response, and the observer passes that
                // response's id with the consumer to initWebSocketAddress.
                viewModel.getLiveAddress(liveId, bindUntilEvent(ActivityEvent.DESTROY), resp -> saveActId((LiveResp) resp)
                    , new BaseObserver<LiveResp<GetLiveAddressResult>>() {
                        @Override
                        public void onNext(LiveResp resp) {
                            viewModel.initWebSocketAddress(((GetLiveAddressResult) resp.data).getActId(),
                                bindUntilEvent(ActivityEvent.DESTROY), consumer);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Only an error resets the state to -1. After success it stays 1, so
                            // canJoin stays false.
                            setJoinState(-1);
                        }
                    });
            }
        } else {
            if (canJoin()) {
                setJoinState(1);
                // In live mode the id comes from the open live info; the error callback resets the
                // state to -1 so a retry is possible.
                viewModel.getActIdByLiveId(liveId, actId,
                    bindUntilEvent(ActivityEvent.DESTROY), resp -> saveLiveInfoActId((LiveResp) resp), consumer,
                    e -> setJoinState(-1));
            }
        }
    }

    public final void saveActId(LiveResp resp) {
        actId = ((GetLiveAddressResult) resp.data).getActId();
    }

    public final void saveLiveInfoActId(LiveResp resp) {
        actId = ((GetLiveInfoOpenResult) resp.data).actid;
    }

    /**
     * 设置加入聊天的状态
     *
     * @param state 0 初始，1 请求中，-1 失败
     */
    public void setJoinState(int state) {
        this.joinState = state;
    }

    /**
     * 加入聊天服务器，创建连接
     *
     * @param joinAddress 聊天地址
     */
    public void sendLiveJoin(String joinAddress) {
        // The join goes ahead only when the user is logged in or the scope is in live mode;
        // otherwise linkRequested stays false and a later call can still join.
        if (!(LoginManager.getInstance().isLoggedIn() || LiveManager.getInstance().isLiveMode(scope))) {
            // 未登录或者未开放的状态，不加入聊天室
            return;
        }
        if (!linkRequested) {
            // The playback argument is true only for the "playback" live type, and false when no
            // type model is set.
            viewModel.startWebSocket(liveId, liveTypeModel != null
                && "playback".equals(liveTypeModel.getLiveType()), false, scope, joinAddress);
            linkRequested = true;
        }
    }

    @Override
    public void initView() {
        LogTool.info(TAG2, "observeData");
    }

    @Override
    public void onDestroy() {
        // Viewing is reported and the socket released before the superclass teardown runs.
        viewModel.reportViewing(actId);
        viewModel.releaseWebSocket();
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }
}
