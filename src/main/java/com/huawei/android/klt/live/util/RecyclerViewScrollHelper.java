package com.huawei.android.klt.live.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class RecyclerViewScrollHelper {
    /**
     * -1 and 1 are LinearSmoothScroller's SNAP_TO_START and SNAP_TO_END: horizontal and vertical
     * targets both align to the start.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {
        protected TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getHorizontalSnapPreference() {
            return -1;
        }

        @Override
        public int getVerticalSnapPreference() {
            return -1;
        }
    }
}
