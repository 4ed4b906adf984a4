/*
 * Hands out font sizing and a bundled serif typeface. getFontMode lazily builds a shared FontMode
 * scaled for tablet or phone, copies it into the single static defaultMode and returns that. Every
 * caller therefore receives the same object, refreshed on each call.
 */
package com.huawei.android.klt.core.font;

import android.content.Context;
import android.graphics.Typeface;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

public class FontUtils {
    public static final Float normalScale = 1.0f;
    public static final Float largeScale = 1.2f;
    public static FontMode defaultMode = new FontMode();
    public static volatile FontMode sharedMode;
    public static Typeface typeface = null;

    /**
     * get the shared mode copied into the default mode
     *
     * @return FontMode
     */
    public static synchronized FontMode getFontMode() {
        if (sharedMode == null) {
            sharedMode = new FontMode();
            applyScale();
        }
        return sharedMode.copyTo(defaultMode);
    }


    /**
     * Caches the typeface after the first successful load. A failed load is logged and returns
     * null, and the next call retries.
     */
    public static synchronized Typeface getTypeface(Context context) {
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/SourceHanSerifCN-Regular.otf");
            }
            return typeface;
        } catch (Exception e) {
            LogTool.error("FontUtils", "getTypeface error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Needs sharedMode to exist, which getFontMode ensures before calling it. Tablets get 1.2 and
     * other devices get 1.0.
     */
    public static void applyScale() {
        Float fontScale = SystemUtil.isTablet() ? largeScale : normalScale;
        sharedMode.setFontScale(fontScale);
    }
}
