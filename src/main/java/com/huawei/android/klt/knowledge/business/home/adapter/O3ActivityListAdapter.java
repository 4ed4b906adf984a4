/*
 * Binds activity items into cards showing a logo, status tag, title, start day and enrollment
 * count; tapping a card opens the activity's web page. Glide loads the logo with a center crop and
 * rounded corners. When the load ends or fails, the listener shows a blurred overlay over the
 * image for any activity that is not in ongoing status. Each blur view keeps one BlurDataLoader in
 * its tag, so recycled rows reuse it instead of building a new one on every bind.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.O3ActivityListBean;
import com.huawei.android.klt.knowledge.databinding.KnowledgeItemHomeO3ActivityBinding;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.Date;

public class O3ActivityListAdapter extends BaseQuickAdapter<O3ActivityListBean.O3ActivityItemBean, BaseViewHolder> {

    public O3ActivityListAdapter() {
        super(R.layout.knowledge_item_home_o3_activity);
    }

    @Override
    public void convert(BaseViewHolder holder, O3ActivityListBean.O3ActivityItemBean bean) {
        // The binding is rebuilt from the recycled item view on each bind instead of being stored
        // in the holder.
        KnowledgeItemHomeO3ActivityBinding binding = KnowledgeItemHomeO3ActivityBinding.bind(holder.itemView);
        Glide.with(getContext())
                .load(bean.logoUrl)
                .placeholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The overlay is decided in the callback, so it is updated only once the
                        // image view, which is the blur loader's source, holds the load result.
                        applyBlurVisibility(!bean.isOngoingStatus(), binding.ivBlur, binding.ivImage);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        applyBlurVisibility(!bean.isOngoingStatus(), binding.ivBlur, binding.ivImage);
                        return false;
                    }
                })
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2pxInt(12F)))
                .into(binding.ivImage);

        // The end status is checked first, then preparation, and any other status shows the
        // ongoing text. The tag fill below is colored only for ongoing items and is transparent
        // otherwise.
        binding.tvStatus.setText(bean.isEndStatus() ? AppUtils.getStringById(R.string.klt_knowledge_o3_end) :
                bean.isPreparationStatus() ? AppUtils.getStringById(R.string.klt_knowledge_o3_prepared) : AppUtils.getStringById(R.string.klt_knowledge_o3_going));
        binding.layoutTag.setFillColor(bean.isOngoingStatus() ? ColorUtils.parseColor("#FD6010") : Color.TRANSPARENT);
        binding.tvTitle.setText(bean.activityTitle);
        // activityTimeStart is expected in yyyy-MM-dd HH:mm:ss form, and only its yyyy-MM-dd part
        // is shown.
        Date date = DateTimeUtils.parseDate(bean.activityTimeStart, "yyyy-MM-dd HH:mm:ss");
        String dateStr = DateTimeUtils.formatDate(date, "yyyy-MM-dd");
        binding.tvDayShow.setText(dateStr);

        binding.tvJoinCount.setText(AppUtils.getStringById(R.string.klt_knowledge_o3_s_enroll, bean.joinCount));

        binding.getRoot().setOnClickListener(v -> {
            openActivityDetail(bean, v);
        });
    }

    /**
     * Fills the event path with the current school id and the item's blogId, prefixes the server
     * base URL, and opens the result in the in-app web view.
     */
    public static void openActivityDetail(O3ActivityListBean.O3ActivityItemBean bean, View v) {
        String activityUrl = String.format("/ih5-discuss/eventDetail.html?schoolId=%s&blogId=%s",
                SchoolManager.getInstance().getSchoolId(),
                bean.blogId);
        KltWebUtils.startWebViewActivity(v.getContext(), new KltWebUtils.WebStartBuilder()
                .setUrl(Environment.getServerUrl() + activityUrl));
    }

    /**
     * isEnd is true for every status other than ongoing, so activities in preparation are blurred
     * as well as ended ones.
     */
    public static void applyBlurVisibility(boolean isEnd, View blurView, View sourceImageView) {
        showBlurOverlay(isEnd, blurView, sourceImageView);
    }

    /**
     * The loader is created on the first show and cached in blurView's tag, and each show
     * schedules a fresh blur update. Hiding only sets the view gone and keeps the loader for the
     * next show.
     */
    public static void showBlurOverlay(boolean show, View blurView, View sourceImageView) {
        if(show) {
            BlurDataLoader loader = (BlurDataLoader) blurView.getTag();
            if(loader == null) {
                loader = new BlurDataLoader(blurView, sourceImageView);
                blurView.setTag(loader);
            }

            blurView.setVisibility(View.VISIBLE);
            loader.scheduleBlurUpdate();
        } else {
            blurView.setVisibility(View.GONE);
        }
    }
}
