/*
 * The root overlay of the playback controller. A tap toggles the speed text, top bar and bottom
 * bar together, and they hide again after a delay. One lazily created Runnable is posted with
 * postDelayed and cancelled with removeCallbacks, so rescheduling replaces the pending hide
 * instead of adding a second one. The top bar's rate and mode taps open the speed list or the mode
 * chooser and hide the bars, and picking a speed or mode brings the bars back. The overlay is
 * shown only when the activity's live type is "playback" and is INVISIBLE otherwise.
 */
package com.huawei.android.klt.live.ui.livewidget.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePlayBackControllerRootBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.player.LiveVideoModelChoiceWidget;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;

public class LiveVideoPlaybackRootWidget extends BaseRelativeLayout {

    /**
     * Tracks whether the three control views are showing; toggle flips it.
     */
    public boolean visible = true;
    /**
     * Delay in ms for hides scheduled by scheduleHide; the first hide after binding uses 4000 ms
     * instead.
     */
    public long hideDelay = 3000L;
    /**
     * Returns the same Runnable every time, which removeCallbacks needs in order to find and
     * cancel the pending hide.
     */
    private Runnable getRunnable() {
        if (hideRunnable == null) {
            hideRunnable = () -> LiveVideoPlaybackRootWidget.this.hideControls();
        }
        return hideRunnable;
    }
    public Runnable hideRunnable;
    public LivePlayBackControllerRootBinding binding;

    public LiveVideoPlaybackRootWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Each tap flips the controls and restarts the countdown, so 3000 ms after the last tap they
     * are hidden, even if that tap had just hidden them.
     */
    private void toggle() {
        setControlsVisibility(!visible);
        scheduleHide();
    }


    @Override
    public void initViews() {
        binding.speedRateWidget.setInRateSelectedListener(new LiveVideoPlaySpeedRateWidget.InRateSelectedListener() {
            @Override
            public void onRateSelected() {
                setControlsVisibility(true);
            }
        });
        binding.topController.setInRateClickListener(new LiveVideoPlaybackTopControllerWidget.InRateClickListener() {
            @Override
            public void onRateClick() {
                // The mode chooser is shown while the controls are hidden, and onModeSelected
                // brings the controls back.
                binding.videoModeChoice.setVisibility(View.VISIBLE);
                setControlsVisibility(false);
            }

            @Override
            public void show() {
                // Opens the speed list and hides the bars; picking a rate restores them through
                // the speed widget's listener.
                binding.speedRateWidget.setBoolShowing(true);
                setControlsVisibility(false);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        binding.videoModeChoice.setInVideoModeSelectListener(new LiveVideoModelChoiceWidget.InVideoModeSelectListener() {
            @Override
            public void onModeSelected() {
                setControlsVisibility(true);
            }
        });
        binding.speedRateWidget.setInRateSelectedListener(new LiveVideoPlaySpeedRateWidget.InRateSelectedListener() {
            @Override
            public void onRateSelected() {
                setControlsVisibility(true);
            }
        });
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View root) {
        binding = LivePlayBackControllerRootBinding.bind(root);
        // For other types the overlay is INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        setVisibility(((LiveMainActivity) getContext()).getLiveTypeModel().getType().equals("playback") ? VISIBLE : INVISIBLE);
        // The controls start visible and hide by themselves 4000 ms after binding, unless a tap
        // reschedules the same Runnable first.
        postDelayed(getRunnable(), 4000L);
    }

    public LivePlayBackControllerRootBinding getBinding() {
        return binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_play_back_controller_root;
    }

    public final void hideControls() {
        setControlsVisibility(false);
    }

    public final void scheduleHide() {
        removeCallbacks(getRunnable());
        postDelayed(getRunnable(), hideDelay);
    }

    public final void setControlsVisibility(boolean visible) {
        this.visible = visible;
        // INVISIBLE keeps the views' space, so the surrounding layout does not shift when the
        // controls hide.
        binding.speedText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.bottomController.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.topController.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 以传入状态为基准切换控制模块的显示/隐藏，并重新计时自动隐藏
     */
    public void setShowStatus(boolean visible) {
        // toggle inverts this value, so setShowStatus(true) hides the controls and
        // setShowStatus(false) shows them, and either call starts a new 3000 ms hide.
        this.visible = visible;
        toggle();
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }
}
