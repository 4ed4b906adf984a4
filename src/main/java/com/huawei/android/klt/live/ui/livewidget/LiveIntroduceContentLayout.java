/*
 * Drives the introduction panel of a live session hosted in LiveMainActivity: title, overview,
 * lecturer, start time, countdown, reservation count, and the calendar and appointment controls.
 * Data arrives through LiveData from the activity's view models. Each detail response is stored in
 * detailBean and then passed to showNumberOfReserve, handleDetailBean, setCalendarVisibility and
 * the appointment button bar. A CountDownTimer re-requests the detail while the shared
 * playStatusModel reports a pre-start status, and discards itself once it reports ongoing.
 * Reserving or cancelling adjusts the static reserveCount and adds or removes a calendar event
 * cached under the live id and notice text.
 */
package com.huawei.android.klt.live.ui.livewidget;

import com.huawei.android.klt.live.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.data.bean.LiveKnowledgeResourceResult;
import com.huawei.android.klt.live.data.bean.LiveOverview;
import com.huawei.android.klt.live.data.klt.appointment.LiveAppointBean;
import com.huawei.android.klt.live.data.klt.livedetail.Data;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.live.databinding.LiveIntroduceContentBinding;
import com.huawei.android.klt.live.player.BaseConstraintLayout;
import com.huawei.android.klt.live.player.LivePlayStatusTagLayout;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.player.util.LivePlayStatusModel;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.viewmodel.LiveAppointViewModel;
import com.huawei.android.klt.live.viewmodel.LiveIntroduceViewModel;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;
import com.huawei.android.klt.widget.agenda.LiveEventCacheManager;
import com.huawei.android.klt.widget.span.TimerView;

import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import klt.app.common.modules.live.player.timer.CountDownTimer;
import klt.app.common.modules.live.presenter.LiveSharePresenter;
import klt.app.common.modules.widget.calendar.LiveShareManager;
import klt.app.common.modules.widget.timer.handler.CountDownHandler;
import com.huawei.android.klt.widget.custom.KltToast;

public class LiveIntroduceContentLayout extends BaseConstraintLayout {
    public static final String TAG = LiveIntroduceContentLayout.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; it is reset to 0 only on ON_DESTROY and
     * overwritten by each showNumberOfReserve call.
     */
    public static int reserveCount;
    public LiveIntroduceContentBinding binding;
    public CountDownTimer countDownTimer;
    public LiveIntroduceDetailBean detailBean;
    public LiveEventCacheManager eventCacheManager;
    public LiveShareManager liveShareManager;
    public LivePlayStatusModel playStatusModel;
    public Uri shareUri;
    /**
     * Set only when stopCountDown(true) actually cancels a running timer; resumeCountDown restarts
     * polling only while this is true.
     */
    public boolean pendingCountDown = false;
    /**
     * Start time string from the detail data; ensureStartTime fills it lazily when it is still
     * empty.
     */
    public String startTime = "";
    /**
     * Set by showEndedLayout and cleared by setStartTime while the live has not started; while
     * true, setCalendarVisibility keeps the calendar layout hidden.
     */
    public boolean reserveHidden = false;

