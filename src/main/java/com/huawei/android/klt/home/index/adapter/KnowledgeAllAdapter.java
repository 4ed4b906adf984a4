/*
 * Shows knowledge search results as cards and opens a result's detail page when its card is
 * tapped. The constructor stores the view type and title that the base adapter receives. For each
 * row, bindItemView looks up the card, defers filling it to bindCardView, and attaches a click
 * handler that goes through jumpToDetail.
 */
package com.huawei.android.klt.home.index.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.data.bean.SearchBean;
import com.huawei.android.klt.home.index.adapter.home.HomeBaseAdapter;
import com.huawei.android.klt.home.index.ui.home.widget.KnowledgeCardView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;

/**
 * 搜索全部知识干货适配器
 */
public class KnowledgeAllAdapter extends HomeBaseAdapter<SearchBean.SearchDataBean> {

    /**
     * The type and title are written to fields that HomeBaseAdapter declares, so they must be set
     * before the base adapter reads them.
     */
    public KnowledgeAllAdapter(int type, String title) {
        this.viewType = type;
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return com.huawei.android.klt.home.R.layout.home_list_item_knowledge;
    }

    @Override
    public int getDataSize() {
        // The row count reported to the base adapter is the size of its item list.
        return getItems().size();
    }

    @Override
    public void bindItemView(Context context, ViewHolder viewHolder, SearchBean.SearchDataBean searchDataBean, int position, int viewType) {
        KnowledgeCardView cardView = (KnowledgeCardView) viewHolder.getView(com.huawei.android.klt.home.R.id.card_knowledge);
        // The card is filled in a Runnable posted to the view, so it runs later on the UI thread
        // rather than during the bind. The lambda captures this bind's position and bean.
        cardView.post(() -> bindCardView(cardView, position, context, searchDataBean));

        cardView.setOnClickListener(v -> jumpToDetail(context, searchDataBean, v));
    }

    /**
     * Chains the card's fluent setters. The row position picks the background colour, and the
     * status text always uses the white colour with the knowledge category label.
     */
    public static void bindCardView(KnowledgeCardView cardView, int position, Context context, SearchBean.SearchDataBean it) {
        // The same viewCount value goes to both setHeadViewCount and setViewCount.
        cardView.setBackgroundColor3(position)
                .setStatusText(ContextCompat.getColor(context, R.color.host_white), context.getString( com.huawei.android.klt.home.R.string.home_category_knowledge))
                .setTitle(it.name)
                .setCover(it.coverUrl)
                .setHeadViewCount( it.viewCount)

                .setAvatar(it.avatar)
                .setViewCount(it.viewCount)
                .setAuthor(it.author);
    }

    /**
     * 跳转路由
     */
    public final void jumpToDetail(Context v, SearchBean.SearchDataBean searchDataBean, View view) {
        // Taps inside the FastClickUtils throttle window are dropped, so rapid repeats do not open
        // the page twice.
        if (FastClickUtils.isRapidClick()) {
            return;
        }

        try {
            // The click is tracked before navigating. Both calls share one try block, so an
            // exception from the tracker also skips the navigation.
            Tracker.getInstance().trackClick(BuildConfig.trackCode01043401.first, view);
            // The route URI carries the bean's id as the IdKey query value. A null id is
            // concatenated as the text "null".
            Route.getApi().navigate(v,
                    "ui://klt.knowledge/findDetail?IdKey=" + searchDataBean.id);
        } catch (Exception e) {
            // Any exception is logged under the adapter's simple class name and does not reach the
            // click handler.
            LogTool.error(getClass().getSimpleName(), e.getMessage());
        }
    }

}
