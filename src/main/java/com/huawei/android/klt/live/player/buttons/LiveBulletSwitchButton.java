/*
 * Switch that turns the live bullet comments on or off. bindViews stores the view binding, and
 * initViews then attaches a checked-change listener to the switch inside it. Each change first
 * notifies PlayerListenerManager. If a listener was set with setInBarrageShowListener, the change
 * then reports the new state to it and records a click statistic, using a different pair of codes
 * for on and for off.
 */
package com.huawei.android.klt.live.player.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveBtnBulletScreenBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.player.PlayerListenerManager;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;

/**
 * 弹幕开关
 *
 */
public class LiveBulletSwitchButton extends BaseRelativeLayout {

    public LiveBtnBulletScreenBinding binding;
    public InBarrageShowListener barrageShowListener;

    public LiveBulletSwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_btn_bullet_screen;
    }

    @Override
    public void initViews() {
        // This reads binding, so bindViews must have run before initViews or the call dereferences
        // null.
        binding.bulletMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // notifyAction runs on every change, whether or not a listener has been set.
                PlayerListenerManager.notifyAction();
                // With no listener, the switch still toggles on screen, but neither the new state
                // nor the click statistic is reported.
                if (barrageShowListener != null) {
                    if (isChecked) {
                        barrageShowListener.onBarrageShowChanged(true);
                        HookOnClickListener.getInstance().trackClick(binding.bulletMessageSwitch, "072206", "072306");
                    } else {
                        barrageShowListener.onBarrageShowChanged(false);
                        HookOnClickListener.getInstance().trackClick(binding.bulletMessageSwitch, "07220601", "07230601");
                    }
                }
            }
        });
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View view) {
        binding = LiveBtnBulletScreenBinding.bind(view);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    public void setInBarrageShowListener(InBarrageShowListener barrageShowListener) {
        this.barrageShowListener = barrageShowListener;
    }

    /**
     * Callback for the switch: it receives true when the switch becomes checked and false when it
     * becomes unchecked.
     */
    public interface InBarrageShowListener {
        void onBarrageShowChanged(boolean isOpenBarrage);
    }

}
