package com.huawei.android.klt.widget.camera.util;

import android.hardware.Camera;

import java.util.List;

/**
 * 相机参数工具
 */
public class CameraParamUtil {
    /**
     * 布尔值转 int，用于通过 Message.arg1/arg2 传递；与 intToBoolean 互逆
     *
     * @param value 布尔值
     * @return true 为 1，false 为 0
     */
    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * int 转布尔值，非 0 即 true
     *
     * @param value int 值
     * @return 布尔值
     */
    public static boolean intToBoolean(int value) {
        return value != 0;
    }

    /**
     * 选择与给定宽高比（高/宽，竖屏）最接近、且不超过 maxWidth 的最大尺寸。
     * 相机尺寸是横向的（width > height），所以比较 width / height 与 ratio。
     *
     * @param sizes 相机支持的尺寸
     * @param ratio 预览区域的高宽比，0 表示不限
     * @param maxWidth 最大宽度（横向的长边）
     * @return 最合适的尺寸，列表为空时为 null
     */
    public static Camera.Size chooseSize(List<Camera.Size> sizes, float ratio, int maxWidth) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        float bestGap = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width > maxWidth) {
                continue;
            }
            float gap = ratio <= 0 ? 0 : Math.abs((float) size.width / size.height - ratio);
            // 比例更接近的优先；比例相差不到 0.05 时取更大的尺寸
            if (best == null || gap < bestGap - 0.05f
                || (Math.abs(gap - bestGap) <= 0.05f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestGap = Math.min(gap, bestGap);
            }
        }
        return best != null ? best : sizes.get(sizes.size() - 1);
    }

    /**
     * 是否支持该对焦模式
     */
    public static boolean isSupportedFocusMode(List<String> focusList, String focusMode) {
        return focusList != null && focusList.contains(focusMode);
    }
}
