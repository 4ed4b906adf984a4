/*
 * Prepares a large live card on the home_big_card_item layout. Its corners are clipped to 20dp,
 * its blur layout gets 110 as the last size value rather than the 66 the learning-map card uses,
 * and a BlurDataLoader is bound to iv_blur; it adds no setters of its own.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

public class LiveCardView extends BaseCardViewNew {

    public final BlurDataLoader blurDataLoader;

    public LiveCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.clipRoundRect(this, dpToPx(20.0F));
        getBlurLayout().updateSizesDpHeight(20, 0, 0, 0, 110);
        ImageView blurView = findViewById(R.id.iv_blur);
        blurDataLoader = new BlurDataLoader(blurView, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_big_card_item;
    }
}
