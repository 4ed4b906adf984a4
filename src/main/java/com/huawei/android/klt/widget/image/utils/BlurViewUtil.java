/*
 * Maps an integer hue to one of six fixed tint colors, cycling every six values, with the first
 * color as the fallback.
 */
package com.huawei.android.klt.widget.image.utils;

import android.graphics.Color;

public class BlurViewUtil {
    //蒙版颜色
    public static int getTintColor(int hue) {
        // Java's remainder keeps the sign, so a hue of -1 gives -1, matches no case and returns
        // the initial color, while 7 gives 1.
        hue = hue % 6;
        int mTintColor = Color.parseColor("#F2F9FF");
        switch (hue) {
            case 0:
                mTintColor = Color.parseColor("#F2F9FF");
                break;
            case 1:
                mTintColor = Color.parseColor("#FEFAF3");
                break;
            case 2:
                mTintColor = Color.parseColor("#FFF7F7");
                break;
            case 3:
                mTintColor = Color.parseColor("#F8F7FF");
                break;
            case 4:
                mTintColor = Color.parseColor("#F4FFF4");
                break;
            case 5:
                mTintColor = Color.parseColor("#EFFFFD");
                break;
        }
        return mTintColor;
    }
}
