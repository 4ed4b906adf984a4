/*
 * Binds full-page short-video items by handing each SmallVideoDataDto to the item's player
 * controller, then sizing overlays, loading the first frame and wiring the like flow. A like tap
 * goes from the like view's listener to onLikeClicked, which checks login and network, records the
 * click and asks the controller to send the like. The controller calls back to playLikeAnimation,
 * which plays the centre animation once and hides it after 1.5 s. The compactMode flag chooses
 * between two sets of overlay heights, and updateVideo swaps in fresh data for an item by id.
 */
package com.huawei.android.klt.video.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.base.VBaseRvAdapter;
import com.huawei.android.klt.video.base.VBaseRvViewHolder;
import com.huawei.android.klt.video.databinding.VideoItemVideoBinding;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import java.util.List;

/**
 * 小视频列表适配器
 */
public class VideoItemAdapter extends VBaseRvAdapter<SmallVideoDataDto, VideoItemAdapter.VideoViewHolderV> {
    /**
     * Read on every bind; change it through setCompactMode so that items already on screen are
     * redrawn.
     */
    public boolean compactMode = false;

    /**
     * 该组件提供标准化小视频 item 的组件封装
     *
     * @param context 上下文
     * @param list    数据列表
     */
    public VideoItemAdapter(Context context, List<SmallVideoDataDto> list) {
        super(context, list);
    }

    /**
     * 隐藏点赞动画结果
     *
     * @param likeAnimation 视图
     */
    public static void resetLikeAnimation(LottieAnimationView likeAnimation) {
        // Hiding and pausing return the view to its idle state, and the repeat and loop settings
        // go back to endless after playLikeAnimation set them to a single play.
        likeAnimation.setVisibility(View.GONE);
        likeAnimation.pauseAnimation();
        likeAnimation.setRepeatCount(Integer.MAX_VALUE);
        likeAnimation.loop(true);
    }

    /**
     * 播放点赞动画
     *
     * @param holder    视图
     * @param liketAble 是否已点赞
     */
    public static void playLikeAnimation(VideoViewHolderV holder, boolean liketAble) {
        // 已点赞状态不弹窗
        if (liketAble) {
            return;
        }

        // 播放点赞动画，顺便延时1.5s移除点赞动画结果
        LottieAnimationView likeAnimation = getBinding(holder).lottieLikeCenter;
        // The animation file depends on whether the interface language is Chinese.
        String path = LanguageUtils.isChineseLanguage()
            ? "lottie_like_center.json"
            : "lottie_like_center_en.json";
        likeAnimation.setAnimation(path);
        likeAnimation.setRepeatCount(1);
        likeAnimation.loop(false);
        likeAnimation.setVisibility(View.VISIBLE);
        likeAnimation.playAnimation();
        // The reset is posted on the animation view itself, so it runs on the UI thread 1500 ms
        // after playback starts.
        likeAnimation.postDelayed(() -> resetLikeAnimation(likeAnimation), 1500);
    }

    private static VideoItemVideoBinding getBinding(VideoViewHolderV holder) {
        return holder.binding;
    }

    /**
     * 点赞回调，判断网络状态后执行点赞请求
     *
     * @param holder 视图
     */
    public final void onLikeClicked(VideoViewHolderV holder) {
        // Without a school login the tap is ignored with no message; with no network a toast is
        // shown and no request is sent.
        if (!App.getApi().isSchoolLogin()) {
            return;
        }

        // 检查网络状态
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(context, context.getResources().getString(R.string.video_small_no_net_work)).show();
            return;
        }

        // 埋点 - 小视频列表中的点赞
        Tracker.getInstance().trackClick("100114", getBinding(holder).likeView);

