// Stand-in for the HMS Scan Kit (com.huawei.hms:scan), which no registry serves here.
// Written from the app's callers only; the decoding is done by zxing.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.RGBLuminanceSource;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanFrame;
import com.huawei.hms.ml.scan.HmsScanFrameOptions;
import com.huawei.hms.ml.scan.HmsScanResult;

/**
 * Decodes codes in still pictures.
 */
public class ScanUtil {
    private ScanUtil() {
    }

    /**
     * Decodes the frame's bitmap. Slow on big pictures: call it off the main thread.
     *
     * @return never null; its array is empty when the picture holds no code or no bitmap
     */
    public static HmsScanResult decode(Context context, HmsScanFrame frame, HmsScanFrameOptions options) {
        Bitmap bitmap = frame == null ? null : frame.getBitmap();
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return new HmsScanResult(new HmsScan[0]);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean multi = options != null && options.isMultiMode();
        boolean photo = options == null || options.isPhotoMode();
        return new HmsScanResult(ZxingDecoder.decode(new RGBLuminanceSource(width, height, pixels), multi, photo));
    }
}
