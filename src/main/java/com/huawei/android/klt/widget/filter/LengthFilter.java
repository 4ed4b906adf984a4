/*
 * Caps text at max chars, using the platform length filter unchanged.
 */
package com.huawei.android.klt.widget.filter;

import android.text.InputFilter;

public class LengthFilter extends InputFilter.LengthFilter {
    public LengthFilter(int max) {
        super(max);
    }
}
