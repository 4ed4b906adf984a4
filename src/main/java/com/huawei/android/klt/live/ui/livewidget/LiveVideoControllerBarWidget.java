/*
 * Renders the controller bar and turns its three buttons into actions. The mode-option and
 * audio-mode buttons forward to listeners set by the parent, while the full-screen button acts on
 * the host activity directly. Both listener fields may be null, and each click checks them before
 * calling. initViews reads the binding, so bindViews has to run before it. showStatus is a plain
 * flag the parent sets alongside visibility.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveTopVideoControllerBarLayoutBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

/**
 * 直播视频控制器bar层控件
 */
public class LiveVideoControllerBarWidget extends BaseRelativeLayout {

    public LiveTopVideoControllerBarLayoutBinding binding;
    public InShowVideoModelOptionListener showVideoModelOptionListener;

    // 显示状态
    public boolean showStatus;
    public InSwitchAudioModeListener switchAudioModeListener;


    public LiveVideoControllerBarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    @Override
    public void initViews() {

        // Only forwards the click; the parent decides whether to open or close the mode chooser.
        binding.liveVideoModeOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showVideoModelOptionListener != null) {
                    showVideoModelOptionListener.show();
                }
            }
        });

        // 切换全屏的时候
        binding.liveSwitchToFullScreen.setOnClickListener(new OnClickListener() {
            // Casts the context to LiveMainActivity, so this button only works inside that
            // activity. It requests landscape and adds the full-screen window flag.
            @Override
            public void onClick(View v) {

                ((LiveMainActivity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ((LiveMainActivity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
        });

        // 切换音频模式
        binding.liveVerticalAudioMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audio switch is reported before the toggle request; with the root widget as
                // listener, the toggle then flips the bar between shown and hidden.
                if (switchAudioModeListener != null) {
                    switchAudioModeListener.onSwitchAudioMode();
                }

                if (showVideoModelOptionListener != null) {
                    showVideoModelOptionListener.onToggleRequested();
                }
            }
        });
    }

    /**
     * 切换音频模式按钮的监听事件
     */
    public interface InSwitchAudioModeListener {

        /**
         * 切换音频模式
         */
        void onSwitchAudioMode();
    }

    /**
     * 切换视频播放模式按钮的监听事件
     */
    public interface InShowVideoModelOptionListener {

        /**
         * 切换视频播放模式的选项
         */
        void show();

        /**
         * 切换控制器的显示状态，点击切换音频模式按钮的时候
         */
        void onToggleRequested();
    }

    @Override
    public void bindViews(View view) {
        this.binding = LiveTopVideoControllerBarLayoutBinding.bind(view);

        // Runs right after binding, before initViews attaches the full-screen click listener to
        // the same button.
        HookOnClickListener.getInstance().hookView(binding.liveSwitchToFullScreen, "072205", "072305");
    }

    /**
     * get the video controller bar layout binding
     * @return LiveTopVideoControllerBarLayoutBinding
     */
    public LiveTopVideoControllerBarLayoutBinding getBinding() {
        return this.binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_top_video_controller_bar_layout;
    }

    public void setTitle(String title) {
        // Null or empty titles leave the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(title)) {
            this.binding.livePlayerGoingTime.setText(title);
        }
    }

    /**
     * Replaces any earlier listener; null turns off both mode and toggle callbacks, because the
     * clicks check for null.
     */
    public void setInShowVideoModelOptionListener(InShowVideoModelOptionListener showVideoModelOptionListener) {
        this.showVideoModelOptionListener = showVideoModelOptionListener;
    }

    public void setInSwitchAudioModeListener(InSwitchAudioModeListener switchAudioModeListener) {
        this.switchAudioModeListener = switchAudioModeListener;
    }

    /**
     * Only records the flag; callers change visibility themselves, as updateControls in the root
     * widget does.
     */
    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

}
