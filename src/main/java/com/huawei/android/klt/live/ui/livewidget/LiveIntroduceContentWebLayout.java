/*
 * Hosts the live introduction web page and polls the live status. bindViews builds the page URL
 * from LiveMainActivity data and adds a LiveWebViewFragment into the web_fragment container; the
 * fragment's API context sends the page's close call to the listener set by
 * setOnSwitchFragmentClickListener. initViews starts a repeating status check: before the live is
 * ongoing it reloads the introduction through LiveIntroduceViewModel and posts a sticky offline
 * event, and once ongoing it posts an online event and stops. notifyVideoChanged pushes a new
 * playback video id into the page, and detaching from the window stops the timer.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveIntroduceContentWebBinding;
import com.huawei.android.klt.live.player.BaseConstraintLayout;
import com.huawei.android.klt.live.player.util.TimerTaskTool;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.fragment.LiveWebViewFragment;
import com.huawei.android.klt.live.viewmodel.LiveIntroduceViewModel;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import org.json.JSONObject;

import unnamed.ApiContextHelper;

public class LiveIntroduceContentWebLayout extends BaseConstraintLayout {
    public static final String TAG = LiveIntroduceContentWebLayout.class.getSimpleName();

    public LiveIntroduceContentWebBinding binding;

    /**
     * Created once by attachWebFragment and null until then; notifyVideoChanged does nothing while
     * it is null.
     */
    public LiveWebViewFragment webFragment;

    public View.OnClickListener closeListener;

    /**
     * The current polling timer, or null when none runs; stopTimer and the ongoing branch set it
     * back to null.
     */
    public TimerTaskTool timerTask;

    /**
     * The last video id sent to the page, used to skip repeats.
     */
    public String currentVideoId;

    public LiveIntroduceContentWebLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initViews() {
        startStatusTimer(1000L);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View view) {
        binding = LiveIntroduceContentWebBinding.bind(view);
        // The fragment is set up as soon as the binding exists, so the web_fragment container it
        // targets is already inflated.
        setupWebFragment();
    }

    public LiveIntroduceContentWebBinding getBinding() {
        return binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_introduce_content_web;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        LogTool.i(TAG, "onStateChanged: " + event.name());
    }

    public final void setupWebFragment() {
        // Outside LiveMainActivity no page is created, and webFragment stays null.
        if (!(getContext() instanceof LiveMainActivity)) {
            return;
        }
        LiveMainActivity liveActivity = (LiveMainActivity) getContext();
        String host = liveActivity.getWebBaseUrl();
        // The query string holds liveId, tenant_id, isLogin as 1 or 0 from the school login,
        // liveType as replay in playback mode or else viewer, and the activity's videoId, joined
        // by ampersands.
        String param = "liveId=" + liveActivity.getLiveId()
            + "&tenant_id=" + liveActivity.getSchoolIdOrDefault()
            + "&isLogin=" + (App.getApi().isSchoolLogin() ? "1" : "0")
            + "&liveType=" + (liveActivity.isPlaybackMode() ? "replay" : "viewer")
            + "&videoId=" + liveActivity.videoId;
        attachWebFragment(host, param);
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.web_fragment, webFragment);
        transaction.commit();
    }

    public final void attachWebFragment(String baseUrl, String urlParams) {
        if (webFragment != null) {
            return;
        }
        // The page path is appended to the activity's base URL, with the query string after the
        // question mark.
        String url = baseUrl + "/ilive/liveIntroduction.htm?" + urlParams;
        webFragment = new LiveWebViewFragment();
        webFragment.setBackgroundColor("#00000000");
        webFragment.setApiContext(new IApiContext() {
            @Override
            public Fragment getFragment() {
                return ApiContextHelper.getFragment(this);
            }

            @Override
            public Activity getContext() {
                return ((Activity) LiveIntroduceContentWebLayout.this.getContext());
            }

            @Override
            public boolean handleLocalCall(String method, KltJsCallbackBean kltJsCallbackBean) {
                // A close call is always reported as handled, even with no listener; the listener
                // runs later on the UI thread through post, and other local methods return false.
                if ("close".equals(method)) {
                    if (closeListener != null) {
                        post(() -> this.notifyClose());
                    }
                    return true;
                }
                return false;
            }

            public final void notifyClose() {
                LiveIntroduceContentWebLayout.this.closeListener.onClick(LiveIntroduceContentWebLayout.this);
            }

            @Override
            public boolean handleBridgeCall(String method, KltJsCallbackBean kltJsCallbackBean) {
                // Bridge calls are delegated to ApiContextHelper, which decides the result.
                return ApiContextHelper.handleJsCallback(this, method, kltJsCallbackBean);
            }

            @Override
            public void onBridgeError(String errorMsg) {

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webFragment.setArguments(bundle);
    }

    public final void loadIntroduction() {
        // The unchecked cast is reached only from onTick, after its LiveMainActivity check.
        LiveMainActivity liveActivity = (LiveMainActivity) getContext();
        liveActivity.getViewModel(LiveIntroduceViewModel.class).loadIntroduce(liveActivity.getActId(),
            liveActivity.getLiveId(), liveActivity.getScope());
    }

    // 轮询直播状态
    public final void startStatusTimer(long taskSetTime) {
        // Stopping first keeps a single timer alive, so a second call replaces the polling instead
        // of adding to it.
        stopTimer();
        if (timerTask == null) {
            timerTask = new TimerTaskTool();
        }
        // configure receives the caller's taskSetTime (1000 ms from initViews), a value of 15000
        // ms and the tick listener.
        timerTask.configure(taskSetTime, 15 * 1000L,
            new com.huawei.android.klt.widget.integral.util.TimerTaskTool.InTaskRunListener() {
                @Override
                public void onTick() {
                    if (!(getContext() instanceof LiveMainActivity)) {
                        return;
                    }
                    String liveStatus = ((LiveMainActivity) getContext()).getPlayStatusModel().getType();
                    switch (liveStatus) {
                        case "notStart":
                        case "beginning":
                        case "expired":
                        case "expiredDisplayable":
                            // Before the live is ongoing, each tick with a network connection
                            // marks it offline and reloads the introduction; without a network the
                            // tick does nothing.
                            if (NetworkUtils.isNetworkConnected()) {
                                EventBusHelper.postSticky(new EventBusData("live_online_action", Boolean.FALSE));
                                loadIntroduction();
                            }
                            break;
                        case "ongoing":
                            EventBusHelper.postSticky(new EventBusData("live_online_action", Boolean.TRUE));
                            // Once the live is ongoing, the online event is posted a single time
                            // and the timer is stopped and cleared, so polling ends.
                            timerTask.stop();
                            timerTask = null;
                            break;
                        default:
                            break;
                    }
                }
            }).start();
    }

    public final void stopTimer() {
        if (timerTask != null) {
            timerTask.stop();
            timerTask = null;
        }
    }

    public void notifyVideoChanged(String videoId) {
        if (webFragment == null || TextUtils.isEmpty(videoId)) {
            return;
        }
        if (videoId.equals(currentVideoId)) {
            return;
        }
        currentVideoId = videoId;
        // JSONObject.quote escapes and quotes the id, so an id abc gives the payload
        // {"videoId":"abc"} with code 0 and message success.
        webFragment.postJsCallback("livePlaybackVideoChange", "0", "success", "{\"videoId\":" + JSONObject.quote(videoId) + "}");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the timer from ticking after the view leaves the window.
        stopTimer();
    }

    public void setOnSwitchFragmentClickListener(View.OnClickListener listener) {
        // This listener receives the page's close call, with this layout passed as the clicked
        // view.
        closeListener = listener;
    }
}
