/*
 * Pager title view with the same fake-bold paint change on each setText. It also swaps optional
 * text sizes on selection: onSelected applies selectedSize and onDeselected applies normalSize,
 * each after the parent's own handling.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleView;

/**
 * 伪粗体textview
 */
public class ShapeMediumBoldTextView extends ShapePagerTitleView {
    public ShapeMediumBoldTextView(Context context) {
        super(context);
    }

    public ShapeMediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text sizes in sp for the unselected and selected states; 0 leaves the size unchanged.
     */
    public float normalSize;
    public float selectedSize;

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
        // normalSize takes effect at once, while selectedSize waits for the next onSelected.
        if (normalSize > 0) {
            setTextSize(normalSize);
        }
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (selectedSize > 0) {
            // setTextSize(float) reads the value as sp; because it runs after super.onSelected, it
            // overrides any size set there.
            setTextSize(selectedSize);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (normalSize > 0) {
            setTextSize(normalSize);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1.0F);
    }
}
