/*
 * Wraps a Lottie animation inflated into this layout, looping it while a refresh is shown and
 * resetting it to its first frame when it is stopped or the view leaves the window.
 */
package com.huawei.android.klt.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;

public class XListLoadingView extends RelativeLayout {
    public static final String TAG = "XListLoadingView";

    public LottieAnimationView animationView;

    public XListLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void stopAnimation() {
        HostLogger.logDebugTagged(TAG, "cancelLoadingAnim...");
        // After cancelAnimation(), the frame is reset to 0 so the view rests on its first frame.
        animationView.cancelAnimation();
        animationView.setFrame(0);
    }

    public final void initView() {
        // Inflating with this as the root attaches the layout, so the returned view is this and
        // holds the animation.
        View view = View.inflate(SystemUtil.getAppContext(), R.layout.host_xlist_loading_anim_view, this);
        animationView = view.findViewById(R.id.lottie_loading_anim);
        // The maximum repeat count keeps the animation looping until stopAnimation cancels it.
        animationView.setRepeatCount(Integer.MAX_VALUE);
    }

    public void startAnimation() {
        HostLogger.logDebugTagged("XLoadingView2", "startLoadingAnim...");
        animationView.playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping here keeps the animation from running on after the view is gone.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
