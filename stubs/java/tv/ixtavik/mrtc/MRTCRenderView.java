// Stand-in for the Mudu RTC SDK (tv.ixtavik.mrtc, a WebRTC-based native library that no registry serves).
// Only the members the app and the SDK files of the first commit call; no media is sent or received here.
package tv.ixtavik.mrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.webrtc.RendererCommon;

/** The surface that shows one RTC video stream. */
public class MRTCRenderView extends SurfaceView {
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;

    public MRTCRenderView(Context context) {
        super(context);
    }

    public MRTCRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }

    /** Frees the renderer; the view can be dropped afterwards. */
    public void release() {
    }
}
