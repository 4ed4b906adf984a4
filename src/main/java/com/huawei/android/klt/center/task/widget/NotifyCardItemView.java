/*
 * Renders one notification card for a type 3 or type 6 task and keeps its status text and
 * countdown current. setData fills the fixed fields and computes the item's startFlag with
 * updateStartFlag. It then writes the status and tip with updateTipText, and starts or stops the
 * timer view. Each timer callback goes through scheduleRefresh, which one second later on the main
 * thread recomputes flag and tip and may restart the timer. startFlag lives on the bean and is
 * read by every later step. While attached, the view listens on the event bus so a live-time
 * broadcast can refresh an ongoing live card's tip.
 */
package com.huawei.android.klt.center.task.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AssignTaskBean;
import com.huawei.android.klt.center.databinding.CenterItemNotifyViewBinding;
import com.huawei.android.klt.center.entry.utils.NotifyCardUtils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringFormatUtils;
import com.huawei.android.klt.core.utility.ViewUtils;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息通知卡片 每一个Item数据控件
 */
public class NotifyCardItemView extends ConstraintLayout {

    /**
     * Bound in initView to the children of the inflated layout; every setter below writes through
     * it.
     */
    public CenterItemNotifyViewBinding binding;
    public Context context;
    /**
     * Last item passed to setData; the event handler reads it, so events before any setData are
     * ignored.
     */
    public AssignTaskBean assignTask;

    public NotifyCardItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout here, which is why bind(this) can find
        // the child views.
        View.inflate(context, R.layout.center_item_notify_view, this);

