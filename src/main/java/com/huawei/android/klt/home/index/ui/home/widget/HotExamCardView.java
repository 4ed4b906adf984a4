/*
 * Builds the hot exam card on the standard card layout. The constructor clips the card to 12dp
 * rounded corners, sizes the blur layout and creates a BlurDataLoader tied to the blur image view.
 * When a cover finishes loading, the loader refreshes the blurred background. Each setter returns
 * this so calls can be chained.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.tool.blur.BlurDataLoader;

/**
 * 热门考试
 */
public class HotExamCardView extends BaseCardViewNew {

    /**
     * Its scheduleBlurUpdate is passed as the cover-load callback in setCover.
     */
    public final BlurDataLoader blurLoader;

    public HotExamCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotExamCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewUtils.clipRoundRect(this, dpToPx(12));
        getBlurLayout().updateSizesDpHeight(12, 0x98, 0x56, 0, 0x44);
        ImageView iv_blur = findViewById(R.id.iv_blur);
        blurLoader = new BlurDataLoader(iv_blur, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_standard_card_item;
    }

    public HotExamCardView setTitle(String title) {
        ((TextView) findViewById(R.id.tv_card_title)).setMaxLines(2);
        ((TextView) findViewById(R.id.tv_card_title)).setText(title);
        return this;
    }

    public HotExamCardView setViewCount(String viewCount) {
        // A null or empty count is shown as "0" before formatting into the tested-count string.
        if(TextUtils.isEmpty(viewCount)){
            viewCount ="0";
        }
        ((TextView) findViewById(R.id.tv_view_count)).setText(getContext().getString(com.huawei.android.klt.widget.R.string.home_card_tested_count, HomeUtils.formatCount(viewCount)));
        return this;
    }

    public HotExamCardView setCover(String cover) {
        // The placeholder covers the time until the image arrives, and the blur refresh runs from
        // the load callback.
        ImageUtils.loadImageWithCallback(getBlurLayout().getCoverView(), getBlurLayout().getBlurView(), cover,
            com.huawei.android.klt.resource.R.drawable.common_placeholder, blurLoader::scheduleBlurUpdate);
        return this;
    }

    public HotExamCardView setStatus(String status) {
        // The live indicator is hidden and the badge is always filled with the base statusColor.
        // The blur image is then made visible.
        findViewById(R.id.iv_living).setVisibility(GONE);
        ((ShapeConstraintLayout) findViewById(R.id.scl_status)).setFillColorForState(statusColor, false);
        ((TextView) findViewById(R.id.tv_status)).setText(status);
        setImageVisible(findViewById(R.id.iv_blur), true);
        return this;
    }
}
