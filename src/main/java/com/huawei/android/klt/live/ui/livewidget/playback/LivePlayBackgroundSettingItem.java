/*
 * A settings row with a switch and title and description texts whose colours follow a portrait
 * flag read from the LiveOrientationTheme styleable attributes. readAttributes reads the flag,
 * which defaults to false and so to the landscape colours, logs it and recolours the texts.
 * bindViews creates the binding and turns the switch on. updateTextColors writes through the
 * binding, so it needs bindViews to have run, and it can be called again later to swap palettes.
 */
package com.huawei.android.klt.live.ui.livewidget.playback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveSettingItemPlaybackgroundBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;

public class LivePlayBackgroundSettingItem extends BaseRelativeLayout {
    public static final String TAG = "LivePlayBackgroundSettingItem";

    public LiveSettingItemPlaybackgroundBinding binding;
    public boolean portrait;

    public LivePlayBackgroundSettingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveOrientationTheme);
        this.portrait = typedArray.getBoolean(R.styleable.LiveOrientationTheme_isPortrait, false);
        LogTool.info(TAG, "initTypedArray: " + portrait);
        updateTextColors(portrait);
        // Releases the TypedArray once the flag has been read; it must not be used after this
        // call.
        typedArray.recycle();
    }

    @Override
    public void bindViews(View root) {
        binding = LiveSettingItemPlaybackgroundBinding.bind(root);
        // The switch starts checked on every bind, and no listener is attached in this class, so
        // toggling it only changes the view.
        binding.switchButton.setChecked(true);
    }

    public void updateTextColors(boolean portrait) {
        // true selects the portrait colour pair and false the _land pair, for both the title and
        // the description.
        if (portrait) {
            binding.titleText.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_title));
            binding.descText.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_des));
        } else {
            binding.titleText.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_title_land));
            binding.descText.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_des_land));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.live_setting_item_playbackground;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }
}
