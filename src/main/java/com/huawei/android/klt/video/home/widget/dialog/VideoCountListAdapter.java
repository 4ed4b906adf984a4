/*
 * Binds the list of viewers of a video, one video_item_view_count row per VideoCountList record,
 * showing the account name, the date, the avatar and a follow button. The follow button's text and
 * colors come from the record's follow value, and taps on it go to the VideoCountFollowListener
 * set by the owner. The follow button and the gender icon are hidden unless the app reports local
 * development mode.
 */
package com.huawei.android.klt.video.home.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.base.VBaseRvAdapter;
import com.huawei.android.klt.video.base.VBaseRvViewHolder;
import com.huawei.android.klt.video.databinding.VideoItemViewCountBinding;
import com.huawei.android.klt.video.home.widget.dialog.bean.VideoCountList;
import com.huawei.android.klt.widget.tool.TimeStampManager;

import java.util.List;

/**
 * 视频主页浏览列表
 */
public class VideoCountListAdapter extends VBaseRvAdapter<VideoCountList, VideoCountListAdapter.VideoCountListHolder> {

    /**
     * Called on follow-button taps. It may be null, and then taps do nothing.
     */
    public VideoCountFollowListener followListener;
    /**
     * Key passed to TimeStampManager, together with the user id and the school id, to get the
     * timestamp used when loading avatars.
     */
    public String timeStampKey;

    public VideoCountListAdapter(Context context, List<VideoCountList> dataList, String timeStampKey) {
        super(context, dataList);
        this.timeStampKey = timeStampKey;
    }

    @Override
    public VideoCountListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_item_view_count, parent, false);
        return new VideoCountListHolder(itemView);
    }

    @Override
    public void onBindItem(VideoCountListHolder holder, VideoCountList data, int position) {
        // 1：已关注，2：未关注，3：访客
        boolean isQa = App.getApi().isLocalDev();
        // Outside local development the follow and gender views are hidden and no click listener
        // is set.
        if (!isQa) {
            // 隐藏关注状态
            holder.binding.tvFollow.setVisibility(View.INVISIBLE);
            holder.binding.ivSex.setVisibility(View.INVISIBLE);
        } else {
            String userId = data.getId();
            // The signed-in user's own row shows a self label and gets no click listener. An empty
            // id never matches the signed-in user.
            if (!StringUtils.isEmpty(userId) && userId.equals(LoginManager.getInstance().getUserId())) {
                holder.binding.tvFollow.setText(R.string.video_controller_self);
                holder.binding.tvFollow.setFillColor(AppUtils.getAppResources().getColor(R.color.video_20666666));
                holder.binding.tvFollow.setTextColor(AppUtils.getAppResources().getColor(R.color.video_1672F6));
            } else {
                // Values other than 1, 2 or 3 leave the button's text and colors unchanged, but
                // the click listener is still attached below.
                switch (data.getFollow()) {
                    case 1:
                        holder.binding.tvFollow.setText(R.string.video_focus_status1);
                        holder.binding.tvFollow.setStrokeColor(AppUtils.getAppResources().getColor(R.color.video_0D000000));
                        holder.binding.tvFollow.setFillColor(AppUtils.getAppResources().getColor(R.color.video_0D000000));
                        holder.binding.tvFollow.setStrokeWidth(DisplayUtils.dp2pxInt(1f));
                        holder.binding.tvFollow.setTextColor(AppUtils.getAppResources().getColor(R.color.video_1672F6));
                        break;
                    case 2:
                        holder.binding.tvFollow.setText(R.string.video_focus_status0);
                        holder.binding.tvFollow.setStrokeWidth(DisplayUtils.dp2pxInt(1f));
                        holder.binding.tvFollow.setStrokeColor(AppUtils.getAppResources().getColor(R.color.video_FFFF450D));
                        holder.binding.tvFollow.setFillColor(AppUtils.getAppResources().getColor(R.color.video_FFFF450D));
                        holder.binding.tvFollow.setTextColor(AppUtils.getAppResources().getColor(R.color.video_white));
                        break;
                    case 3:
                        holder.binding.tvFollow.setText(R.string.video_dialog_count_visitor);
                        holder.binding.tvFollow.setFillColor(AppUtils.getAppResources().getColor(R.color.video_20666666));
                        holder.binding.tvFollow.setTextColor(AppUtils.getAppResources().getColor(R.color.video_white));
                        holder.binding.ivSex.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                // Set on every row that is not the user's own, whatever its follow value.
                holder.binding.tvFollow.setOnClickListener(v -> onFollowClick(data, v));
            }
        }
        holder.binding.tvNickName.setText(StringUtils.isEmpty(data.getAccount()) ? "" : data.getAccount());
        // Shows the created time as a date only, year-month-day, with no time of day.
        String time = DateTimeUtils.formatTimestamp(data.getCreatedTime(), "yyyy-MM-dd");
        holder.binding.tvTime.setText(time);

        // The avatar timestamp is looked up per bind from the adapter's key, the current user id
        // and the current school id.
        holder.binding.imageHead.loadAvatar(data.getId(), data.getAvatarUrl(),
                TimeStampManager.getInstance().getTimeStampByParts(timeStampKey,
                        LoginManager.getInstance().getUserId(),
                        SchoolManager.getInstance().getSchoolId()));

    }

    public final void onFollowClick(VideoCountList data, View view) {
        if (followListener != null) {
            followListener.onFollow(data);
        }
    }

    public void setFollowListener(VideoCountFollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder bound at one
     * position for another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class VideoCountListHolder extends VBaseRvViewHolder {

        public VideoItemViewCountBinding binding;

        public VideoCountListHolder(View itemView) {
            super(itemView);
            binding = VideoItemViewCountBinding.bind(itemView);
            // The tag holds the binding so that code holding only the item view can reach its
            // views.
            itemView.setTag(binding);
        }
    }

    public interface VideoCountFollowListener {
        /**
         * 关注
         *
         * @param data 数据
         */
        void onFollow(VideoCountList data);
    }

}
