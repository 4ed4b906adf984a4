package com.huawei.android.klt.core.utility;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline is the bottom strip, heightOffset px tall. For example, height 100 and offset 20 give
 * rows 80 to 100.
 */
class ViewUtils$1 extends ViewOutlineProvider {
    public int heightOffset;

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRect(0, view.getHeight() - heightOffset, view.getWidth(), view.getHeight());
    }
}
