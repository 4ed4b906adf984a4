/*
 * Fills one package block with up to six ResourceCardView cells from a page detail's contents. All
 * six cells are hidden first, then one cell is shown for each of the first six contents.
 * HomeAllPackageAdapter binds the data and the click handling, and this class adds its own
 * tracking code and a fixed card width.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.ResourceCardView;
import com.huawei.android.klt.sdk.Tracker;

import java.util.ArrayList;
import java.util.List;

public class HomePackageAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_package;
    }

    @Override
    public int getDataSize() {
        // One item per section: the single page detail whose contents fill all six cells.
        return 1;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean itemData, int pos, int bindPos) {
        List<ResourceCardView> cardViews = new ArrayList<>();
        cardViews.add(holder.getView(R.id.card_cell_1));
        cardViews.add(holder.getView(R.id.card_cell_2));
        cardViews.add(holder.getView(R.id.card_cell_3));
        cardViews.add(holder.getView(R.id.card_cell_4));
        cardViews.add(holder.getView(R.id.card_cell_5));
        cardViews.add(holder.getView(R.id.card_cell_6));

        // Hiding all cells first matters for recycled holders. For example, if 4 contents follow a
        // bind that had 6, cells 5 and 6 stay hidden.
        for (int i = 0; i < cardViews.size(); i++) {
            cardViews.get(i).setVisibility(View.GONE);
        }
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> data = itemData.getContents();
        // Trims the list to six so the index never goes past the six cells. Shorter lists are used
        // as they are.
        if (data.size() >= 6) {
            data = data.subList(0, 6);
        }

        for (int i = 0; i < data.size(); i++) {
            cardViews.get(i).setVisibility(View.VISIBLE);
            setCardWidth(context, cardViews.get(i));
            HomeAllPackageAdapter.bindCardData(context, i, cardViews.get(i), data.get(i));
            HomeAllPackageAdapter.setClickListener(context, cardViews.get(i), data.get(i).id, v -> trackClick(v));
        }
    }

    private static void trackClick(View v) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010478.first, v);
    }

    public final void setCardWidth(Context context, ResourceCardView cardView) {
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // Each visible card is given a width of 320 dp, converted to pixels by dpToPx.
        layoutParams.width = dpToPx(context, 320f);
        cardView.setLayoutParams(layoutParams);
    }
}
