/*
 * Contract for decoding the whole image at a uri into one bitmap, using the context to reach
 * resources.
 */
package com.huawei.android.klt.widget.scaleview.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

public interface KltImageDecoder {
    Bitmap decode(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;
}
