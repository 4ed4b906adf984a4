package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text, spans included, cut with "…" after its last allowed line (maxLines from the layout). The
 * platform ellipsis drops spans and does not work for every line count, so the cut is made on
 * the text itself after measuring.
 */
public class EllipsizeTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "\u2026";

    public CharSequence fullText;
    public boolean cutting = false;
    private boolean truncated = false;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!cutting) {
            fullText = text;
            truncated = false;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (truncated && fullText != null) {
            cutting = true;
            super.setText(fullText, BufferType.SPANNABLE);
            cutting = false;
            truncated = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxLines = getMaxLines();
        Layout layout = getLayout();
        if (layout == null || fullText == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE
                || layout.getLineCount() <= maxLines) {
            return;
        }
        int end = layout.getLineEnd(maxLines - 1);
        float available = layout.getWidth();
        SpannableStringBuilder cut = new SpannableStringBuilder(fullText.subSequence(0, Math.min(end, fullText.length())));
        // Drops characters from the end until the last line has room for the ellipsis.
        while (cut.length() > 0) {
            int lineStart = layout.getLineStart(maxLines - 1);
            CharSequence lastLine = cut.subSequence(Math.min(lineStart, cut.length()), cut.length());
            if (getPaint().measureText(lastLine + ELLIPSIS) <= available && cut.charAt(cut.length() - 1) != '\n') {
                break;
            }
            cut.delete(cut.length() - 1, cut.length());
        }
        cut.append(ELLIPSIS);
        cutting = true;
        super.setText(cut, BufferType.SPANNABLE);
        cutting = false;
        truncated = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
