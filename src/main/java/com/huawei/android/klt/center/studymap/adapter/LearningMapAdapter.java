/*
 * Binds learning-map records into LearningMapCardView rows. bindItem finds the card in the row,
 * fills it through bindCard, and then attaches click handlers. bindCard hands joined maps to
 * bindProgress; it sets the progress text for maps not yet joined itself. Tapping the card opens
 * the map by id and mapType through the route helper. Tapping "more" passes the record to the
 * listener set with setOnMoreClickListener, if there is one.
 */
package com.huawei.android.klt.center.studymap.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.MapListBean;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.center.widget.LearningMapCardView;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * Adapter for learning map cards.
 */

public class LearningMapAdapter extends CenterBaseAdapter<MapListBean.DataBean.RecordsBean> {
    public static void openLearningMap(Context context,MapListBean.DataBean.RecordsBean recordsBean, View view) {
        // When FastClickUtils reports the tap as a fast click, no map is opened.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        KltRouteUtils.openMap(context,recordsBean.id, recordsBean.mapType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_list_item_learning_map;
    }

    /**
     * Both handlers are set again on every bind, because cards are recycled and must capture the
     * record now shown; unlike bindCard, there is no null check on the card here.
     */
    public final void bindClickListeners(Context context, MapListBean.DataBean.RecordsBean recordsBean, LearningMapCardView cardView) {
        cardView.setOnClickListener((view) -> openLearningMap(context, recordsBean, view));
        cardView.setMoreOnClickListener(() -> notifyMoreClick(recordsBean));
    }

    /**
     * A null card ends the method with nothing set. The more-button rule at the end relies on the
     * same isJoined and mapStatus fields that bindProgress switches on.
     */
    public final void bindCard(Context context, MapListBean.DataBean.RecordsBean recordsBean, LearningMapCardView cardView) {
        if (cardView == null) {
            return;
        }
        cardView.setStatus(recordsBean.mapType)
                .setCover(recordsBean.image)
                .setUserName(StringUtils.getMapTimeTip(context, recordsBean.endTimeStr, recordsBean.nowTimeStr, 1))
                .setViewCount(String.format(context.getResources().getString(R.string.center_map_learners), recordsBean.targetMemberCount))
                .setCardTitle(recordsBean);
        // A certificate already earned shows the line icon and any other state shows the gray one;
        // the icon is hidden altogether when the map has no certificate set up.
        cardView.setCertificateResource(recordsBean.isGotCertificate() ? R.drawable.center_ic_certificate_line : R.drawable.center_ic_certificate_gray);
        cardView.setCertificateGone(!recordsBean.isSetCertificate());

        if (recordsBean.isJoined) {
            bindProgress(context, recordsBean, cardView);
        } else {
            // For a map that is not joined, mapType 2 shows the percentage template filled with
            // "0", and every other type shows the total level count from stepCount.
            if (recordsBean.mapType == 2) {
                cardView.setProgress(String.format(context.getResources().getString(R.string.center_study_map_free_progress), "0"));
            } else {
                cardView.setProgress(String.format(context.getResources().getString(R.string.center_map_total_level), recordsBean.stepCount));
            }
        }

        // more button only for joined maps with status 0 and openAll set
        if (recordsBean.mapStatus == 0 && recordsBean.isJoined && recordsBean.openAll != 0) {
            cardView.setMoreVisibility(View.VISIBLE);
        } else {
            // Hiding the button on every other path matters because a recycled card that once
            // showed it would keep showing it.
            cardView.setMoreVisibility(View.GONE);
        }
    }

    /**
     * mapStatus 1 and 2 show a fixed text with their icon. Status 3 shows the total level count,
     * or the percentage for mapType 2, with the fail icon. Any other status shows progress with no
     * icon: a map with 3 of 5 steps done gets the level template with complishedStep 3 and
     * stepCount 5, and a mapType 2 map gets stepPercentInt, or "0" when that is empty.
     */
    public final void bindProgress(Context context, MapListBean.DataBean.RecordsBean recordsBean, LearningMapCardView cardView) {
        switch (recordsBean.mapStatus) {
            case 1:
                cardView.setProgress(context.getResources().getString(R.string.center_map_progress_perfect));
                cardView.setIvStatus(R.drawable.center_task_perfect);
                break;
            case 2:
                cardView.setProgress(context.getResources().getString(R.string.center_map_progress_finish));
                cardView.setIvStatus(R.drawable.center_task_finish);
                break;
            case 3:
                if (recordsBean.mapType != 2) {
                    cardView.setProgress(String.format(context.getResources().getString(R.string.center_map_total_level), recordsBean.stepCount));
                } else {
                    cardView.setProgress(String.format(context.getResources().getString(R.string.center_study_map_free_progress), TextUtils.isEmpty(recordsBean.stepPercentInt) ? "0" : recordsBean.stepPercentInt));
                }
                cardView.setIvStatus(R.drawable.center_task_fail);
                break;
            default:
                if (recordsBean.mapType != 2) {
                    cardView.setProgress(String.format(context.getResources().getString(com.huawei.android.klt.widget.R.string.center_map_level), recordsBean.complishedStep, recordsBean.stepCount));
                } else {
                    if (TextUtils.isEmpty(recordsBean.stepPercentInt)) {
                        cardView.setProgress(String.format(context.getResources().getString(R.string.center_study_map_free_progress), "0"));
                    } else {
                        cardView.setProgress(String.format(context.getResources().getString(R.string.center_study_map_free_progress), recordsBean.stepPercentInt));
                    }
                }
                // Passing 0 clears any status icon left over from an earlier binding of this
                // recycled card.
                cardView.setIvStatus(0);
                break;
        }
    }

    /**
     * Receives the "more" taps; it may stay null, in which case notifyMoreClick does nothing.
     */
    public OnMoreClickListener moreClickListener;

    public final void notifyMoreClick(MapListBean.DataBean.RecordsBean recordsBean) {
        if (moreClickListener != null) {
            moreClickListener.onMoreClick(recordsBean);
        }
    }

    @Override
    public void bindItem(Context context, ViewHolder holder, MapListBean.DataBean.RecordsBean recordsBean, int position, int viewType) {
        // The row layout from getLayoutId is expected to hold a LearningMapCardView under this id;
        // the cast is not checked.
        LearningMapCardView cardView = (LearningMapCardView) holder.getView(R.id.learning_card_View);
        bindCard(context, recordsBean, cardView);
        bindClickListeners(context, recordsBean, cardView);
    }

    public interface OnMoreClickListener {
        void onMoreClick(MapListBean.DataBean.RecordsBean recordsBean);
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        moreClickListener = onMoreClickListener;
    }
}
