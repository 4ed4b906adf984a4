// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.utils;

import android.content.Context;

/** Device helpers of the engine; the image buffer it loads is the native renderer's, which the stand-in lacks. */
public class AndroidUtils {
    public void loadImageBuf(Context context) {
    }
}
