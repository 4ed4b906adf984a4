/*
 * Keeps the caller's text in fullText and always shows a rebuilt copy. buildContent puts the tags
 * first as tappable spans. render then shows that whole, or cuts it after foldLine lines and
 * appends the ellipsis and a tappable unfold text. Every display goes through setInner, which
 * raises isInnerSet so the overridden setText passes it straight to TextView instead of taking it
 * as new text. Folding needs a measured width, so a render before layout shows the whole text, and
 * onSizeChanged renders again once the width is known.
 */
package com.huawei.android.klt.video.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * The description of a short video: its tags as "#tag" links before the text, folded to a number
 * of lines with an "unfold" link at the end; tapping the link shows the whole text.
 */
public class QFolderTextView extends AppCompatTextView {
    public CharSequence fullText;
    public List<String> tags;
    /**
     * Lines kept while folded; 0 or less turns folding off in render.
     */
    public int foldLine = 2;
    public boolean forbidFold;
    /**
     * Set to true by collapse and by each new text, flipped by a tap on the unfold span.
     */
    public boolean folded = true;
    public String ellipsize = "...";
    public String unfoldText = "";
    public int foldColor = Color.WHITE;
    public int linkHighlightColor = Color.WHITE;
    public FolderSpanClickListener folderSpanClickListener;
    public OnLinkClickListener onLinkClickListener;
    /**
     * True only while setInner runs, to tell built text from text set by callers.
     */
    public boolean isInnerSet;

    public QFolderTextView(Context context) {
        super(context);
        init();
    }

    public QFolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QFolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight hides
        // the pressed background of a tapped span.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setForbidFold(boolean forbidFold) {
        this.forbidFold = forbidFold;
        render();
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        render();
    }

    /**
     * This setter, and the ellipsize, unfold text, colour and tag setters below, do not re-render;
     * their values apply at the next render, such as the one setText starts.
     */
    public void setEllipsize(String ellipsize) {
        this.ellipsize = ellipsize == null ? "" : ellipsize;
    }

    public void setUnfoldText(String unfoldText) {
        this.unfoldText = unfoldText == null ? "" : unfoldText;
    }

    public void setFoldColor(int foldColor) {
        this.foldColor = foldColor;
    }

    public void setLinkHighlightColor(int linkHighlightColor) {
        this.linkHighlightColor = linkHighlightColor;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setFolderSpanClickListener(FolderSpanClickListener listener) {
        this.folderSpanClickListener = listener;
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
    }

    /**
     * Folds the text again.
     */
    public void collapse() {
        folded = true;
        render();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text built by render is passed through as SPANNABLE so its spans stay clickable; without
        // this guard the folded copy would overwrite fullText.
        if (isInnerSet) {
            super.setText(text, BufferType.SPANNABLE);
            return;
        }
        // Null becomes empty, and each new text starts folded.
        fullText = text == null ? "" : text;
        folded = true;
        render();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Posted so that render runs after the layout pass, when getWidth gives the new width;
            // a height-only change keeps the current cut.
            post(this::render);
        }
    }

    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                if (tag == null || tag.isEmpty()) {
                    continue;
                }
                int start = builder.length();
                // "#" is only added when missing, so "news" and "#news" both show as "#news",
                // while the span keeps the tag as given.
                builder.append(tag.startsWith("#") ? tag : "#" + tag);
                builder.setSpan(new LinkSpan(tag, linkHighlightColor, false), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The space separates tags from each other and from the text.
                builder.append(' ');
            }
        }
        builder.append(fullText);
        return builder;
    }

    public final void render() {
        SpannableStringBuilder content = buildContent();
        // Text width inside the padding; it is 0 before the first layout, which makes render show
        // the whole content.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!forbidFold && folded && width > 0 && foldLine > 0) {
            StaticLayout layout = new StaticLayout(content, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getLineCount() > foldLine) {
                String tail = ellipsize + unfoldText;
                // Offset just after the last line that may stay visible (line index foldLine - 1).
                int end = layout.getLineEnd(foldLine - 1);
                float tailWidth = getPaint().measureText(tail);
                // Cuts the last shown line until the tail fits after it.
                int lineStart = layout.getLineStart(foldLine - 1);
                // With a width of 300 px and a tail of 60 px, characters are removed until the
                // kept part of the line measures at most 240 px; it can shrink to nothing if the
                // tail alone is wider.
                while (end > lineStart
                        && getPaint().measureText(content, lineStart, end) + tailWidth > width) {
                    end--;
                }
                // Drops trailing line breaks so the ellipsis stays on the last shown line instead
                // of starting a new one.
                while (end > lineStart && content.charAt(end - 1) == '\n') {
                    end--;
                }
                // subSequence of a SpannableStringBuilder keeps its spans, so tag links in the
                // kept part remain clickable.
                SpannableStringBuilder folderText = new SpannableStringBuilder(content.subSequence(0, end));
                folderText.append(ellipsize);
                int start = folderText.length();
                folderText.append(unfoldText);
                folderText.setSpan(new LinkSpan(null, foldColor, true), start, folderText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setInner(folderText);
                return;
            }
        }
        // Reached when folding is off, the width is unknown, the text fits in foldLine lines, or
        // the text is unfolded; no fold link is added then, so after unfolding only collapse folds
        // it again.
        setInner(content);
    }

    public final void setInner(CharSequence text) {
        isInnerSet = true;
        setText(text, BufferType.SPANNABLE);
        isInnerSet = false;
    }

    public final void onFolderClick() {
        // Rendering before calling the listener means it already sees the text in its new state.
        folded = !folded;
        render();
        if (folderSpanClickListener != null) {
            folderSpanClickListener.onClick(folded);
        }
    }

    /**
     * A tag link or the unfold link.
     */
    public class LinkSpan extends ClickableSpan {
        /**
         * Null for the unfold span, which never passes a link on.
         */
        public final String link;
        public final int color;
        public final boolean isFolder;

        public LinkSpan(String link, int color, boolean isFolder) {
            this.link = link;
            this.color = color;
            this.isFolder = isFolder;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (isFolder) {
                onFolderClick();
            } else if (onLinkClickListener != null) {
                onLinkClickListener.onLinkClick(link);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Each span sets its own colour and removes the default link underline.
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    public interface FolderSpanClickListener {
        /**
         * @param isFolder whether the text is folded after the tap
         */
        void onClick(boolean isFolder);
    }

    public interface OnLinkClickListener {
        /**
         * Receives the tag as given to setTags, with or without "#".
         */
        void onLinkClick(String linkUrl);
    }
}
