/*
 * Clickable span whose color and underline flag are fixed at construction and reapplied to the
 * paint on each draw; subclasses supply onClick.
 */
package com.huawei.android.klt.widget.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * spanAdapter
 *
 */
public abstract class KltClickableSpanAdapter extends ClickableSpan {
    public int color;
    public boolean underline;

    public KltClickableSpanAdapter(int color,boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
