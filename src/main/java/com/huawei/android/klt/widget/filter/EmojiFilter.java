/*
 * Rejects a whole insertion if any of its chars is a surrogate half or an OTHER_SYMBOL; returning
 * null keeps the input as typed.
 */
package com.huawei.android.klt.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned destination, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            // The check runs per UTF-16 char, so a character outside the Basic Multilingual Plane
            // is caught by its surrogate halves.
            int codePointType = Character.getType(source.charAt(index));
            if (codePointType == Character.SURROGATE || codePointType == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
