/*
 * Styles a tag's stroke and text colour by its disabled state.
 */
package com.huawei.android.klt.me.utils;

import android.graphics.Color;

import com.huawei.android.klt.widget.custom.ShapeTextView;

public class ViewUtils {
    public static void applyTagStyle(ShapeTextView shapeTextView, boolean isDisabled) {
        // Disabled uses grey, with the stroke at alpha 0x80, about half opacity. Enabled uses one
        // blue for both stroke and text.
        if (isDisabled) {
            shapeTextView.setStrokeColor(Color.parseColor("#80999999"));
            shapeTextView.setTextColor(Color.parseColor("#999999"));
        } else {
            shapeTextView.setStrokeColor(Color.parseColor("#0D94FF"));
            shapeTextView.setTextColor(Color.parseColor("#0D94FF"));
        }
    }
}
