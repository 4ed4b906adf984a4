/*
 * Abstract clickable span that paints its text in host_main_color, read from the application
 * context on each draw, with no underline; subclasses supply onClick.
 */
package com.huawei.android.klt.widget.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.system.SystemUtil;

/**
 * spanAdapter
 *
 */
public abstract class ClickableSpanAdapter extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(SystemUtil.getAppContext().getColor(R.color.host_main_color));
        ds.setUnderlineText(false);
    }
}