    public LiveIntroduceContentLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Both listeners cast the context to LiveMainActivity, so this panel must be hosted by that
     * activity or a ClassCastException follows.
     */
    public final void bindAppointObservers() {
        ((LiveMainActivity) getContext()).getViewModel(LiveAppointViewModel.class).appointLiveData.observe((LiveMainActivity) getContext(), new Observer<LiveAppointBean>() {
            @Override
            public void onChanged(LiveAppointBean liveAppointBean) {
                if (liveAppointBean == null) {
                    return;
                }
                LogTool.info(LiveIntroduceContentLayout.TAG, "onChanged: " + liveAppointBean.getResultCode());
                // The button is marked reserved and the success toast shown for any non-null
                // result; the calendar event is added only when data is present, the result code
                // is 20000 and calendar permission is granted.
                LiveIntroduceContentLayout.this.binding.appointButtonBar.setReserved(true);
                LiveIntroduceContentLayout.this.binding.appointButtonBar.updateState();
                KltToast.makeToast(LiveIntroduceContentLayout.this.getContext(), LiveIntroduceContentLayout.this.getContext().getResources().getString(R.string.live_appoint_success)).show();
                if (liveAppointBean.getData() != null && liveAppointBean.getResultCode() == 20000 && LiveIntroduceContentLayout.this.liveShareManager != null && LiveIntroduceContentLayout.this.liveShareManager.checkCalendarPermission((LiveMainActivity) LiveIntroduceContentLayout.this.getContext())) {
                    LiveIntroduceContentLayout.this.shareLive();
                }
            }
        });
        this.binding.appointButtonBar.setInReserveListener(new LiveAppointMenButtonBar.ReserveChangeListener() {
            @Override
            public void onInReserveChanged(boolean z) {
                // Runs for both reserve and un-reserve; the calendar event is added only on
                // reserve, and only if calendar sync is enabled and permission is granted.
                LiveIntroduceContentLayout.this.updateReserveCount(z);
                if (z && LiveSharePresenter.getInstance().isCalendarSyncEnabled() && LiveIntroduceContentLayout.this.liveShareManager != null && LiveIntroduceContentLayout.this.liveShareManager.checkCalendarPermission((LiveMainActivity) LiveIntroduceContentLayout.this.getContext())) {
                    LiveIntroduceContentLayout.this.shareLive();
                }
            }
        });
    }

    /**
     * Formats live_calendar_notice with the title (null becomes "") and the formatted start time.
     * detailBean and its data are dereferenced directly, so both must be non-null.
     */
    public final String buildNoticeText() {
        ensureStartTime();
        String str = this.detailBean.data.title;
        String string = getContext().getResources().getString(R.string.live_calendar_notice);
        Object[] objArr = new Object[2];
        if (str == null) {
            str = "";
        }
        objArr[0] = str;
        String str2 = this.startTime;
        objArr[1] = str2 != null ? TimeUtils.formatTime(str2, "MM\u6708dd\u65e5 HH:mm") : "";
        return String.format(string, objArr);
    }

    public final void cancelAppoint() {
        // The notice text is part of the cache key. It matches what shareLive saved only while the
        // title and start time are unchanged.
        this.eventCacheManager.deleteEvent(this.detailBean.data.id, buildNoticeText());
    }

    public final void ensureStartTime() {
        Data data;
        // Leaves startTime alone if it is already set. It also does nothing when the bean, its
        // data or the data's start time is missing.
        if (!TextUtils.isEmpty(this.startTime) || this.detailBean == null || (data = this.detailBean.data) == null || TextUtils.isEmpty(data.startTime)) {
            return;
        }
        this.startTime = this.detailBean.data.startTime;
    }

    @SuppressLint("WrongConstant")
    public final void handleDetailBean(LiveIntroduceDetailBean liveIntroduceDetailBean) {
        if (liveIntroduceDetailBean.getData() != null) {
            // Once the shared model says "ended" it stays ended; otherwise the server status
            // overwrites it, which the polling timer and timer listener then branch on.
            if (!TextUtils.equals(this.playStatusModel.getType(), "ended")) {
                this.playStatusModel.setType(liveIntroduceDetailBean.data.status);
            }
            setStartTime(liveIntroduceDetailBean.data.startTime);
            showLecturer(liveIntroduceDetailBean.getData());
            // The overview block is refreshed only when the response carries a non-empty overview;
            // otherwise the previous title and overview stay on screen.
            if (!TextUtils.isEmpty(liveIntroduceDetailBean.data.overview)) {
                LiveOverview liveOverview = new LiveOverview(liveIntroduceDetailBean.data.overview);
                showDetail(LiveSharePresenter.getInstance().formatOverview(liveOverview.text), liveIntroduceDetailBean.data.title, liveOverview.cover);
            }
        }
    }

    private void jumpToKnowledge(LiveKnowledgeResourceResult.Data data) {
        LiveSharePresenter.getInstance().jumpToKnowledge(getContext(), data.parentResource, data.resourceId);
    }

    public final void requestIntroduceDetail() {
        LiveMainActivity liveMainActivity = (LiveMainActivity) getContext();
        liveMainActivity.getViewModel(LiveIntroduceViewModel.class).requestDetail(liveMainActivity.getLiveId(), liveMainActivity.getLiveSource(), liveMainActivity.getLiveType());
    }

