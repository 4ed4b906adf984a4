/*
 * Builds a ranking list from RankingBean.Data rows in three layouts chosen by each row's itemType:
 * a title row, a numbered card row and a non-normal ranking card. rankingType decides the title
 * text and whether numbered rows show a resource card or a knowledge card. searchKeyword is passed
 * to the non-normal cards when they bind their statistics. Both fields are read during convert, so
 * they must be set before rows bind, or followed by a refresh, to take effect.
 */
package com.huawei.android.klt.home.index.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.home.index.ui.home.widget.KnowledgeCardView;
import com.huawei.android.klt.home.index.ui.home.widget.RankingNonNormalCardView;
import com.huawei.android.klt.home.index.ui.home.widget.ResourceCardView;
import com.huawei.android.klt.home.index.utils.HomeUtils;

import java.util.List;
import java.util.Objects;

/**
 * 排行版适配器
 */
public class HomeRankingAdapter extends BaseDelegateMultiAdapter<RankingBean.Data, BaseViewHolder> {

    /**
     * 0, 1 and 2 are the handled values; for anything else getTitleText returns an empty title and
     * bindNormalCards shows neither card.
     */
    public int rankingType = 0;

    public String searchKeyword;

    /**
     * 构造
     */
    public HomeRankingAdapter() {
        // 设置多布局多类型代理
        setMultiTypeDelegate(new BaseMultiTypeDelegate<RankingBean.Data>() {
            @Override
            public int getItemType(List<? extends RankingBean.Data> t, int position) {
                // The view type is the row's own itemType field; the delegate below registers
                // layouts only for 0, 1 and 3.
                return t.get(position).itemType;
            }
        });
        Objects.requireNonNull(getMultiTypeDelegate())
                .addItemType(0, R.layout.home_ranking_item_title)
                .addItemType(1, R.layout.home_ranking_item_normal)
                .addItemType(3, R.layout.home_list_item_non_normal_rank);
    }

    @Override
    public int getItemCount() {
        // The reported count is the size of the data list alone.
        return getData().size();
    }

    @Override
    public void convert(BaseViewHolder holder, RankingBean.Data item) {
        switch (holder.getItemViewType()) {
            case 0:
                String title = getTitleText();
                holder.setText(R.id.tv_title, title);
                // Forces the title row's height to 55 dp, converted to pixels with the adapter's
                // context, on every bind.
                holder.itemView.getLayoutParams().height = DisplayUtils.dp2pxWithContext(getContext(), 55);
                break;
            case 1:
                // 正常的课程、资料、知识点卡片
                bindRankingNumberColor(holder, item);

                holder.setText(R.id.tv_ranking_number, String.valueOf(item.number));
                // 隐藏课程、资料、知识点卡片
                holder.setGone(R.id.resource_card, true);
                // Both cards are hidden on every bind because rows are recycled; bindNormalCards
                // then reveals only the card for rankingType, and for an unhandled type both stay
                // hidden.
                holder.setGone(R.id.knowledge_card, true);

                ResourceCardView resourceCardView = holder.getView(R.id.resource_card);
                KnowledgeCardView knowledgeCardView = holder.getView(R.id.knowledge_card);
                bindNormalCards(holder, item, resourceCardView, knowledgeCardView);
                break;
            case 3:
                // 非常规排行卡片
                RankingNonNormalCardView rankingNonNormalCardView = holder.getView(R.id.card_rank);
                bindNonNormalCard(holder, item, rankingNonNormalCardView);
                break;
            default:
                break;
        }
    }

    /**
     * Type 0 uses the latest-course top-20 string, type 1 the hot-course top-20 string and type 2
     * the hot-knowledge top-20 string.
     */
    public final String getTitleText() {
        switch (rankingType) {
            case 1:
                return getContext().getResources().getString(R.string.home_ranking_hot_course_top20);
            case 2:
                return getContext().getResources().getString(R.string.home_ranking_hot_knowledge_top20);
            case 0:
                return getContext().getResources().getString(R.string.home_ranking_latest_course_top20);
            default:
                return "";
        }
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public final void bindNonNormalCard(BaseViewHolder holder, RankingBean.Data item, RankingNonNormalCardView card) {
        // The background is chosen from the row's layout position, so the same item can get a
        // different background if its position changes.
        card.setCardBgColor(holder.getLayoutPosition())
                .setCardTitle(item.name)
                .bindStatistics(item, searchKeyword);
    }

    public final void bindNormalCards(BaseViewHolder holder, RankingBean.Data bean,
                                 ResourceCardView resourceCardView, KnowledgeCardView knowledgeCardView) {
        switch (rankingType) {
            case 0:
            case 1:
                // Types 0 and 1 share the resource card. The author line holds the end time
                // reformatted by DateTimeUtils as yyyy-MM-dd, or an empty value when endTime is
                // empty, and the count setter is told through HomeUtils whether the price is
                // positive.
                holder.setGone(R.id.resource_card, false);
                resourceCardView
                        .setCardBgColor(holder.getLayoutPosition())
                        .setHeadVisible(false)
                        .setPriceInfo(bean.price, bean.actualPrice)
                        .setAuthorName(getContext().getString(R.string.course_end_time,
                                TextUtils.isEmpty(bean.endTime) ? "" :
                                        DateTimeUtils.convertIsoDate(bean.endTime, "yyyy-MM-dd")))
                        .setStatus(getContext().getString(R.string.course_tag))
                        .setCoverUrl(bean.cover)
                        .setTitleText(bean.name)
                        .setStudyOrPurchasedCount(bean.viewCount,bean.purchaseCount,
                                HomeUtils.isPositiveNumber(bean.price))
                        .setStatusVisible(bean.existMember);
                break;
            case 2:
                holder.setGone(R.id.knowledge_card, false);
                int statusColor = ContextCompat.getColor(getContext(), com.huawei.android.klt.widget.R.color.host_white);
                // Reads the card's current statusColor field and passes it back as the background,
                // so the knowledge status keeps the card's own color with white text.
                int backgroundColor = knowledgeCardView.statusColor;
                String statusText = getContext().getString(R.string.home_category_knowledge);
                knowledgeCardView.setStatusText(
                        ContextCompat.getColor(getContext(), com.huawei.android.klt.widget.R.color.host_white),
                                getContext().getString(R.string.home_category_knowledge))
                        .setStatusWithColor(statusColor, backgroundColor, statusText)
                        .setTitle(bean.name)
                        .setBackgroundColor3(holder.getLayoutPosition())
                        .setViewCount(bean.viewCount)
                        .setHeadViewCount(bean.viewCount)
                        .setCover(bean.cover)
                        .setAvatar(bean.avatar)
                        .setAuthor(bean.author);
                break;
            default:
                break;
        }
    }

    /**
     * 设置排名数字颜色
     */
    public final void bindRankingNumberColor(BaseViewHolder holder, RankingBean.Data item) {
        TextView tvRankingNumber = holder.getView(R.id.tv_ranking_number);
        // Ranks 1, 2 and 3 each get their own number color, and every other rank shares one color.
        switch (item.number) {
            case 1:
                tvRankingNumber.setTextColor(Color.parseColor("#FFC370"));
                break;
            case 2:
                tvRankingNumber.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                tvRankingNumber.setTextColor(Color.parseColor("#AD9B80"));
                break;
            default:
                tvRankingNumber.setTextColor(Color.parseColor("#A9BCD2"));
                break;
        }
    }

    /**
     * Setting the type does not refresh rows on its own; rows already bound keep their old title
     * and cards until they bind again.
     */
    public void setRankingType(int rankingType) {
        this.rankingType = rankingType;
    }

}
