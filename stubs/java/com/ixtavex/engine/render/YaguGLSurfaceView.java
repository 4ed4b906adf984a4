// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The GL surface the camera preview is drawn on. */
public class YaguGLSurfaceView extends GLSurfaceView {
    private boolean removeOrAdd;

    public YaguGLSurfaceView(Context context) {
        super(context);
    }

    public YaguGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks that the view is being moved between parents, so its GL context is kept. */
    public void setIsRemoveOrAdd(boolean removeOrAdd) {
        this.removeOrAdd = removeOrAdd;
    }
}
