/*
 * An image view whose height follows its width times a ratio from XML or setRatio, and 0 keeps the
 * normal height spec.
 */
package com.huawei.android.klt.knowledge.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.knowledge.R;

@SuppressLint("AppCompatCustomView")
public class RatioImageView extends ImageView {
    public float ratio = 0;

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Knowledge_RatioImageView);
        // Without the attribute the ratio is 0 and has no effect.
        ratio = typedArray.getFloat(R.styleable.Knowledge_RatioImageView_knowledge_ratio, 0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newHeightMeasureSpec = heightMeasureSpec;
        if (ratio != 0) {
            // Width times ratio is cast down to an exact height: 200 and 1.5 give 300.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (measuredWidth * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * Just stores the ratio, so it is used from the next measure pass on because no layout request
     * is made.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
