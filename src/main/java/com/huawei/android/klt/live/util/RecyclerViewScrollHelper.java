package com.huawei.android.klt.live.util;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class RecyclerViewScrollHelper {
    /**
     * -1 and 1 are LinearSmoothScroller's SNAP_TO_START and SNAP_TO_END: horizontal targets align
     * to the start and vertical ones to the end.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {
        protected TopSmoothScroller() {
            super(null);
        }

        @Override
        public int getHorizontalSnapPreference() {
            return -1;
        }

        @Override
        public int getVerticalSnapPreference() {
            return 1;
        }
    }
}
