package com.huawei.android.klt.me.msg.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.android.klt.me.R;

/**
 * Text that is folded to a number of lines; while enabled, a tap unfolds it and, unless collapsing
 * is forbidden, a second tap folds it again. A fold line of 0 shows every line.
 * Text set through setContent or setNameAndContent folds with an "unfold" span at the end of the
 * last line instead (and a "stow away" span once unfolded, unless collapsing is forbidden); a tap on
 * either span is reported to the folder span listener.
 */
public class QFolderTextView extends AppCompatTextView {
    private int foldLine;
    private boolean forbidCollapse;
    private boolean expanded;
    /**
     * Name and content of the span mode; content is null while the text was set with setText.
     */
    private String name;
    private String content;
    private boolean foldable;
    private boolean rendering;
    private View.OnClickListener clickSpanListener;
    private OnFolderSpanClickListener folderSpanClickListener;

    /**
     * Told of a tap on the unfold or stow-away span.
     */
    public interface OnFolderSpanClickListener {
        void onClick(boolean isClick);
    }

    public QFolderTextView(Context context) {
        this(context, null);
    }

    public QFolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        expanded = false;
        applyLines();
    }

    public void setForbidCollapse(boolean forbidCollapse) {
        this.forbidCollapse = forbidCollapse;
    }

    public void setClickSpanListener(View.OnClickListener clickSpanListener) {
        this.clickSpanListener = clickSpanListener;
    }

    public void setFolderSpanClickListener(OnFolderSpanClickListener folderSpanClickListener) {
        this.folderSpanClickListener = folderSpanClickListener;
    }

    /**
     * Shows content folded to the fold line.
     */
    public void setContent(String content) {
        setNameAndContent(null, content);
    }

    /**
     * Shows "reply name：content", the name tappable (click span listener); an empty name shows the
     * content alone.
     */
    public void setNameAndContent(String name, String content) {
        this.name = name;
        this.content = content == null ? "" : content;
        expanded = false;
        foldable = false;
        applyLines();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!rendering) {
            // Plain text leaves the span mode.
            content = null;
        }
        super.setText(text, type);
    }

    private void toggle() {
        // A disabled view keeps its fold, and an unfolded one stays open when collapse is
        // forbidden.
        if (content != null || !isEnabled() || foldLine <= 0 || (expanded && forbidCollapse)) {
            return;
        }
        expanded = !expanded;
        applyLines();
    }

    private void applyLines() {
        if (content == null) {
            setMaxLines(expanded || foldLine <= 0 ? Integer.MAX_VALUE : foldLine);
            return;
        }
        setMaxLines(Integer.MAX_VALUE);
        render();
    }

    private void render() {
        SpannableStringBuilder sb = buildFullText();
        if (expanded && foldable && !forbidCollapse) {
            sb.append(' ');
            appendFolderSpan(sb, getContext().getString(R.string.me_qfolder_stow_away));
        }
        setSpannedText(sb);
        if (!expanded && foldLine > 0) {
            // The lines are known only after layout.
            post(this::foldToLines);
        }
    }

    private SpannableStringBuilder buildFullText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(name)) {
            sb.append(getContext().getString(R.string.me_qfolder_replyed));
            int start = sb.length();
            sb.append(name);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (clickSpanListener != null) {
                        clickSpanListener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("：");
        }
        sb.append(content);
        return sb;
    }

    private void foldToLines() {
        Layout layout = getLayout();
        if (content == null || expanded || foldLine <= 0 || layout == null || layout.getLineCount() <= foldLine) {
            return;
        }
        foldable = true;
        String unfold = getContext().getString(R.string.me_qfolder_unfold);
        SpannableStringBuilder full = buildFullText();
        // Room for "…" and the unfold text on the last shown line.
        int end = Math.min(layout.getLineEnd(foldLine - 1), full.length()) - unfold.length() - 2;
        end = Math.max(0, end);
        SpannableStringBuilder sb = new SpannableStringBuilder(full.subSequence(0, end));
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append("…");
        appendFolderSpan(sb, unfold);
        setSpannedText(sb);
    }

    private void appendFolderSpan(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !expanded;
                render();
                if (folderSpanClickListener != null) {
                    folderSpanClickListener.onClick(true);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setSpannedText(CharSequence text) {
        rendering = true;
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
        rendering = false;
    }
}