    private void setCalendarVisibility(LiveIntroduceDetailBean liveIntroduceDetailBean) {
        // z means "show the calendar layout"; only the "notStart" case leaves it true.
        boolean z = true;
        LogTool.info(TAG, "setCalendarVisibility: " + liveIntroduceDetailBean.getData().status);
        // A null status makes the string switch throw a NullPointerException; the catch absorbs it
        // and leaves all visibilities untouched.
        try {
            String str = liveIntroduceDetailBean.data.status;
            switch (str) {
                case "expiredEnded":
                case "ended":
                case "expired":
                case "expiredDisplayable":
                    showEndedLayout();
                    z = false;
                    break;
                case "ongoing":
                    // 8 is View.GONE and 0 is View.VISIBLE throughout this class.
                    this.binding.layoutCountDown.setVisibility(8);
                    updateReserveStatus();
                    z = false;
                    break;
                case "beginning":
                    z = false;
                    // falls through to the status visibility of "notStart"
                case "notStart":
                    if (!((LiveMainActivity) getContext()).isLiveStarted()) {
                        this.binding.layoutStatus.setVisibility(8);
                    } else {
                        this.binding.layoutStatus.setVisibility(0);
                    }
                    break;
                default:
                    z = false;
                    break;
            }
            // Example: status "notStart", reserveHidden false, live not started gives VISIBLE. The
            // same status after showEndedLayout set reserveHidden gives GONE.
            this.binding.layoutCalendar.setVisibility((z && !this.reserveHidden && !((LiveMainActivity) getContext()).isLiveStarted()) ? 0 : 8);
        } catch (Exception e) {
        }
    }

    /**
     * Reacts to the timer view reaching its target time and to its per-tick updates; statuses not
     * listed in a switch are ignored there.
     */
    public final void setCountDownListener() {
        this.binding.timerView.setInEndOfTimeListener(new TimerView.TimerEndListener() {
            @Override
            public void onEndOfTime() {
                // The ended layout is shown for every status, including "notStart". Until
                // setStartTime clears reserveHidden, this keeps the calendar layout hidden.
                LiveIntroduceContentLayout.this.showEndedLayout();
                LogTool.info(LiveIntroduceContentLayout.TAG, "count_down end: " + LiveIntroduceContentLayout.this.playStatusModel.getType() + " " + LiveIntroduceContentLayout.reserveCount);
                LiveIntroduceContentLayout.this.binding.appointButtonBar.setBoolCountDownEnd(LiveIntroduceContentLayout.this.binding.timerView.isEnd());
                String str = LiveIntroduceContentLayout.this.playStatusModel.getType();
                switch (str) {
                    case "expired":
                    case "beginning":
                    case "expiredDisplayable":
                        EventBusHelper.post(new EventBusData("live_calendar_count_end_action", true));
                        LiveIntroduceContentLayout.this.updateReserveStatus();
                        break;
                    case "ongoing":
                        LiveIntroduceContentLayout.this.updateReserveStatus();
                        EventBusHelper.postSticky(new EventBusData("live_online_action", Boolean.TRUE));
                        break;
                    case "notStart":
                        EventBusHelper.post(new EventBusData("live_calendar_count_end_action", true));
                        break;
                }
                // After any end of countdown, polling restarts with a one-second initial delay so
                // the new status is fetched quickly.
                LiveIntroduceContentLayout.this.startCountDown(1000L);
            }

            @Override
            public void onTimeUpdate() {
                String str = LiveIntroduceContentLayout.this.playStatusModel.getType();
                switch (str) {
                    case "expired":
                    case "expiredDisplayable":
                        // Expired states hide the countdown on each tick, and pre-start states
                        // show it. "ongoing" and "ended" leave it as it is.
                        LiveIntroduceContentLayout.this.binding.layoutCountDown.setVisibility(8);
                        break;
                    case "beginning":
                    case "notStart":
                        LiveIntroduceContentLayout.this.binding.layoutCountDown.setVisibility(0);
                        break;
                }
            }
        });
    }

    public final void showDetail(String str, String str2, String str3) {
        LogTool.info(TAG, "showDetail: " + this.playStatusModel.getType() + "  " + str + "  " + str2 + " " + str3 + " " + reserveCount);
        // Fills the overview view through the presenter; for an ongoing live, the countdown is
        // hidden and the reservation row shown instead.
        LiveSharePresenter.getInstance().loadOverview(getContext(), this.binding.overviewView, str);
        this.binding.tvTitle.setText(str2);
        if ("ongoing".equals(this.playStatusModel.getType())) {
            this.binding.layoutCountDown.setVisibility(8);
            updateReserveStatus();
        }
    }

