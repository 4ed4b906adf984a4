// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, com.github.hackware1993:MagicIndicator),
// which no registry here serves (JitPack only). Written from the app's callers: only the members they use.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Unit conversion.
 */
public final class UIUtil {
    private UIUtil() {
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
