/*
 * Stops an empty field from taking an insertion made only of whitespace.
 */
package com.huawei.android.klt.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.length() == 0) {
            // The whole source is trimmed, so " a" still passes, and spaces pass once the field
            // has text.
            if (("".equals(source.toString().trim()))) {
                return "";
            }
        }
        return null;
    }
}
