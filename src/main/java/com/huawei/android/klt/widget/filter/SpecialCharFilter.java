package com.huawei.android.klt.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Removes special characters (symbols such as {@code < > " ' & % # \ / { } [ ] | ^ ` ~ $ * = + @}
 * and their full-width forms) from typed or pasted text. Letters, digits, spaces and sentence
 * punctuation (comma, full stop, question and exclamation marks) pass.
 */
public class SpecialCharFilter implements InputFilter {
    public static final String SPECIAL_CHARS = "<>\"'&%#\\/{}[]|^`~$*=+@＜＞＂＇＆％＃＼／｛｝［］｜＾｀～￥＄＊＝＋＠【】";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = null;
        for (int index = start; index < end; index++) {
            char c = source.charAt(index);
            if (SPECIAL_CHARS.indexOf(c) >= 0) {
                if (builder == null) {
                    builder = new StringBuilder(source.subSequence(start, index));
                }
            } else if (builder != null) {
                builder.append(c);
            }
        }
        // null keeps the input unchanged when it has no special character
        return builder == null ? null : builder.toString();
    }
}
