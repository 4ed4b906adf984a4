package com.huawei.android.klt.widget.text.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text: each Builder styles one piece of text, build joins pieces in order, and
 * replace puts a (styled) text in the place of a placeholder.
 */
public class KltSpanUtil {

    /**
     * Joins the pieces in the given order. Null pieces are skipped.
     */
    public static SpannableStringBuilder build(Builder... builders) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (builders == null) {
            return result;
        }
        for (Builder builder : builders) {
            if (builder != null) {
                result.append(builder.create());
            }
        }
        return result;
    }

    /**
     * Replaces the first occurrence of target with replacement, keeping the spans of replacement.
     * Nothing changes when target is not found.
     */
    public static void replace(SpannableStringBuilder builder, String target, CharSequence replacement) {
        if (builder == null || TextUtils.isEmpty(target)) {
            return;
        }
        int start = builder.toString().indexOf(target);
        if (start < 0) {
            return;
        }
        builder.replace(start, start + target.length(), replacement == null ? "" : replacement);
    }

    /**
     * One piece of text and the styles set on it.
     */
    public static class Builder {
        private final CharSequence text;
        private final List<Object> spans = new ArrayList<>();

        private Builder(CharSequence text) {
            this.text = text == null ? "" : text;
        }

        public static Builder create(CharSequence text) {
            return new Builder(text);
        }

        public Builder setForegroundColor(int color) {
            spans.add(new ForegroundColorSpan(color));
            return this;
        }

        /**
         * @param style a Typeface style, e.g. Typeface.BOLD
         */
        public Builder setTextStyle(int style) {
            spans.add(new StyleSpan(style));
            return this;
        }

        /**
         * @param size text size in dp
         */
        public Builder setFontSize(int size) {
            spans.add(new AbsoluteSizeSpan(size, true));
            return this;
        }

        /**
         * Makes the text clickable; the TextView needs a LinkMovementMethod to deliver the taps.
         */
        public Builder setClickSpan(ClickableSpan clickableSpan) {
            if (clickableSpan != null) {
                spans.add(clickableSpan);
            }
            return this;
        }

        /**
         * The text with every style set on this builder over its whole length.
         */
        public SpannableStringBuilder create() {
            SpannableStringBuilder result = new SpannableStringBuilder(text);
            for (Object span : spans) {
                result.setSpan(span, 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return result;
        }
    }
}
