/*
 * Drives a live room screen: it wraps LiveRepository and Retrofit calls, keeps three socket
 * connections and turns server pushes into KltLiveData values and operator tips for the UI.
 * initWebSocketAddress runs a chained request sequence whose results are saved in LiveManager,
 * then opens the doc socket, whose open callback starts the 20-second online loop and the doc sync
 * subscription with its 10-second ping. startWebSocket connects the chat and hotspot IStomp
 * clients, subscribes their topics once each connects, and starts the 90-second seen-count poll.
 * Loops and clients live in shared fields, and releaseWebSocket tears them all down.
 */
package com.huawei.android.klt.live.viewmodel;

import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.chat.EProvider;
import com.huawei.android.klt.core.chat.IMsgParser;
import com.huawei.android.klt.core.chat.ISocket;
import com.huawei.android.klt.core.chat.IStomp;
import com.huawei.android.klt.core.chat.SocketImpl;
import com.huawei.android.klt.core.chat.StompImpl;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.ChatRecordResult;
import com.huawei.android.klt.live.data.ILiveService;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.ActAuthResult;
import com.huawei.android.klt.live.data.bean.ChatDocBean;
import com.huawei.android.klt.live.data.bean.CheckInBean;
import com.huawei.android.klt.live.data.bean.CreateSessionResult;
import com.huawei.android.klt.live.data.bean.GetLiveInfoOpenResult;
import com.huawei.android.klt.live.data.bean.GetMediaInfoResult;
import com.huawei.android.klt.live.data.bean.GetWebSocketAddressResult;
import com.huawei.android.klt.live.data.bean.LinkInUser;
import com.huawei.android.klt.live.data.bean.LinkInUsersResult;
import com.huawei.android.klt.live.data.bean.LiveChatMsg;
import com.huawei.android.klt.live.data.bean.LiveCommonEvent;
import com.huawei.android.klt.live.data.bean.LiveKnowledgeResourceResult;
import com.huawei.android.klt.live.data.bean.LiveOnlineUserInfo;
import com.huawei.android.klt.live.data.bean.LiveOperatorEvent;
import com.huawei.android.klt.live.data.bean.LiveStatusResult;
import com.huawei.android.klt.live.data.bean.LiveUserEvent;
import com.huawei.android.klt.live.data.bean.OnPageViewResult;
import com.huawei.android.klt.live.data.bean.OnlineResult;
import com.huawei.android.klt.live.data.bean.QuerySeenCountResult;
import com.huawei.android.klt.live.data.bean.QuizDetailBean;
import com.huawei.android.klt.live.data.bean.RegisterAnonymousResult;
import com.huawei.android.klt.live.data.bean.UserAuthResult;
import com.huawei.android.klt.live.data.bean.mudu.ToolConfigData;
import com.huawei.android.klt.live.data.bean.mudu.ToolTokenData;
import com.huawei.android.klt.live.repository.LiveRepository;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.util.LiveManager;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.school.KltSchoolService;
import com.huawei.android.klt.widget.school.bean.SchoolDomainData;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播viewModel
 */
public class LiveViewModel extends BaseViewModel {
    /**
     * Repeating ping timer from createPingLoop; it is replaced on each call and disposed by
     * stopPingLoop, which runs when the doc socket closes or is released.
     */
    public Disposable pingDisposable;
    /**
     * Seen-count poll from startSeenCountLoop; at most one runs at a time, since each start
     * disposes the previous one.
     */
    public Disposable seenCountDisposable;
    /**
     * Told of each non-empty id that onConfirmUser receives; while it is null, no one is told.
     */
    public WsConfirmUserIdChangeListener confirmUserIdListener;
    /**
     * Chat client for the chat topics and for sending; created lazily in startWebSocket and set to
     * null by releaseWebSocket, so several send and subscribe helpers check it for null first.
     */
    public IStomp chatStomp;
    /**
     * Second client on the hotspot endpoint, used only for the user online and offline topic.
     */
    public IStomp hotspotStomp;
    /**
     * Text socket to the doc server; it carries the CONNECT, SUB and PING commands and the
     * doc.sync messages that connectDocSocket parses.
     */
    public ISocket msgSocket;
    /**
     * Act id of the last doc socket connection, set in connectDocSocket so that
     * resumeOnlineStatusLoop can restart the loop for the same live.
     */
    public String liveId;
    /**
     * Timer from createTickLoop; it is replaced on each call.
     */
    public Disposable tickDisposable;
    // set when the online status loop was paused and may be resumed
    public boolean needRetry = false;
    public LiveRepository repository = new LiveRepository();
    /**
     * Holds the online-status loop subscription; destroyDisposables disposes it and then leaves
     * the field null, or puts a fresh empty container in place when a retry is wanted.
     */
    public CompositeDisposable mDisposables = new CompositeDisposable();
    public KltLiveData liveInfoData = new KltLiveData<>();
    public KltLiveData<Integer> onlineCountData = new KltLiveData<>();
    public KltLiveData seenCountData = new KltLiveData<>();
    public KltLiveData quizInfoData = new KltLiveData<>();
    public KltLiveData<String> quizCloseData = new KltLiveData<>();
    public KltLiveData<String> controlData = new KltLiveData<>();
    public KltLiveData<Boolean> quizStatusData = new KltLiveData<>();
    public KltLiveData<LiveCommonEvent> commonEventData = new KltLiveData<>();
    public KltLiveData authStatusData = new KltLiveData<>();
    public KltLiveData<ChatDocBean> docSyncData = new KltLiveData<>();
    public KltLiveData<LiveChatMsg> chatMsgData = new KltLiveData<>();
    public KltLiveData<LiveOperatorEvent> operatorEventData = new KltLiveData<>();
    public KltLiveData<SpannableStringBuilder> spannableData = new KltLiveData<>();
    public KltLiveData<CheckInBean> checkInData = new KltLiveData<>();
    public KltLiveData<LiveOnlineUserInfo> userInfoData = new KltLiveData<>();
    public KltLiveData<LinkInUsersResult> linkInUsersData = new KltLiveData<>();
    public KltLiveData onlineStatusData = new KltLiveData<>();
    public KltLiveData<String> bulletinData = new KltLiveData<>();
    public KltLiveData chatRecordsData = new KltLiveData<>();
    public KltLiveData<SchoolDomainData> schoolDomainData = new KltLiveData<>();
    /**
     * Result of the last checkActAuth call: true only when the act auth reply had errcode 1000.
     */
    public boolean authorized = false;
    /**
     * Subscription id sent with each doc.sync SUB command; it is incremented before every send, so
     * the first SUB carries 1.
     */
    public int subscribeSeq = 0;
    /**
     * Set by startWebSocket right after the chat connect call is issued and cleared by
     * releaseWebSocket; startSeenCountLoop starts nothing while it is false.
     */
    public boolean chatConnected = false;
    /**
     * True while a seen-count request is in flight, so poll ticks that arrive before its reply are
     * skipped.
     */
    public boolean seenCountQuerying = false;
    /**
     * Doc socket address from the last successful address chain.
     */
    public String wsUrl = null;
    /**
     * Board domain from the same reply; getBoardUrl builds on it and returns an empty string while
     * it is unset.
     */
    public String boardDomain = null;
    /**
     * Id the server confirmed on the confirmUser topic; it stays empty until then and is passed
     * along with chat history requests.
     */
    public String confirmedUserId = "";
    public KltLiveData knowledgeData = new KltLiveData<>();
    /**
     * Live list counts per tab: all, not started, ongoing, ended.
     */
    public KltLiveData<List<Integer>> countsLiveData = new KltLiveData<>();
    /**
     * Lets startOnlineStatusLoop start a single loop; resumeOnlineStatusLoop clears it before
     * restarting.
     */
    public boolean onlineCountStarted = false;

    /**
     * Shows tip as a toast on the application context; callers reach it through
     * KltAsyncTask.runEmpty.
     */
    public static void showToast(String tip, Object locker) {
        KltToast.makeText(SystemUtil.getAppContext(), tip).show();
    }

    /**
     * Accepts a reply only when the reply and its data are present and resultCode is 20000. A
     * rejected reply with non-empty details has them toasted through KltAsyncTask. Because it is
     * used as a filter, a rejected reply never reaches the observer.
     */
    public static boolean checkLiveRespWithLooper(LiveResp resp) {
        boolean ok = resp != null && resp.data != null && resp.resultCode == 20000;
        if (!ok && resp != null && !TextUtils.isEmpty(resp.details)) {
            String tip = resp.details;
            KltAsyncTask.getInstance().runEmpty(locker -> showToast(tip, locker));
        }
        return ok;
    }

