/*
 * Thickens text by stroking each glyph's outline as well as filling it. The stroke width defaults
 * to 1.5 pixels.
 */
package com.huawei.android.klt.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 设置文字粗体显示
 */
@SuppressLint("AppCompatCustomView")
public class BoldTextView extends TextView {

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private float strokeWidth = 1.5f;

    /**
     * The new width reaches the paint only on the next setText call; nothing here redraws the
     * current text.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // getPaint returns the view's own text paint, so the fill-and-stroke style applies to all
        // text this view draws.
        TextPaint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeWidth);
        super.setText(text, type);
    }
}
