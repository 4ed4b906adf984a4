/*
 * A single rounded ranking card with its own title, statistics and tinted background, set up
 * through chained setters that each return this.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.widget.image.utils.BlurViewUtil;

/**
 * 排行卡片
 */
public class RankingNonNormalCardView extends BaseCardViewNew {

    public RankingNonNormalCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingNonNormalCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.clipRoundRect(this, dpToPx(12.0F));
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_rank_non_normal_card_item;
    }

    public RankingNonNormalCardView setCardTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    /**
     * Reuses RankingCardView.bindStatistics on this card's three count views, so a given statType
     * produces the same compact or three-number layout as in the ranking rows.
     */
    public RankingNonNormalCardView bindStatistics(RankingBean.Data bean, String statType) {
        RankingCardView.bindStatistics((TextView) findViewById(R.id.tv_peoples),
                (TextView) findViewById(R.id.tv_comments),
                (TextView) findViewById(R.id.tv_downloads),
                bean, statType);
        return this;
    }

    public RankingNonNormalCardView setCardBgColor(int cardBgColorId) {
        // Keeps the id in the inherited cardBgColor field as well as applying the tint that
        // BlurViewUtil.getTintColor derives from it.
        this.cardBgColor = cardBgColorId;
        findViewById(R.id.iv_card_bg).setBackgroundColor(BlurViewUtil.getTintColor(cardBgColorId));
        return this;
    }
}
