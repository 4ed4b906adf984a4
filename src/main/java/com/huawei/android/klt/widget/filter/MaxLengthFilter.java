package com.huawei.android.klt.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the text at max characters counted as code points, so an emoji or another character
 * outside the BMP counts once. Input that does not fit is cut at a code point boundary.
 */
public class MaxLengthFilter implements InputFilter {
    public final int max;

    public MaxLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = Character.codePointCount(dest, 0, dest.length()) - Character.codePointCount(dest, dstart, dend);
        int room = max - kept;
        if (room <= 0) {
            return "";
        }
        int insert = Character.codePointCount(source, start, end);
        if (insert <= room) {
            // null keeps the input as typed
            return null;
        }
        int cut = Character.offsetByCodePoints(source, start, room);
        return source.subSequence(start, cut);
    }
}
