/*
 * Fills a CourseExamCardView from an online activity entry and opens it on tap. bindOperationCard
 * sets the title, a cover for resource type 9, an end-date line via formatEndDate, progress text
 * from the status string, and a pass or fail stamp from isPassed. Taps go through onOperationClick
 * to openOperation, which records a tracking event and hands off to OpenHelper.openHomework.
 */
package com.huawei.android.klt.center.entry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.OperationListData;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.center.widget.CourseExamCardView;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 中心首页 线上活动卡片绑定
 */
public class StudyTabListAdapterOperationUtil {


    public static void onOperationClick(Context context, OperationListData.DataBean.OperationListBean data, View v) {
        openOperation(context, data, v);
    }

    public static void openOperation(Context context, OperationListData.DataBean.OperationListBean data, View v) {
        // A tap reported by FastClickUtils.isFastClick() returns before the tracking event and
        // navigation.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("05120718", v);
        // A missing status is treated as not finished. Only "finished" opens
        // the homework in its finished mode.
        OpenHelper.openHomework(context, data.id, TextUtils.equals("finished", data.status));
    }

    /**
     * 绑定线上活动卡片
     *
     * @param context context
     * @param cardView cardView
     * @param data OperationListBean
     * @param position position
     */
    public static void bindOperationCard(Context context, CourseExamCardView cardView,
        OperationListData.DataBean.OperationListBean data, int position) {
        if (cardView != null && data != null) {
            // No cover URL is given; only the resource type 9 is passed.
            cardView.setTitleText(data.title).setCoverByResourceType("", 9, false);
            // The end date is set first so the ended branch below can replace it. A missing
            // endTime leaves the template with an empty date.
            cardView.setTimeText(
                String.format(context.getResources().getString(R.string.center_end_date), formatEndDate(data.endTime)));
            //活动状态
            if (TextUtils.equals("ended", data.status)) {
                // Ended activities clear the progress text and swap the date line for the ended
                // label. A status outside the four listed leaves the progress text as the view
                // already had it.
                cardView.setProgressText("");
                cardView.setTimeText(context.getString(R.string.center_ended));
            } else if (TextUtils.equals("finished", data.status)) {
                cardView.setProgressText(context.getString(R.string.center_tab_finish));
            } else if (TextUtils.equals("ongoing", data.status)) {
                cardView.setProgressText(context.getString(R.string.center_tab_processing));
            } else if (TextUtils.equals("notStart", data.status)) {
                cardView.setProgressText(context.getString(R.string.center_not_start));
            }
            //处理通过与否
            if(TextUtils.isEmpty(data.isPassed)){
                // isEmpty also covers null, so the equals calls below never run on null. Values
                // other than "0" and "1" leave the stamp untouched.
                cardView.setResourceStatusVisible(View.GONE);
            }else if(data.isPassed.equals("0")){
                cardView.setResourceStatusVisible(View.VISIBLE);
                cardView.setStatusWithText(R.drawable.center_stamped_red, context.getString(R.string.center_resource_status_fail),
                        "#FF3B30");
            }else if(data.isPassed.equals("1")){
                cardView.setResourceStatusVisible(View.VISIBLE);
                cardView.setStatusWithText(R.drawable.center_stamped_green, context.getString(R.string.center_resource_status_pass),
                        "#52C41A");
            }
            cardView.setOnClickListener(v -> onOperationClick(context, data, v));
        }
    }

    public static String formatEndDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Keeps only the date by reformatting yyyy-MM-dd HH:mm:ss to yyyy-MM-dd.
        return StringUtils.formatLocalTime(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
    }
}
