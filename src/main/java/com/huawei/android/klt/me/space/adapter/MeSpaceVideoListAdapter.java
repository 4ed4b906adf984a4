/*
 * Binds video records into rows showing a cover, a view count or a visibility-range icon, a
 * pending or pinned label, the validity end and the duration, and opens the player when a row is
 * tapped. A tap first checks for network, sends a tracking click chosen by manage mode and pinned
 * state, then stores the video id in selectedVideoId before passing it, with sourcePage and the
 * row position, to OpenHelper. A caller can then read getSelectedVideoId and pass the changed
 * record to updateVideo, which replaces or removes the row with that id. sourcePage and manage
 * mode are set from outside and read only when a row is tapped.
 */
package com.huawei.android.klt.me.space.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.me.base.BaseRvAdapter;
import com.huawei.android.klt.me.base.BaseRvViewHolder;
import com.huawei.android.klt.me.bean.VideoListBean;
import com.huawei.android.klt.me.constant.OpenHelper;
import com.huawei.android.klt.me.databinding.MeItemSpaceVideoBinding;
import com.huawei.android.klt.me.utils.StringUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.List;

public class MeSpaceVideoListAdapter extends BaseRvAdapter<VideoListBean.DataBeanX.DataBean, MeSpaceVideoListAdapter.VideoViewHolder> {

    /**
     * Backing list read by updateVideo and changed in place by addItems, clearItems and
     * updateVideo.
     */
    public List<VideoListBean.DataBeanX.DataBean> items3;
    public Context context3;
    /**
     * Changes only which tracking id a tap sends; opening the video is the same in both modes.
     */
    public boolean isManageMode = false;
    /**
     * Passed unchanged to OpenHelper.openPlayVideo; null until setSourcePage is called.
     */
    public String sourcePage;

    public class VideoViewHolder extends BaseRvViewHolder {
        public MeItemSpaceVideoBinding binding;

        public VideoViewHolder(View itemView) {
            super(itemView);
            binding = MeItemSpaceVideoBinding.bind(itemView);
        }
    }

