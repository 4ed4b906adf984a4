/*
 * Builds the editable tag chips for a TagFlowLayout. Each string in the adapter's list becomes a
 * horizontal row holding a 12sp text and a 16dp close icon, drawn on the shared tag background.
 * Tapping the icon removes that string from tagDatas and calls notifyDataChanged. That makes the
 * attached layout rebuild every chip from the shortened list.
 */
package com.huawei.android.klt.knowledge.business.community.widget.flowlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.score.view.FlowLayout;

import java.util.List;

/**
 * 编辑圈子标签：每个标签带关闭按钮，点击后从列表中移除该标签并刷新
 */
public class LabelAdapter extends TagAdapter<String> {
    public Context context;

    public LabelAdapter(List<String> tags, Context context) {
        super(tags);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // Density turns the dp sizes below into pixels. At density 3, the 10dp start padding
        // becomes 30px and the 16dp icon becomes 48px. The int casts truncate, so at density 2.625
        // these give 26px and 42px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding((int) (10 * density), (int) (4 * density), (int) (6 * density), (int) (4 * density));
        layout.setBackgroundResource(R.drawable.knowledge_shape_tag_top_bacgroud);

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(ContextCompat.getColor(context, R.color.knowledge_gray_333333));
        textView.setText(tag);
        layout.addView(textView);

        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.knowledge_icon_tag_close);
        close.setContentDescription(context.getString(R.string.knowledge_menu_del));
        int size = (int) (16 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMarginStart((int) (4 * density));
        layout.addView(close, params);
        // The removal is by value, through List.remove(Object), so when tags repeat only the first
        // equal string goes. The captured position plays no part.
        close.setOnClickListener(v -> {
            // The list is shared with the activity, so the removal also changes what it saves.
            tagDatas.remove(tag);
            // When no layout is attached (flowLayout is null), this call does nothing and the
            // removed chip stays on screen until something rebuilds the layout.
            notifyDataChanged();
        });
        return layout;
    }
}
