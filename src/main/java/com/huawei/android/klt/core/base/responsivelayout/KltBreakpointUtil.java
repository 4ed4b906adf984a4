/*
 * Derives grid metrics from the current breakpoint: 4, 8 or 12 columns, gutters of 8, 12 or 16 dp
 * and margins of 16, 24 or 32 dp for small, medium and large.
 */
package com.huawei.android.klt.core.base.responsivelayout;

import com.huawei.android.klt.core.utility.DisplayUtils;

public class KltBreakpointUtil {

    public static float getColumnWidth(float contentWidthPx) {
        int marginPx = KltBreakpointUtil.getMarginPx();
        int gutterPx = KltBreakpointUtil.getGutterPx();
        int columns = KltBreakpointUtil.getColumnCount();
        // Example on small with a 16 px margin and 8 px gutter: 360 px gives (360 - 32 - 24) / 4 =
        // 76 px per column.
        return (contentWidthPx - marginPx * 2 - gutterPx * (columns - 1)) / columns;
    }

    public static int getColumnCount() {
        return KltBreakpointSystem.isSmall() ? 4 : KltBreakpointSystem.isMedium() ? 8 : 12;
    }

    public static int getGutterPx() {
        return DisplayUtils.dp2pxInt(getGutterDp());
    }

    public static int getGutterDp() {
        return KltBreakpointSystem.isSmall() ? 8 : KltBreakpointSystem.isMedium() ? 12 : 16;
    }

    public static int getMarginPx() {
        return DisplayUtils.dp2pxInt(getMarginDp());
    }

    public static int getMarginDp() {
        return KltBreakpointSystem.isSmall() ? 16 : KltBreakpointSystem.isMedium() ? 24 : 32;
    }

    public static float spanWidth(float widthPx, float spanCount) {
        // Adds one gutter between each pair of spanned columns, rounding a fractional span up;
        // e.g. 2.5 columns add 2 gutters.
        return getColumnWidth(widthPx) * spanCount + getGutterPx() * (((float) Math.ceil(spanCount)) - 1);
    }
}