    /**
     * Filter step of getStreamId. It passes only errcode 1000 with non-null data; otherwise
     * observer gets an exception with the code and message, e.g. errcode 500 and msg x give
     * "getToolConfig failed 500 x". data itself must be non-null, since its msg is logged first.
     */
    public static boolean checkToolConfig(BaseObserver observer, ToolConfigData data) {
        LogTool.debug("getStreamId", data.msg);
        boolean succ = data.errcode == 1000 && data.data != null;
        if (!succ && observer != null) {
            String error = data.errcode + " " + data.msg;
            observer.onError(new Exception("getToolConfig failed " + error));
        }
        return succ;
    }

    /**
     * Same rule as checkToolConfig, applied to the tool token reply later in the getStreamId
     * chain.
     */
    public static boolean checkToolToken(BaseObserver observer, ToolTokenData data) {
        LogTool.debug("getStreamId", data.msg);
        boolean succ = data.errcode == 1000 && data.data != null;
        if (!succ && observer != null) {
            String error = data.errcode + " " + data.msg;
            observer.onError(new Exception("getToolToken failed " + error));
        }
        return succ;
    }

    /**
     * Uses the same acceptance rule as checkLiveRespWithLooper, but a rejected reply's details are
     * toasted directly, even when empty, and an accepted reply has its act id logged.
     */
    public static boolean checkLiveInfoResp(LiveResp resp) {
        boolean ok = resp != null && resp.data != null && resp.resultCode == 20000;
        if (!ok && resp != null) {
            KltToast.makeText(SystemUtil.getAppContext(), resp.details).show();
        }
        if (ok) {
            LogTool.info("xxxxxxxxxxx", "actId=" + ((GetLiveInfoOpenResult) resp.data).actid);
        }
        return ok;
    }

