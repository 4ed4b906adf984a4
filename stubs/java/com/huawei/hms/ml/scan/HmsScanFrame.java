// Stand-in for the HMS Scan Kit (com.huawei.hms:scan), which no registry serves here.
// Written from the app's callers only: a still image handed to ScanUtil.decode.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;

/**
 * A still picture to decode.
 */
public class HmsScanFrame {
    public final Bitmap bitmap;

    public HmsScanFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
