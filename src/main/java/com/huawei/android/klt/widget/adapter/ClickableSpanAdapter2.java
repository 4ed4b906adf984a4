/*
 * Abstract clickable span with no underline and a fixed color, parsed from a hex string on every
 * draw; subclasses supply onClick.
 */
package com.huawei.android.klt.widget.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * spanAdapter
 *
 */
public abstract class ClickableSpanAdapter2 extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#999999"));
        ds.setUnderlineText(false);
    }
}
