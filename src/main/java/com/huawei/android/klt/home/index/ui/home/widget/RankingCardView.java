/*
 * Shows a ranking card with a title, a background chosen by ranking type and up to three ranked
 * rows, each with an icon, a title and statistics. bindData is the entry point. It picks the
 * background, shows either an empty hint or the rows according to list size, fills each row
 * through bindDefaultItem or bindItem, and attaches click handlers. Row clicks and the more button
 * both report through the single OnClickListener set by setCardClickListener, passing "item" or
 * "more" and the ranking type captured at bind time. The row views are looked up once in the
 * constructor and reused on every bind.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.home.data.bean.RankingSourceType;
import com.huawei.android.klt.home.index.utils.HomeUtils;

import java.util.List;

/**
 * 排行卡片
 */
public class RankingCardView extends BaseCardViewNew {
    public ImageView moreButton;

    public ImageView backgroundImage;

    /**
     * The three rows share one child layout, so their children carry the same ids and must be
     * looked up inside each row.
     */
    public ConstraintLayout firstLayout;

    public ConstraintLayout secondLayout;

    public ConstraintLayout thirdLayout;

    public HomeErrorView emptyView;

    public ImageView firstRankingIcon;
    public ImageView secondRankingIcon;
    public ImageView thirdRankingIcon;

    public TextView firstTitle;
    public TextView secondTitle;
    public TextView thirdTitle;

    public TextView titleView;

    public TextView firstPeopleCount;
    public TextView firstCommentCount;
    public TextView firstDownloadCount;
    public TextView secondPeopleCount;
    public TextView secondCommentCount;
    public TextView secondDownloadCount;
    public TextView thirdPeopleCount;
    public TextView thirdCommentCount;
    public TextView thirdDownloadCount;

    /**
     * Receives both more and item clicks; while it is null, clicks are ignored.
     */
    public OnClickListener clickListener;

    /**
     * 点击事件回调
     */
    public interface OnClickListener {
        /**
         * @param v           被点击的View
         * @param type        "more"：更多  "item"：item
         * @param data        Data，点击更多时为null
         * @param rankingType 排行类型
         */
        void onItemClick(View v, String type, RankingBean.Data data, int rankingType);
    }

