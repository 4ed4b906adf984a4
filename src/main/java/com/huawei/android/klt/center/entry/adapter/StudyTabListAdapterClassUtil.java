/*
 * Fills a card for a class entry. It sets the title and cover, then a tag, date line and "more"
 * button that depend on status, then a student count. Finally it sets a click that opens the class
 * route and records an analytics event. The status strings it checks are the ones
 * StudyPageType.getStatusValue produces.
 */
package com.huawei.android.klt.center.entry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.ClassListBean;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.center.widget.CourseExamCardView;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.StringFormatUtils;
import com.huawei.android.klt.sdk.Tracker;

public class StudyTabListAdapterClassUtil {

    /**
     * Turns an ISO timestamp with milliseconds and a zone offset into a date in yyyy-MM-dd form.
     * Empty or null input gives "", so the date template is shown with a blank date.
     */
    public static String formatDate(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }

        return StringUtils.formatLocalTime(timeStr, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
            "yyyy-MM-dd");
    }

    public static void openClass(Context context, ClassListBean classListBean, View view) {
        // Opens the class route with the class id and the fixed role "trainee", then records the
        // click against the tapped view.
        OpenHelper.openKltRoute(context, classListBean.id, "trainee");
        Tracker.getInstance().trackClick("051228", view);
    }

    public static void bindClassCard(Context context, CourseExamCardView card,
        ClassListBean classListBean, int position) {
        // A null card or bean returns before anything on the card changes.
        if (card == null || classListBean == null) {
            return;
        }
        card.setTitleText(classListBean.title).setCoverByResourceType(classListBean.cardImageUrl, 5, false);
        // "published" shows the not-started label, the start date and the "more" button, with the
        // tag hidden. "publishing" shows the ongoing label, the end date and an icon tag, with
        // "more" hidden. "finished" shows the ended label and the end date. Any other status skips
        // all three branches.
        if (TextUtils.equals("published", classListBean.status)) {
            card.setTagColor(Color.parseColor("#66000000"));
            card.setTagName(context.getString(R.string.center_class_status_unstart));
            card.setMoreVisibility(View.VISIBLE);
            card.setTimeText(
                String.format(context.getResources().getString(R.string.center_class_start_date),
                    formatDate(classListBean.startTime)));
            card.setTagVisibility(View.GONE);
        } else if (TextUtils.equals("publishing", classListBean.status)) {
            card.setTagColor(Color.parseColor("#FA6400"));
            card.setTagName(context.getString(R.string.center_class_status_ongoing));
            card.setMoreVisibility(View.GONE);
            card.setTimeText(
                String.format(context.getResources().getString(R.string.center_class_end_date),
                    formatDate(classListBean.endTime)));
            card.setTagRec(R.drawable.center_class_left_icon);
            card.setTagVisibility(View.VISIBLE);
        } else if (TextUtils.equals("finished", classListBean.status)) {
            card.setTagColor(Color.parseColor("#66000000"));
            card.setTagName(context.getString(R.string.center_class_status_ended));
            card.setMoreVisibility(View.GONE);
            card.setTimeText(
                String.format(context.getResources().getString(R.string.center_class_end_date),
                    formatDate(classListBean.endTime)));
            card.setTagVisibility(View.GONE);
        }

        //课程人数
        try {
            // students is a string, and parseInt throws for null or non-numeric text. The catch
            // logs the error, leaves the count text as it was, and still lets the click listener
            // below be attached.
            card.setProgressText(String.format(context.getString(R.string.center_class_students),
                StringFormatUtils.formatCount(Integer.parseInt(classListBean.students))));
        } catch (Exception e) {
            LogTool.e(e.getMessage());
        }

        // Set on every bind so that a recycled card opens the class it currently shows.
        card.setOnClickListener(
            viewL -> {
                openClass(context, classListBean, viewL);
            }
        );
    }
}
