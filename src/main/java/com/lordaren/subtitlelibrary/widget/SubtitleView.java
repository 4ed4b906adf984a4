/*
 * A subtitle text view that adds nothing to AppCompatTextView beyond calling the init hook from
 * its attribute constructor.
 */
package com.lordaren.subtitlelibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 简单的字幕显示View
 */
public class SubtitleView extends AppCompatTextView {

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
    }
}
