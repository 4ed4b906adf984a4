// Stand-in for the Meishe video SDK (com.meicam.sdk), a vendor SDK that no package registry serves.
// The view that shows the camera preview or a playing timeline: a TextureView whose surface the
// streaming context draws into.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class NvsLiveWindow extends TextureView implements TextureView.SurfaceTextureListener {
    private Runnable onSurfaceReady;

    public NvsLiveWindow(Context context) {
        this(context, null);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Runs action now if the surface exists, else once it is created.
     */
    void whenSurfaceReady(Runnable action) {
        if (isAvailable()) {
            onSurfaceReady = null;
            action.run();
        } else {
            onSurfaceReady = action;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Runnable action = onSurfaceReady;
        onSurfaceReady = null;
        if (action != null) {
            action.run();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context != null) {
            context.onWindowGone(this);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
