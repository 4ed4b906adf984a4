/*
 * A text view that adds only a public mutable index, starting at zero, which callers set and read
 * themselves.
 */
package com.huawei.android.klt.home.index.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AutoTextView extends AppCompatTextView {

    public int index = 0;

    public AutoTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
