/*
 * A text label whose glyph color follows a progress split, in the same brand color and percentage
 * scale as KltDownLoadProgressBg. At 0 or below the text is drawn in the brand color, and at 100
 * or above it is white. In between, a hard-edged horizontal gradient on the text paint makes
 * glyphs left of the split white and those right of it brand-colored. setProgress sets the label
 * to the stored textContent each time it runs.
 */
package com.huawei.android.klt.widget.mydownload.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.huawei.android.klt.widget.R;

public class KltDownloadProgress extends AppCompatTextView {
    public String textContent;
    /**
     * Used as the gradient width when getWidth() is still 0, as it is before the first layout.
     */
    public int screenWidth;

    public KltDownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenWidth();
    }

    private void initScreenWidth() {
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgress(int progress) {
        Paint paint = getPaint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int color = ContextCompat.getColor(getContext(), R.color.host_edx_brand_primary_base);
        if (progress <= 0) {
            // Clearing the shader is needed so the plain color takes effect; otherwise a gradient
            // left by an earlier mid-range call would keep painting the text.
            paint.setShader(null);
            paint.setColor(color);
            setTextColor(color);
            setText(this.textContent);
        } else if (progress >= 100) {
            paint.setShader(null);
            paint.setColor(Color.WHITE);
            setTextColor(Color.WHITE);
            setText(this.textContent);
        } else {
            // For 30, position is 0.3, so the stops {0, 0.3, 0.3, 1} with colors white, white,
            // brand, brand give a sharp change at 30% of the width.
            float position = (float) progress / 100;
            int width = getWidth();
            if (width == 0) width = screenWidth;
            // The gradient runs from x 0 to the view width in the view's own coordinates, so the
            // split point follows the view's width.
            Shader shader = new LinearGradient(0, 0, width, 0,
                    new int[]{Color.WHITE, Color.WHITE, color, color},
                    new float[]{0, position, position, 1}, Shader.TileMode.MIRROR);
            paint.setShader(shader);
            setText(this.textContent);
        }
        // Requests a redraw after 50 ms so the new paint settings show on screen.
        postInvalidateDelayed(50);
    }

    public void setTextContent(String textContent) {
        // Only stores the label. The text shown changes when setProgress next passes it to
        // setText, because invalidate alone does not set text.
        this.textContent = textContent;
        invalidate();
    }
}
