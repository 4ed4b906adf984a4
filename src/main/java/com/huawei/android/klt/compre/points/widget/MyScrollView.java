/*
 * Scroll view that forwards each scroll position change to a single optional listener, passing
 * itself with the new and old offsets.
 */
package com.huawei.android.klt.compre.points.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.huawei.android.klt.compre.points.widget.minterface.OnScrollChangedListener;

public class MyScrollView extends ScrollView {
    public OnScrollChangedListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the ScrollView's own handling is done before the listener sees the
        // change. Without a listener, only the base behaviour runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Keeps one listener only: a new call replaces the old one, and passing null stops forwarding.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }
}
