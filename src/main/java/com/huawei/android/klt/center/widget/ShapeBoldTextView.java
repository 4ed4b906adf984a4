/*
 * Shape text view that fakes bold glyphs: after every setText it switches its paint to
 * fill-and-stroke with a 1-pixel stroke, which thickens each character outline.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * 伪粗体textview
 */
public class ShapeBoldTextView extends ShapeTextView {

    public ShapeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1.0F);
    }
}
