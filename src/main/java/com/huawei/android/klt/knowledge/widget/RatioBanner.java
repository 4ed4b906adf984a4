/*
 * A banner whose height equals its width times a ratio from XML or setRatio, and a ratio of 0
 * keeps the parent's height spec.
 */
package com.huawei.android.klt.knowledge.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.compre.banner.Banner;
import com.huawei.android.klt.knowledge.R;

public class RatioBanner extends Banner {
    public float ratio = 0;

    public RatioBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Knowledge_RatioImageView);
        // Missing attribute gives 0, meaning no ratio.
        ratio = typedArray.getFloat(R.styleable.Knowledge_RatioImageView_knowledge_ratio, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newHeightMeasureSpec = heightMeasureSpec;
        if (ratio != 0) {
            // The exact height is truncated: width 333 and ratio 0.5 give 166.5, so 166.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (measuredWidth * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * Only stores the value, which takes effect at the next measure pass because no layout is
     * requested here.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
