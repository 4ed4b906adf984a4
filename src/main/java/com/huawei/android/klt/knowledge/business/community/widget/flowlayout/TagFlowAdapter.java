/*
 * Makes the read-only tag chips. Each string becomes one centred 12sp TextView with the shared tag
 * background and 10dp by 4dp padding. There is no click handling, so these tags can only be shown.
 */
package com.huawei.android.klt.knowledge.business.community.widget.flowlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.score.view.FlowLayout;

import java.util.List;

/**
 * 圈子详情中的只读标签
 */
public class TagFlowAdapter extends TagAdapter<String> {
    public Context context;

    public TagFlowAdapter(List<String> tags, Context context) {
        super(tags);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        TextView textView = new TextView(context);
        // Converts dp to px by truncation: at density 2.75, 10dp gives 27px and 4dp gives 11px.
        int padH = (int) (10 * context.getResources().getDisplayMetrics().density);
        int padV = (int) (4 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padH, padV, padH, padV);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(ContextCompat.getColor(context, R.color.knowledge_gray_333333));
        textView.setBackgroundResource(R.drawable.knowledge_shape_tag_top_bacgroud);
        textView.setText(tag);
        return textView;
    }
}