    public void getSchoolInfo(String schoolId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.getSchoolInfo(schoolId), lc, observer);
    }

    /**
     * Restarts the online loop only after pauseOnlineStatusLoop has set needRetry and a doc socket
     * has set liveId; clearing onlineCountStarted lets the start guard pass.
     */
    public void resumeOnlineStatusLoop() {
        if (needRetry && liveId != null) {
            onlineCountStarted = false;
            startOnlineStatusLoop(liveId);
        }
    }

    public final String getChatTopic(String actId) {
        return "/topic/" + actId;
    }

    /**
     * Stops the online loop by disposing mDisposables and asks for a retry, so a fresh container
     * is made and needRetry is set; nothing happens if the container is already gone or disposed.
     */
    public void pauseOnlineStatusLoop() {
        destroyDisposables(true);
    }

    /**
     * 直播课获取聊天。
     *
     * @param liveId liveId
     * @param start start
     * @param end end
     * @param lc lifecycle
     * @param observer observer
     */
    public void getChatMsg(String liveId, int start, int end, LifecycleTransformer lc, BaseObserver observer) {
        // Page size is fixed at 50; confirmedUserId is empty until the server confirms this
        // device.
        subscribeWithLifecycle(repository.getChatMsg(liveId, start, 50, confirmedUserId, end), lc, observer);
    }

    /**
     * Posts a type 3 tip: the truncated audience name in blue, then the apply text. Nothing is
     * posted for a missing event or name, or while LiveManager says login is needed.
     */
    public void showLinkInApplyTip(LiveCommonEvent event) {
        if (event == null || TextUtils.isEmpty(event.audienceName)) {
            return;
        }
        if (LiveManager.getInstance().needLogin()) {
            return;
        }
        LiveOperatorEvent operatorEvent = new LiveOperatorEvent();
        operatorEvent.type = 3;
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(
                LiveManager.getInstance().truncate(event.audienceName),
                true, SystemUtil.getAppContext().getResources().getColor(R.color.live_chat_hightlight_blue),
                false));
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(SystemUtil.getAppContext().getString(
                R.string.live_chat_tip_operate_linkin_apply), false, -1, false));
        operatorEventData.postValue(operatorEvent);
    }

    /**
     * Topic subscribed by subscribeReview; its messages go to controlData.
     */
    public final String getQuizTopicReview(String liveId) {
        return "/topic/review/" + liveId;
    }

    /**
     * Type 1 tip: plain pre-start text followed by the check-in text highlighted in orange.
     */
    public void showCheckInTip() {
        LiveOperatorEvent operatorEvent = new LiveOperatorEvent();
        operatorEvent.type = 1;
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(SystemUtil.getAppContext().getString(
                R.string.live_chat_tip_operate_pre_start), false, -1, false));
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(SystemUtil.getAppContext().getString(
                R.string.live_chat_tip_operate_checkin), true,
                SystemUtil.getAppContext().getResources().getColor(R.color.live_chat_hightlight_orange), false));
        operatorEventData.postValue(operatorEvent);
    }

    /**
     * 通过id获取学校域名
     *
     * @param schoolId schoolId
     */
    public void getSchoolDomainById(String schoolId) {
        KltSchoolService schoolService =
                RetrofitHelper.getDefault().createService(KltSchoolService.class);
        schoolService.getSchoolDomain(schoolId).enqueue(new Callback<SchoolDomainData>() {
            @Override
            public void onFailure(Call<SchoolDomainData> call, Throwable t) {
                // Both a transport failure and a rejected reply post null, so observers of
                // schoolDomainData must handle null.
                schoolDomainData.postValue(null);
            }

            @Override
            public void onResponse(Call<SchoolDomainData> call, Response<SchoolDomainData> response) {
                // isResponseSuccessful comes from BaseViewModel and decides whether the body is
                // used.
                if (!LiveViewModel.this.isResponseSuccessful(response)) {
                    schoolDomainData.postValue(null);
                    return;
                }
                schoolDomainData.postValue(response.body());
            }
        });
    }

    /**
     * Hands the event to setCommonEvent through KltAsyncTask.runEmpty instead of setting
     * commonEventData here.
     */
    public final synchronized void postCommonEvent(LiveCommonEvent commonEvent) {
        KltAsyncTask.getInstance().runEmpty(locker -> setCommonEvent(commonEvent, locker));
    }

    /**
     * Headers shared by the chat and hotspot clients. user_id falls back to the device id when no
     * user is logged in, and token is sent only when present. The booleans are sent as text, e.g.
     * isReplay false gives "false"; version and deviceType are fixed values.
     */
    public final Map<String, String> buildWebSocketHeader(String actId, boolean isReplay, boolean isLecture) {
        Map<String, String> headers = new HashMap<>();
        String userId = LoginManager.getInstance().getUserId();
        String token = LoginManager.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(userId)) {
            headers.put("user_id", userId);
        } else {
            headers.put("user_id", LiveManager.getInstance().getDeviceId());
        }
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        headers.put("liveStreamId", actId);
        headers.put("isReplay", String.valueOf(isReplay));
        headers.put("isLecture", String.valueOf(isLecture));
        headers.put("version", "1");
        headers.put("deviceType", "2");
        return headers;
    }

    /**
     * Type 5 tip in three parts: the user name in blue, plain text, then an orange prompt to go
     * and look.
     */
    public void showExperienceTip(String userName) {
        LiveOperatorEvent operatorEvent = new LiveOperatorEvent();
        operatorEvent.type = 5;
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(userName, true,
                SystemUtil.getAppContext().getResources().getColor(R.color.live_chat_hightlight_blue), false));
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart("发表了心得，", false, -1, false));
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart("去看看~", true,
                SystemUtil.getAppContext().getResources().getColor(R.color.live_chat_hightlight_orange), false));
        operatorEventData.postValue(operatorEvent);
    }

    /**
     * A chain of requests. Each filter drops a reply that lacks errcode 1000 and data, after
     * reporting it to observer, so the later steps never run. The maps store the tool hash id and
     * the wlt user id in LiveManager before the next request; requestStream reads the hash id
     * back, so that map must stay ahead of it.
     */
    public void getStreamId(String actId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.fetchLiveState(actId)
                .filter(data -> checkToolConfig(observer, data))
                .map(LiveManager.getInstance()::saveToolHashId)
                .flatMap(data -> requestToolToken(actId, data))
                .filter(data -> checkToolToken(observer, data))
                .map(LiveManager.getInstance()::saveWltUserId)
                .flatMap(data -> requestStream(data)), lc, observer);
    }

    /**
     * Type 3 tip that frames the truncated name between two texts chosen by isTeacher; a toast
     * also chosen by isTeacher follows only when event.isOwner() is true. A missing event or name,
     * or a needed login, posts nothing.
     */
    public void showLinkInHangUpTip(LiveCommonEvent event, boolean isTeacher) {
        if (event == null || TextUtils.isEmpty(event.audienceName)) {
            return;
        }
        if (LiveManager.getInstance().needLogin()) {
            return;
        }
        LiveOperatorEvent operatorEvent = new LiveOperatorEvent();
        operatorEvent.type = 3;
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(isTeacher
                ? SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_linkin_hangupbyteacher_1)
                : SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_linkin_hangupbyteacher_apply_1),
                false, -1, false));
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(
                LiveManager.getInstance().truncate(event.audienceName), true,
                SystemUtil.getAppContext().getResources().getColor(R.color.live_chat_hightlight_blue), false));
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(isTeacher
                ? SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_linkin_hangupbyteacher_2)
                : SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_linkin_hangupbyteacher_apply_2),
                false, -1, false));
        operatorEventData.postValue(operatorEvent);

        if (event.isOwner()) {
            KltToast.makeText(SystemUtil.getAppContext(), isTeacher
                    ? SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_linkin_hangupbyteacher_toast)
                    : SystemUtil.getAppContext().getString(
                            R.string.live_chat_tip_operate_linkin_hangupbyteacher_apply_toast)).show();
        }
    }

    /**
     * 获取liveId与actId对应关系。
     *
     * @param liveId liveId
     * @param courseId courseId
     * @param lc lifecycle
     * @param consumer consumer
     * @param wsConsumer wsConsumer
     * @param errorConsumer errorConsumer, told of a failed request
     */
    public void getActIdByLiveId(String liveId, String courseId, LifecycleTransformer lc,
            Consumer consumer, Consumer<String> wsConsumer, Consumer<Throwable> errorConsumer) {
        // checkLiveInfoResp drops bad replies. consumer sees each accepted reply before the
        // observer, which then starts the address chain for its actid; wsConsumer is told once the
        // doc socket address is known. errorConsumer sees request errors before BaseObserver's
        // onError does.
        subscribeWithLifecycle(repository.fetchLiveItem(liveId, courseId).filter(resp -> checkLiveInfoResp(resp))
                .doOnNext(consumer).doOnError(errorConsumer), lc, new BaseObserver<LiveResp<GetLiveInfoOpenResult>>() {
                    @Override
                    public void onNext(LiveResp<GetLiveInfoOpenResult> resp) {
                        LiveViewModel.this.initWebSocketAddress(resp.data.actid, lc, wsConsumer);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Type 3 tip: the truncated name in blue, then the hang-up-by-viewer text. The owner also gets
     * the same toast text that showLinkInHangUpTip uses for a teacher hang-up.
     */
    public void showLinkInHangUpByViewerTip(LiveCommonEvent event) {
        if (event == null || TextUtils.isEmpty(event.audienceName)) {
            return;
        }
        if (LiveManager.getInstance().needLogin()) {
            return;
        }
        LiveOperatorEvent operatorEvent = new LiveOperatorEvent();
        operatorEvent.type = 3;
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(
                LiveManager.getInstance().truncate(event.audienceName),
                true, SystemUtil.getAppContext().getResources().getColor(R.color.live_chat_hightlight_blue),
                false));
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(SystemUtil.getAppContext().getString(
                R.string.live_chat_tip_operate_linkin_hangupbyviewer), false, -1, false));
        operatorEventData.postValue(operatorEvent);

        if (event.isOwner()) {
            KltToast.makeText(SystemUtil.getAppContext(), SystemUtil.getAppContext().getString(
                    R.string.live_chat_tip_operate_linkin_hangupbyteacher_toast)).show();
        }
    }

    /**
     * Topic on the hotspot client that carries user online and offline events, handled by
     * onUserEvent.
     */
    public final String getUserEventTopic(String liveId) {
        return "/topic/userEvent/" + liveId;
    }

    /**
     * Type 3 tip: the truncated name in blue, then the link-in accepted text; it has the same
     * guards as the other link-in tips.
     */
    public void showLinkInOkTip(LiveCommonEvent event) {
        if (event == null || TextUtils.isEmpty(event.audienceName)) {
            return;
        }
        if (LiveManager.getInstance().needLogin()) {
            return;
        }
        LiveOperatorEvent operatorEvent = new LiveOperatorEvent();
        operatorEvent.type = 3;
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(
                LiveManager.getInstance().truncate(event.audienceName),
                true, SystemUtil.getAppContext().getResources().getColor(R.color.live_chat_hightlight_blue),
                false));
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(SystemUtil.getAppContext().getString(
                R.string.live_chat_tip_operate_linkin_ok_2), false, -1, false));
        operatorEventData.postValue(operatorEvent);
    }

    public void getSchoolUserInfo(String schoolId, String userId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.getSchoolUserInfo(schoolId, userId), lc, observer);
    }

    /**
     * Rewrites deliveryTimeStr in place before posting. The 24-hour cut is 86,400,000 ms, and a
     * missing time counts as now. Example: a stamp from three days ago is rewritten as "yyyy-MM-dd
     * HH:mm", while one from an hour ago becomes "HH:mm".
     */
    public final synchronized void postChatMsg(LiveChatMsg chatMsg) {
        // 超过24小时，显示日期，否则显示时间
        long msgTimestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(chatMsg.deliveryTimeStr)) {
            msgTimestamp = DateTimeUtils.parseTimeMillis(chatMsg.deliveryTimeStr, "yyyy-MM-dd HH:mm");
        }
        if (msgTimestamp < System.currentTimeMillis() - 24 * 3600 * 1000L) {
            chatMsg.deliveryTimeStr = DateTimeUtils.formatTimestamp(msgTimestamp, "yyyy-MM-dd HH:mm");
        } else {
            chatMsg.deliveryTimeStr = DateTimeUtils.formatTimestamp(msgTimestamp, "HH:mm");
        }
        KltAsyncTask.getInstance().runEmpty(locker -> setChatMsg(chatMsg, locker));
    }

    public String getConfirmedUserId() {
        return confirmedUserId;
    }

    /**
     * Type 3 tip: an on or off prefix chosen by open, then the link-in text in orange.
     */
    public void showLinkInSwitchTip(boolean open) {
        LiveOperatorEvent operatorEvent = new LiveOperatorEvent();
        operatorEvent.type = 3;
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(open
                ? SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_pre_on)
                : SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_pre_off), false, -1, false));
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(SystemUtil.getAppContext().getString(
                R.string.live_chat_tip_operate_linkin), true,
                SystemUtil.getAppContext().getResources().getColor(R.color.live_chat_hightlight_orange), false));
        operatorEventData.postValue(operatorEvent);
    }

    /**
     * Type 2 tip whose parts swap order with start. Start gives plain pre-start text, then the
     * orange quiz text; an end gives the orange quiz text, then the plain next-end text.
     */
    public void showQuizTip(boolean start) {
        LiveOperatorEvent operatorEvent = new LiveOperatorEvent();
        operatorEvent.type = 2;
        operatorEvent.addContentPart(start ? new LiveOperatorEvent.ContentPart(SystemUtil.getAppContext().getString(
                R.string.live_chat_tip_operate_pre_start), false, -1, false) : new LiveOperatorEvent.ContentPart(
                        SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_quiz), true,
                        SystemUtil.getAppContext().getResources().getColor(R.color.live_chat_hightlight_orange), false));
        operatorEvent.addContentPart(start ? new LiveOperatorEvent.ContentPart(SystemUtil.getAppContext().getString(
                R.string.live_chat_tip_operate_quiz), true, SystemUtil.getAppContext()
                .getResources().getColor(R.color.live_chat_hightlight_orange), false) : new LiveOperatorEvent.ContentPart(
                        SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_next_end), false, -1, false));
        operatorEventData.postValue(operatorEvent);
    }

    /**
     * First filter of the address chain: passes errcode 1000, otherwise toasts tip when it is
     * non-empty.
     */
    public final boolean checkRegisterAnonymous(String tip, RegisterAnonymousResult data) {
        return checkAndToast(data != null && data.errcode == 1000, tip);
    }

    /**
     * Posts a one-part type 3 tip. Camera changes get a toast in both directions, the microphone
     * only when it is turned off, and the toast is skipped while activity is paused. activity is
     * read only when there is a toast to show.
     */
    public void showDeviceSwitchTip(boolean camera, boolean open, LiveMainActivity activity) {
        String content = "";
        String tip = "";
        LiveOperatorEvent operatorEvent = new LiveOperatorEvent();
        operatorEvent.type = 3;
        if (camera) {
            content = open ? SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_camera_on)
                    : SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_camera_off);
            tip = open ? SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_camera_on_toast)
                    : SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_camera_off_toast);
        } else {
            content = open ? SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_microphone_on)
                    : SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_microphone_off);
            if (!open) {
                tip = SystemUtil.getAppContext().getString(R.string.live_chat_tip_operate_microphone_off_toast);
            }
        }
        operatorEvent.addContentPart(new LiveOperatorEvent.ContentPart(content, false, -1, false));
        operatorEventData.postValue(operatorEvent);

        if (!TextUtils.isEmpty(tip) && !activity.isPaused()) {
            KltToast.makeText(SystemUtil.getAppContext(), tip).show();
        }
    }

    /**
     * Second request of buildWebSocketAddressRequest, issued only after checkRegisterAnonymous
     * accepts the registration reply.
     */
    public final ObservableSource<UserAuthResult> requestUserAuth(RegisterAnonymousResult data) {
        return repository.fetchAuthorized();
    }

    /**
     * Routes the span to setSpannable through runEmpty, like postCommonEvent does.
     */
    public final synchronized void postSpannable(SpannableStringBuilder span) {
        KltAsyncTask.getInstance().runEmpty(locker -> setSpannable(span, locker));
    }

    /**
     * Filter after the user auth request; it uses the same errcode 1000 rule.
     */
    public final boolean checkUserAuth(String tip, UserAuthResult data) {
        return checkAndToast(data != null && data.errcode == 1000, tip);
    }

    public void updateAnalyticsData(String actId, int type, String courseId, LifecycleTransformer lc) {
        // Report bound to lc; a plain BaseObserver receives the reply.
        subscribeWithLifecycle(repository.queryLiveByLogin(actId, type, courseId), lc, new BaseObserver<>());
    }

    /**
     * Third request of the address chain, issued after the visitor id has been saved.
     */
    public final ObservableSource<GetMediaInfoResult> requestMediaInfo(UserAuthResult data) {
        return repository.fetchStatus();
    }

    /**
     * Runs one seen-count request at a time: a call made while one is pending returns at once, and
     * both callbacks clear the flag. checkLiveMode(type) picks the open endpoint. Only a code-200
     * body with a count of zero or more is posted.
     */
    public final void querySeenCount(String actId, boolean isReplay, int type) {
        if (seenCountQuerying) {
            return;
        }
        seenCountQuerying = true;
        Call<QuerySeenCountResult> querySeenCount;
        if (LiveManager.getInstance().checkLiveMode(type)) {
            querySeenCount = RetrofitHelper.getDefault().createService(ILiveService.class)
                    .selectViewInfoUserCountOpen(actId, isReplay);
        } else {
            querySeenCount = RetrofitHelper.getDefault().createService(ILiveService.class)
                    .selectViewInfoUserCount(actId, isReplay);
        }
        querySeenCount.enqueue(new Callback<QuerySeenCountResult>() {
            @Override
            public void onFailure(Call<QuerySeenCountResult> call, Throwable t) {
                seenCountQuerying = false;
                LogTool.error(getClass().getSimpleName(), "querySeenCount onFailure: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<QuerySeenCountResult> call, Response<QuerySeenCountResult> response) {
                seenCountQuerying = false;
                if (response.isSuccessful()) {
                    if (response.body() == null || response.body().code != 200 || response.body().data < 0) {
                        return;
                    }
                    seenCountData.postValue(response.body().data);
                } else {
                    LogTool.error(getClass().getSimpleName(), "querySeenCount onResponse: " + response.code());
                }
            }
        });
    }

    /**
     * Checks the Err field rather than errcode; it passes on 1000.
     */
    public final boolean checkMediaInfo(String tip, GetMediaInfoResult data) {
        return checkAndToast(data != null && data.Err == 1000, tip);
    }

    public void updateLinkInUser(String actId, LinkInUser user, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.submitLinkInAudience(actId, user), lc, observer);
    }

    /**
     * Fourth request of the address chain, issued after the media info check.
     */
    public final ObservableSource<CreateSessionResult> requestCreateSession(GetMediaInfoResult data) {
        return repository.fetchVisitorConfig();
    }

    public void reportLiveState(String actId, int state, LifecycleTransformer lc) {
        // Report bound to lc; its reply goes to a plain BaseObserver.
        subscribeWithLifecycle(repository.queryLiveDetail(actId, state), lc, new BaseObserver<>());
    }

    /**
     * Filter after the session request; a pass lets the session value be saved.
     */
    public final boolean checkCreateSession(String tip, CreateSessionResult data) {
        return checkAndToast(data != null && data.errcode == 1000, tip);
    }

    /**
     * Loads recent chat and applies the same 24-hour stamp rule as postChatMsg to each record
     * before the whole list is posted to chatRecordsData. Failures and HTTP errors are only
     * logged.
     */
    public void selectRecentlyChatRecord(String actId, int type) {
        Call<ChatRecordResult> chatRecord = null;
        if (LiveManager.getInstance().checkLiveMode(type)) {
            chatRecord = RetrofitHelper.getDefault().createService(ILiveService.class)
                    .getLiveOpenRecentlyChatRecord(actId);
        } else {
            chatRecord = RetrofitHelper.getDefault().createService(ILiveService.class)
                    .getRecentlyChatRecord(actId);
        }
        chatRecord.enqueue(new Callback<ChatRecordResult>() {
            @Override
            public void onFailure(Call<ChatRecordResult> call, Throwable t) {
                LogTool.error(getClass().getSimpleName(), "selectRecentlyChatRecord onFailure: ");
            }

            @Override
            public void onResponse(Call<ChatRecordResult> call, Response<ChatRecordResult> response) {
                if (response.isSuccessful()) {
                    if (response.body() == null || response.body().code != 200
                            || response.body().data == null) {
                        return;
                    }
                    // 超过24小时，显示日期，否则显示时间
                    long msgTimestamp = System.currentTimeMillis();
                    for (LiveChatMsg chat : response.body().data) {
                        if (!TextUtils.isEmpty(chat.deliveryTimeStr)) {
                            msgTimestamp = DateTimeUtils.parseTimeMillis(chat.deliveryTimeStr, "yyyy-MM-dd HH:mm");
                        }
                        if (msgTimestamp < System.currentTimeMillis() - 24 * 3600 * 1000L) {
                            chat.deliveryTimeStr = DateTimeUtils.formatTimestamp(msgTimestamp, "yyyy-MM-dd HH:mm");
                        } else {
                            chat.deliveryTimeStr = DateTimeUtils.formatTimestamp(msgTimestamp, "HH:mm");
                        }
                    }
                    chatRecordsData.postValue(response.body().data);
                } else {
                    LogTool.error(getClass().getSimpleName(), "selectRecentlyChatRecord onResponse: " + response.code());
                }
            }
        });
    }

    /**
     * Fifth request of the address chain: it reports a page visit for actId.
     */
    public final ObservableSource<OnPageViewResult> requestPageView(String actId, CreateSessionResult data) {
        return repository.reportPageVisit(actId);
    }

    /**
     * Sends msg unchanged to the broadcast destination; it is skipped without a chat client or
     * when either argument is empty.
     */
    public void broadcastCommonMsg(String actId, String msg) {
        if (chatStomp != null && !TextUtils.isEmpty(actId) && !TextUtils.isEmpty(msg)) {
            chatStomp.sendTo("/app/broadcastCommonMsg/" + actId, msg);
        }
    }

    public final boolean checkPageView(String tip, OnPageViewResult data) {
        return checkAndToast(data != null && data.errcode == 1000, tip);
    }

    /**
     * Asks the server to confirm this device; the answer comes back on the confirmUser topic that
     * onConfirmUser handles.
     */
    public final void confirmUser(String deviceIdNoDash) {
        if (chatStomp != null && !TextUtils.isEmpty(deviceIdNoDash)) {
            chatStomp.sendMessage("/app/confirmUser/" + deviceIdNoDash);
        }
    }

    /**
     * Last request of the address chain; its item is what initWebSocketAddress reads as
     * GetWebSocketAddressResult.
     */
    public final ObservableSource requestWebSocketAddress(OnPageViewResult data) {
        return repository.fetchLiveList();
    }

    /**
     * Publishes the chat text as JSON with the content, the sender id and the act id; nothing is
     * sent without a chat client.
     */
    public final void sendMessage(String actId, String content) {
        if (chatStomp != null) {
            String userId = LoginManager.getInstance().getUserId();
            Map<String, String> jsonObject = new HashMap<>();
            jsonObject.put("messageContent", content);
            jsonObject.put("fromUserId", userId);
            jsonObject.put("liveStreamId", actId);
            chatStomp.sendTo("/app/liveroast/" + actId, new Gson().toJson(jsonObject));
        }
    }

    /**
     * Continues subscribeLiveStateOpen with its own actId once the address chain has called back.
     */
    public final void onActIdReady(String actId, LifecycleTransformer lc, BaseObserver observer, String readyActId) {
        doSubscribeLiveStateOpen(actId, lc, observer);
    }

    /**
     * 发消息
     *
     * @param actId actId
     * @param content content
     */
    public void newSendMessageApi(String actId, String content) {
        // Without a chat client, neither the message nor the follow-up request is made.
        if (chatStomp == null) {
            return;
        }

        sendMessage(actId, content);
        // Follow-up queryLiveById request made after sending; a plain BaseObserver receives its
        // reply.
        subscribeObservable(repository.queryLiveById(actId), new BaseObserver<>());
    }

    /**
     * Also stores the outcome in authorized and toasts the auth failure text when the reply is
     * rejected.
     */
    public final boolean checkActAuth(ActAuthResult data) {
        authorized = data != null && data.errcode == 1000;
        checkAndToast(authorized, SystemUtil.getAppContext().getString(R.string.live_au_failure));
        return authorized;
    }

    /**
     * 新旧直播发消息
     *
     * @param actId actId
     * @param content content
     * @param courseId courseId
     */
    public void newSendCourseMessageApi(String actId, String content, String courseId) {
        if (chatStomp == null) {
            return;
        }

        sendMessage(actId, content);
        // Same as newSendMessageApi, but the follow-up is queryLiveByLogin with type 2 and
        // courseId, the same call that updateAnalyticsData makes.
        subscribeObservable(repository.queryLiveByLogin(actId, 2, courseId), new BaseObserver<>());
    }

    /**
     * Second step of doSubscribeLiveStateOpen; the reply of this call is what reaches the
     * observer.
     */
    public final ObservableSource requestActInfo(String actId, ActAuthResult data) {
        return repository.fetchActivityInfo(actId);
    }

    /**
     * 发消息
     *
     * @param message message
     */
    public void sendMessageUsingJWS(String message) {
        // Writes raw text on the doc socket; without a socket it is dropped.
        if (msgSocket != null) {
            msgSocket.send(message);
        }
    }

    public void setConfirmUserIdChangeListener(WsConfirmUserIdChangeListener listener) {
        this.confirmUserIdListener = listener;
    }

    public final void connectHotspotStomp(String actId, boolean isReplay, boolean isLecture, String domain) {
        String url = Environment.getHttpsScheme().replace("http", "ws") + domain + "/liveStream/hotspot/websocket";
        if (hotspotStomp == null) {
            hotspotStomp = new StompImpl();
        }
        Map<String, String> headers = buildWebSocketHeader(actId, isReplay, isLecture);
        hotspotStomp.setHeartbeat(10000, 10000)
                .connect(EProvider.JWS, url, headers, () -> subscribeUserEvent(actId));
    }

    /**
     * Second getStreamId request; it runs after the tool config has been checked and its hash id
     * saved.
     */
    public final ObservableSource<ToolTokenData> requestToolToken(String actId, ToolConfigData data) {
        return repository.reportLiveWatch(actId);
    }

    public void startWebSocket(String actId, boolean isReplay, boolean isLecture, int type, String domain) {
        // An empty domain falls back to the school domain, which the hotspot client then shares.
        if (StringUtils.isEmpty(domain)) {
            domain = Environment.getSchoolDomain();
        }
        String url = Environment.getHttpsScheme().replace("http", "ws") + domain + "/liveChat/livestreamchat/websocket";
        if (chatStomp == null) {
            chatStomp = new StompImpl();
        }
        Map<String, String> headers = buildWebSocketHeader(actId, isReplay, isLecture);
        chatStomp.setHeartbeat(10000, 10000)
                .connect(EProvider.JWS, url, headers, () -> subscribeChatTopics(actId));

        connectHotspotStomp(actId, isReplay, isLecture, domain);
        // Set as soon as connect is called rather than in the callback, so the seen-count loop
        // started next is allowed to run.
        chatConnected = true;
        startSeenCountLoop(actId, isReplay, type);
    }

    public final void connectDocSocket(String url, String actId) {
        // Reuses the socket if present; a new parser is set before every connect.
        if (msgSocket == null) {
            msgSocket = new SocketImpl();
        }
        liveId = actId;
        msgSocket.setMsgParser(new IMsgParser() {
            @Override
            public void onMessage(String msg) {
                // Only MSG lines that carry a JSON body are read. The body runs from the first
                // brace to the last brace inclusive, e.g. the line MSG doc.sync.7 1 9 {"p":1}
                // yields {"p":1}.
                if (!TextUtils.isEmpty(msg) && msg.startsWith("MSG") && msg.contains("{") && msg.contains("}")) {
                    String json;
                    try {
                        json = msg.substring(msg.indexOf("{"), msg.lastIndexOf("}") + 1);
                    } catch (Exception ex) {
                        LogTool.warn(getClass().getSimpleName(), ex.getMessage());
                        json = "";
                    }
                    // Only doc.sync messages are parsed; an empty or unparsable body posts
                    // nothing.
                    if (msg.startsWith("MSG doc.sync")) {
                        ChatDocBean bean;
                        try {
                            bean = new Gson().fromJson(json, ChatDocBean.class);
                        } catch (Exception ex) {
                            LogTool.warn(getClass().getSimpleName(), ex.getMessage());
                            bean = null;
                        }
                        if (bean != null) {
                            docSyncData.postValue(bean);
                        }
                    }
                }
            }

            @Override
            public void onClose() {
                // A closed socket stops the ping loop; the online loop keeps running.
                LiveViewModel.this.stopPingLoop();
            }

            @Override
            public void open() {
                // Once connected, this starts the online loop, which does nothing if it is already
                // running, then sends the doc sync subscription and starts its ping loop.
                LiveViewModel.this.startOnlineStatusLoop(actId);
                LiveViewModel.this.subscribeDocSync(actId);
            }
        }).connect(EProvider.JWS, url);
    }

    /**
     * data.data is non-null here because checkToolToken filtered out replies without it; the hash
     * id comes from the saveToolHashId step earlier in the chain.
     */
    public final ObservableSource requestStream(ToolTokenData data) {
        return repository.fetchWithTokenPage(data.data.wtoken, LiveManager.getInstance().getToolHashId(),
                data.data.wlt_user_id);
    }

    public Disposable createLikeProgressLoop(long productMilliSeconds, LifecycleTransformer lc,
            Consumer<Long> consumer) {
        // Counts from 0 to productMilliSeconds inclusive, one value per second starting at once,
        // e.g. 3 emits 0, 1, 2, 3 and then completes. It goes through RxSchedulersHelper's main
        // transformer and is bound to lc; the caller holds the returned disposable.
        return Observable.intervalRange(0L, productMilliSeconds + 1L, 0L, 1L, TimeUnit.SECONDS)
                .compose(RxSchedulersHelper.getMainTransformer())
                .compose(lc)
                .subscribe(consumer);
    }

    public void createPingLoop(Consumer<Long> consumer) {
        // Replaces any running ping loop. The new one ticks at once and then every 10 seconds,
        // with no lifecycle binding, so stopPingLoop or releaseWebSocket must end it.
        stopPingLoop();
        pingDisposable = Observable.interval(0L, 10L, TimeUnit.SECONDS)
                .compose(RxSchedulersHelper.getMainTransformer())
                .subscribe(consumer);
    }

    /**
     * Reached through runEmpty from postCommonEvent; it uses setValue rather than postValue.
     */
    public final void setCommonEvent(LiveCommonEvent commonEvent, Object locker) {
        commonEventData.setValue(commonEvent);
    }

    public void createTickLoop(LifecycleTransformer lc, Consumer<Long> consumer) {
        // Replaces any running tick loop with a one-second tick bound to lc.
        stopTickLoop();
        tickDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(RxSchedulersHelper.getMainTransformer())
                .compose(lc)
                .subscribe(consumer);
    }

    /**
     * Reached through runEmpty from postChatMsg, after the time has been rewritten.
     */
    public final void setChatMsg(LiveChatMsg chatMsg, Object locker) {
        chatMsgData.setValue(chatMsg);
    }

    public void startSeenCountLoop(String actId, boolean isReplay, int type) {
        // The previous poll is always stopped. A new one, ticking at once and every 90 seconds,
        // starts only while chatConnected is true and actId is non-empty.
        stopSeenCountLoop();
        if (chatConnected && !TextUtils.isEmpty(actId)) {
            seenCountDisposable = Observable.interval(0L, 90L, TimeUnit.SECONDS)
                    .compose(RxSchedulersHelper.getMainTransformer())
                    .subscribe(times -> onSeenCountTick(actId, isReplay, type, times));
        }
    }

    /**
     * Reached through runEmpty from postSpannable.
     */
    public final void setSpannable(SpannableStringBuilder span, Object locker) {
        spannableData.setValue(span);
    }

    /**
     * 存活状态轮询，每20秒上报在线并获取直播状态
     *
     * @param actId actId
     */
    public final void startOnlineStatusLoop(String actId) {
        // A second start is ignored until resumeOnlineStatusLoop clears onlineCountStarted.
        if (onlineCountStarted) {
            return;
        }
        onlineCountStarted = true;
        needRetry = false;
        Observable.interval(0L, 20L, TimeUnit.SECONDS)
                .compose(RxSchedulersHelper.getMainTransformer())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long times) {
                        // Both requests run on every tick; the leave report's reply is not read.
                        LiveViewModel.this.subscribeObservable(repository.reportPageViewLeave(actId), new BaseObserver<OnlineResult>() {
                        });
                        LiveViewModel.this.subscribeObservable(repository.fetchLiveWithFlag(actId),
                                new BaseObserver<LiveStatusResult>() {
                                    @Override
                                    public void onNext(LiveStatusResult result) {
                                        // Posts a sticky live_online_action event carrying the
                                        // live flag, but only for a status reply with errcode
                                        // 1000.
                                        if (result != null && result.errcode == 1000) {
                                            EventBusHelper.postSticky(new EventBusData("live_online_action",
                                                    Boolean.valueOf(result.result.live)));
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Tracking the subscription in mDisposables is what lets pause and release
                        // stop this loop; while mDisposables is null it is not tracked.
                        if (mDisposables != null) {
                            mDisposables.add(disposable);
                        }
                    }
                });
    }

    /**
     * Hotspot user event handler. It shows a text only for an ONLINE event with onlineRemind true,
     * where a missing flag counts as false. Unparsable events are logged and dropped, and a null
     * span from buildUserEventText posts nothing.
     */
    public final void onUserEvent(String event) {
        LogTool.info("newStomp_log", "上下线信息:" + event);
        LiveUserEvent userInfo;
        try {
            userInfo = new Gson().fromJson(event, new TypeToken<LiveUserEvent>() {
            }.getType());
        } catch (Exception ex) {
            LogTool.warn(getClass().getSimpleName(), ex.getMessage());
            userInfo = null;
        }
        if (userInfo == null) {
            return;
        }
        if (userInfo.onlineRemind == null || !userInfo.onlineRemind
                || !TextUtils.equals(userInfo.liveStatus, "ONLINE")) {
            return;
        }
        SpannableStringBuilder span = LiveManager.getInstance().buildUserEventText(userInfo);
        if (span != null) {
            postSpannable(span);
        }
    }

    /**
     * Tears down what the connect paths created: the doc socket, the online loop (without retry,
     * so mDisposables is left null), the ping and seen-count loops, and both chat clients. The
     * fields are nulled, so the next connect builds fresh clients.
     */
    public void releaseWebSocket() {
        if (msgSocket != null) {
            msgSocket.disconnect();
            msgSocket = null;
        }
        destroyDisposables(false);
        stopPingLoop();
        stopSeenCountLoop();
        chatConnected = false;
        if (chatStomp != null) {
            chatStomp.disconnect();
            chatStomp = null;
        }
        if (hotspotStomp != null) {
            hotspotStomp.disconnect();
            hotspotStomp = null;
        }
    }

    /**
     * Runs from the hotspot connect callback, so hotspotStomp is set by then.
     */
    public final void subscribeUserEvent(String actId) {
        hotspotStomp.subscribe(getUserEventTopic(actId), this::onUserEvent);
    }

    /**
     * 关闭ping轮询
     */
    public void stopPingLoop() {
        if (pingDisposable != null && !pingDisposable.isDisposed()) {
            pingDisposable.dispose();
        }
    }

    /**
     * Runs from the chat connect callback. The confirm-user subscription is made before the
     * confirm request, so the reply topic is already subscribed when the request goes out.
     */
    public final void subscribeChatTopics(String actId) {
        subscribeChatMsg(actId);
        subscribeCheckIn(actId);
        subscribeReview(actId);
        subscribeCurrentUserInfo(actId);
        subscribeCommonMsg(actId);
        subscribeQuizCreate(actId);
        subscribeQuizClose(actId);
        subscribeOnlineCount(actId);
        subscribeBulletin(actId);
        String deviceNoDash = LiveManager.getInstance().getDeviceIdNoDash();
        subscribeConfirmUser(deviceNoDash);
        confirmUser(deviceNoDash);
    }

    public void stopTickLoop() {
        if (tickDisposable != null && !tickDisposable.isDisposed()) {
            tickDisposable.dispose();
        }
    }

    public void linkInUser(String actId, LinkInUser user, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.submitLinkInUserType(actId, user), lc, observer);
    }

    /**
     * Each 90-second tick calls querySeenCount, which skips the tick if the previous request is
     * still pending.
     */
    public final void onSeenCountTick(String actId, boolean isReplay, int type, Long times) {
        querySeenCount(actId, isReplay, type);
    }

    public void stopSeenCountLoop() {
        if (seenCountDisposable != null && !seenCountDisposable.isDisposed()) {
            seenCountDisposable.dispose();
        }
    }

    public void getLiveRecord(String actId, String extra, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.queryLiveByPair(actId, extra), lc, observer);
    }

    /**
     * Sent on each ping tick; nothing is sent without a doc socket.
     */
    public final void onPingTick(Long times) {
        sendMessageUsingJWS("PING\r\n");
    }

    /**
     * With needRetry true, a fresh container replaces the disposed one and the retry flag is set
     * for resumeOnlineStatusLoop; with false, mDisposables stays null. Nothing happens when the
     * container is already null or disposed.
     */
    public final void destroyDisposables(boolean needRetry) {
        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
            mDisposables = null;
            if (needRetry) {
                mDisposables = new CompositeDisposable();
                this.needRetry = true;
            }
        }
    }

    /**
     * One page of the current user's lives with the given status ("all", "notStart", "ongoing",
     * "ended"), filtered by keyword when it is not empty.
     */
    public void getLiveList(String status, String keyword, int pageNum, int pageSize, LifecycleTransformer lc,
            BaseObserver observer) {
        subscribeWithLifecycle(repository.queryUserLiveList(status, keyword, pageNum, pageSize), lc, observer);
    }

    /**
     * Shares its name with the paged list, but loads one room by actId and type through
     * queryLiveRoom.
     */
    public void getLiveList(String actId, int type, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.queryLiveRoom(actId, type), lc, observer);
    }

    /**
     * Chat topic handler: it parses the text into a LiveChatMsg and posts it through postChatMsg,
     * which rewrites the time; malformed messages are logged and dropped.
     */
    public final void onChatMsg(String msg) {
        LogTool.info("newStomp_log", "UI聊天信息:" + msg);
        LiveChatMsg chatMsg;
        try {
            chatMsg = new Gson().fromJson(msg, new TypeToken<LiveChatMsg>() {
            }.getType());
        } catch (Exception ex) {
            LogTool.warn(getClass().getSimpleName(), ex.getMessage());
            chatMsg = null;
        }
        if (chatMsg != null) {
            postChatMsg(chatMsg);
        }
    }

    /**
     * Runs from the doc socket open callback. It sends CONNECT, then a SUB for doc.sync.<actId>
     * with the next sequence id (the first call sends "SUB doc.sync.<actId> 1"), then starts the
     * ping loop.
     */
    public final void subscribeDocSync(String actId) {
        subscribeSeq++;
        sendMessageUsingJWS("CONNECT{\"lang\":\"node\",\"version\":\"0.6.8\",\"verbose\":false,"
                + "\"pedantic\":false} \r\n");
        sendMessageUsingJWS("SUB doc.sync." + actId + " " + subscribeSeq + " \r\n");
        createPingLoop(this::onPingTick);
    }

    /**
     * Returns succ unchanged. A failure toasts tip only when tip is non-empty, so
     * checkAndToast(false, "") just returns false.
     */
    public final boolean checkAndToast(boolean succ, String tip) {
        if (!succ && !TextUtils.isEmpty(tip)) {
            KltAsyncTask.getInstance().runEmpty(locker -> showToast(tip, locker));
        }
        return succ;
    }

    /**
     * Ignored while login or school is missing; a non-empty message is parsed and posted, and a
     * parse error is logged at error level.
     */
    public final void onCheckInCreate(String msg) {
        LogTool.info("newStomp_log", "订阅签到创建:" + msg);
        if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
            LogTool.info("newStomp_log", "check event isUnLoginOrEmptySchool");
            return;
        }

        try {
            if (!TextUtils.isEmpty(msg)) {
                CheckInBean data = new Gson().fromJson(msg, new TypeToken<CheckInBean>() {
                }.getType());
                checkInData.postValue(data);
            }
        } catch (Exception e) {
            LogTool.error(getClass().getSimpleName(), e.getMessage());
        }
    }

    public final void subscribeChatMsg(String actId) {
        chatStomp.subscribe(getChatTopic(actId), this::onChatMsg);
    }

    public void getMaterialTime(String courseId, String actId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.getMaterialTime(courseId, actId), lc, observer);
    }

    /**
     * Review topic messages are posted to controlData unparsed; empty ones are dropped.
     */
    public final void onReview(String msg) {
        LogTool.info("newStomp_log", "订阅风控:" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        controlData.postValue(msg);
    }

    public final void subscribeCheckIn(String actId) {
        chatStomp.subscribe(getCheckInTopic(actId), this::onCheckInCreate);
    }

    /**
     * Joins boardDomain and the board API path with a single slash: a domain ending in "/" gets
     * "board/api/get-board?id=", and any other domain gets the leading slash too. An unset domain
     * gives an empty string.
     */
    public String getBoardUrl() {
        if (TextUtils.isEmpty(boardDomain)) {
            return "";
        }
        if (boardDomain.endsWith("/")) {
            return boardDomain + "board/api/get-board?id=";
        }
        return boardDomain + "/board/api/get-board?id=";
    }

    /**
     * Current user topic handler: a parsed LiveOnlineUserInfo is posted, while empty or unparsable
     * text is dropped.
     */
    public final void onCurrentUserInfo(String msg) {
        LogTool.info("newStomp_log", "订阅当前用户信息:" + msg);
        if (!TextUtils.isEmpty(msg)) {
            LiveOnlineUserInfo liveOnlineUserInfo;
            try {
                liveOnlineUserInfo = new Gson().fromJson(msg,
                        new TypeToken<LiveOnlineUserInfo>() {
                        }.getType());
            } catch (Exception ex) {
                LogTool.warn(getClass().getSimpleName(), ex.getMessage());
                liveOnlineUserInfo = null;
            }
            if (liveOnlineUserInfo != null) {
                userInfoData.postValue(liveOnlineUserInfo);
            }
        }
    }

    public final void subscribeReview(String actId) {
        chatStomp.subscribe(getQuizTopicReview(actId), this::onReview);
    }

    public final String getCheckInTopic(String liveId) {
        return "/topic/checkin/create/" + liveId;
    }

    public final void onBulletin(String msg) {
        LogTool.info("newStomp_log", "topicBulletinEvent:" + msg);
        bulletinData.postValue(msg);
    }

    /**
     * The user topic is keyed by the device id as given, while the confirm-user topic uses the
     * dash-free form.
     */
    public final void subscribeCurrentUserInfo(String actId) {
        chatStomp.subscribe(getSubUserInfoTopic(actId, LiveManager.getInstance().getDeviceId()),
                this::onCurrentUserInfo);
    }

    public final String getSubUserInfoTopic(String actId, String userId) {
        return "/user/" + userId + "/currentUserInfo/" + actId;
    }

    /**
     * Common event handler: a parsed LiveCommonEvent goes through postCommonEvent; empty or
     * malformed text is dropped.
     */
    public final void onCommonMsg(String msg) {
        LogTool.info("newStomp_log", "topicCommonEvent:" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        LiveCommonEvent commonEvent;
        try {
            commonEvent = new Gson().fromJson(msg, new TypeToken<LiveCommonEvent>() {
            }.getType());
        } catch (Exception ex) {
            LogTool.warn(getClass().getSimpleName(), ex.getMessage());
            commonEvent = null;
        }
        if (commonEvent != null) {
            postCommonEvent(commonEvent);
        }
    }

    /**
     * Bulletin text is posted unparsed by onBulletin.
     */
    public final void subscribeBulletin(String actId) {
        if (chatStomp != null && !TextUtils.isEmpty(actId)) {
            chatStomp.subscribe("/topic/bulletin/" + actId, this::onBulletin);
        }
    }

    /**
     * Six requests in a row: anonymous registration, user auth, media info, session, page view,
     * then the address. Every filter drops a reply without code 1000, toasting tip if it is
     * non-empty, and the chain then completes with no item. Each map saves a value in LiveManager
     * (media token, visitor id, analytic id, session, page view id) before the next request runs.
     */
    public final Observable buildWebSocketAddressRequest(String actId, String tip) {
        return repository.fetchAuthorizedEmpty()
                .filter(result -> checkRegisterAnonymous(tip, result))
                .map(LiveManager.getInstance()::saveMediaToken)
                .flatMap(result -> requestUserAuth(result))
                .filter(result -> checkUserAuth(tip, result))
                .map(LiveManager.getInstance()::saveVisitorId)
                .flatMap(result -> requestMediaInfo(result))
                .filter(result -> checkMediaInfo(tip, result))
                .map(LiveManager.getInstance()::saveAnalyticId)
                .flatMap(result -> requestCreateSession(result))
                .filter(result -> checkCreateSession(tip, result))
                .map(LiveManager.getInstance()::saveAnalyticSession)
                .flatMap(result -> requestPageView(actId, result))
                .filter(result -> checkPageView(tip, result))
                .map(LiveManager.getInstance()::savePageViewId)
                .flatMap(result -> requestWebSocketAddress(result));
    }

    /**
     * Empty text is ignored; otherwise the id is stored and the listener, if set, is told.
     */
    public final void onConfirmUser(String msg) {
        LogTool.info("newStomp_log", "topicConfirmUserEvent:" + msg);
        if (!TextUtils.isEmpty(msg)) {
            confirmedUserId = msg;
            if (confirmUserIdListener != null) {
                confirmUserIdListener.onConfirmUserIdChanged(msg);
            }
        }
    }

    /**
     * Skipped without a chat client, with an empty actId, or when LiveManager.isAvailable() is
     * false.
     */
    public final void subscribeCommonMsg(String actId) {
        if (chatStomp != null && !TextUtils.isEmpty(actId)) {
            if (!LiveManager.getInstance().isAvailable()) {
                return;
            }
            chatStomp.subscribe("/topic/commonMsg/" + actId, this::onCommonMsg);
        }
    }

    /**
     * 获取知识胶囊相关的资源
     *
     * @param byMaterial byMaterial
     * @param id id
     */
    public void getKnowledgeResourceByLiveId(boolean byMaterial, String id) {
        // byMaterial true picks the open endpoint. Only a code-200 body is posted, and its data
        // may still be null.
        Call<LiveKnowledgeResourceResult> call = byMaterial ? RetrofitHelper.getDefault()
                .createService(ILiveService.class).getLiveOpenKnowledgeResource(id)
                : RetrofitHelper.getDefault().createService(ILiveService.class)
                        .getLiveKnowledgeResource(id);
        call.enqueue(new Callback<LiveKnowledgeResourceResult>() {
            @Override
            public void onFailure(Call<LiveKnowledgeResourceResult> call, Throwable t) {
                LogTool.error(getClass().getSimpleName(), "getKnowledgeResourceByLiveId onFailure: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<LiveKnowledgeResourceResult> call,
                    Response<LiveKnowledgeResourceResult> response) {
                if (response.isSuccessful()) {
                    if (response.body() == null || response.body().code != 200) {
                        return;
                    }
                    knowledgeData.postValue(response.body().data);
                } else {
                    LogTool.error(getClass().getSimpleName(),
                            "getKnowledgeResourceByLiveId onResponse: " + response.code());
                }
            }
        });
    }

    /**
     * The payload is the bare count, e.g. "128" posts 128; non-numeric text is ignored.
     */
    public final void onOnlineCount(String msg) {
        LogTool.info("newStomp_log", "topicOnlineCountEvent:" + msg);
        if (!TextUtils.isEmpty(msg)) {
            try {
                Integer onlineCount = Integer.valueOf(msg);
                onlineCountData.postValue(onlineCount);
            } catch (NumberFormatException e) {
                // a malformed count is ignored
            }
        }
    }

    public final void subscribeConfirmUser(String deviceIdNoDash) {
        if (chatStomp != null && !TextUtils.isEmpty(deviceIdNoDash)) {
            chatStomp.subscribe("/topic/confirmUser/" + deviceIdNoDash, this::onConfirmUser);
        }
    }

    public void subscribeLiveStateOpen(String actId, LifecycleTransformer lc, BaseObserver observer) {
        // Without a media token, the address chain runs first, since it is what saves the token,
        // and onActIdReady then continues; with a token, it goes straight on.
        if (TextUtils.isEmpty(LiveManager.getInstance().getMediaToken())) {
            initWebSocketAddress(actId, lc, readyActId -> onActIdReady(actId, lc, observer, readyActId));
            return;
        }
        doSubscribeLiveStateOpen(actId, lc, observer);
    }

    /**
     * A non-empty close message sets the quiz status to false, then posts the message.
     */
    public final void onQuizClose(String msg) {
        LogTool.info("newStomp_log", "topicQuizCloseEvent:" + msg);
        if (!TextUtils.isEmpty(msg)) {
            quizStatusData.postValue(Boolean.FALSE);
            quizCloseData.postValue(msg);
        }
    }

    public final void subscribeOnlineCount(String actId) {
        if (chatStomp != null && !TextUtils.isEmpty(actId)) {
            chatStomp.subscribe("/topic/onlineCount/" + actId, this::onOnlineCount);
        }
    }

    /**
     * checkActAuth gates the chain on errcode 1000 and stores authorized; fetchActivityInfo then
     * runs again through requestActInfo, and that reply is what observer receives.
     */
    public final void doSubscribeLiveStateOpen(String actId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.fetchActivityInfo(actId)
                .filter(data -> checkActAuth(data))
                .flatMap(data -> requestActInfo(actId, data)), lc, observer);
    }

    /**
     * A quiz without quizInfo is ignored; otherwise the status flag turns true before the info is
     * posted.
     */
    public final void onQuizCreate(String msg) {
        LogTool.info("newStomp_log", "topicQuizCreateEvent:" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        QuizDetailBean quizDetail;
        try {
            quizDetail = new Gson().fromJson(msg, new TypeToken<QuizDetailBean>() {
            }.getType());
        } catch (Exception ex) {
            LogTool.warn(getClass().getSimpleName(), ex.getMessage());
            quizDetail = null;
        }
        if (quizDetail != null && quizDetail.quizInfo != null) {
            quizStatusData.postValue(Boolean.TRUE);
            quizInfoData.postValue(quizDetail.quizInfo);
        }
    }

    /**
     * Skipped without a chat client, with an empty actId, or while login or school is missing.
     */
    public final void subscribeQuizClose(String actId) {
        if (chatStomp != null && !TextUtils.isEmpty(actId)) {
            if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
                LogTool.info("newStomp_log", "topicQuizCloseEvent isUnLoginOrEmptySchool");
                return;
            }
            chatStomp.subscribe("/topic/quiz/close/" + actId, this::onQuizClose);
        }
    }

    /**
     * The response callback uses setValue, not postValue. A reply without a code-200 body sets
     * null, while HTTP errors and failures are only logged and leave the value as it was.
     */
    public void getLinkInUsers(String actId, int offset) {
        RetrofitHelper.getDefault().createService(ILiveService.class).getAudienceList(actId)
                .enqueue(new Callback<LinkInUsersResult>() {
                    @Override
                    public void onFailure(Call<LinkInUsersResult> call, Throwable t) {
                        LogTool.error(getClass().getSimpleName(), "getLinkInUsers onFailure: " + t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<LinkInUsersResult> call, Response<LinkInUsersResult> response) {
                        if (response.isSuccessful()) {
                            if (response.body() == null || response.body().code != 200) {
                                linkInUsersData.setValue(null);
                            } else {
                                linkInUsersData.setValue(response.body());
                            }
                        } else {
                            LogTool.error(getClass().getSimpleName(), "getLinkInUsers onResponse: " + response.code());
                        }
                    }
                });
    }

    /**
     * On a reply with a ws_url, the address and board domain are stored, consumer is given actId,
     * and the doc socket connects. An empty address or an error goes to checkAndToast with an
     * empty tip, which shows nothing.
     */
    public void initWebSocketAddress(String actId, LifecycleTransformer lc, Consumer<String> consumer) {
        subscribeWithLifecycle(buildWebSocketAddressRequest(actId, ""), lc,
                new BaseObserver<GetWebSocketAddressResult>() {
                    @Override
                    public void onNext(GetWebSocketAddressResult result) {
                        if (result != null && !TextUtils.isEmpty(result.ws_url)) {
                            wsUrl = result.ws_url;
                            boardDomain = result.board_rw_domain;
                            try {
                                consumer.accept(actId);
                            } catch (Throwable t) {
                                // a failing consumer must not keep the doc socket from connecting
                            }
                            LiveViewModel.this.connectDocSocket(result.ws_url, actId);
                        } else {
                            LiveViewModel.this.checkAndToast(false, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LiveViewModel.this.checkAndToast(false, "");
                    }
                });
    }

    public final void subscribeQuizCreate(String actId) {
        if (chatStomp != null && !TextUtils.isEmpty(actId)) {
            if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
                LogTool.info("newStomp_log", "topicQuizCreateEvent isUnLoginOrEmptySchool");
                return;
            }
            chatStomp.subscribe("/topic/quiz/create/" + actId, this::onQuizCreate);
        }
    }

    /**
     * checkLiveRespWithLooper drops bad playback replies; consumer sees each accepted reply before
     * observer does.
     */
    public void getLiveAddress(String actId, LifecycleTransformer lc, Consumer consumer, BaseObserver observer) {
        subscribeWithLifecycle(repository.queryPlayback(actId).filter(resp -> checkLiveRespWithLooper(resp)).doOnNext(consumer),
                lc, observer);
    }

    /**
     * page-view一个新的会话。
     *
     * @param materialId materialId
     * @param lc lifecycle
     * @param observer observer
     */
    public void pageViewSessionCreate(String materialId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.pageViewSessionCreate(materialId), lc, observer);
    }

    public void getLiveExtraInfo(String actId, String extra, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.fetchWithParams(actId, extra), lc, observer);
    }

    /**
     * page-view 结束会话。
     *
     * @param material_id material_id
     */
    public void createLive(String departmentId, String cover, boolean isVod, String overview, String startTime,
            String endTime, String title, String lecturer, int scope, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.createLive(departmentId, cover, isVod, overview, startTime, endTime, title,
            lecturer, scope), lc, observer);
    }

    public void updateLive(String id, String departmentId, String cover, boolean isVod, String overview,
            String startTime, String endTime, String title, String lecturer, int scope, LifecycleTransformer lc,
            BaseObserver observer) {
        subscribeWithLifecycle(repository.updateLive(id, departmentId, cover, isVod, overview, startTime, endTime,
            title, lecturer, scope), lc, observer);
    }

    public void getMrtcUrl(String actId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.getMrtcUrl(actId), lc, observer);
    }

    /**
     * The MRTC address a viewer pushes to after the teacher accepts the link-in; observer gets it
     * as a String, empty when the reply has none.
     */
    public void getLinkInPushUrl(String actId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.getMrtcUrl(actId).map(data -> data.muduRequestParams != null
            && data.muduRequestParams.mrtc_url != null ? data.muduRequestParams.mrtc_url : ""), lc, observer);
    }

    /**
     * Push address (stream_url and stream_key) of the host's live.
     */
    public void getPushInfo(String liveId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.getPushInfo(liveId), lc, observer);
    }

    /**
     * Final view and speak counts of a live.
     */
    public void getLiveStatus(String liveId, int scope, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.getLiveStatus(liveId, scope), lc, observer);
    }

    public void saveLectureAuthCode(String lpass, String liveId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.saveLectureAuthCode(lpass, liveId), lc, observer);
    }

    public void updateLecturer(String liveId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.updateLecturer(liveId), lc, observer);
    }

    /**
     * Tells the server the host left the live; the reply is not used.
     */
    public void exitLive(String liveId, String userId) {
        // Nothing is sent for an empty liveId.
        if (!TextUtils.isEmpty(liveId)) {
            subscribeObservable(repository.exitLive(liveId, userId), new BaseObserver<>());
        }
    }

    /**
     * Registers the host as the "host" link-in user of the live, with the MRTC address others pull
     * the host from.
     */
    public void addHostLinkInUser(String liveId, String userId, String mrtcUrl, LifecycleTransformer lc,
            BaseObserver observer) {
        LinkInUser host = new LinkInUser();
        host.audienceId = userId;
        host.audienceName = LoginManager.getInstance().getNickOrDisplayName();
        host.linkedInAddress = mrtcUrl;
        host.userType = "host";
        // Goes through linkInUser, i.e. submitLinkInUserType.
        linkInUser(liveId, host, lc, observer);
    }

    /**
     * One page (20 people) of the users online in the live; scope picks the open or the school
     * endpoint.
     */
    public void getOnlineUsers(String liveId, int page, int scope, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.queryPageList(liveId, page, 20, LoginManager.getInstance().getUserId(),
            scope), lc, observer);
    }

    /**
     * The current viewer as a link-in user for event: its address and name, with the visitor and
     * wlt ids of this device.
     */
    public final LinkInUser buildLinkInUser(LiveCommonEvent event) {
        LinkInUser user = new LinkInUser();
        user.audienceId = String.valueOf(LiveManager.getInstance().getVisitorId());
        user.audienceWltId = String.valueOf(LiveManager.getInstance().getWltId());
        // The name falls back to the login nick or display name when event or its name is missing,
        // and a null event gives an empty address.
        user.audienceName = event != null && !TextUtils.isEmpty(event.audienceName) ? event.audienceName
            : LoginManager.getInstance().getNickOrDisplayName();
        user.linkedInAddress = event != null ? event.linkedInAddress : "";
        return user;
    }

    /**
     * Withdraws the viewer's link-in (after a failed push) so others drop its address.
     */
    public void requestLinkIn(String liveId, LiveCommonEvent event, LifecycleTransformer lc, BaseObserver observer) {
        // Sends through updateLinkInUser, i.e. submitLinkInAudience, while queryLinkInUser uses
        // submitLinkInUserType.
        updateLinkInUser(liveId, buildLinkInUser(event), lc, observer);
    }

    /**
     * Adds the viewer, now pushing at event.linkedInAddress, to the link-in users of the live.
     */
    public void queryLinkInUser(String liveId, LiveCommonEvent event, LifecycleTransformer lc, BaseObserver observer) {
        linkInUser(liveId, buildLinkInUser(event), lc, observer);
    }

    public void deleteLive(String liveId, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.deleteLive(liveId), lc, observer);
    }

    /**
     * Reports that the viewer leaves the page of actId; the reply is not used.
     */
    public void reportViewing(String actId) {
        // Nothing is sent for an empty actId.
        if (!TextUtils.isEmpty(actId)) {
            subscribeObservable(repository.reportPageView(actId), new BaseObserver<>());
        }
    }

    /**
     * Ends the page-view session for material_id; the reply is not used.
     */
    public void pageViewSessionStop(String material_id) {
        subscribeObservable(repository.pageViewSessionStop(material_id), new BaseObserver<>());
    }

    /**
     * ws修改告知监听器
     */
    public interface WsConfirmUserIdChangeListener {
        /**
         * ws.confirmUserId修改回调
         *
         * @param userId userId
         */
        void onConfirmUserIdChanged(String userId);
    }
}
