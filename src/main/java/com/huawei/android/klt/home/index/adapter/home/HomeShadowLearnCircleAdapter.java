/*
 * Feeds a RecyclerView with learning-circle records, choosing one of several holder layouts per
 * record from its end-of-list flag and its circleType. Rows come from one list: submitList
 * replaces it, appendItems extends it and removeItemById shrinks it, and each change is followed
 * by the matching RecyclerView notification. Normal posts are drawn through a LearnCircleCardView.
 * Certificate posts bind their own cached views and load a certificate image asynchronously, using
 * a view tag to drop results that arrive late. Clicks are reported to Tracker and forwarded to the
 * LearnFunctionListener with a string action key and the record; for likes the listener also gets
 * a callback, and only when it calls that callback do the like animation and list refresh run.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageLearnCircleBean;
import com.huawei.android.klt.home.index.listenering.CertificateBitmapListener;
import com.huawei.android.klt.home.index.ui.home.fragment.HomeBaseLearnFragment;
import com.huawei.android.klt.home.index.ui.home.fragment.LearnFunctionListener;
import com.huawei.android.klt.home.index.ui.home.widget.LearnCircleCardView;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.image.HeadIconView;
import com.huawei.android.klt.widget.loading.KltLoadingView;
import com.huawei.android.klt.widget.tool.TimeStampManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 学习动态适配器
 */
