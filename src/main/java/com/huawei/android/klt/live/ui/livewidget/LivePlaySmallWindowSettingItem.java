/*
 * A switch row for small-window playback, built on BaseRelativeLayout. It reads an isPortrait
 * attribute from the LiveOrientationTheme styleable and uses it to pick portrait or landscape text
 * colours. When bound, the switch is set to checked. readAttributes calls updateTextColors, which
 * dereferences the binding, so the base class must bind views before it reads attributes.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveSetttingItemPlayingInSmallWindowBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;

/**
 * 小窗播放开关
 */
public class LivePlaySmallWindowSettingItem extends BaseRelativeLayout {
    public static final String TAG = LivePlaySmallWindowSettingItem.class.getSimpleName();
    /**
     * Read once from XML; it defaults to false, which selects the landscape colours.
     */
    public boolean isPortrait;
    public LiveSetttingItemPlayingInSmallWindowBinding binding;

    public LivePlaySmallWindowSettingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_settting_item_playing_in_small_window;
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveOrientationTheme);
        // If the attribute is absent, the value is false, and the landscape colour branch is used.
        isPortrait = ta.getBoolean(R.styleable.LiveOrientationTheme_isPortrait, false);
        LogTool.i(TAG, "initTypedArray: " + isPortrait);
        updateTextColors(isPortrait);
        // Recycled only after the flag has been read and applied; the TypedArray must not be used
        // after this call.
        ta.recycle();
    }

    @Override
    public void bindViews(View inflate) {
        binding = LiveSetttingItemPlayingInSmallWindowBinding.bind(inflate);
        // The switch is set to checked on every bind; no stored preference is read here.
        binding.liveShowSmallWindowSettingSwitch.setChecked(true);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    }

    /**
     * Sets both the title and the description colours together from colour resources, so a caller
     * can switch themes at run time by passing the new flag.
     */
    public void updateTextColors(boolean isPortrait) {
        if (isPortrait) {
            binding.liveSettingSmallWindowNoteTitle.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_title));
            binding.liveSettingSmallWindowNoteDes.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_des));
        } else {
            binding.liveSettingSmallWindowNoteTitle.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_title_land));
            binding.liveSettingSmallWindowNoteDes.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_des_land));
        }
    }
}
