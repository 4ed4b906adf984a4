/*
 * A BaseCardView whose only customization is the layout resource it returns from getLayoutId.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.android.klt.home.R;

public class TopicCardView extends BaseCardView {
    public TopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_topic_card_view;
    }
}
