/*
 * Supplies the small-window hint layout resource through getLayout and has no behavior of its own:
 * the attribute, binding, lifecycle and init hooks are all empty. Any text, images or visibility
 * changes come from the layout or from outside code.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.BaseRelativeLayout;

/**
 * 直播小窗提示控件
 */
public class LiveSmallWindowPopNote extends BaseRelativeLayout {

    public LiveSmallWindowPopNote(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayout() {
        return R.layout.live_small_window_show_note;
    }
}
