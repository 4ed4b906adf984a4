/*
 * Binds rows of an honor ranking list: a medal or rank number, the user's avatar, name, department
 * and score. convert fills each row and hands rank display to bindRankIcon and score text to
 * formatScore. Tapping a row records a click event and opens that user's web page from the
 * activity hosting the view. The medal and the number share one slot, so each row shows exactly
 * one of them.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HonorDataBean;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.ViewUtil;

/**
 * 荣誉数据排名adapter
 */
public class HomeHonorDataRankAdapter extends BaseQuickAdapter<HonorDataBean.HonorRankBean, BaseViewHolder> {

    public HomeHonorDataRankAdapter() {
        super(R.layout.home_list_item_honor_data_rank);
    }

    @Override public void convert(BaseViewHolder helper, HonorDataBean.HonorRankBean item) {
        ImageView ivRankIcon = helper.getView(R.id.iv_rank_icon);
        TextView tvRankNum = helper.getView(R.id.tv_rank_num);
        ImageView avatar = helper.getView(R.id.iv_head);
        TextView userName = helper.getView(R.id.tv_user_name);
        TextView deptName = helper.getView(R.id.tv_dept_name);
        TextView score = helper.getView(R.id.tv_score);
        // 排名图标
        bindRankIcon(ivRankIcon, tvRankNum, item.ranking);

        // 填充用户头像
        ImageLoader.getInstance().loadPath(item.avatar)
            .withContext(getContext())
            .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill)
            .into(avatar);

        // 填充排名用户信息
        userName.setText(item.name);
        deptName.setText(item.deptName);
        // An empty or null department name hides its line instead of leaving a blank gap.
        deptName.setVisibility(TextUtils.isEmpty(item.deptName) ? View.GONE : View.VISIBLE);
        score.setText(formatScore(item.score));

        helper.itemView.setOnClickListener(v -> onRankItemClick(item, v));
    }

    /**
     * Scores above 999999 are capped as text: 1000000 shows "999999+", while 999999 shows as is.
     * Negative values are printed unchanged.
     */
    public final String formatScore(long score) {
        if (score > 999999) {
            return "999999+";
        } else {
            return String.valueOf(score);
        }
    }

    public static void onRankItemClick(HonorDataBean.HonorRankBean data, View v) {
        // Tracking runs before navigation; the page is opened from the activity found through the
        // tapped view.
        Tracker.getInstance().trackClick(BuildConfig.trackCode010483.first, v);
        HomeUtils.openUserWebPage(ViewUtil.getActivityFromView(v), data.userId);
    }

    public final void bindRankIcon(ImageView ivRankIcon, TextView tvIconName, int ranking) {
        // Ranks 1 to 3 show a medal image and hide the number text. Any other value, including 0
        // or negatives, hides the image and shows the number.
        if (ranking == 1) {
            ivRankIcon.setVisibility(View.VISIBLE);
            ivRankIcon.setImageResource(R.drawable.home_honor_rank_first);
            tvIconName.setVisibility(View.GONE);
        } else if (ranking == 2) {
            ivRankIcon.setVisibility(View.VISIBLE);
            ivRankIcon.setImageResource(R.drawable.home_honor_rank_second);
            tvIconName.setVisibility(View.GONE);
        } else if (ranking == 3) {
            ivRankIcon.setVisibility(View.VISIBLE);
            ivRankIcon.setImageResource(R.drawable.home_honor_rank_third);
            tvIconName.setVisibility(View.GONE);
        } else {
            ivRankIcon.setVisibility(View.GONE);
            tvIconName.setVisibility(View.VISIBLE);
            // The number is followed by a period, so rank 7 displays as "7.".
            tvIconName.setText(String.format("%s.", ranking));
        }
    }

}
