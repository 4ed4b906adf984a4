/*
 * A frame layout whose height is its width times a ratio from XML or setRatio, and a ratio of 0
 * leaves measuring unchanged.
 */
package com.huawei.android.klt.knowledge.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.huawei.android.klt.knowledge.R;

@SuppressLint("AppCompatCustomView")
public class RatioFrameLayout extends FrameLayout {
    public float ratio = 0;

    public RatioFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Knowledge_RatioImageView);
        // Defaults to 0, which turns the ratio off, when the attribute is absent.
        ratio = typedArray.getFloat(R.styleable.Knowledge_RatioImageView_knowledge_ratio, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newHeightMeasureSpec = heightMeasureSpec;
        if (ratio != 0) {
            // The width spec's size times the ratio becomes an exact height: 360 and 0.75 give
            // 270.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (measuredWidth * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * Stored only; it applies on the next measure pass since no relayout is requested.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
