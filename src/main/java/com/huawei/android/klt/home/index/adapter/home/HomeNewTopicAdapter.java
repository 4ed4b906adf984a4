/*
 * Renders a topic section as two rows. Position 0 shows a left-cover image for the page detail,
 * and any other position shows a horizontal two-row grid of up to six of its contents. Both
 * layouts size themselves from the container width held by the HomeShadowAdapter given through
 * setShadowAdapter. While that width is not yet positive, bindItemView leaves the holder as it is.
 * Tapping the cover opens the topic's link, or a web page when it has no link.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveLeftCoverImageViewBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalLeftCoverImageViewHelper;
import com.huawei.android.klt.home.index.utils.HomeUtils;

/**
 * 新主题
 */
public class HomeNewTopicAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {

    /**
     * Its container width drives both layouts, so it has to be set before the first bind.
     */
    public HomeShadowAdapter shadowAdapter;

    public HomeNewTopicAdapter(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_new_topic;
    }

    @Override
    public int getDataSize() {
        return 2;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean itemData, int pos, int bindPos) {
        // The same item layout holds both the cover view and the topic list. Each branch shows one
        // and hides the other, so a recycled holder never shows both.
        if (pos == 0) {
            if (shadowAdapter.getContainerWidth() > 0) {
                holder.setVisible(R.id.rv_topic, false);
                holder.setVisible(R.id.layout_left_cover_image_view, true);
                HomeListItemResponsiveLeftCoverImageViewBinding binding = HomeListItemResponsiveLeftCoverImageViewBinding.bind(
                        holder.getView(R.id.layout_left_cover_image_view)
                );
                KLTPortalLeftCoverImageViewHelper.bindLeftCover(
                        binding,
                        shadowAdapter.getContainerWidth(),
                        itemData.coverImgurl,
                        TextUtils.isEmpty(itemData.coverDecescription)
                                ? itemData.getName()
                                : itemData.coverDecescription
                );
                binding.getRoot().setOnClickListener(
                        v -> {
                            onItemClick(itemData, context, v);
                        }
                );
            }
        } else {
            if (shadowAdapter.getContainerWidth() > 0) {
                holder.setVisible(R.id.rv_topic, true);
                holder.setVisible(R.id.layout_left_cover_image_view, false);
                RecyclerView topicList = holder.getView(R.id.rv_topic);
                // Two rows laid out horizontally, so the contents fill column by column and scroll
                // sideways.
                GridLayoutManager layoutManager = new GridLayoutManager(
                        context, 2,
                        RecyclerView.HORIZONTAL,
                        false);
                topicList.setLayoutManager(layoutManager);
                // A new HomeResponsiveTopicAdapter is built on every bind and given the current
                // container width.
                HomeResponsiveTopicAdapter adapter = new HomeResponsiveTopicAdapter(topicList);
                adapter.setAvailableWidth(shadowAdapter.getContainerWidth());
                // Only the first six contents are shown. For example, 9 contents give subList(0,
                // 6), and 4 give subList(0, 4).
                adapter.submitList(
                        itemData.getContents().subList(0,
                                Math.min(itemData.getContents().size(), 6)
                        )
                );
                topicList.setAdapter(adapter);
            }

        }
    }

    public void setShadowAdapter(HomeShadowAdapter adapter) {
        this.shadowAdapter = adapter;
    }

    public final void onItemClick(
            HomePageBean.DataBean.PageDetailsBean item,
            Context context,
            View v) {
        try {
            if (FastClickUtils.isRapidClick()) {
                return;
            }
            // An item with no link falls back to HomeTitleAdapter.openWebPage. Otherwise the link
            // is opened as a route URL with the extra flag set to true.
            if (TextUtils.isEmpty(item.link)) {
                HomeTitleAdapter.openWebPage(context, item);
            } else {
                HomeUtils.openRouteUrl(context, item.link, true);
            }
        } catch (Exception e) {
            // Any failure while opening is logged and swallowed, so a bad link or item cannot
            // crash the section on tap.
            LogTool.logException(getClass().getName(), e.toString());
        }
    }
}
