/*
 * Loads the introduction and detail of a live session or its replay and drives a page state
 * through stateLiveData. Each loader picks an ILiveService endpoint from the start type, enqueues
 * it, and maps the server result code onto a StateValueBean of NORMAL, EMPTY, ERROR or FORBIDDEN
 * plus a message. Successful payloads go to detailLiveData or introduceLiveData. loadIntroduce
 * either goes straight to requestDetailWithState or first runs the tenant check in queryLiveState,
 * which chains into a detail request only when the server grants access. reportPlayback separately
 * sends replay progress and ignores the reply.
 */
package com.huawei.android.klt.live.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.ILiveService;
import com.huawei.android.klt.live.data.klt.belongtoschool.ResponseBean;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.live.util.LiveManager;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveIntroduceViewModel extends BaseViewModel {
    public static final String TAG = LiveIntroduceViewModel.class.getSimpleName();
    /**
     * Shared by every loader in this class; the value set last wins, so a later request's outcome
     * replaces an earlier one's page state.
     */
    public MutableLiveData<StateValueBean> stateLiveData = new MutableLiveData<>();
    /**
     * Filled by requestDetailWithState and fetchLiveIntroduce on a 20000 result with non-null
     * data.
     */
    public KltLiveData<LiveIntroduceDetailBean> detailLiveData = new KltLiveData<>();
    /**
     * Filled only by loadIntroduceDetail, which sets it to null on any failure and never touches
     * stateLiveData.
     */
    public KltLiveData<LiveIntroduceDetailBean> introduceLiveData = new KltLiveData<>();
    /**
     * Holds the tenant check result from queryLiveState, with its live flag overwritten by the
     * caller's isLive argument.
     */
    public KltLiveData<ResponseBean> responseLiveData = new KltLiveData<>();

    /**
     * Pairs a SimpleStateView state with the message to show for it; msg is an empty string for
     * LOADING and NORMAL.
     */
    public static class StateValueBean extends BaseBean {
        public SimpleStateView.State state;
        public String msg;

        public StateValueBean(SimpleStateView.State state, String msg) {
            this.state = state;
            this.msg = msg;
        }
    }

    /**
     * Static forwarders called from the anonymous callbacks with LiveIntroduceViewModel.this; each
     * just calls the matching instance method.
     */
    public static void showErrorMessage(LiveIntroduceViewModel model, String msg) {
        model.setErrorState(msg);
    }

    public static void showForbiddenMessage(LiveIntroduceViewModel model, String msg) {
        model.setForbiddenState(msg);
    }

    public static void requestDetailOf(LiveIntroduceViewModel model, String liveId, String vId, int startType) {
        model.requestDetailWithState(liveId, vId, startType);
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * view发起请求
     */
    public void showLoading() {
        stateLiveData.setValue(new StateValueBean(SimpleStateView.State.LOADING, ""));
    }

    /**
     * 加载直播简介
     *
     * @param liveId 直播ID
     */
    public void loadIntroduce(String liveId, String vId, int startType) {
        // When isLiveMode is true the detail is requested directly; otherwise the tenant check
        // runs first with isLive fixed to true, so a granted check on this path still ends in
        // requestDetailWithState rather than fetchLiveIntroduce.
        if (LiveManager.getInstance().isLiveMode(startType)) {
            requestDetailWithState(liveId, vId, startType);
        } else {
            queryLiveState(startType, liveId, vId, true);
        }
    }

    /**
     * 校验直播状态
     *
     * @param liveId 直播ID
     * @param isLive true 为直播
     */
    public final void queryLiveState(int startType, String liveId, String vId, boolean isLive) {
        ILiveService liveService = RetrofitHelper.getDefault().createService(ILiveService.class);
        // Only vId is sent; liveId and startType are carried into the callback for the follow-up
        // request.
        Call<ResponseBean> responseBeanCall = liveService.requestVerifyTenant(vId);
        responseBeanCall.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                showErrorMessage(LiveIntroduceViewModel.this, SystemUtil.getAppContext()
                    .getResources().getString(R.string.live_server_error));
            }

            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                // A null body, which includes a non-2xx response without a parsed body, falls to
                // the last branch and shows the generic server error.
                if (response.body() != null && response.body().resultCode == 20000) {
                    // The payload is changed before publishing so observers of responseLiveData
                    // can tell which flow asked for the check.
                    response.body().live = isLive;
                    responseLiveData.setValue(response.body());
                    // data is the access flag: true chains into requestDetailWithState when isLive
                    // is true or fetchLiveIntroduce when false; false shows FORBIDDEN with
                    // LiveManager's permission text for this start type.
                    if (response.body().data) {
                        if (isLive) {
                            requestDetailOf(LiveIntroduceViewModel.this, liveId, vId, startType);
                        } else {
                            fetchLiveIntroduce(liveId, vId, startType);
                        }
                    } else {
                        showForbiddenMessage(LiveIntroduceViewModel.this, LiveManager.getInstance().getPermissionText(startType));
                    }
                } else if (response.body() != null && response.body().resultCode == 40000) {
                    LogTool.error(getLogTag(), SystemUtil.getAppContext()
                        .getResources().getString(R.string.live_not_exist));
                    // The exact details text "live_id is invalid" is replaced by the localized
                    // live_not_exist string; any other details text is shown as received.
                    showErrorMessage(LiveIntroduceViewModel.this, TextUtils.equals("live_id is invalid", response.body().details)
                        ? SystemUtil.getAppContext().getResources().getString(R.string.live_not_exist) : response.body().details);
                } else {
                    showErrorMessage(LiveIntroduceViewModel.this, SystemUtil.getAppContext()
                        .getResources().getString(R.string.live_server_error));
                }
            }
        });
    }

    /**
     * 加载直播简介及权限
     */
    public void requestLiveIntroduce(String liveId, String videoId, int startType) {
        // Alias for fetchLiveIntroduce with the same arguments.
        fetchLiveIntroduce(liveId, videoId, startType);
    }

    public void fetchLiveIntroduce(String liveId, String videoId, int startType) {
        Call<LiveIntroduceDetailBean> detailBeanCall;
        // Only videoId is sent: checkLiveMode false selects getReplayDetailsByLiveId and true
        // selects getLiveReplayDetailsByLiveId.
        if (!LiveManager.getInstance().checkLiveMode(startType)) {
            detailBeanCall = RetrofitHelper.getDefault().createService(ILiveService.class).getReplayDetailsByLiveId(videoId);
        } else {
            detailBeanCall = RetrofitHelper.getDefault().createService(ILiveService.class).getLiveReplayDetailsByLiveId(videoId);
        }

        /* fetch replay details */
        detailBeanCall.enqueue(new Callback<LiveIntroduceDetailBean>() {
            @Override
            public void onFailure(Call<LiveIntroduceDetailBean> call, Throwable t) {
                LogTool.error(getLogTag(), t.getMessage());
                showErrorMessage(LiveIntroduceViewModel.this, SystemUtil.getAppContext().getResources().getString(R.string.live_server_error));
            }

            @Override
            public void onResponse(Call<LiveIntroduceDetailBean> call, Response<LiveIntroduceDetailBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Same code mapping as requestDetailWithState except that 40000 sets only
                    // ERROR, with no EMPTY before it; for example 50019 gives EMPTY with
                    // live_playback_no_generated, while 50010 gives FORBIDDEN with the server's
                    // details.
                    if (response.body().resultCode == 20000) {
                        if (response.body().getData() != null) {
                            detailLiveData.setValue(response.body());
                            stateLiveData.setValue(new StateValueBean(SimpleStateView.State.NORMAL, ""));
                        } else {
                            stateLiveData.setValue(new StateValueBean(SimpleStateView.State.EMPTY, response.body().details));
                        }
                    } else if (response.body().resultCode == 40000) {
                        showErrorMessage(LiveIntroduceViewModel.this, response.body().details);
                    } else if (response.body().resultCode == 50010) {
                        showForbiddenMessage(LiveIntroduceViewModel.this, response.body().details);
                    } else if (response.body().resultCode == 50006) {
                        // 50006 ignores the server text and shows LiveManager's permission text
                        // for the start type, unlike 50010 which shows details.
                        showForbiddenMessage(LiveIntroduceViewModel.this, LiveManager.getInstance().getPermissionText(startType));
                    } else if (response.body().resultCode == 50019) {
                        stateLiveData.setValue(new StateValueBean(SimpleStateView.State.EMPTY,
                            SystemUtil.getAppContext().getResources().getString(R.string.live_playback_no_generated)));
                    } else {
                        showErrorMessage(LiveIntroduceViewModel.this, SystemUtil.getAppContext().getResources().getString(R.string.live_server_error));
                    }
                } else {
                    showErrorMessage(LiveIntroduceViewModel.this, SystemUtil.getAppContext().getResources().getString(R.string.live_server_error));
                }
            }
        });
    }

    /**
     * 加载直播详情, 失败时置空
     */
    public void loadIntroduceDetail(String liveId, String vId, int startType) {
        Call<LiveIntroduceDetailBean> detailBeanCall;
        // Matches requestDetailWithState: checkLiveMode true uses getLiveInfoOpen and false uses
        // getLiveInfo, both sending liveId and vId.
        if (!LiveManager.getInstance().checkLiveMode(startType)) {
            detailBeanCall = RetrofitHelper.getDefault().createService(ILiveService.class).getLiveInfo(liveId, vId);
        } else {
            detailBeanCall = RetrofitHelper.getDefault().createService(ILiveService.class).getLiveInfoOpen(liveId, vId);
        }
        detailBeanCall.enqueue(new Callback<LiveIntroduceDetailBean>() {
            @Override
            public void onFailure(Call<LiveIntroduceDetailBean> call, Throwable t) {
                LogTool.error(getLogTag(), t.getMessage());
                introduceLiveData.setValue(null);
            }

            @Override
            public void onResponse(Call<LiveIntroduceDetailBean> call, Response<LiveIntroduceDetailBean> response) {
                // All four conditions must hold to publish the bean; every other outcome, as well
                // as a network failure, publishes null, and stateLiveData is never changed here.
                if (response.isSuccessful() && response.body() != null && response.body().resultCode == 20000
                    && response.body().getData() != null) {
                    introduceLiveData.setValue(response.body());
                    // Returning here keeps the null assignment below from overwriting the bean
                    // just published.
                    return;
                }
                introduceLiveData.setValue(null);
            }
        });
    }

    /**
     * 校验直播详情权限
     * @param liveId 直播ID
     * @param startType 直播类型
     */
    public final void requestDetailWithState(String liveId, String vId, int startType) {
        Call<LiveIntroduceDetailBean> detailBeanCall;
        // The branch order is the reverse of loadIntroduceDetail, but each checkLiveMode result
        // selects the same endpoint there and here.
        if (LiveManager.getInstance().checkLiveMode(startType)) {
            detailBeanCall = RetrofitHelper.getDefault().createService(ILiveService.class).getLiveInfoOpen(liveId, vId);
        } else {
            detailBeanCall = RetrofitHelper.getDefault().createService(ILiveService.class).getLiveInfo(liveId, vId);
        }
        detailBeanCall.enqueue(new Callback<LiveIntroduceDetailBean>() {
            @Override
            public void onFailure(Call<LiveIntroduceDetailBean> call, Throwable t) {
                LogTool.error(getLogTag(), t.getMessage());
                showErrorMessage(LiveIntroduceViewModel.this, SystemUtil.getAppContext().getResources().getString(R.string.live_server_error));
            }

            @Override
            public void onResponse(Call<LiveIntroduceDetailBean> call, Response<LiveIntroduceDetailBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    switch (response.body().resultCode) {
                        case 20000:
                            if (response.body().getData() != null) {
                                detailLiveData.setValue(response.body());
                                stateLiveData.setValue(new StateValueBean(SimpleStateView.State.NORMAL, ""));
                            } else {
                                stateLiveData.setValue(new StateValueBean(SimpleStateView.State.EMPTY, response.body().details));
                            }
                            break;
                        case 40000:
                            // EMPTY is set and then at once replaced by ERROR carrying the same
                            // details, so ERROR is the value left in stateLiveData.
                            stateLiveData.setValue(new StateValueBean(SimpleStateView.State.EMPTY, response.body().details));
                            showErrorMessage(LiveIntroduceViewModel.this, response.body().details);
                            break;
                        case 50010:
                            showForbiddenMessage(LiveIntroduceViewModel.this, response.body().details);
                            break;
                        case 50006:
                            showForbiddenMessage(LiveIntroduceViewModel.this, LiveManager.getInstance().getPermissionText(startType));
                            break;
                        case 50019:
                            stateLiveData.setValue(new StateValueBean(SimpleStateView.State.EMPTY,
                                SystemUtil.getAppContext().getResources().getString(R.string.live_playback_no_generated)));
                            break;
                        default:
                            showErrorMessage(LiveIntroduceViewModel.this, SystemUtil.getAppContext().getResources().getString(R.string.live_server_error));
                            break;
                    }
                } else {
                    // A non-2xx response and a null body are both treated as a server error.
                    showErrorMessage(LiveIntroduceViewModel.this, SystemUtil.getAppContext().getResources().getString(R.string.live_server_error));
                }
            }
        });

    }

    /**
     * 回看打点
     *
     * @param liveId 直播ID
     * @param videoId 回看ID
     * @param playNode 当前回显时间
     * @param effectiveStayDuration 回看有效时长
     */
    public void reportPlayback(String liveId, String videoId, long playNode, long effectiveStayDuration) {
        // Returns before sending anything when isLoginOrSchoolMissing() is true.
        if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
            return;
        }
        Map<String, String> reportMap = new HashMap<>();
        // liveId passes through nullToEmpty, while videoId is put in as given.
        reportMap.put("liveId", LiveManager.getInstance().nullToEmpty(liveId));
        reportMap.put("videoId", videoId);
        // Numbers are sent as decimal strings, for example playNode 125000 becomes "125000"; a
        // HashMap gives no fixed key order in the resulting JSON.
        reportMap.put("playNode", String.valueOf(playNode));
        reportMap.put("effectiveStayDuration", String.valueOf(effectiveStayDuration));
        Call<String> call = RetrofitHelper.getDefault().createService(ILiveService.class)
            .reportReplayStudySchedule(new Gson().toJson(reportMap));
        // Both callbacks are empty: the report is sent once with no retry, log or state change
        // either way.
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }
        });
    }

    /**
     * Sets ERROR with the given message; reached directly and through the static showErrorMessage.
     */
    public final void setErrorState(String msg) {
        stateLiveData.setValue(new StateValueBean(SimpleStateView.State.ERROR, msg));
    }

    /**
     * Sets FORBIDDEN; callers pass either server details or LiveManager's permission text as the
     * message.
     */
    public final void setForbiddenState(String msg) {
        stateLiveData.setValue(new StateValueBean(SimpleStateView.State.FORBIDDEN, msg));
    }
}