    public MeSpaceVideoListAdapter(Context context, List<VideoListBean.DataBeanX.DataBean> items) {
        super(context, items);
        this.items3 = items;
        this.context3 = context;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(com.huawei.android.klt.me.R.layout.me_item_space_video, parent, false));
    }

    @Override
    public void bindItem(VideoViewHolder holder, VideoListBean.DataBeanX.DataBean dataBean, int position) {
        // 加载封面图片
        ImageLoader.getInstance()
                .loadPath(dataBean.coverUrl != null ? dataBean.coverUrl : "")
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .withContext(context3)
                .into(holder.binding.ivVideo);

        // Videos visible to all show the play icon and view count; restricted ones hide both and
        // show only the range icon.
        if (dataBean.isVisibleToAll()) {
            holder.binding.ivLeft.setVisibility(View.VISIBLE);
            holder.binding.tvNumber.setVisibility(View.VISIBLE);
            holder.binding.ivVisibleRange.setVisibility(View.GONE);
            ViewUtils.setTintedImage(holder.binding.ivLeft,
                    com.huawei.android.klt.resource.R.drawable.common_play_fill,
                    R.color.host_white);
            holder.binding.tvNumber.setText(String.valueOf(dataBean.viewCount));
        } else {
            holder.binding.ivLeft.setVisibility(View.GONE);
            holder.binding.tvNumber.setVisibility(View.GONE);
            holder.binding.ivVisibleRange.setVisibility(View.VISIBLE);
        }

        // 处理置顶和待生效标签
        if (dataBean.isEffective()) {
            // isEffective is tested before isTop, so a video that is both pending and pinned shows
            // the pending label.
            holder.binding.tvTopFlag.setVisibility(View.VISIBLE);
            holder.binding.tvTopFlag.setText(com.huawei.android.klt.me.R.string.me_video_pending);

        } else if (dataBean.isTop()) {
            holder.binding.tvTopFlag.setText(com.huawei.android.klt.me.R.string.me_video_list_top);
            holder.binding.tvTopFlag.setVisibility(View.VISIBLE);

        } else {
            holder.binding.tvTopFlag.setVisibility(View.GONE);
        }

        // 根据置顶和待生效标签的显示状态设置有效期文本的显示
        if (holder.binding.tvTopFlag.getVisibility() == View.VISIBLE) {
            // Reads the label visibility set just above, so the label logic must run first: with a
            // label the end time goes in the top slot, without one the formatted hint goes in the
            // regular slot.
            holder.binding.tvValidityPeriod.setVisibility(View.GONE);
            holder.binding.tvValidityPeriodTop.setVisibility(View.VISIBLE);
            // An empty or null end time is shown as long-term validity.
            String validityText = TextUtils.isEmpty(dataBean.validityPeriodEndTime)  ?
                        context3.getString(com.huawei.android.klt.me.R.string.me_video_long_term_validity) : dataBean.validityPeriodEndTime;
            holder.binding.tvValidityPeriodTop.setText(validityText);

        } else {
            holder.binding.tvValidityPeriod.setVisibility(View.VISIBLE);
            holder.binding.tvValidityPeriodTop.setVisibility(View.GONE);
            // The end time, or the long-term text when it is empty, is inserted into the validity
            // format string.
            String validityHint = context3.getString(
                    com.huawei.android.klt.me.R.string.me_video_validity_period,
                    TextUtils.isEmpty(dataBean.validityPeriodEndTime) ?
                            context3.getString(com.huawei.android.klt.me.R.string.me_video_long_term_validity) :
                            dataBean.validityPeriodEndTime
            );
            holder.binding.tvValidityPeriod.setText(validityHint);
        }

        // 设置视频时长
        holder.binding.tvTime.setText(StringUtils.formatDuration(dataBean.playDuration));

        // 设置整项点击事件，打开播放
        holder.binding.getRoot().setOnClickListener(v -> onVideoItemClick(dataBean, position, v));
    }

    public final void onVideoItemClick(VideoListBean.DataBeanX.DataBean dataBean, int position, View view) {
        // With no network a toast is shown and the tap ends there, with no tracking click and no
        // player.
        if(!NetworkUtils.hasInternetCapability()){
            KltToast.makeText(SystemUtil.getAppContext(), context3.getString(R.string.host_network_weak_error_toast)).show();
            return;
        }
        // Manage mode sends one id; otherwise pinned and unpinned videos are tracked under
        // different ids.
        if (isManageMode) {
            Tracker.getInstance().trackClick("0511030606", view);
        } else {
            if (dataBean.isTop()) {
                Tracker.getInstance().trackClick("051103030301", view);
            } else {
                Tracker.getInstance().trackClick("051103030302", view);
            }
        }
        openVideo(dataBean, position);
    }


    public final void openVideo(VideoListBean.DataBeanX.DataBean item, int position) {
        // The id is stored before opening so getSelectedVideoId reports the last video opened; it
        // stays null until the first tap.
        selectedVideoId = item.id;
        OpenHelper.openPlayVideo(context3, item.id, sourcePage, position);
    }

    public void addItems(List<VideoListBean.DataBeanX.DataBean> record) {
        items3.addAll(record);
        // Appends to the backing list and redraws every row.
        notifyDataSetChanged();
    }


    public void clearItems() {
        // Only empties the list and does not notify the RecyclerView, so the caller must refresh
        // the view.
        if(items3 != null){
            items3.clear();
        }
    }

    public String selectedVideoId;

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getSelectedVideoId() {
        return selectedVideoId;
    }

    public void updateVideo(VideoListBean.DataBeanX.DataBean video) {
        if (video == null || items3 == null) {
            return;
        }
        // Only the first record with a matching id changes: a deleted video is removed, otherwise
        // that record is replaced by the one passed in, and all rows are redrawn; no match, a null
        // video or a null list changes nothing.
        for (int i = 0; i < items3.size(); i++) {
            VideoListBean.DataBeanX.DataBean bean = items3.get(i);
            if (bean.id.equals(video.id)) {
                if (video.isDelete) {
                    items3.remove(i);
                } else {
                    items3.set(i, video);
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void setManageMode(boolean isManageMode) {
        this.isManageMode = isManageMode;
    }
}
