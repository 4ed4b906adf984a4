// Stand-in for the ShadowLayout library (com.lihang.ShadowLayout, lihangleo2), which no registry here serves.
// The app uses it only as a container view in layouts (visibility, click listener), so this stand-in is a
// plain FrameLayout that holds its child; the drawn shadow of the original is left out.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that wraps one child, as the layouts use it.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
