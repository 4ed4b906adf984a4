/*
 * Text view for play time that takes its colour from the live_color_progress_time resource and
 * uses a text size of 14, which setTextSize(float) treats as sp.
 */
package com.huawei.android.klt.live.player.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.android.klt.live.R;

/**
 * 时间
 *
 */
public class LiveTimeTextView extends AppCompatTextView {

    public LiveTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(context.getResources().getColor(R.color.live_color_progress_time));
        setTextSize(14);
    }
}
