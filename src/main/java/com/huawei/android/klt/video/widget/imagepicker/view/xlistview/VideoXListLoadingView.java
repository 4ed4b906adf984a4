/*
 * Hosts a looping Lottie loading animation inflated from a layout. startAnimation plays it, and
 * resetAnimation stops it and rewinds it to frame 0. Detaching from the window resets it, so it
 * does not keep playing while off-screen.
 */
package com.huawei.android.klt.video.widget.imagepicker.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;

/**
 * @Description: Xlist加载视图
 */

public class VideoXListLoadingView extends RelativeLayout {
    /**
     * lottie动画类
     **/
    public LottieAnimationView lottieView;

    public VideoXListLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * @Description: 重置动画
     */
    public void resetAnimation() {
        lottieView.cancelAnimation();
        lottieView.setFrame(0);
    }

    public final void initView() {
        // Inflates with the application context instead of the constructor's context, so resources
        // resolve against the application's theme.
        Context context = SystemUtil.getAppContext();
        View rootView = View.inflate(context, R.layout.host_xlist_loading_anim_view, this);
        lottieView = rootView.findViewById(R.id.lottie_loading_anim);

        // 不要忘记设置循环次数
        lottieView.setRepeatCount(Integer.MAX_VALUE);
    }

    /**
     * @Description: 开始动画
     */
    public void startAnimation() {
        lottieView.playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        resetAnimation();
        super.onDetachedFromWindow();
    }

}
