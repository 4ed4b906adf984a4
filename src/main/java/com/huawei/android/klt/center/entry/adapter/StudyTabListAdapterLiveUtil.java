/*
 * Fills a CourseExamCardView from a LiveListBean and routes taps to the live page. bindLiveCard
 * sets cover, title and lecturer, dispatches on the status string to one of three state binders
 * (ongoing, not started, replay), and then attaches the click handler. Each state binder sets the
 * title color, live indicator, tag and time text for its state. formatStartTime turns the raw
 * start time into the shorter text that the ongoing and not-started binders show.
 */
package com.huawei.android.klt.center.entry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.live.LiveListBean;
import com.huawei.android.klt.center.widget.CourseExamCardView;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 中心首页 直播卡片绑定
 */
public class StudyTabListAdapterLiveUtil {

    public static void bindLiveCard(Context context, CourseExamCardView cardView, LiveListBean data) {
        // A null card or bean skips binding entirely.
        if (cardView != null && data != null) {
            cardView.setCoverByResourceType(data.cover, 5, false)
                .setTitleText(data.title)
                .setProgressText(data.originLecturer)
                .setProgressMaxLines(1);
            // 直播状态
            switch (data.status) {
                // data.status must not be null, since a switch on a null String throws
                // NullPointerException. A status not listed here binds no state, but the card
                // still gets the click handler below.
                case "ongoing":
                    bindOngoingState(context, cardView, data);
                    break;
                case "notStart":
                case "expiredDisplayable":
                case "beginning":
                case "expired":
                    bindUnstartState(context, cardView, data);
                    break;
                case "ended":
                case "expiredEnded":
                    bindReplayState(context, cardView, data);
                    break;
                default:
                    break;
            }
            bindClickListener(context, cardView, data);
        }
    }

    public static void bindOngoingState(Context context, CourseExamCardView cardView, LiveListBean data) {
        cardView.setTitleColor(Color.parseColor("#FA6400"));
        cardView.setLivingVisibility(View.VISIBLE);
        cardView.setLiving(true);
        cardView.setTagName(context.getString(R.string.center_on_living));
        // Under 30 minutes (1800 seconds) the elapsed minutes are shown, rounded down with a floor
        // of 1, so 45 seconds gives 1 and 125 gives 2. From 1800 on, the formatted start time is
        // shown instead.
        if (data.ongoingScnd < 30 * 60) {
            cardView.setTimeText(String.format(context.getString(R.string.center_has_start_time),
                data.ongoingScnd / 60 == 0 ? 1 : data.ongoingScnd / 60));
        } else {
            String startTime = formatStartTime(data.startTime);
            cardView.setTimeText(startTime);
        }
        cardView.setProgressText(data.originLecturer);
    }

    public static void bindUnstartState(Context context, CourseExamCardView cardView, LiveListBean data) {
        cardView.setTitleColor(Color.parseColor("#66000000"));
        cardView.setLivingVisibility(View.VISIBLE);
        cardView.setLiving(false);
        cardView.setTagName(context.getString(R.string.center_live_status_unstart));
        // The tag text is set, but the tag itself stays hidden for lives that have not started.
        cardView.setTagVisibility(View.GONE);
        cardView.setTimeText(String.format(context.getString(R.string.center_start), formatStartTime(data.startTime)));
        cardView.setProgressText(data.originLecturer);
    }

    public static void bindReplayState(Context context, CourseExamCardView cardView,LiveListBean data) {
        cardView.setTitleColor(Color.parseColor("#66000000"));
        cardView.setLivingVisibility(View.GONE);
        // Shows duration / 60 with a minimum of 1, so 150 gives 2 and anything under 60 gives 1.
        cardView.setTimeText(String.format(context.getString(R.string.center_live_duration),
                data.duration / 60 == 0 ? 1 : data.duration / 60));
        cardView.setProgressText(data.originLecturer);
        // 回放类型
        cardView.setTagName(context.getString(R.string.center_back_play));
        // The replay tag and its play icon appear only when rePlay is true.
        if (data.rePlay) {
            cardView.setTagVisibility(View.VISIBLE);
            cardView.setTagRec(R.drawable.center_card_video_play);
        } else {
            cardView.setTagVisibility(View.GONE);
        }
    }

    public static void openLiveDetail(Context context, LiveListBean data, View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("05120719", v);
        // Forwards the id, replay flag, cover and watch URL to the route.
        KltRouteUtils.openLive(context, data.id, data.isRePlay(), data.cover, data.getWatchUrl());
    }

    public static void bindClickListener(Context context, CourseExamCardView cardView, LiveListBean data) {
        cardView.setOnClickListener(v -> openLiveDetail(context, data, v));
    }

    public static String formatStartTime(String startTime) {
        // Null or empty input returns an empty string without parsing.
        if (TextUtils.isEmpty(startTime)) {
            return "";
        }
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        // A new formatter is built on each call, and it parses in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = simpleDateFormat.parse(startTime);
            Calendar startTimeCal = Calendar.getInstance();
            startTimeCal.setTime(parse);
            int startTimeYear = startTimeCal.get(Calendar.YEAR);
            // A start in the current year drops the year (MM-dd HH:mm), and an earlier year keeps
            // it (yyyy-MM-dd HH:mm). A start in a later year falls through to an empty string.
            if (curYear == startTimeYear) {
                return DateTimeUtils.formatDate(parse, "MM-dd HH:mm");
            } else if (curYear > startTimeYear) {
                return DateTimeUtils.formatDate(parse, "yyyy-MM-dd HH:mm");
            }
            return "";
        } catch (ParseException e) {
            // A parse failure is logged and yields an empty string, so the card shows no time
            // instead of throwing.
            LogTool.error(StudyTabListAdapterLiveUtil.class.getSimpleName(), e.getMessage());
        }
        return "";
    }
}
