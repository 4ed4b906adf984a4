/*
 * Drops any insertion whose text starts with a newline; a newline later in that text is kept.
 */
package com.huawei.android.klt.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class WrapFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
        if (cs.toString().startsWith("\n")) {
            return "";
        }
        return null;
    }
}
