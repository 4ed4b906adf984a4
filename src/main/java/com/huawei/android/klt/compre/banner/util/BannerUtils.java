/*
 * Static helpers for banners: a dp-to-px conversion used for sizes, and batch start, stop and
 * destroy over a raw list that skip any entry that is not a Banner.
 */
package com.huawei.android.klt.compre.banner.util;

import android.content.res.Resources;

import com.huawei.android.klt.compre.banner.Banner;

import java.util.List;

/**
 * 轮播图工具
 */
public class BannerUtils {

    /**
     * dp 转 px，按系统屏幕密度计算
     */
    public static float dp2px(float dp) {
        // Uses the system display density rather than a view's context. For example, 10 dp at
        // density 3 gives 30 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 启动列表中所有 Banner 的自动轮播；列表为空时不做任何事
     */
    public static void startBanners(List banners) {
        if (banners == null) {
            return;
        }
        for (Object banner : banners) {
            if (banner instanceof Banner) {
                ((Banner) banner).start();
            }
        }
    }

    public static void stopBanners(List banners) {
        if (banners == null) {
            return;
        }
        for (Object banner : banners) {
            if (banner instanceof Banner) {
                ((Banner) banner).stop();
            }
        }
    }

    public static void destroyBanners(List banners) {
        if (banners == null) {
            return;
        }
        for (Object banner : banners) {
            if (banner instanceof Banner) {
                ((Banner) banner).destroy();
            }
        }
        // Empties the caller's list after destroying, so the list must support clear.
        banners.clear();
    }
}
