/*
 * Before the normal LinearLayout measure, in horizontal orientation with an exact width,
 * pre-measures the visible children and sums their widths plus horizontal margins. If the sum
 * overflows the container, it shrinks the single ellipsizing TextView by the overflow. No limit is
 * applied when any child has a weight, when more than one TextView ellipsizes, or when none does.
 */
package com.huawei.android.klt.widget.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 水平方向且宽度为精确值时，限制第一个可省略的TextView的最大宽度，
 * 使子View的总宽度不超过容器宽度。
 */
public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void limitTextWidth(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int nWidth = 0;
        TextView ellipsizeView = null;
        boolean hasWeightSet = false;
        // The loop stops as soon as hasWeightSet turns true, so the remaining children are not
        // pre-measured.
        for (int i = 0; i < childCount && !hasWeightSet; i++) {
            View view = getChildAt(i);
            if (view == null || view.getVisibility() == GONE) {
                continue;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (textView.getEllipsize() != null) {
                    if (ellipsizeView == null) {
                        // Clearing any limit from an earlier pass first lets the measurement below
                        // report the text's full natural width.
                        textView.setMaxWidth(Integer.MAX_VALUE);
                        ellipsizeView = textView;
                    } else {
                        // 有多个可省略的文本时不做限制
                        hasWeightSet = true;
                    }
                }
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            // A weighted child means LinearLayout shares out the space itself, so no limit is
            // applied.
            hasWeightSet |= lp.weight > 0;
            // A used width of 0 measures each child as if it had the whole width to itself.
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
            nWidth += lp.leftMargin + lp.rightMargin + view.getMeasuredWidth();
        }
        // With no ellipsizing view, or a zero total, there is nothing to limit.
        hasWeightSet |= ellipsizeView == null || nWidth == 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if ((!hasWeightSet) && (nWidth > widthSize) && ellipsizeView != null) {
            // For example, a width of 300, a children total of 360 and a text width of 200 give an
            // overflow of 60 and a max width of 140. The result is clamped at 0 when the overflow
            // exceeds the text's own width.
            int count = nWidth - widthSize;
            int textViewWidth = ellipsizeView.getMeasuredWidth() - count;
            if (textViewWidth < 0) {
                textViewWidth = 0;
            }
            ellipsizeView.setMaxWidth(textViewWidth);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int orientation = getOrientation();
        if (orientation == LinearLayout.HORIZONTAL && widthMode == MeasureSpec.EXACTLY) {
            limitTextWidth(widthMeasureSpec, heightMeasureSpec);
        }
        // Runs after setMaxWidth, so the real measure pass honors the new limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
