/*
 * Renders the single header row of a ranking block: the category name and up to three time-filter
 * tabs. bindTabViews pairs each used TextView with a time configuration value and hides the views
 * left over. bindTimeTabs labels the tabs through TimeFilterType and installs their click
 * handlers. A tab click highlights that tab and reports it through onItemClickListener with the
 * tab's value, the shadow adapter's plate selection and the bean. Tabs and the filter row appear
 * only for the DEFAULT rank type. At position 0 the first tab is reported on bind as if it had
 * been clicked.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.RankingSourceType;
import com.huawei.android.klt.sdk.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRankingTitleAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {
    public HomeShadowAdapter shadowAdapter;

    /**
     * Labels are resolved once, when the enum class is initialized, so both year labels are fixed
     * from the year at that moment.
     */
    public enum TimeFilterType {
        MONTH(2, AppUtils.getStringById(R.string.home_ranking_month)),
        LAST_YEAR(4, AppUtils.getStringById(R.string.home_ranking_year, DateTimeUtils.getCurrentYear() - 1)),
        THIS_YEAR(5, AppUtils.getStringById(R.string.home_ranking_year,DateTimeUtils.getCurrentYear())),
        TOTAL(3, AppUtils.getStringById(R.string.home_ranking_all));

        public final int type;
        public final String label;

        TimeFilterType(int type, String label) {
            this.type = type;
            this.label = label;
        }

        public static TimeFilterType[] getAll() {
            return new TimeFilterType[]{MONTH,LAST_YEAR,THIS_YEAR,TOTAL};
        }

        public static String getLabel(TimeFilterType type){
            return type.label;
        }

        /**
         * An unmatched type falls back to TOTAL. For example, 1 gives TOTAL and 4 gives LAST_YEAR.
         */
        public static TimeFilterType findByType(int type) {
            for (TimeFilterType t : values()) {
                if (t.type == type){
                    return t;
                }
            }
            return TOTAL;
        }

        public int getType() {
            return type;
        }
    }

    public HomeRankingTitleAdapter(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        // The header is always exactly one row, whatever data is set.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_ranking_title;
    }

    /**
     * Returns an empty list for non-DEFAULT sources or a null timeConfiguration, which leaves
     * every tab view hidden.
     */
    public static List getTimeConfigs(HomePageBean.DataBean.PageDetailsBean pageDetailsBean) {
        List tablePositions = new ArrayList();
        if (pageDetailsBean.getRankType() != RankingSourceType.DEFAULT) {
            return tablePositions;
        }
        if (pageDetailsBean.timeConfiguration == null) {
            return tablePositions;
        }
        // Copies the entries into a new list, so changes to the returned list leave the bean's
        // list untouched.
        tablePositions.addAll(pageDetailsBean.timeConfiguration);
        return tablePositions;
    }

    /**
     * Turns every tab grey and then marks the chosen one dark, so exactly one tab stays
     * highlighted.
     */
    public final void resetSelection(TextView item, List pairs) {
        for (Object pair : pairs) {
            ((TextView) ((Pair)pair).first).setTextColor(Color.parseColor("#999999"));
            ((TextView) ((Pair)pair).first).setTextSize(12f);
        }
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(12);
    }

    /**
     * Does nothing without a listener. When a listener exists, shadowAdapter must be set.
     * clickType carries the tab's configuration value, not a view.
     */
    public void reportTabClick(Pair tabPair, HomePageBean.DataBean.PageDetailsBean pageDetailsBean) {
        if (onItemClickListener != null) {
            Map params = new HashMap();
            params.put("clickType", tabPair.second);
            params.put("plateStatus", shadowAdapter.getFirstPlateSelection());
            params.put("rankingItem", pageDetailsBean);
            onItemClickListener.onItemClick((View) tabPair.first, viewType, title, params);
        }
    }

    public final void bindTimeTabs(List pairs, HomePageBean.DataBean.PageDetailsBean item){
        for (Object pair : pairs) {
            // Each configuration entry is cast to Integer, so entries must be Integers.
            TimeFilterType type = TimeFilterType.findByType((Integer) ((Pair)pair).second);
            ((TextView) ((Pair)pair).first).setText(TimeFilterType.getLabel(type));
            ((TextView) ((Pair)pair).first).setOnClickListener(
                v -> onTabClick(type, (Pair)pair, pairs, item, v));
        }
    }

    public final List bindTabViews(HomePageBean.DataBean.PageDetailsBean pageDetailsBean, List<TextView> tabViews) {
        List configs = getTimeConfigs(pageDetailsBean);
        int viewPos = 0;
        List pairs = new ArrayList();
        for (Object obj : configs) {
            // Configurations beyond the available views are dropped. For example, four entries
            // show only the first three, and two entries leave the third view GONE.
            if (viewPos < tabViews.size()) {
                TextView tab = tabViews.get(viewPos++);
                tab.setVisibility(View.VISIBLE);
                pairs.add(new Pair(tab, obj));
            }
        }
        while (viewPos < tabViews.size()) {
            tabViews.get(viewPos++).setVisibility(View.GONE);
        }
        return pairs;
    }

    public final void onTabClick(TimeFilterType type, Pair tabPair, List pairs, HomePageBean.DataBean.PageDetailsBean pageDetailsBean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        // Only MONTH and TOTAL record a tracking code, and the two year tabs are not tracked.
        if (type == TimeFilterType.MONTH) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010420.first, v);
        } else if (type == TimeFilterType.TOTAL) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010421.first, v);
        }
        // The highlight is applied before the listener is told, so the UI already shows the new
        // tab when the report arrives.
        resetSelection((TextView) tabPair.first, pairs);
        reportTabClick(tabPair, pageDetailsBean);
    }

    @Override
    public void bindItemView(Context ctx, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, int pos, int total) {
        holder.rootView.setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getMarginPx(), 0);
        holder.setText2(R.id.tv_category, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        RankingSourceType rankType = item.getRankType();
        View flowRanking = holder.getView(R.id.flow_ranking);
        List pairs = bindTabViews(item, Arrays.asList(
            (TextView) holder.getView(R.id.tv_time_type1),
            (TextView) holder.getView(R.id.tv_time_type2),
            (TextView) holder.getView(R.id.tv_time_type3))
            );
        // For non-DEFAULT sources the filter row is hidden, and the pair list is empty anyway.
        flowRanking.setVisibility(rankType == RankingSourceType.DEFAULT ? View.VISIBLE : View.GONE);
        if (!pairs.isEmpty()) {
            // Each bind resets the highlight to the first tab, dropping any earlier choice.
            resetSelection((TextView)((Pair)pairs.get(0)).first, pairs);
        }
        bindTimeTabs(pairs, item);
        // Only the row at position 0 sends the automatic first-tab report, and only when tabs
        // exist.
        if (pos == 0 && rankType == RankingSourceType.DEFAULT && !pairs.isEmpty()) {
            reportTabClick((Pair)pairs.get(0), item);
        }
    }

    public void setShadowAdapter(HomeShadowAdapter shadowAdapter) {
        this.shadowAdapter = shadowAdapter;
    }
}
