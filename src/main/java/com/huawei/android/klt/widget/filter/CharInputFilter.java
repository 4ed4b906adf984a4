package com.huawei.android.klt.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only visible ASCII characters (letters, digits and ASCII punctuation), as account names
 * and passwords take them. Spaces, control characters, full-width and other non-ASCII characters
 * are removed from typed or pasted text.
 */
public class CharInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = null;
        for (int index = start; index < end; index++) {
            char c = source.charAt(index);
            boolean allowed = c > ' ' && c < 0x7F;
            if (!allowed) {
                if (builder == null) {
                    builder = new StringBuilder(source.subSequence(start, index));
                }
            } else if (builder != null) {
                builder.append(c);
            }
        }
        // null keeps the input unchanged when every character is allowed
        return builder == null ? null : builder.toString();
    }
}
