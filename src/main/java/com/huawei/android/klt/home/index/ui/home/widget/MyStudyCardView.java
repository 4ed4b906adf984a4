package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

/**
 * Standard study card. The card and its bottom progress view are each clipped to 12dp corners.
 */
public class MyStudyCardView extends BaseCardViewNew {
    public final BlurDataLoader blurDataLoader;

    public MyStudyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyStudyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.clipRoundRect(this, dpToPx(12.0F));
        // The progress view is clipped on its own because the card clip alone does not round it.
        ViewUtils.clipRoundRect(findViewById(R.id.iv_bottom_process), dpToPx(12.0F));
        // Uses initBlurRegion with its own arguments instead of the initBlur call the big cards
        // make.
        getBlurLayout().updateSizesDpHeight(12, 152, 86, 152, 84);
        ImageView blurView = findViewById(R.id.iv_blur);
        blurDataLoader = new BlurDataLoader(blurView, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_standard_sudy_card_item;
    }
}