    /**
     * Hides the appointment, calendar and countdown controls and stops the timer view, leaving
     * only the status layout visible.
     */
    public final void showEndedLayout() {
        this.reserveHidden = true;
        this.binding.layoutStatus.setVisibility(0);
        this.binding.appointButtonBar.setVisibility(8);
        this.binding.layoutCalendar.setVisibility(8);
        this.binding.layoutCountDown.setVisibility(8);
        this.binding.timerView.stop();
    }

    private void showKnowledgeView(LiveKnowledgeResourceResult.Data data) {
        // Nothing is shown if the activity hides knowledge or the data lacks either id. The tag is
        // set on the activity's status layout and the jump view opens the same resource when
        // clicked.
        if (((LiveMainActivity) getContext()).shouldHideKnowledge() || data == null || StringUtils.isEmpty(data.resourceId) || StringUtils.isEmpty(data.parentResource)) {
            return;
        }
        ((LivePlayStatusTagLayout) ((LiveMainActivity) getContext()).findViewById(R.id.live_play_status_layout)).showKnowledgeTag(data.parentResource, data.resourceId);
        LiveJumpKnowledgeView liveJumpKnowledgeView = this.binding.jumpKnowledgeView;
        liveJumpKnowledgeView.setVisibility(0);
        liveJumpKnowledgeView.setNormalListener(() -> jumpToKnowledge(data));
    }

    public final void showLecturer(Data data) {
        // Label and value are toggled together, so an empty originLecturer hides both.
        if (TextUtils.isEmpty(data.originLecturer)) {
            this.binding.tvLecturerLabel.setVisibility(8);
            this.binding.tvLecturer.setVisibility(8);
        } else {
            this.binding.tvLecturerLabel.setVisibility(0);
            this.binding.tvLecturer.setVisibility(0);
            this.binding.tvLecturer.setText(data.originLecturer);
        }
    }

    public final void showNumberOfReserve(int count) {
        LogTool.info(TAG, "showNumberOfReserve: " + count);
        // Overwrites the shared static count with the server value, so any earlier local
        // increments or decrements are replaced.
        reserveCount = count;
        if (getContext() instanceof LiveMainActivity) {
            ((LiveMainActivity) getContext()).setReserveCount(count);
        }
        StringBuffer stringBuffer = new StringBuffer(getResources().getString(R.string.live_appoint_number_note));
        // Prepends the number to the note, e.g. count 3 gives "3" followed by the
        // live_appoint_number_note text.
        stringBuffer.insert(0, count);
        this.binding.tvReserveNumber.setText(stringBuffer.toString());
        if (count > 0) {
            this.binding.tvReserveCount.setText(stringBuffer.toString());
        } else {
            // This only hides tvReserveCount; making it visible again is left to
            // updateReserveStatus, which shows it whenever reserveCount is non-zero.
            this.binding.tvReserveCount.setVisibility(8);
        }
    }

    /**
     * Needs liveShareManager and a detailBean with data; the URI returned by addCalendarEvent is
     * cached with the live id and notice text so cancelAppoint can delete the event later.
     */
    public final void shareLive() {
        buildNoticeText();
        this.shareUri = this.liveShareManager.addCalendarEvent((LiveMainActivity) getContext(), buildNoticeText(), "", this.startTime, true);
        this.binding.appointButtonBar.updateState();
        this.eventCacheManager.saveEvent(this.detailBean.data.id, buildNoticeText(), this.shareUri);
    }

