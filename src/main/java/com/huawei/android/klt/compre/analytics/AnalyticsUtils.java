/*
 * Declares an outer class holding an empty nested Analytics class.
 */
package com.huawei.android.klt.compre.analytics;

public class AnalyticsUtils {
    public static class Analytics {

    }
}
