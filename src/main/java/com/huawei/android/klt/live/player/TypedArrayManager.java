/*
 * Reads the isPortrait boolean of the LiveOrientationTheme styleable from the given attribute set
 * and returns false when the attribute is absent. The TypedArray is recycled before returning, so
 * the value is copied into a local first.
 */
package com.huawei.android.klt.live.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.huawei.android.klt.live.R;

public class TypedArrayManager {
    public static boolean readPortrait(Context context, AttributeSet attrs) {
        TypedArray read = context.obtainStyledAttributes(attrs, R.styleable.LiveOrientationTheme);
        boolean readBoolean = read.getBoolean(R.styleable.LiveOrientationTheme_isPortrait, false);
        read.recycle();
        return readBoolean;
    }
}
