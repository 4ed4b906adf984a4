/*
 * A rounded card that uses the complex card layout and clips its rootView to 12dp corners. Its
 * blurLoader is bound to the iv_blur image so a blurred backdrop can be redrawn for the card. It
 * defines no setters of its own.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

public class HomeComplexCardView extends BaseCardViewNew {

    public final BlurDataLoader blurLoader;

    public HomeComplexCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeComplexCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewUtils.clipRoundRect(findViewById(R.id.rootView), dpToPx(12.0F));

        ImageView bgImg = findViewById(R.id.iv_blur);
        // Created after super returns, so iv_blur is looked up in the content the base class has
        // already set up.
        blurLoader = new BlurDataLoader(bgImg, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_complex_card_view;
    }
}