public class HomeShadowLearnCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for all rows. It starts as a synchronized list, but submitList swaps in
     * whatever list the caller passes, so from then on appendItems and removeItemById mutate the
     * caller's list directly.
     */
    public List<HomePageLearnCircleBean.DataBean.RecordBean> items = Collections.synchronizedList(new ArrayList<>());
    public Typeface typeface;
    /**
     * Holder most recently bound at position 0, kept so that hideLearnTips can reach its tips
     * image later.
     */
    public ViewHolder firstHolder;
    /**
     * Receives every navigation and like action; click handlers skip forwarding while it is null.
     */
    public LearnFunctionListener listener;
    /**
     * Passed to the card view's avatar binding, and used as the TimeStampManager key when
     * certificate rows load avatars.
     */
    public String circleId;

    public HomeShadowLearnCircleAdapter(Context context, String circleId) {
        // Font resolved once here and applied to content text in both the normal-post and the
        // certificate holders.
        typeface = FontUtils.getTypeface(context);
        this.circleId = circleId;
    }

    public void setListener(LearnFunctionListener listener) {
        this.listener = listener;
    }

    // 更新整个列表数据
    public void submitList(List<HomePageLearnCircleBean.DataBean.RecordBean> items) {
        // Stores the given reference rather than a copy and redraws every row; passing null makes
        // getItemCount report zero.
        this.items = items;
        notifyDataSetChanged();
    }

    // 追加新数据
    public void appendItems(List<HomePageLearnCircleBean.DataBean.RecordBean> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
            // After addAll the new block sits at the tail, so its start is the new size minus the
            // count: 10 existing plus 5 new gives start 10, count 5.
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        }
    }

    // 手动删除某条记录
    public void removeItemById(String id) {
        int targetIndex = -1;
        // The loop does not break, so when several records share the id the last match wins and
        // only that one is removed; id must be non-null because equals is called on it.
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).id)) {
                targetIndex = i;
            }
        }
        if (targetIndex != -1) {
            items.remove(targetIndex);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it bypass the adapter's
     * notifications.
     */
    public List<HomePageLearnCircleBean.DataBean.RecordBean> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 0 is the footer tips, 3 a record without
        // certificate, 1 a certificate and 2 a normal post.
        if (viewType == 0) {
            // 显示 more tips 的 ViewHolder
            return new MoreTipsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_learn_tips_layout, parent, false));
        }
        if (viewType == 3) {
            // 显示无证书的 ViewHolder
            return new WithoutCertificateViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_list_item_without_certificate, parent, false));
        }
        if (viewType == 1) {
            // 显示 certificate 的 ViewHolder
            return new CertificateViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_list_item_certificate, parent, false));
        }
        if (viewType == 2) {
            // 显示正常数据的 ViewHolder
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_list_item_shadow_learn, parent, false));
        }
        // Type 4 reuses the certificate layout, and CertificateViewHolder.bind then hides its
        // certificate image. RecyclerView pools holders by view type, so a type-4 holder is only
        // rebound to type-4 records and never needs that image shown again.
        return new CertificateViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_list_item_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the normal-post and certificate holders are bound; footer and without-certificate
        // holders keep their inflated layout as it is.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            HomePageLearnCircleBean.DataBean.RecordBean bean = getItem(position);
            LearnCircleCardView cardView = (LearnCircleCardView) viewHolder.getView(R.id.learn_card);
            // Only circleType "0" records reach this holder (view type 2), so the style argument
            // is true on this path.
            cardView.setCardStyle(bean.circleType.equals("0"));

            // The Lottie like view starts hidden on each bind; playLikeAnimation shows it only
            // while it plays.
            viewHolder.setViewVisible(R.id.ivLink, false);
            ((TextView) cardView.findViewById(R.id.tvContent)).setTypeface(typeface);
            ((TextView) cardView.findViewById(R.id.tvRecommend)).setTypeface(typeface);

            // 设置卡片
            cardView.setCardStyle(bean.circleType.equals("0"));

            // 头像
            cardView.setHeadIcon(bean, circleId);

            // 昵称
            cardView.setNiceName(bean.displayName);

            //时间
            if (!TextUtils.isEmpty(bean.created_time)) {
                cardView.setTime(bean.created_time);
            }

            // 文案
            cardView.setContent(bean.content);

            // 封面
            cardView.loadCoverImage(bean.screenshotUrl);

            // 标题
            bindCardInfo(bean, cardView);

            // 评论和点赞
            bindPublishAndLike(bean, viewHolder, cardView);

            //  点击事件
            bindClickListeners(bean, viewHolder, cardView, position);

            //  学习动态tips提示
            if (position == 0) {
                // Position 0 is remembered and offered the one-time tips image; showLearnTips
                // decides from a stored flag whether the image is actually shown.
                firstHolder = viewHolder;
                showLearnTips(true, (ImageView) viewHolder.getView(R.id.ivLearnTips), viewHolder);
            }
        }
        if (holder instanceof CertificateViewHolder) {
            CertificateViewHolder vh = (CertificateViewHolder) holder;
            // The holder needs the view type to tell a certificate record (1) from a fallback
            // record (4), since both use this holder.
            int type = getItemViewType(position);
            vh.bind(getItem(position), type);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which submitList(null) can produce, counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    // 根据动态类型区分布局
    @Override
    public int getItemViewType(int position) {
        // Order matters: the end-of-list flag is checked first, so a footer record stays a footer
        // whatever its circleType. Example: circleType "4" without the flag yields 3, while an
        // unlisted circleType such as "7" yields 4.
        HomePageLearnCircleBean.DataBean.RecordBean bean = items.get(position);
        if (bean.isLastNotMoreData) {
            return 0;
        }
        if ("3".equals(bean.circleType)) {
            return 1;
        }
        if ("0".equals(bean.circleType)) {
            return 2;
        }
        if ("4".equals(bean.circleType)) {
            return 3;
        }
        return 4;
    }

    public HomePageLearnCircleBean.DataBean.RecordBean getItem(int position) {
        // Returns null for a null or empty list; for a non-empty list an out-of-range position
        // still throws.
        if (items != null && !items.isEmpty()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * 绑定标题、封面图等信息
     */
    public final void bindCardInfo(HomePageLearnCircleBean.DataBean.RecordBean bean, LearnCircleCardView cardView) {
        // 封面
        cardView.setCover(bean.resourceCoverUrl);
        // 标题
        cardView.setCoverTitle(bean.circleType, bean.resourceTitle);
    }

    /**
     * 绑定评论数和点赞数
     */
    public final void bindPublishAndLike(HomePageLearnCircleBean.DataBean.RecordBean bean, ViewHolder viewHolder, LearnCircleCardView cardView) {
        // When there are comments, the count replaces the edit prompt; when there are none, the
        // prompt is shown and the count block hidden.
        if (bean.commentCount > 0) {
            viewHolder.setViewVisible(R.id.tvEdit, false);
            viewHolder.setViewVisible(R.id.layoutPublishView, true);
            cardView.setPublishCount(bean.commentCount);// 评论

        } else {
            viewHolder.setViewVisible(R.id.tvEdit, true);
            viewHolder.setViewVisible(R.id.layoutPublishView, false);
        }

        cardView.setLikeIcon(bean.likeFlag);// 点赞状态
        cardView.setLikeCount(bean.likeCount, bean.likeFlag);// 点赞数量
    }

    /**
     * 绑定所有点击事件
     */
    public final void bindClickListeners(
            HomePageLearnCircleBean.DataBean.RecordBean bean,
            ViewHolder viewHolder,
            LearnCircleCardView cardView,
            int position
    ) {
        // 详情页面
        viewHolder.setClickListener(R.id.rlDetails, (v) -> {
            // Each lambda captures the record bound at this moment. Rebinding the holder calls
            // this again and replaces the listeners, so a click always acts on the record
            // currently shown.
            onDetailsClick(bean, v);
        });

        // 封面
        viewHolder.setClickListener(R.id.layoutCover, (v) -> {
            onResourceClick(bean, v);
        });

        // 评论列表
        viewHolder.setClickListener(R.id.flPublishView, (v) -> {
            onCommentClick(bean, v);
        });

        // 点赞动画
        viewHolder.setClickListener(R.id.ivLearnLike, (v) -> {
            // The like handler also takes the holder, so it can reach the tips, plus-icon and
            // Lottie views after the listener accepts.
            onLinkClick(viewHolder, bean, v);
        });

        //  头像
        viewHolder.setClickListener(R.id.ivHead, (v) -> {
            onHeadClick(bean, v);
        });

        //  昵称
        viewHolder.setClickListener(R.id.tvNiceName, (v) -> {
            onNiceNameClick(bean, v);
        });
    }

    /**
     * 首次展示第一条的tips提示，5s后隐藏
     */
    public final void showLearnTips(boolean show, ImageView ivLearnTips, ViewHolder holder) {
        // The flag defaults to true and is written false with a synchronous commit the first time
        // the tips appear, so they show at most once until that preference is cleared.
        boolean isShow = PreferenceUtils.getBooleanValue("name_learn_tips", "learn_tips_is_first_show", true);
        if (show && isShow) {
            // The image is shown and then hidden 5000 ms later through hideView, with the delayed
            // task posted on the image view itself.
            ivLearnTips.setVisibility(View.VISIBLE);
            PreferenceUtils.saveBooleanCommit("name_learn_tips", "learn_tips_is_first_show", false);

            //5s后自动消失
            ivLearnTips.postDelayed(() -> hideView(ivLearnTips), 5000);
        } else {
            // Once the flag is false, every later bind of position 0 hides the image.
            ivLearnTips.setVisibility(View.GONE);
        }
    }

    //隐藏tips提示
    public void hideLearnTips() {
        // firstHolder may since have been rebound to another position, so this hides the tips view
        // of whatever row that holder now shows; any exception from the lookup is swallowed.
        if (null != firstHolder) {
            try {
                View ivLearnTips = firstHolder.getView(R.id.ivLearnTips);
                ivLearnTips.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
    }

    // 点击事件与子方法
    public final void onDetailsClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
        // 详情页
        Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240201.first, "APP学习圈-点击feed流-进入详情页");
        if (listener != null) {
            // The string key tells the listener which action was chosen; actions other than like
            // pass no accept callback.
            listener.onLearnFunctionSelected("learn_details", bean, null);
        }
    }

    public final void onResourceClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
        // 进入资源页埋点
        Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240202.first, "APP学习圈-点击feed流-进入资源页");

        // 资源详情
        if (listener != null) {
            listener.onLearnFunctionSelected("learn_res", bean, null);
        }
    }

    public final void onCommentClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
        // 评论埋点
        Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240205.first, "APP学习圈-点击feed流-评论");

        if (listener != null) {
            listener.onLearnFunctionSelected("learn_commenting", bean, null);
        }
    }

    /**
     * While no listener is set nothing happens here, not even tracking. Tracking and animation run
     * only when the listener calls onAccepted.
     */
    public final void onLinkClick(ViewHolder holder, HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
        if (listener != null) {
            // Tapping like hides the first-show tips image at once, before the listener answers.
            holder.getView(R.id.ivLearnTips).setVisibility(View.GONE);

            listener.onLearnFunctionSelected("learn_link", bean, new HomeBaseLearnFragment.OnAccept() {
                @Override
                public void onAccepted() {
                    handleLikeClick(bean, (ImageView) holder.getView(R.id.ivLearnLikePlus),
                            (LottieAnimationView) holder.getView(R.id.ivLink));
                }
            });
        }
    }

    public void handleLikeClick(HomePageLearnCircleBean.DataBean.RecordBean bean, ImageView icon, LottieAnimationView iconAnimView) {
        // likeFlag is read after acceptance, so it reflects the record's state at that moment:
        // true tracks a like and fades in the plus icon, false tracks an unlike.
        if (bean.likeFlag) {
            // 点赞埋点
            Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240203.first, "APP学习圈-点击feed流-点赞");
            showFadeAnimation(icon);
        } else {
            // 取消点赞埋点
            Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240204.first, "APP学习圈-点击feed流-取消点赞");
        }
        playLikeAnimation(iconAnimView, bean.likeFlag);
    }

    public final void playLikeAnimation(LottieAnimationView iconAnimView, boolean likeFlag) {
        if (likeFlag) {
            // The listener is added after playback starts, and both the end and the cancel path
            // remove every animator listener from the view before hiding it.
            iconAnimView.playAnimation();
            iconAnimView.setVisibility(View.VISIBLE);
            iconAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    iconAnimView.removeAllAnimatorListeners();
                    iconAnimView.setVisibility(View.GONE);
                    // Rebinding every row after the animation redraws icons and counts from the
                    // records; a cancelled animation skips this refresh.
                    notifyDataSetChanged();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    iconAnimView.removeAllAnimatorListeners();
                    iconAnimView.setVisibility(View.GONE);
                }
            });
        } else {
            // An unlike plays no animation and refreshes the rows at once.
            iconAnimView.setVisibility(View.GONE);
            notifyDataSetChanged();
        }
    }

    public final void onHeadClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
        // 点击头像
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240208.first, "APP学习圈-点击feed流-查看用户");
        if (listener != null) {
            listener.onLearnFunctionSelected("learn_me_center", bean, null);
        }
    }

    public final void onNiceNameClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
        // 点击名称
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        // Name and avatar clicks share the same tracking code, label and action key.
        Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240208.first, "APP学习圈-点击feed流-查看用户");

        if (listener != null) {
            listener.onLearnFunctionSelected("learn_me_center", bean, null);
        }
    }

    public final void showFadeAnimation(ImageView icon) {
        // 点击动画
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        // Fades from 0 to 1 over 500 ms and holds the end state. The clear at 1100 ms, 600 ms
        // after the fade ends, drops that held alpha.
        animation.setDuration(500);
        animation.setFillAfter(true);
        icon.startAnimation(animation);
        // 延迟消除动画
        icon.postDelayed(() -> icon.clearAnimation(), 1100);
    }

    public static void hideView(ImageView view) {
        // Null-tolerant helper used by the delayed tips hide.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for the normal-post layout. Views are looked up by id on every access instead of
     * being cached, and the setters ignore ids missing from the layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows the base-class itemView field with the same view reference.
         */
        public View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public final void setClickListener(int viewId, View.OnClickListener listener) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }

        public final void setViewVisible(int viewId, boolean visible) {
            View view = getView(viewId);
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        public final View getView(int viewId) {
            return itemView.findViewById(viewId);
        }
    }

    /**
     * An inner, not static, class because binding reads the adapter's typeface, circleId and
     * listener and calls its handleLikeClick. Views are found once in initViews and reused on
     * every bind.
     */
    public class CertificateViewHolder extends RecyclerView.ViewHolder {
        public HeadIconView headIcon;
        public TextView nameView;
        public TextView contentView;
        public TextView timeView;
        public TextView editView;
        public LinearLayout publishLayout;
        public TextView publishCountView;
        public ImageView likeView;
        public TextView likeCountView;
        public ImageView tipsView;
        public ImageView certificateView;
        public ConstraintLayout certificateBox;
        public KltLoadingView loadingView;

        public CertificateViewHolder(@NonNull View itemView) {
            super(itemView);
            initViews();
        }

        public void bind(HomePageLearnCircleBean.DataBean.RecordBean bean, int type) {
            loadingView.setLoadingStyle(11);

            // 头像
            headIcon.loadAvatar(bean.created_by, bean.avatarUrl, TimeStampManager.getInstance().getTimeStamp(circleId));

            // 昵称
            nameView.setText(StringUtils.isEmpty(bean.displayName) ? "" : bean.displayName);

            // 无证书的
            if (type == 4) {
                // Type 4 hides the certificate image, though the certificate load below still runs
                // for it.
                certificateView.setVisibility(View.GONE);
            }

            // 发贴时间
            if (!TextUtils.isEmpty(bean.created_time)) {
                // An empty time clears the text, so a recycled holder does not keep the previous
                // record's time.
                timeView.setText(DateTimeUtils.formatSmartDate(bean.created_time));
            } else {
                timeView.setText("");
            }

            // 文案
            if (bean.content != null) {
                // Whitespace-only content hides the text view; any other non-null content shows
                // it.
                if (StringUtils.isEmpty(bean.content.trim())) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
            contentView.setText(bean.content);

            // 评论数
            if (bean.commentCount > 0) {
                editView.setVisibility(View.GONE);
                publishLayout.setVisibility(View.VISIBLE);
                // The count fills the string resource's placeholder; for example, 3 comments
                // formats that resource with 3.
                publishCountView.setText(itemView.getContext().getString(R.string.learn_circle_publish_view_count, bean.commentCount));
            } else {
                editView.setVisibility(View.VISIBLE);
                publishLayout.setVisibility(View.GONE);
            }

            // 点赞
            likeView.setImageResource(bean.likeFlag ? R.drawable.learn_common_like : R.drawable.learn_common_like_default);
            // Zero or negative counts show the like label instead of a number: 0 shows the label,
            // 12 shows "12".
            likeCountView.setText(bean.likeCount <= 0 ? itemView.getContext().getString(R.string.learn_circle_like) : ("" + bean.likeCount));
            if (bean.likeFlag) {
                // Liked counts use an opaque color, unliked ones a translucent color given in
                // AARRGGBB form.
                likeCountView.setTextColor(Color.parseColor("#F36F64"));
            } else {
                likeCountView.setTextColor(Color.parseColor("#B3F4EDCC"));
            }

            // The params are fetched now and resized later in the bitmap callback to the size the
            // loader reports.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) certificateView.getLayoutParams();
            bindClickListeners(bean);
            loadCertificate(bean, params);
        }

        /**
         * Unlike the normal-post holder, no cover click is set here. The listeners capture the
         * record, so a rebind retargets them.
         */
        public final void bindClickListeners(HomePageLearnCircleBean.DataBean.RecordBean bean) {//  点击事件
            // 详情页面
            setClickListener(R.id.rlDetails, (v) -> {
                onDetailsClick(bean, v);
            });

            // 评论列表
            setClickListener(R.id.flPublishView, (v) -> {
                onCommentClick(bean, v);
            });

            // 点赞动画
            setClickListener(R.id.ivLearnLike, (v) -> {
                onLinkClick(bean, v);
            });

            //  头像
            setClickListener(R.id.ivHead, (v) -> {
                onHeadClick(bean, v);
            });

            //  昵称
            setClickListener(R.id.tvNiceName, (v) -> {
                onNiceNameClick(bean, v);
            });
        }

        public final void initViews() {
            contentView = itemView.findViewById(R.id.tvContent);
            contentView.setTypeface(typeface);
            headIcon = itemView.findViewById(R.id.ivHead);
            nameView = itemView.findViewById(R.id.tvNiceName);
            timeView = itemView.findViewById(R.id.tvTime);
            editView = itemView.findViewById(R.id.tvEdit);
            publishLayout = itemView.findViewById(R.id.layoutPublishView);
            publishCountView = itemView.findViewById(R.id.tvPublishCount);
            likeView = itemView.findViewById(R.id.ivLearnLike);
            likeCountView = itemView.findViewById(R.id.tvLikeCount);
            tipsView = itemView.findViewById(R.id.ivLearnTips);
            certificateView = itemView.findViewById(R.id.host_share_certificate);
            certificateBox = itemView.findViewById(R.id.host_share_certificate_box_fl);
            loadingView = itemView.findViewById(R.id.lv_loading);
        }

        /**
         * Unlike the outer ViewHolder's setter, this one does not check for null, so every id
         * passed to it must exist in the certificate layout.
         */
        private void setClickListener(int viewId, View.OnClickListener listener) {
            View view = itemView.findViewById(viewId);
            view.setOnClickListener(listener);
        }

        // 点击事件与子方法
        public final void onDetailsClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
            // 详情页
            Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240201.first, "APP学习圈-点击feed流-进入详情页");
            if (listener != null) {
                listener.onLearnFunctionSelected("learn_details", bean, null);
            }
        }

        public final void onCommentClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
            // 评论埋点
            Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240205.first, "APP学习圈-点击feed流-评论");

            if (listener != null) {
                listener.onLearnFunctionSelected("learn_commenting", bean, null);
            }
        }

        public final void replayLike(HomePageLearnCircleBean.DataBean.RecordBean bean) {
            // Looks up the plus icon and Lottie view in this holder's layout and reuses the
            // adapter's like handling.
            handleLikeClick(bean, itemView.findViewById(R.id.ivLearnLikePlus), itemView.findViewById(R.id.ivLink));
        }

        public final void onLinkClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
            if (listener != null) {
                tipsView.setVisibility(View.GONE);
                // OnAccept is supplied here as a lambda; replayLike runs only when the listener
                // accepts.
                listener.onLearnFunctionSelected("learn_link", bean, () -> replayLike(bean));
            }
        }

        public final void onHeadClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
            // 点击头像
            if (FastClickUtils.isRapidClick()) {
                return;
            }
            Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240208.first, "APP学习圈-点击feed流-查看用户");
            if (listener != null) {
                listener.onLearnFunctionSelected("learn_me_center", bean, null);
            }
        }

        public final void onNiceNameClick(HomePageLearnCircleBean.DataBean.RecordBean bean, View v) {
            // 点击名称
            if (FastClickUtils.isRapidClick()) {
                return;
            }
            Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240208.first, "APP学习圈-点击feed流-查看用户");

            if (listener != null) {
                listener.onLearnFunctionSelected("learn_me_center", bean, null);
            }
        }

        public final void loadCertificate(HomePageLearnCircleBean.DataBean.RecordBean bean, ConstraintLayout.LayoutParams params) {
            // The tag holds the URL already loaded or loading; an equal URL returns early, so
            // rebinding the same record does not reload. Example: a holder showing URL A that is
            // rebound to A skips the load; rebound to B, its tag becomes B and a new load starts.
            if (certificateView.getTag() instanceof String) {
                if (((String) certificateView.getTag()).equals(bean.certificateUrl)) {
                    return;
                }
            }

            certificateView.setTag(bean.certificateUrl);
            loadingView.setVisibility(View.VISIBLE);
            // During loading the spinner shows and the box is INVISIBLE rather than GONE, so it
            // keeps its layout space.
            certificateBox.setVisibility(View.INVISIBLE);
            // Horizontal and vertical target widths and heights are read from dimension resources
            // and truncated to int pixels.
            ImageLoaderHelper.loadCertificateWithObs(itemView.getContext(),
                    bean,
                    (int) itemView.getContext().getResources().getDimension(com.huawei.android.klt.widget.R.dimen.host_study_circle_certificate_horizontal_image_width),
                    (int) itemView.getContext().getResources().getDimension(com.huawei.android.klt.widget.R.dimen.host_study_circle_certificate_horizontal_image_height),
                    (int) itemView.getContext().getResources().getDimension(com.huawei.android.klt.widget.R.dimen.host_study_circle_certificate_vertical_image_width),
                    (int) itemView.getContext().getResources().getDimension(com.huawei.android.klt.widget.R.dimen.host_study_circle_certificate_vertical_image_height),
                    new CertificateBitmapListener() {
                        @Override
                        public void onCertificateChecked(boolean success) {
                            // On failure the tag is cleared so the next bind retries the load; the
                            // spinner stays visible and the box stays invisible.
                            if (!success) {
                                certificateView.setTag(null);
                                return;
                            }
                            loadingView.setVisibility(View.GONE);
                            certificateBox.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onBitmapReady(Bitmap bitmap, int width, int height) {
                            // Drops a bitmap whose URL no longer matches the tag, as happens when
                            // the holder was rebound to another record before an earlier load
                            // finished.
                            if (!Objects.equals(certificateView.getTag(), bean.certificateUrl)) {
                                return;
                            }
                            // The image view takes the width and height reported with the bitmap.
                            params.height = height;
                            params.width = width;
                            certificateView.setLayoutParams(params);
                            certificateView.setImageBitmap(bitmap);
                        }
                    });
        }
    }

    /**
     * Footer row with no binding, used for records flagged isLastNotMoreData.
     */
    public static class MoreTipsViewHolder extends RecyclerView.ViewHolder {
        public MoreTipsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for circleType "4"; it shows its inflated layout as it is, since onBindViewHolder
     * binds nothing to it.
     */
    public class WithoutCertificateViewHolder extends RecyclerView.ViewHolder {

        public WithoutCertificateViewHolder(@NonNull View itemView) {
            super(itemView);
            initLayout();
            setupView();
        }

        private void initLayout() {
        }

        public final void setupView() {
        }
    }
}
