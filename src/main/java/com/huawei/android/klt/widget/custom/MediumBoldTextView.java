/*
 * TextView that draws its text with a fill plus a 1 px stroke when useMiddleStyle is set, and
 * reapplies that paint style in both constructors and on every setText.
 */
package com.huawei.android.klt.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 中等粗体字样式的TextView
 *
 */
@SuppressLint("AppCompatCustomView")
public class MediumBoldTextView extends TextView {
    /**
     * Java assigns this only after the TextView constructor returns, so any setText made during
     * that constructor sees false; the constructors apply the style again afterwards.
     */
    public boolean useMiddleStyle = true;

    public MediumBoldTextView(Context context) {
        super(context);
        applyMiddleStyle();
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyMiddleStyle();
    }

    private void applyMiddleStyle() {
        Paint p = getPaint();
        if (useMiddleStyle) {
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            // A 1 px stroke on top of the fill thickens each glyph slightly.
            p.setStrokeWidth(1);
        } else {
            p.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        Paint p = getPaint();
        if (useMiddleStyle) {
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            p.setStrokeWidth(1);
        } else {
            p.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Only stores the flag; the paint changes on the next setText, so set the flag before setting
     * text.
     */
    public void setUseMiddleStyle(boolean useMiddleStyle) {
        this.useMiddleStyle = useMiddleStyle;
    }
}