    /**
     * Any running timer is cancelled with z false, so restarting never marks a pending resume.
     * After the given delay, the callback re-checks the shared status.
     */
    public final void startCountDown(long delay) {
        stopCountDown(false);
        if (this.countDownTimer == null) {
            this.countDownTimer = new CountDownTimer();
        }
        this.pendingCountDown = false;
        // polls the live status every 15 seconds after the initial delay
        this.countDownTimer.schedule(delay, 15000L, new CountDownHandler.CountDownCallback() {
            @Override
            public void onFinish() {
                String str = LiveIntroduceContentLayout.this.playStatusModel.getType();
                switch (str) {
                    case "expired":
                    case "beginning":
                    case "notStart":
                    case "expiredDisplayable":
                        // For pre-start statuses, a fresh detail is requested only while the
                        // network is connected. Its response reaches observeViewModels and may
                        // update playStatusModel to "ongoing".
                        if (NetworkUtils.isNetworkConnected()) {
                            EventBusHelper.postSticky(new EventBusData("live_online_action", Boolean.FALSE));
                            LiveIntroduceContentLayout.this.requestIntroduceDetail();
                        }
                        break;
                    case "ongoing":
                        EventBusHelper.postSticky(new EventBusData("live_online_action", Boolean.TRUE));
                        // Reaching "ongoing" posts the online flag and drops the timer, ending
                        // polling until startCountDown runs again.
                        LiveIntroduceContentLayout.this.countDownTimer.cancel();
                        LiveIntroduceContentLayout.this.countDownTimer = null;
                        break;
                }
            }
        }).start();
    }

    /**
     * z true (pause) records that polling should resume; z false (restart or plain stop) leaves
     * pendingCountDown as it was.
     */
    public final void stopCountDown(boolean z) {
        CountDownHandler countDownHandler = this.countDownTimer;
        if (countDownHandler != null) {
            countDownHandler.cancel();
            this.countDownTimer = null;
            if (z) {
                this.pendingCountDown = true;
            }
        }
    }

    /**
     * Example for un-reserve: reserveCount 0 becomes -1, the shown count is clamped to 0, and
     * showNumberOfReserve then stores 0. Un-reserving also deletes the cached calendar event.
     */
    public final void updateReserveCount(boolean z) {
        int count = 0;
        if (z) {
            int increased = reserveCount + 1;
            reserveCount = increased;
            count = increased;
        } else {
            int decreased = reserveCount - 1;
            reserveCount = decreased;
            if (decreased >= 0) {
                count = decreased;
            }
            cancelAppoint();
        }
        showNumberOfReserve(count);
    }

    public final void updateReserveStatus() {
        LogTool.info(TAG, "updateReserveStatus: " + reserveCount);
        this.binding.layoutStatus.setVisibility(0);
        // The row is shown for any non-zero count, including a negative one left by
        // updateReserveCount before showNumberOfReserve resets it.
        this.binding.tvReserveCount.setVisibility(reserveCount != 0 ? 0 : 8);
    }

    public LiveIntroduceContentBinding getBinding() {
        return this.binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_introduce_content;
    }

    @Override
    public void initAttrs(Context context, AttributeSet attributeSet) {
    }

    @Override
    public void observeViewModels() {
        ((LiveMainActivity) getContext()).getViewModel(LiveIntroduceViewModel.class).detailLiveData.observe((LiveMainActivity) getContext(), new Observer<LiveIntroduceDetailBean>() {
            @Override
            public void onChanged(LiveIntroduceDetailBean liveIntroduceDetailBean) {
                if (liveIntroduceDetailBean != null) {
                    // The bean is stored first because buildNoticeText, shareLive and
                    // cancelAppoint read detailBean later.
                    LiveIntroduceContentLayout.this.detailBean = liveIntroduceDetailBean;
                    LogTool.info(LiveIntroduceContentLayout.TAG, "onChanged---: " + liveIntroduceDetailBean.getResultCode() + " " + LiveIntroduceContentLayout.this.playStatusModel.getType() + " " + (liveIntroduceDetailBean.getData() != null ? String.valueOf(liveIntroduceDetailBean.data.numberOfReservations) : ""));
                    if (liveIntroduceDetailBean.getData() != null) {
                        LiveIntroduceContentLayout.this.showNumberOfReserve(liveIntroduceDetailBean.data.numberOfReservations);
                    }
                    // Runs before setCalendarVisibility so startTime, reserveHidden and the
                    // countdown state are set from this response before visibility is decided.
                    LiveIntroduceContentLayout.this.handleDetailBean(liveIntroduceDetailBean);
                    if (liveIntroduceDetailBean.getData() != null) {
                        LiveIntroduceContentLayout.this.setCalendarVisibility(liveIntroduceDetailBean);
                    }
                    if (liveIntroduceDetailBean.getData() != null) {
                        LiveIntroduceContentLayout.this.binding.appointButtonBar.setLiveStatus(liveIntroduceDetailBean.data.status);
                        LiveIntroduceContentLayout.this.binding.appointButtonBar.setReserved(liveIntroduceDetailBean.data.reservation);
                        return;
                    }
                    return;
                }
                // A null detail shows a short toast (duration 0 is Toast.LENGTH_SHORT) and leaves
                // the panel unchanged.
                Toast.makeText(LiveIntroduceContentLayout.this.getContext(), LiveIntroduceContentLayout.this.getResources().getString(R.string.no_data_error), 0).show();
            }
        });
        // Wires the appointment result, reserve toggle, timer view and knowledge observers, then
        // starts polling with a 15-second initial delay.
        bindAppointObservers();
        setCountDownListener();
        ((LiveMainActivity) getContext()).getViewModel(LiveViewModel.class).knowledgeLiveData.observe((LiveMainActivity) getContext(), data -> showKnowledgeView(data));
        startCountDown(15000L);
    }

