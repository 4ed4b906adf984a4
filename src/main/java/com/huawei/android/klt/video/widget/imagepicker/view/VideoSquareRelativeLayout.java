/*
 * A RelativeLayout that measures itself square. It takes its width from the width spec and
 * measures with that width as an exact size in both dimensions, so the height always equals the
 * width.
 */
package com.huawei.android.klt.video.widget.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VideoSquareRelativeLayout extends RelativeLayout {
    public VideoSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // 高度与宽度一致，保持正方形
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
            getMeasuredWidth(), MeasureSpec.EXACTLY);

        // Passing the width spec for both dimensions makes super.onMeasure overwrite the size set
        // above. For example, a 300 px width with a 500 px height spec ends up 300 x 300.
        super.onMeasure(childWidthMeasureSpec, childWidthMeasureSpec);
    }
}
