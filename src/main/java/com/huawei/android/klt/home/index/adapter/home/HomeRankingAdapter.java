/*
 * Builds the row of ranking cards and routes the taps made on them. RankDataType pairs a ranking
 * type with an oldPos slot, and that slot picks the title, background colour, "more" API and
 * tracking code. bindItemView sizes each card from itemWidth and the breakpoint grid. It then
 * fills the title and moreUrl from pageDetails, depending on whether the rank source is DEFAULT,
 * and forwards card clicks through onRankingItemClick to the static dispatchRankingClick. That
 * method either opens a full list ("more") or a single target through openRankingTarget ("item").
 * A positive itemWidth and a non-null pageDetails must be set before binding does anything.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.home.data.bean.RankingSourceType;
import com.huawei.android.klt.home.index.ui.home.activity.RankingDetailsActivity;
import com.huawei.android.klt.home.index.ui.home.widget.RankingCardView;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.io.Serializable;
import java.util.List;

public class HomeRankingAdapter extends HomeBaseAdapter<Pair<HomeRankingAdapter.RankDataType, List<RankingBean.Data>>> {
    public HomeShadowAdapter shadowAdapter;
    public HomePageBean.DataBean.PageDetailsBean pageDetails;
    public int pageSize;
    public float itemWidth;

    /**
     * Declaration order and getAll share the same order, so oldPos 0, 1 and 2 line up with
     * NEW_COURSE, HOT_COURSE and HOT_KNOWLEDGE.
     */
    public enum RankDataType {
        NEW_COURSE(1, 0),
        HOT_COURSE(2, 1),
        HOT_KNOWLEDGE(3, 2);
        public final int type;
        public final int oldPos;

        RankDataType(int type, int oldPos) {
            this.type = type;
            this.oldPos = oldPos;
        }

        public static RankDataType[] getAll() {
            return new RankDataType[]{NEW_COURSE,HOT_COURSE,HOT_KNOWLEDGE};
        }

        /**
         * An unmatched type falls back to NEW_COURSE. For example, findByType(7) returns
         * NEW_COURSE and findByType(3) returns HOT_KNOWLEDGE.
         */
        public RankDataType findByType(int type) {
            for (RankDataType t : values()) {
                if (t.type == type){
                    return t;
                }
            }
            return NEW_COURSE;
        }

        public int getOldPos() {
            return oldPos;
        }

        public int getType() {
            return type;
        }
    }

    public HomeRankingAdapter(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    public HomeRankingAdapter() {}

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_ranking_page;
    }

    @Override
    public int getDataSize() {
        return 3;
    }

    // Card width derived from the breakpoint grid columns and the number of ranking cards.
    private float computeItemWidth() {
        // The base width is itemWidth minus both outer margins plus one gutter, because each card
        // carries a right gutter as padding in bindItemView. For example, itemWidth 1000, margin
        // 24 and gutter 12 give 964.
        float result = itemWidth - KltBreakpointUtil.getMarginPx() * 2 + KltBreakpointUtil.getGutterPx();
        // Uses the adapter's own item count, so the card width depends on how many rankings are
        // shown.
        int itemCount = getItemCount();
        if (!KltBreakpointSystem.isSmall()) {
            if (KltBreakpointSystem.isMedium()) {
                if (itemCount > 1) {
                    result /= KltBreakpointUtil.getColumnCount() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate();
                } else {
                    // A lone card takes 8 grid columns. With 12 columns, 964 * 8 / 12 is about
                    // 642.7.
                    result *= 8;
                    result /= KltBreakpointUtil.getColumnCount();
                }
            } else {
                if (itemCount > 1) {
                    if (itemCount == 2) {
                        // Two cards each span 6 columns. With 12 columns, 964 / (12 / 6.0) is 482.
                        result /= KltBreakpointUtil.getColumnCount() / 6.0f;
                    } else if (itemCount == 3) {
                        // Three cards each span 4 columns. With 12 columns, 964 / 3 is about
                        // 321.3.
                        result /= KltBreakpointUtil.getColumnCount() / 4.0f;
                    } else {
                        result /= KltBreakpointUtil.getColumnCount() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate();
                    }
                } else {
                    result *= 8;
                    result /= KltBreakpointUtil.getColumnCount();
                }
            }
        } else {
            // On small screens a single card keeps the full base width, and only several cards are
            // divided.
            if (itemCount > 1) {
                result /= KltBreakpointUtil.getColumnCount() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate();
            }
        }
        return result;
    }

    public static void openRankingTarget(Context context,boolean courseType,RankingSourceType type,
                            RankingBean.Data dataBean, HomePageBean.DataBean.PageDetailsBean pageBean) {
        // Non-DEFAULT sources open by resource id. Type 1000 instead opens a web document page
        // whose language part is "zh" for a Chinese locale and "en" otherwise.
        if (type != RankingSourceType.DEFAULT) {
            if (dataBean.type == 1000) {
                String lang = LanguageUtils.isChineseLanguage() ? "zh" : "en";
                String url = String.format("https://support.example/enterprise/%s/doc/%s", lang, dataBean.nid);
                KltWebUtils.openWebPageWithFlags(context, url, false, false);
                return;
            }
            // A null pageBean gives a null module id.
            String moduleId = pageBean == null ? null : pageBean.moduleId;
            KltRouteUtils.openResourceDetail(context, dataBean.id, moduleId);
            return;
        }
        // For DEFAULT sources, course slots open the course detail page, and any exception is
        // logged and swallowed so the tap simply does nothing.
        if (courseType) {
            try {
                HomeUtils.openCourseDetail(context,
                    "1",
                    dataBean.id,
                    "",
                    dataBean.courseResourceId,
                    dataBean.applicationType,
                    dataBean.status,
                    dataBean.applicationRelationId
                );
            } catch (Exception e) {
                LogTool.logError(HomeCourseAdapter.class.getSimpleName(), e.getMessage());
            }
            return;
        }
        try {
            // Knowledge items open through the route API, with the ranking item's id passed as
            // IdKey.
            Route.getApi().open(context, "ui://klt.knowledge/findDetail?IdKey=" + dataBean.id);
        } catch (Exception e) {
            LogTool.logError(HomeRankingAdapter.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Here pos is the ranking slot (oldPos), not the position of the tapped row, because
     * onRankingItemClick passes oldPos. Any clickType other than "more" or "item" is ignored.
     */
    public static void dispatchRankingClick(Context context, List data, HomePageBean.DataBean.PageDetailsBean pageBean,
                                            RankingSourceType type, HomeShadowAdapter shadowAdapter, View view, String clickType,
                                            RankingBean.Data item, int pos, int pageSize) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        if ("more".equals(clickType)) {
            // Each slot has its own "more" tracking code, and a slot outside 0 to 2 is not
            // tracked.
            if (pos == 0) {
                Tracker.getInstance().trackClick(BuildConfig.trackCode010440.first, view);
            } else if (pos == 1) {
                Tracker.getInstance().trackClick(BuildConfig.trackCode010441.first, view);
            } else if (pos == 2) {
                Tracker.getInstance().trackClick(BuildConfig.trackCode010442.first, view);
            }
            if (type == RankingSourceType.DEFAULT) {
                // The key follows the slot: 0 gives "latestCurriculum", 1 gives
                // "hottestCurriculum", and anything else gives "hottestKnowledge". pageSize is
                // appended to the path.
                String key = "hottestKnowledge";
                if (pos == 0) {
                    key = "latestCurriculum";
                } else if (pos == 1) {
                    key = "hottestCurriculum";
                }
                String url = Environment.getServerUrl() + String.format("/h5/weportal/#/portal/v2/moreList/%s/%s", key, pageSize);
                // pageBean is dereferenced here, so it must be non-null for "more" taps. labelId
                // becomes an empty string when missing, but only if moduleId is present.
                if (!TextUtils.isEmpty(pageBean.moduleId)) {
                    url = url + String.format("?moduleId=%s&labelId=%s", pageBean.moduleId,
                            TextUtils.isEmpty(pageBean.labelId) ? "" : pageBean.labelId);
                }
                KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder().setUrl(url));
                return;
            }
            Intent intent = new Intent(context, RankingDetailsActivity.class);
            intent.putExtra("ranking_type", pos);
            // Only these eight fields are copied into a fresh bean for the intent, so the details
            // screen sees none of pageBean's other fields.
            HomePageBean.DataBean.PageDetailsBean pageDetailsBean = new HomePageBean.DataBean.PageDetailsBean();
            pageDetailsBean.api1 = pageBean.api1;
            pageDetailsBean.api2 = pageBean.api2;
            pageDetailsBean.api3 = pageBean.api3;
            pageDetailsBean.morePageOrder = pageBean.morePageOrder;
            pageDetailsBean.sourceType = pageBean.sourceType;
            pageDetailsBean.rankingName1 = pageBean.rankingName1;
            pageDetailsBean.rankingName2 = pageBean.rankingName2;
            pageDetailsBean.rankingName3 = pageBean.rankingName3;
            intent.putExtra("ranking_bean", pageDetailsBean);
            // The branch follows pageBean's own rank type, not the type argument. Non-DEFAULT
            // passes both halves of the shadow adapter's selection, which must be Serializable or
            // the casts throw. DEFAULT passes the card's list instead.
            if (pageBean.getRankType() != RankingSourceType.DEFAULT) {
                Pair selection = shadowAdapter.getFirstPlateSelection();
                intent.putExtra("ranking_plate_item", (Serializable) selection.first);
                intent.putExtra("ranking_plate_status", (Serializable) selection.second);
            } else {
                intent.putExtra("ranking_list_data", (Serializable) data);
            }
            context.startActivity(intent);
        } else if ("item".equals(clickType)) {
            // Slots 0 and 1 count as courses and slot 2 as knowledge. The shadow adapter must be
            // set, because its selection supplies the bean used for the module id.
            Tracker.getInstance().trackClick(BuildConfig.trackCode010422.first, view);
            openRankingTarget(context, pos == 0 || pos == 1, type, item,
                (HomePageBean.DataBean.PageDetailsBean) shadowAdapter.getFirstPlateSelection().first);
        }
    }

    public final void onRankingItemClick(Context ctx, Pair listPair, RankingSourceType type, int oldPos, View view,
                                    String clickType, RankingBean.Data item, int pos) {
        // The pos reported by the card is discarded and oldPos is passed in its place, so
        // dispatchRankingClick works per slot.
        dispatchRankingClick(ctx, (List)listPair.second, pageDetails, type, shadowAdapter,
            view, clickType, item, oldPos, pageSize);
    }

    @Override
    public void bindItemView(Context ctx, ViewHolder holder, Pair listPair, int pos, int total) {
        // Until setItemWidth gives a positive width, nothing is sized or bound.
        if (itemWidth <= 0) {
            return;
        }

        float finalWidth = computeItemWidth();
        // The layout params are set again after the width changes so the view picks up the new
        // width.
        holder.rootView.getLayoutParams().width = (int)finalWidth;
        holder.rootView.setLayoutParams(holder.rootView.getLayoutParams());
        // The right padding equals the gutter added in computeItemWidth, leaving a gap between
        // cards.
        holder.rootView.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), 0);
        RankingCardView rankingCardView = (RankingCardView) holder.getView(R.id.ranking_card_view);

        // pageDetails must be set before binding, since it is dereferenced here and below.
        RankingSourceType rankType = pageDetails.getRankType();

        // The slot comes from the pair's RankDataType, not from the adapter position.
        int oldPos = ((RankDataType)listPair.first).getOldPos();
        String title;
        if (oldPos == 0) {
            title = ctx.getString(R.string.home_ranking_latest_course_top20);
            // For non-DEFAULT sources the configured ranking name replaces the localized title,
            // even when that name is null.
            if (rankType != RankingSourceType.DEFAULT) {
                title = pageDetails.rankingName1;
            }
            rankingCardView.setRankingBg(Color.parseColor("#FFF5F1"));
        } else if (oldPos == 1) {
            title = ctx.getString(R.string.home_ranking_hot_course_top20);
            if (rankType != RankingSourceType.DEFAULT) {
                title = pageDetails.rankingName2;
            }
            rankingCardView.setRankingBg(Color.parseColor("#EBF7FF"));
        } else {
            title = ctx.getString(R.string.home_ranking_hot_knowledge_top20);
            if (rankType != RankingSourceType.DEFAULT) {
                title = pageDetails.rankingName3;
            }
            rankingCardView.setRankingBg(Color.parseColor("#F7F5FF"));
        }

        // moreUrl stays null for DEFAULT sources. Otherwise it is api1, api2 or api3 according to
        // the slot.
        String moreUrl = null;
        if (rankType != RankingSourceType.DEFAULT) {
            if (oldPos == 0) {
                moreUrl = pageDetails.api1;
            } else if (oldPos == 1) {
                moreUrl = pageDetails.api2;
            } else {
                moreUrl = pageDetails.api3;
            }
        }
        rankingCardView.bindData(title, oldPos, (List)listPair.second, rankType, moreUrl);
        // The listener captures listPair, rankType and oldPos as they were at bind time.
        rankingCardView.setCardClickListener((view, clickType, data, pos1) ->
            onRankingItemClick(ctx, listPair, rankType, oldPos, view, clickType, data, pos1));
    }

    public void setPageDetails(HomePageBean.DataBean.PageDetailsBean pageDetails) {
        this.pageDetails = pageDetails;
    }

    public void setShadowAdapter(HomeShadowAdapter shadowAdapter) {
        this.shadowAdapter = shadowAdapter;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }
}