    public RankingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lookups read views from the card's layout, so they run only after the super
        // constructor.
        inflateLayout();
    }

    private void inflateLayout() {
        titleView = findViewById(R.id.tv_title);
        backgroundImage = findViewById(R.id.iv_bg);
        moreButton = findViewById(R.id.iv_More);
        moreButton = findViewById(R.id.iv_More);
        firstLayout = findViewById(R.id.v_top_1);
        secondLayout = findViewById(R.id.v_top_2);
        thirdLayout = findViewById(R.id.v_top_3);
        emptyView = findViewById(R.id.emptyView);

        // Each row is searched on its own because all three use the same child ids; a lookup on
        // the card itself would find only one of them.
        firstRankingIcon = firstLayout.findViewById(R.id.tv_ranking_icon);
        secondRankingIcon = secondLayout.findViewById(R.id.tv_ranking_icon);
        thirdRankingIcon = thirdLayout.findViewById(R.id.tv_ranking_icon);

        firstTitle = firstLayout.findViewById(R.id.tv_content_title);
        secondTitle = secondLayout.findViewById(R.id.tv_content_title);
        thirdTitle = thirdLayout.findViewById(R.id.tv_content_title);

        firstPeopleCount = firstLayout.findViewById(R.id.tv_peoples);
        firstCommentCount = firstLayout.findViewById(R.id.tv_comments);
        firstDownloadCount = firstLayout.findViewById(R.id.tv_downloads);
        secondPeopleCount = secondLayout.findViewById(R.id.tv_peoples);
        secondCommentCount = secondLayout.findViewById(R.id.tv_comments);
        secondDownloadCount = secondLayout.findViewById(R.id.tv_downloads);
        thirdPeopleCount = thirdLayout.findViewById(R.id.tv_peoples);
        thirdCommentCount = thirdLayout.findViewById(R.id.tv_comments);
        thirdDownloadCount = thirdLayout.findViewById(R.id.tv_downloads);

        ViewUtils.clipRoundRectHeightExtra(findViewById(R.id.iv_bg), dpToPx(12.0F));
        ViewUtils.clipRoundRect(findViewById(R.id.iv_bottom_bg), dpToPx(12.0F));
        ViewUtils.clipRoundRect(findViewById(R.id.iv_default_bg), dpToPx(12.0F));

    }

    /**
     * Forwards a more-button click as type "more" with null data.
     */
    public final void onMoreClicked(int type, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, "more", null, type);
        }
    }

    /**
     * The three row handlers differ only in which row calls them; each forwards "item" with the
     * bean captured when that row was bound.
     */
    public final void onFirstItemClicked(RankingBean.Data data, int type, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, "item", data, type);
        }
    }

    public final void onSecondItemClicked(RankingBean.Data data, int type, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, "item", data, type);
        }
    }

    public final void onThirdItemClicked(RankingBean.Data data, int type, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, "item", data, type);
        }
    }

    /**
     * 设置点击事件回调
     *
     * @param listener OnClickListener
     */
    public void setCardClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_ranking_card_view;
    }

    /**
     * Takes a color value, not a resource id, and paints the bottom background with it.
     */
    public void setRankingBg(int color) {
        findViewById(R.id.iv_bottom_bg).setBackgroundColor(color);
    }

    /**
     * 绑定数据
     *
     * @param title       标题
     * @param type        排行类型，决定顶部背景
     * @param rankingList Rankings，最多显示前三项
     */
    public void bindData(String title, int type, List<RankingBean.Data> rankingList,
                         RankingSourceType mSourceType, String statType) {

        // For DEFAULT sources, types 0 and 1 label the count as a study count, and any other type
        // uses the view-count text.
        boolean isScoreMsg = (type == 0 || type == 1);

        titleView.setText(title == null ? "" : title);
        // The third row is set visible first so that a row hidden by an earlier bind of a shorter
        // list can reappear; the branches below hide it again when needed.
        thirdLayout.setVisibility(View.VISIBLE);

        // Types outside 0 to 2 keep whatever background the view already had.
        if (type == 0) {
            this.backgroundImage.setBackgroundResource(R.drawable.home_ranking_top_v1_bg);
        } else if (type == 1) {
            this.backgroundImage.setBackgroundResource(R.drawable.home_ranking_top_v2_bg);
        } else if (type == 2) {
            this.backgroundImage.setBackgroundResource(R.drawable.home_ranking_top_v3_bg);
        }

        // The listener is rebound on every call so that it reports the current type.
        moreButton.setOnClickListener(v -> onMoreClicked(type, v));

        // A null or empty list shows the empty hint, hides all three rows and skips binding;
        // INVISIBLE keeps the space the rows take in the layout.
        if (rankingList == null || rankingList.isEmpty()) {
            emptyView.setErrorText(getContext().getString(R.string.home_card_empty_hint)).setErrorVisible(true);
            firstLayout.setVisibility(INVISIBLE);
            secondLayout.setVisibility(INVISIBLE);
            thirdLayout.setVisibility(INVISIBLE);
            return;
        }
        emptyView.setErrorVisible(false);
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.VISIBLE);
        // For example, one item hides rows two and three, and two items show rows one and two and
        // hide row three.
        if (rankingList.size() == 1) {
            secondLayout.setVisibility(View.INVISIBLE);
            thirdLayout.setVisibility(View.INVISIBLE);
        }
        if (rankingList.size() == 2) {
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.INVISIBLE);
        }
        if (rankingList.size() >= 3) {
            // Longer lists are cut to the first three items, so a list of five binds indexes 0 to
            // 2 and ignores the rest; the loop never reaches an index above 2.
            rankingList = rankingList.subList(0, 3);
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < rankingList.size(); i++) {
            RankingBean.Data bean = rankingList.get(i);
            switch (i) {
                case 0:
                    // DEFAULT sources show a single count; every other source goes through
                    // bindItem, whose layout depends on statType.
                    if (mSourceType == RankingSourceType.DEFAULT) {
                        bindDefaultItem(firstRankingIcon, firstTitle, firstPeopleCount,
                                R.drawable.home_rank_top1, bean, isScoreMsg);
                    } else {
                        bindItem(firstRankingIcon,
                                firstTitle, firstPeopleCount,
                                firstCommentCount, firstDownloadCount,
                                R.drawable.home_rank_top1, bean, statType);
                    }

                    // The lambda captures this iteration's bean and type, and a later bind
                    // replaces it with fresh values.
                    firstLayout.setOnClickListener(v -> onFirstItemClicked(bean, type, v));
                    break;
                case 1:
                    if (mSourceType == RankingSourceType.DEFAULT) {
                        bindDefaultItem(secondRankingIcon, secondTitle,
                                secondPeopleCount, R.drawable.home_rank_top2, bean, isScoreMsg);
                    } else {
                        bindItem(secondRankingIcon, secondTitle, secondPeopleCount,
                                secondCommentCount, secondDownloadCount,
                                R.drawable.home_rank_top2, bean, statType);
                    }
                    secondLayout.setOnClickListener(v -> onSecondItemClicked(bean, type, v));
                    break;
                case 2:
                    if (mSourceType == RankingSourceType.DEFAULT) {
                        bindDefaultItem(thirdRankingIcon, thirdTitle, thirdPeopleCount,
                                R.drawable.home_rank_top3, bean, isScoreMsg);
                    } else {
                        bindItem(thirdRankingIcon, thirdTitle, thirdPeopleCount,
                                thirdCommentCount, thirdDownloadCount,
                                R.drawable.home_rank_top3, bean, statType);
                    }
                    thirdLayout.setOnClickListener(v -> onThirdItemClicked(bean, type, v));
                    break;
            }
        }
    }

    /**
     * Sets the icon and title, then formats viewCount with HomeUtils.formatCount into the
     * study-count or view-count string, as chosen by isScoreMsg; the comment and download views
     * are left as they are.
     */
    public final void bindDefaultItem(ImageView ivIcon, TextView tvTitle,
                                      TextView tvCount, int iconId, RankingBean.Data bean, boolean isScoreMsg) {
        bindRankingItem(ivIcon, tvTitle, iconId, bean);
        if (isScoreMsg) {
            tvCount.setText(getContext().getString(R.string.home_card_study_count, HomeUtils.formatCount(bean.viewCount)));
        } else {
            tvCount.setText(getContext().getString(R.string.home_card_view_count, HomeUtils.formatCount(bean.viewCount)));
        }
    }

    public final void bindItem(ImageView ivIcon, TextView tvTitle,
                               TextView tvCount, TextView tvComment, TextView tvSubCount,
                               int iconId, RankingBean.Data bean, String statType) {
        bindRankingItem(ivIcon, tvTitle, iconId, bean);
        bindStatistics(tvCount, tvComment, tvSubCount, bean, statType);
    }

    /**
     * Static so that RankingNonNormalCardView can reuse it with its own views. Both branches set
     * visibility and the start drawable explicitly, because the same views may be bound with
     * different statTypes over time.
     */
    public static void bindStatistics(TextView tvCount, TextView tvComment, TextView tvSubCount, RankingBean.Data bean, String statType) {
        // Types "7", "8" and "9" collapse to one text with no icon. "8" shows commentCount as an
        // answer count, and the other two show viewCount as a view count.
        if (TextUtils.equals(statType, "7") || TextUtils.equals(statType, "8") || TextUtils.equals(statType, "9")) {
            tvComment.setVisibility(View.GONE);
            tvSubCount.setVisibility(View.GONE);
            tvCount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

            if (TextUtils.equals(statType, "8")) {
                tvCount.setText(tvCount.getContext().getString(R.string.home_card_answer_count, HomeUtils.formatCount(bean.commentCount)));
            } else {
                tvCount.setText(tvCount.getContext().getString(R.string.home_card_view_count, HomeUtils.formatCount(bean.viewCount)));
            }
        } else {
            // Every other statType, null included, shows three bare numbers for views, feedback
            // and downloads, with a browse icon before the first.
            tvComment.setVisibility(View.VISIBLE);
            tvSubCount.setVisibility(View.VISIBLE);
            tvCount.setCompoundDrawablesRelativeWithIntrinsicBounds(com.huawei.android.klt.resource.R.drawable.common_browse_line_grey, 0, 0, 0);
            tvCount.setText(HomeUtils.formatCount(bean.viewCount));
            tvComment.setText(HomeUtils.formatCount(bean.feedbackCount));
            tvSubCount.setText(HomeUtils.formatCount(bean.downloadCount));
        }
    }

    public final void bindRankingItem(ImageView ivIcon, TextView tvTitle, int iconId, RankingBean.Data bean) {
        ivIcon.setImageResource(iconId);
        // A null name is shown as empty text.
        final String title = bean.name;
        tvTitle.setText(title == null ? "" : title);
    }

}