        // 执行点赞请求
        getBinding(holder).controller.onLikeClick(getBinding(holder).likeView, true);
    }

    @Override
    public void onBindItem(VideoViewHolderV holder, SmallVideoDataDto data, int position) {
        // 视频 item 里有播放器组件，数据初始化放到播放器组件里
        getBinding(holder).controller.setVideoData(data);

        // 如果是协同屏，需要重设视频封面大小
        if (OSUtils.isCollaborationDevice()) {
            // On collaboration devices the cover is set to wrap its content and is centred in its
            // frame.
            FrameLayout.LayoutParams coverLayoutParam = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            coverLayoutParam.gravity = Gravity.CENTER;
            getBinding(holder).ivCover.setLayoutParams(coverLayoutParam);
        }

        // 加载视频首帧
        ImageLoader.getInstance()
            .loadPath(data.getFirstFrameUrl())
            .withContext(context)
            .into(getBinding(holder).ivCover);

        // 设置点赞回调的监听器
        getBinding(holder).likeView.setOnLikeListener(() -> onLikeClicked(holder));

        // 显示小视频的播放组件
        getBinding(holder).controller.setVisibility(View.VISIBLE);

        // 设置点赞动画的监听器
        getBinding(holder).controller.setLikeClickListener(liketAble -> playLikeAnimation(holder, liketAble));

        // Compact mode makes both the top shade and the bottom-anchored interaction container 60
        // dp tall; otherwise they are 160 dp and 240 dp. New params are built on each bind, so
        // switching modes resizes items that were already created.
        if (compactMode) {
            // 设置顶部遮罩大小 (the top shade; the item itself fills the page)
            FrameLayout.LayoutParams videoLayoutParam = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2pxInt(60.0F));
            getBinding(holder).viewTopBg.setLayoutParams(videoLayoutParam);
            // 设置右侧互动组件容器大小
            FrameLayout.LayoutParams rightLayoutParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2pxInt(60.0F),
                Gravity.BOTTOM);
            getBinding(holder).overLayout.setLayoutParams(rightLayoutParam);
        } else {
            // 设置顶部遮罩大小 (the top shade; the item itself fills the page)
            FrameLayout.LayoutParams videoLayoutParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2pxInt(160.0F));
            getBinding(holder).viewTopBg.setLayoutParams(videoLayoutParam);
            // 设置右侧互动组件容器大小
            FrameLayout.LayoutParams rightLayoutParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2pxInt(240.0F),
                Gravity.BOTTOM);
            getBinding(holder).overLayout.setLayoutParams(rightLayoutParam);
        }

        // An off-shelf video shows only the off-shelf layout and hides the normal content and the
        // cover; the else branch restores them for recycled items.
        if (data.isOffShelf()) {
            getBinding(holder).offShelfLayout.setVisibility(View.VISIBLE);
            getBinding(holder).originLayout.setVisibility(View.GONE);
            getBinding(holder).ivCover.setVisibility(View.GONE);
        } else {
            getBinding(holder).offShelfLayout.setVisibility(View.GONE);
            getBinding(holder).originLayout.setVisibility(View.VISIBLE);
            getBinding(holder).ivCover.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public VideoViewHolderV onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not the parent's, and without attaching, so the
        // RecyclerView can attach the view itself.
        View view = LayoutInflater.from(context).inflate(
                R.layout.video_item_video,
                parent,
                false);
        return new VideoViewHolderV(view);
    }

    public void setCompactMode(boolean compactMode) {
        // Redraws all items so each one is rebound with the new overlay sizes.
        this.compactMode = compactMode;
        notifyDataSetChanged();
    }

    /**
     * 用新数据替换列表中 id 相同的视频
     **/
    public void updateVideo(SmallVideoDataDto data) {
        // Null data or a null list leaves the adapter unchanged. Only the first item with an equal
        // id is replaced, after which the whole list is redrawn; any later duplicates keep their
        // old data.
        if (data == null) {
            return;
        }
        List<SmallVideoDataDto> list = getData();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            SmallVideoDataDto item = list.get(i);
            if (item.id.equals(data.id)) {
                list.set(i, data);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public class VideoViewHolderV extends VBaseRvViewHolder {
        /**
         * Bound once per item view and read through getBinding.
         */
        public VideoItemVideoBinding binding;

        public VideoViewHolderV(@NonNull View itemView) {
            super(itemView);
            binding = VideoItemVideoBinding.bind(itemView);
        }
    }
}
