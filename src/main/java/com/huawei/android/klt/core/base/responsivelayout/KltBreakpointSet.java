/*
 * Three width breakpoints, small to large, each carrying a point value that the breakpoint checks
 * compare numerically.
 */
package com.huawei.android.klt.core.base.responsivelayout;

public enum KltBreakpointSet {
    SM(2), MD(3), LG(4);

    public final int point;

    KltBreakpointSet(int point) {
        this.point = point;
    }

    public static KltBreakpointSet[] getAll() {
        return new KltBreakpointSet[]{SM, MD, LG};
    }

    public int getPoint() {
        return point;
    }
}
