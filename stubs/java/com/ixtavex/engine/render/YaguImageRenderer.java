// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.render;

/** Draws the camera frames with the current filter; its callbacks. */
public class YaguImageRenderer {
    public interface OnPreviewMessageListener {
        void onPreviewMessage(int what, Object arg1, Object arg2);
    }

    public interface OnGetMixTextureListener {
        int onGetMixTextureCallBack();
    }

    public interface TextureIdInterface {
        void onTextureId(int textureId);
    }
}
