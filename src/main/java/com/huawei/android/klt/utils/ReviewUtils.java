/*
 * Helpers for the join-review screen that share no state. Two of them filter review entries down
 * to those whose status is 1: one returns their ids and the other returns the entries. The rest
 * wrap a string in a list, open JoinReviewActivity, test a status string for "3" and set a badge
 * count.
 */
package com.huawei.android.klt.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.huawei.android.klt.data.bean.school.JoinReViewBean;
import com.huawei.android.klt.school.ui.JoinReviewActivity;
import com.huawei.android.klt.widget.custom.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核的数据处理
 */
public class ReviewUtils {

    /**
     * Returns a new mutable list holding just str; a null str gives a one-element list containing
     * null.
     */
    public static List wrapInList(String str) {
        List reList = new ArrayList<>();
        reList.add(str);
        return reList;
    }

    /**
     * A null list gives an empty list; otherwise the ids of status-1 entries are kept in input
     * order, so statuses 1, 0, 1 yield the first and third ids.
     */
    public static List getApprovedIds(List<JoinReViewBean.DataDTO.ReViewDTO> joinerList) {
        List realApprovedUserIds = new ArrayList<>();
        if (joinerList != null) {
            for (JoinReViewBean.DataDTO.ReViewDTO joiner : joinerList) {
                if (joiner.status == 1) {
                    realApprovedUserIds.add(joiner.id);
                }
            }
        }
        return realApprovedUserIds;
    }

    /**
     * Same filter as getApprovedIds, but the entries themselves are kept.
     */
    public static List getApprovedReviews(List<JoinReViewBean.DataDTO.ReViewDTO> joinerList) {
        List realApprovedUserIds = new ArrayList<>();
        if (joinerList != null) {
            for (JoinReViewBean.DataDTO.ReViewDTO joiner : joinerList) {
                if (joiner.status == 1) {
                    realApprovedUserIds.add(joiner);
                }
            }
        }
        return realApprovedUserIds;
    }

    public static void jumpToJoinReview(Context context, int weLinkMemberSyncStatus) {
        Intent intent = new Intent(context, JoinReviewActivity.class);
        // The sync status travels as an int extra under the key weLinkMemberSyncStatus.
        intent.putExtra("weLinkMemberSyncStatus", weLinkMemberSyncStatus);
        context.startActivity(intent);
    }

    public static Boolean isStatusThree(String status) {
        return "3".equals(status);
    }

    public static void setBadgeCount(int num, ShapeTextView badgeCountView) {
        // Hidden first, so zero or a negative count leaves the badge hidden; 5 shows "5" and 150
        // shows "99+".
        badgeCountView.setVisibility(View.GONE);
        if (num > 0) {
            badgeCountView.setVisibility(View.VISIBLE);
            badgeCountView.setText(num > 99 ? "99+" : num + "");
        }
    }

}
