/*
 * Converts dp to pixels using the app context's display density.
 */
package com.huawei.android.klt.knowledge.core;

import com.huawei.android.klt.core.system.SystemUtil;

public class DensityUtils {

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (SystemUtil.getAppContext().getResources().getDisplayMetrics().density * dp + 0.5F);
    }
}