    public void onRequestResult(int requestCode) {
        // 65218: request code answered by the calendar permission request
        if (requestCode == 65218) {
            shareLive();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        LogTool.info(TAG, "onStateChanged: " + event.name());
        // The static reserveCount is reset here because it would otherwise carry over to the next
        // instance.
        if (event == Lifecycle.Event.ON_DESTROY) {
            CountDownHandler countDownHandler = this.countDownTimer;
            if (countDownHandler != null) {
                countDownHandler.cancel();
            }
            this.countDownTimer = null;
            reserveCount = 0;
        }
    }

    @Override
    public void onViewCreated(View view) {
        // binding, playStatusModel and both managers are created here; the observers and listeners
        // dereference them, so they depend on this having run. eventCacheManager shares the same
        // liveShareManager.
        this.binding = LiveIntroduceContentBinding.bind(view);
        HookOnClickListener.getInstance().hookView(this.binding.includeActionBar.btnAction, "07220702", "07230702");
        this.playStatusModel = ((LiveMainActivity) getContext()).getPlayStatusModel();
        this.liveShareManager = new LiveShareManager();
        this.eventCacheManager = new LiveEventCacheManager(getContext(), this.liveShareManager);
        LogTool.info(TAG, "viewCreated: ");
    }

    /**
     * Pairs with resumeCountDown. Pausing with no running timer leaves pendingCountDown false, so
     * the next resume does nothing.
     */
    public void pauseCountDown() {
        stopCountDown(true);
    }

    public void resumeCountDown() {
        if (this.pendingCountDown) {
            startCountDown(0L);
        }
    }

    public final void setStartTime(String str) {
        this.startTime = str;
        // Before the live starts, the countdown state is reset and its target set to the parsed
        // start time. reserveHidden is cleared and a false count-end event is posted.
        if (!((LiveMainActivity) getContext()).isLiveStarted()) {
            this.reserveHidden = false;
            this.binding.appointButtonBar.setBoolCountDownEnd(false);
            this.binding.layoutCountDown.setVisibility(0);
            this.binding.timerView.setBoolEnd(false);
            this.binding.timerView.setTarget(this.liveShareManager.parseStartTime(str));
            EventBusHelper.post(new EventBusData("live_calendar_count_end_action", false));
        } else {
            this.binding.layoutCountDown.setVisibility(8);
        }
        // The start string is parsed, normalised to "yyyy-MM-dd HH:mm:ss", then reformatted with
        // the live_calendar_format pattern.
        String startTimeText = TimeUtils.reformat(TimeUtils.format(TimeUtils.parse(str, null, null), "yyyy-MM-dd HH:mm:ss"), getContext().getString(R.string.live_calendar_format));
        this.binding.tvStartTime.setText(startTimeText);
        String startNote = getContext().getString(R.string.live_start_note);
        StringBuilder sb = new StringBuilder(startNote);
        // The time text is inserted after the note's first two characters, so live_start_note must
        // have at least two characters or insert throws.
        sb.insert(2, startTimeText);
        SpannableString spannableString = new SpannableString(sb.toString());
        // Colours only the inserted time. For a 5-character time text the span covers indices 2 to
        // 7; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(getContext().getString(R.string.live_color_start_time))), 2, startTimeText.length() + 2, 33);
        this.binding.tvStartNote.setText(spannableString);
    }
}
