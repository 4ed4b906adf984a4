// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.live;

/** Which beauty engine the preview uses. */
public class BeautyFlag {
    public static final int YAGU_ENGINE = 0;
    public static final int SENSEME_ENGINE = 1;
    public static final int ARCSOFT_ENGINE = 2;
}
