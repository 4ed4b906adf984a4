/*
 * A speed-rate option list shown as a radio group: picking any option notifies the registered
 * listener and then hides the list. Visibility follows the showing flag, which setBoolShowing sets
 * and a selection clears; updateVisibility maps it to VISIBLE or GONE. The container width depends
 * on a portrait flag read from the attributes.
 */
package com.huawei.android.klt.live.ui.livewidget.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePlaySpeedRateOptionLayoutBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.player.TypedArrayManager;

public class LiveVideoPlaySpeedRateWidget extends BaseRelativeLayout {
    public boolean narrow;
    public boolean showing;
    public LivePlaySpeedRateOptionLayoutBinding binding;
    public InRateSelectedListener rateSelectedListener;

    public LiveVideoPlaySpeedRateWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // Fires on every change of the checked button, including one made in code, and the chosen
        // id is not passed on to the listener.
        binding.speedRateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               if (rateSelectedListener != null) {
                   rateSelectedListener.onRateSelected();
               }
               // Cleared after the listener call, so the list closes whether or not a listener is
               // set.
               showing = false;
               updateVisibility();
            }
        });
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        // bindViews reads this flag for the width, so it must be set before bindViews runs to take
        // effect.
        this.narrow = TypedArrayManager.readPortrait(context, attrs);
    }

    @Override
    public void bindViews(View root) {
        binding = LivePlaySpeedRateOptionLayoutBinding.bind(root);
        applyWidth(narrow);
    }

    @Override
    public int getLayout() {
        return R.layout.live_play_speed_rate_option_layout;
    }

    public final void updateVisibility() {
        setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    public void applyWidth(boolean narrow) {
        // The width is in raw pixels, not dp: 120 when narrow and 240 otherwise, and the height
        // matches the parent.
        int width = narrow ? 120 : 240;
        // A new LayoutParams object replaces the container's params, so any rules or margins from
        // the layout file are not kept.
        RelativeLayout.LayoutParams currentParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        binding.container.setLayoutParams(currentParams);
    }

    public void setBoolShowing(boolean boolShowing) {
        this.showing = boolShowing;
        updateVisibility();
    }

    public void setInRateSelectedListener(InRateSelectedListener listener) {
        this.rateSelectedListener = listener;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }

    public interface InRateSelectedListener{
        void onRateSelected();
    }

}
