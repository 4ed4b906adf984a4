/*
 * A view that, on every draw, fetches one arrow drawable and paints it at its intrinsic size from
 * the top-left corner. Measurement is left to the default View behaviour.
 */
package com.huawei.android.klt.widget.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.huawei.android.klt.resource.R;

/***
 * 拍摄页面 返回按钮样式
 *
 */
public class ReturnButton extends View {
    private int size;
    private Paint paint;

    public ReturnButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawable, of whatever kind, is drawn unscaled at the top-left.
        Drawable drawable = getResources().getDrawable(R.drawable.common_arrow_down_line_white);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes from the layout and is not derived from the drawable. A view smaller than the
        // drawable's intrinsic size shows only its top-left part.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
