/*
 * Abstract FrameLayout base for cards. The constructor inflates the layout named by getLayoutId
 * into the view, and the helpers then resize the card, its children and the CustomBlurLayout with
 * id custom_blur_layout, converting dp values through dpToPx. adjustContentOffset pushes the price
 * and blur content down when the cover is taller than 86dp, and statusColor is the status fill
 * that subclasses compare against.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.image.CustomBlurLayout;

/**
 * 卡片基类
 */
public abstract class BaseCardViewNew extends FrameLayout {
    public int cardBgColor;
    public int statusColor = Color.parseColor("#33ffffff");

    public BaseCardViewNew(@NonNull Context context) {
        this(context, null);
    }

    public BaseCardViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCardViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called here, before any subclass field is initialised, so implementations
        // must return a constant.
        inflateLayout();
    }

    private void inflateLayout() {
        // If inflation throws, the stack trace is printed and the card stays empty, so later
        // findViewById lookups return null.
        try {
            View.inflate(getContext(), getLayoutId(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    public void setFullWidth() {
        // Needs existing layout params, so the card must already belong to a parent or have params
        // set; otherwise getLayoutParams returns null.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        // Here the blur layout keeps its current cover height, while setDefaultWidth and
        // setDefaultSize pin it to 86.
        getBlurLayout().updateSizesDpHeight(12, 0, getBlurLayout().getAllCoverHeight(), 0, 68);
    }

    public void setDefaultWidth() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = dpToPx(152.0F);
        setLayoutParams(layoutParams);
        getBlurLayout().updateSizesDpHeight(12, 0, 86, 0, 68);
    }

    /**
     * Returns the cover height in dp, which is 86 when useDefaultHeight is true. Any excess over
     * 86 is added in full to the top margin of ll_blur_content, and to ll_price_content as well,
     * halved by integer division once it exceeds 7. A cover of 101 gives an offset of 15, so the
     * price moves 7dp and the blur 15dp; a cover of 91 moves both by 5dp. Margins grow from their
     * current values rather than being set.
     */
    public int adjustContentOffset(boolean useDefaultHeight) {
        int coverHeight = useDefaultHeight ? 86 : getBlurLayout().getAllCoverHeight();
        int offset = coverHeight - 86;

        LinearLayout priceContent = findViewById(R.id.ll_price_content);
        ConstraintLayout blurContent = findViewById(R.id.ll_blur_content);

        if (offset > 0) {
            float adjustedPriceOffset = (offset > 7) ? (float) (offset / 2) : offset;

            ConstraintLayout.LayoutParams priceParams =
                    (ConstraintLayout.LayoutParams) priceContent.getLayoutParams();
            priceParams.topMargin += dpToPx(adjustedPriceOffset);
            priceContent.setLayoutParams(priceParams);

            ConstraintLayout.LayoutParams blurParams =
                    (ConstraintLayout.LayoutParams) blurContent.getLayoutParams();
            blurParams.topMargin += dpToPx(offset);
            blurContent.setLayoutParams(blurParams);
        }
        return coverHeight;
    }

    public void setDefaultSize() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = dpToPx(152.0F);
        layoutParams.height = dpToPx(184.0F);
        setLayoutParams(layoutParams);
        getBlurLayout().updateSizesDpHeight(12, 0, 86, 0, 68);
    }

    /**
     * Sets only the height; a null view or missing params is absorbed by the empty catch.
     */
    public void setViewHeight(View view, int height) {
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = dpToPx(height);
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

    public CustomBlurLayout getBlurLayout() {
        return findViewById(R.id.custom_blur_layout);
    }

    public void setTextViewText(int id, String info) {
        TextView textView = findViewById(id);
        textView.setText(info);
    }

    /**
     * A width of 0 keeps the current width, but the height is always replaced, so a height of 0
     * collapses the view.
     */
    public void setViewSize(View view, int mWidth, int mHeight) {
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (mWidth != 0) {
                layoutParams.width = dpToPx(mWidth);
            }
            layoutParams.height = dpToPx(mHeight);
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

    public BaseCardViewNew setCardVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A null image is ignored; otherwise the flag alone picks VISIBLE or GONE.
     */
    public void setImageVisible(ImageView imageView, boolean useStatusColor) {
        if (imageView != null) {
            if (useStatusColor) {
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(GONE);
            }
        }
    }
}
