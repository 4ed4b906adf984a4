/*
 * Contract for decoders that read an image's size once and then decode rectangular parts of it at
 * a sample size, with a readiness check and release.
 */
package com.huawei.android.klt.widget.scaleview.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

public interface KltImageRegionDecoder {
    Bitmap decodeRegion(Rect rect, int sampleSize);

    boolean isReady();

    void recycle();

    Point readSize(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;
}
