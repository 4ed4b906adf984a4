/*
 * Binds video-set entries into rows that show the set name and a tinted collection icon, through
 * BaseQuickAdapter's convert callback for each item. Tapping a row opens the series by its set and
 * author ids, optionally sending a click event first.
 */
package com.huawei.android.klt.me.space.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.VideoSetBean;
import com.huawei.android.klt.me.constant.OpenHelper;
import com.huawei.android.klt.sdk.Tracker;

import java.util.List;

public class VideoSetAdapter extends BaseQuickAdapter<VideoSetBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Off by default; when set, each row tap sends click event 0511030605 before the series opens.
     */
    public boolean clickTrackEnabled;

    public VideoSetAdapter(List data) {
        super(R.layout.me_item_video_set, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final VideoSetBean.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_set_name, item.setName);
        ViewUtils.setTintedImage((ImageView) helper.getView(R.id.iv_tag),
            com.huawei.android.klt.resource.R.drawable.common_video_collection_fill,
            com.huawei.android.klt.widget.R.color.host_gray_99);
        // The listener captures this item, so a recycled row opens the set it currently shows.
        helper.getView(R.id.ll_root).setOnClickListener(v -> openVideoSet(item, v));
    }

    public void setClickTrackEnabled(boolean clickTrackEnabled) {
        this.clickTrackEnabled = clickTrackEnabled;
    }

    public final void openVideoSet(VideoSetBean.DataBeanX.DataBean item, View v) {
        if (clickTrackEnabled) {
            Tracker.getInstance().trackClick("0511030605", v);
        }
        OpenHelper.openSeries(getContext(), item.setId, item.authorId, true);
    }
}
