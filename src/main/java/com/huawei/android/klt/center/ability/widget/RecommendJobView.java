/*
 * Shows the recommended jobs as a vertical stack of card rows. setData rebuilds the rows from the
 * response and styles each one by its index through CardStyleUtils. A click on a row opens
 * AbilityJobDegreeListActivity with the job's id, name and row index.
 */
package com.huawei.android.klt.center.ability.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.android.klt.center.ability.activity.AbilityJobDegreeListActivity;
import com.huawei.android.klt.center.bean.PositionListBean;
import com.huawei.android.klt.center.databinding.CenterItemFindJobBinding;
import com.huawei.android.klt.center.ability.utils.CardStyleUtils;

/**
 * 搜索岗位页的推荐岗位：每个推荐岗位一行，点击进入该岗位的级别列表
 */
public class RecommendJobView extends LinearLayout {

    public RecommendJobView(Context context) {
        this(context, null);
    }

    public RecommendJobView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(Activity activity, PositionListBean result) {
        // Clearing first makes each call replace the old rows; a missing result, data or list
        // leaves the view empty.
        removeAllViews();
        if (result == null || result.data == null || result.data.recommendList == null) {
            return;
        }
        for (int i = 0; i < result.data.recommendList.size(); i++) {
            PositionListBean.DataBean.RecommendListBean bean = result.data.recommendList.get(i);
            // Inflating with attach set to true adds the row to this layout directly, so nothing
            // else has to add it.
            CenterItemFindJobBinding item = CenterItemFindJobBinding.inflate(LayoutInflater.from(getContext()), this, true);
            item.getRoot().setBackgroundResource(CardStyleUtils.getCardBackground(i));
            item.tvJobName.setTextColor(CardStyleUtils.getTextColor(i));
            item.tvJobName.setText(TextUtils.isEmpty(bean.positionName) ? "" : bean.positionName);
            final int position = i;
            item.getRoot().setOnClickListener(v -> {
                Intent intent = new Intent(activity, AbilityJobDegreeListActivity.class);
                intent.putExtra("positionId", bean.positionId);
                intent.putExtra("positionName", bean.positionName);
                // The row index goes along so the level list can give its cards the same style as
                // this row, which CardStyleUtils.getLevelCardBackground allows.
                intent.putExtra("card_position", position);
                activity.startActivity(intent);
            });
        }
    }
}
