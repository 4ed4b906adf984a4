/*
 * The playback top bar, which forwards two taps to one registered listener: the rate text calls
 * show and the video mode text calls onRateClick. With no listener set, both taps do nothing. The
 * listener is read at click time, so it can be set or replaced after initViews has attached the
 * click handlers.
 */
package com.huawei.android.klt.live.ui.livewidget.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePlayBackControllerTopBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;

public class LiveVideoPlaybackTopControllerWidget extends BaseLinearLayout {

    public LivePlayBackControllerTopBinding binding;

    public InRateClickListener rateClickListener;
    public LiveVideoPlaybackTopControllerWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // The rate text maps to show(), which the root widget uses to open the speed list.
        binding.rateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rateClickListener != null) {
                    rateClickListener.show();
                }
            }
        });
        // The mode text triggers onRateClick, which the root widget handles by opening the mode
        // chooser.
        binding.videoModeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rateClickListener != null) {
                    rateClickListener.onRateClick();
                }
            }
        });
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View root) {
        binding = LivePlayBackControllerTopBinding.bind(root);
    }

    public LivePlayBackControllerTopBinding getBinding() {
        return binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_play_back_controller_top;
    }

    public void setInRateClickListener(InRateClickListener listener) {
        this.rateClickListener = listener;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }

    /**
     * Implemented by the root widget; each method matches one of the two clickable texts above.
     */
    public interface InRateClickListener {
        void onRateClick();

        void show();
    }

}
