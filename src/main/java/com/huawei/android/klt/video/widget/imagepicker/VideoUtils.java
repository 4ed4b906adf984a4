package com.huawei.android.klt.video.widget.imagepicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.widget.imagepicker.Utils;

/**
 * 工具类
 */
public class VideoUtils {
    /**
     * Each method only forwards, formatDuration to TimeUtils and the rest to the shared widget
     * Utils, so its behaviour, including on null input, is whatever they do.
     */
    public static String getPath() {
        return Utils.createImageFilePath();
    }

    public static Bitmap decodeBitmap(String path, BitmapFactory.Options options) {
        return Utils.decodeImageFile(path, options);
    }

    public static String formatDuration(long duration) {
        return TimeUtils.formatDuration((int) duration);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Utils.setStatusBarColor2(activity, color);
    }

    public static void showPopup(Activity activity, View targetView) {
        Utils.applyStatusBarPadding(activity, 0, targetView);
    }
}
