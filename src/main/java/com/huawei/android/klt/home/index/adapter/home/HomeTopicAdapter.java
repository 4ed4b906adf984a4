/*
 * Home topic-discussion list: each bound row configures its TopicCellViewNew for all-item mode
 * with the adapter's card type, then hands it the position and ContentsBean to render.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.TopicCellViewNew;

/**
 * 首页话题讨论
 **/
public class HomeTopicAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * Given at construction and passed to every cell on each bind.
     */
    public String cardType;

    public HomeTopicAdapter(boolean loadMoreEnabled, String cardType) {
        this.loadMoreEnabled = loadMoreEnabled;
        this.cardType = cardType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_topic;
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean bean, int position, int itemType) {

        TopicCellViewNew topicCellView = (TopicCellViewNew) holder.getView(R.id.l_item);
        // Both settings are applied on every bind before bindItem, so a recycled cell gets them
        // before it renders the new item.
        topicCellView.setAllItem(true);
        topicCellView.setCardType(cardType);
        topicCellView.bindItem(position, bean);
    }
}