        binding = CenterItemNotifyViewBinding.bind(this);
    }

    /**
     * Fills only fields that do not depend on the clock; cover corners are clipped to 12dp and the
     * blur view to 9dp.
     */
    private void setNormalData(AssignTaskBean data) {
        binding.tvItemTitle.setText(data.taskName);
        binding.tvItemContent.setText(NotifyCardUtils.getExamSessionText(data));
        binding.tvItemType.setText(getTabText(data));
        binding.btnDetail.setText(getActionText(data));
        binding.tvItemCounts.setText(getCountText(data));

        ImageLoader.getInstance().loadPath(data.image)
            .withPlaceholder(NotifyCardUtils.getCoverPlaceholder(data.type))
            .withContext(context)
            .into(binding.ivCover);
        ViewUtils.clipRoundRect(binding.ivCover, DisplayUtils.dp2pxInt(12.0F));

        ViewUtils.clipRoundRect(binding.ivBlur, DisplayUtils.dp2pxInt(9.0F));
    }

    /**
     * Type 3 gets the exam action label, type 6 the live one, and any other type an empty label.
     */
    public final String getActionText(AssignTaskBean item) {
        if (item.type == 3) {
            return context.getString(R.string.center_goto_exam);
        } else if (item.type == 6) {
            return context.getString(R.string.center_goto_live);
        }
        return "";
    }

    public final String getCountText(AssignTaskBean item) {
        if (item.type == 6) {
            // A null or non-numeric field is shown as 0. An ongoing live card shows
            // extField2 as its seen count. Otherwise extField1 is shown as its appointment count.
            if ("ongoing".equalsIgnoreCase(item.extField3)) {
                return String.format(context.getString(R.string.center_card_seen_count),
                    StringFormatUtils.formatCount(parseCountOrZero(item.extField2)));
            }
            return String.format(context.getString(R.string.center_card_status_live_appoint_counts),
                StringFormatUtils.formatCount(parseCountOrZero(item.extField1)));
        } else if (item.type == 3) {
            // For type 3, extField2 holds the tested count; a null field shows the literal "0"
            // without going through formatCount.
            if (item.extField2 != null) {
                return String.format(context.getString(com.huawei.android.klt.widget.R.string.home_card_tested_count),
                    StringFormatUtils.formatCount(Integer.parseInt(item.extField2)));
            }
            return String.format(context.getString(com.huawei.android.klt.widget.R.string.home_card_tested_count), "0");
        }
        return "";
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both become 0.
     */
    private static int parseCountOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Checks run in order: an ongoing live card always reads as living, even if it is outside the
     * sign-in window or not started.
     */
    public final String getLiveStatusText(AssignTaskBean item, boolean startFlag) {
        if ("ongoing".equalsIgnoreCase(item.extField3)) {
            return context.getString(R.string.center_live_living);
        } else if (NotifyCardUtils.isInSignInWindow(item) || startFlag) {
            return context.getString(R.string.center_live_not_started);
        } else {
            return context.getString(R.string.center_live_about_to_started);
        }
    }

    /**
     * startFlag here is the started/not-started boolean derived in updateTipText, not the bean's
     * integer flag.
     */
    public final String getStatusText(AssignTaskBean item, boolean startFlag) {
        if (item == null) {
            return "";
        }
        int type = item.type;
        if (type == 3) {
            return startFlag ? context.getString(R.string.center_exam_started)
                : context.getString(R.string.center_exam_about_to_started);
        } else if (type == 6) {
            return getLiveStatusText(item, startFlag);
        }
        return "";
    }

    public final String getTabText(AssignTaskBean item) {
        if (item.type == 3) {
            return context.getString(R.string.center_tab_exam);
        } else if (item.type == 6) {
            return context.getString(R.string.center_tab_live);
        }
        return "";
    }

    public final void updateStartFlag(AssignTaskBean item, long curTime) {
        // startFlag: 3 距开始超过30分钟或时间无效，1 30分钟内即将开始，2 已开始8小时内，0 已开始超过8小时
        if (item.type == 6 && item.extField3 != null && item.extField3.equalsIgnoreCase("ongoing")) {
            //正在直播中
            item.startFlag = 2;
            // An ongoing live card skips the time comparison entirely, so unparseable times cannot
            // push it to 3.
            return;
        }
        Date startTime = DateTimeUtils.parseDate(item.startedTime, "yyyy-MM-dd HH:mm:ss");
        // A negative curTime means no clock value was supplied; setData passes -1 so the bean's
        // own current-time string is used.
        Date curDate = curTime >= 0 ? new Date(curTime) : DateTimeUtils.parseDate(item.getCurTime(), "yyyy-MM-dd HH:mm:ss");
        if (startTime == null || curDate == null) {
            item.startFlag = 3;
            return;
        }
        if (startTime.after(curDate)) {
            long diff = startTime.getTime() - curDate.getTime();
            // Example: start 20 minutes ahead gives diff 1,200,000 ms, not above 1,800,000, so
            // flag 1; 45 minutes ahead gives flag 3.
            item.startFlag = diff > 1000 * 60 * 30 ? 3 : 1;
        } else {
            long diff = curDate.getTime() - startTime.getTime();
            // Example: started 9 hours ago gives 32,400,000 ms, above 28,800,000, so flag 0; equal
            // times land here with diff 0 and flag 2.
            item.startFlag = diff > 1000 * 60 * 60 * 8 ? 0 : 2;
        }
    }

    public final void refreshTime(final AssignTaskBean item, long newTime, boolean isShow) {
        // Must run before updateTipText, which reads the startFlag this call writes.
        updateStartFlag(item, newTime);
        updateTipText(item, newTime);
        //只有非直播需要处理时间
        if (isShow && item.type != 6) {
            startTimer(item);
        }
    }

    public final void scheduleRefresh(AssignTaskBean item, boolean isShow, long newTime) {
        // Clearing the tip and stopping the timer first keeps stale text off the card during the
        // one-second wait.
        binding.viewTimer.setTip("");
        binding.viewTimer.stopTimer();
        // Posting to the main looper keeps the view updates on the UI thread whichever thread the
        // timer listener fires on.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            refreshTime(item, newTime, isShow);
        }, 1000L);
    }

    public void setData(final AssignTaskBean item) {
        if (item == null) {
            return;
        }
        // A null item returns early above, leaving the previous card content in place.
        assignTask = item;
        setNormalData(item);

        updateStartFlag(item, -1);
        //更新状态和倒计时提醒文本， 状态变化需要更新一次
        updateTipText(item, -1);
        // 启动倒计时回调监听
        binding.viewTimer.setListener((isShow, newTime) -> scheduleRefresh(item, isShow, newTime));
        //启动倒计时
        Date startTime = DateTimeUtils.parseDate(item.startedTime, "yyyy-MM-dd HH:mm:ss");
        // If either time fails to parse, the method returns before touching the timer, so its
        // previous run state stays as it was.
        Date curTime = DateTimeUtils.parseDate(item.getCurTime(), "yyyy-MM-dd HH:mm:ss");
        if (startTime == null || curTime == null) {
            return;
        }
        //判断是否显示倒计时，
        //等待中显示开始时间的时间
        //进行中-类型是考试同样计时
        if (item.startFlag == 1 || (item.startFlag == 2
            && item.type == 3)) {
            //开始计时
            binding.viewTimer.setTimeData(startTime);
            binding.viewTimer.startTimer();
        } else {
            binding.viewTimer.stopTimer();
        }
    }

    public final void updateTipText(AssignTaskBean item, long curTime) {
        //更新状态和倒计时提醒文本 状态发生变化需要更新一次
        if (item == null) {
            return;
        }
        // Flags 1 and 3 count as not yet started; 0 and 2 count as started.
        boolean isBeforeStart =
            item.startFlag == 1 || item.startFlag == 3;
        binding.tvItemStatus.setText(getStatusText(item, !isBeforeStart));
        // Only a positive clock value is formatted; 0 or -1 fall back to the bean's server time
        // string.
        if (curTime > 0) {
            binding.viewTimer.setTip(NotifyCardUtils.getNotifyText(item, !isBeforeStart, DateTimeUtils.formatDate(new Date(curTime), "yyyy-MM-dd HH:mm:ss")));
        } else {
            binding.viewTimer.setTip(NotifyCardUtils.getNotifyText(item, !isBeforeStart, item.serverCurrTime));
        }
    }

    public final void startTimer(final AssignTaskBean item) {
        Date startTime = DateTimeUtils.parseDate(item.startedTime, "yyyy-MM-dd HH:mm:ss");
        // An unparseable start time leaves the timer as it was.
        if (startTime != null) {
            binding.viewTimer.setTimeData(startTime);
            binding.viewTimer.startTimer();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a reattached view from being registered twice.
        if (!EventBusHelper.isRegistered(this)) {
            EventBusHelper.registerIfNeeded(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBusHelper.isRegistered(this)) {
            EventBusHelper.unregisterIfNeeded(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData baseBusEvent) {
        if (baseBusEvent == null || baseBusEvent.action == null) {
            return;
        }
        String action = baseBusEvent.action;
        // Only the live-time action matters here, and only for a type 6 card; other actions,
        // including the schedule tick, are ignored.
        if (action.equalsIgnoreCase("action_notify_card_time_live") && assignTask != null && assignTask.type == 6) {
            //有正在直播时候，需要更新时间状态文本
            if (assignTask.extField3 != null && assignTask.extField3.equalsIgnoreCase("ongoing")) {
                long time = baseBusEvent.extra.getLong("key_notify_card_time_live");
                updateTipText(assignTask, time);
            }
        }
    }
}
