/*
 * Draws a block of text cut to a set number of lines that grows to its full height when tapped. On
 * the first measure pass with text set, layoutText splits the text with a StaticLayout into
 * LineInfo records, works out the collapsed and expanded heights and where the trailing label
 * goes, and animateHeight then animates viewHeight up from zero; later passes just report
 * viewHeight. Clicks switch visibleLines between maxLines and the full line count and animate
 * viewHeight through setViewHeight, which requests a new layout. onDraw paints the first
 * visibleLines lines, and when collapsed it paints the shortened last line, the label and an
 * optional icon.
 */
package com.huawei.android.klt.knowledge.widget.expendtextview;

import com.huawei.android.klt.knowledge.R;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

public class ExpandTextView extends View implements View.OnClickListener {
    public String text;
    public int viewHeight;
    public int collapsedHeight;
    public int expandedHeight;
    /**
     * Length of each height animation in milliseconds, 300 unless the attribute sets it.
     */
    public int animDuration;
    public int textSize;
    public int textColor;
    public int moreColor;
    public int drawableWidth;
    public int drawableHeight;
    /**
     * A value of -1 means no limit; after layoutText it holds the collapsed line count, clamped to
     * the real line count.
     */
    public int maxLines;

    public TextPaint textPaint;
    public TextPaint morePaint;

    public StaticLayout layout;
    /**
     * One entry per layout line, replaced as a whole at the end of layoutText.
     */
    public List<LineInfo> lines = new ArrayList<>();
    public String moreText = "...更多";
    public String truncatedText;
    /**
     * Horizontal position of the label in view coordinates, left padding included.
     */
    public float moreTextX;
    public float moreTextWidth;
    public boolean truncated = false;
    public boolean hasDrawable = false;
    public boolean firstMeasure = true;
    /**
     * Equals maxLines while collapsed and lines.size() while expanded; onClick and onDraw both
     * branch on which of the two it matches.
     */
    public int visibleLines;
    public Drawable shrinkDrawable;
    public Drawable expandDrawable;
    /**
     * When false, a tap can expand the view but never collapse it again.
     */
    public boolean needPickUp;

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Knowledge_ExpandTextView);
        maxLines = typedArray.getInt(R.styleable.Knowledge_ExpandTextView_knowledge_maxLines, -1);
        animDuration = typedArray.getInt(R.styleable.Knowledge_ExpandTextView_knowledge_animDuration, 300);
        textSize = typedArray.getDimensionPixelSize(R.styleable.Knowledge_ExpandTextView_knowledge_textSize, 14);
        textColor = typedArray.getColor(R.styleable.Knowledge_ExpandTextView_knowledge_textColor, 14);
        moreColor = typedArray.getColor(R.styleable.Knowledge_ExpandTextView_knowledge_moreColor, 14);
        drawableWidth = typedArray.getDimensionPixelSize(R.styleable.Knowledge_ExpandTextView_knowledge_drawableWidth, 14);
        drawableHeight = typedArray.getDimensionPixelSize(R.styleable.Knowledge_ExpandTextView_knowledge_drawableHeight, 14);
        expandDrawable = typedArray.getDrawable(R.styleable.Knowledge_ExpandTextView_knowledge_expandDrawable);
        shrinkDrawable = typedArray.getDrawable(R.styleable.Knowledge_ExpandTextView_knowledge_shrinkDrawable);
        needPickUp = typedArray.getBoolean(R.styleable.Knowledge_ExpandTextView_knowledge_need_picup, true);
        typedArray.recycle();

        // Both paints share the same size and style and differ only in colour, so the label
        // measures like body text but can have its own colour.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(textSize);

        morePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        morePaint.density = context.getResources().getDisplayMetrics().density;
        morePaint.setColor(moreColor);
        morePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        morePaint.setTextSize(textSize);
    }

    /**
     * Bitmap.createBitmap throws for a zero or negative size, so a drawable with no intrinsic
     * size, which reports -1, cannot be rendered here; RGB_565 is picked only for opaque drawables
     * because they need no alpha channel.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Renders at intrinsic size and then scales with a matrix; for example a 48x48 drawable asked
     * for at 24x24 gets scale factors 0.5 and 0.5.
     */
    public static Bitmap scaleDrawableToBitmap(Drawable drawable, int width, int height) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        float scaleWidth = (float) width / w;
        float scaleHeight = (float) height / h;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    /**
     * Splits the text into lines and computes the collapsed and expanded heights.
     */
    public final synchronized void layoutText(String text, int measuredWidth) {
        // Lines wrap to the width inside the horizontal padding, with line spacing multiplier 1
        // and no extra spacing.
        layout = new StaticLayout(text, textPaint, measuredWidth - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        int lineCount = layout.getLineCount();
        // With 5 layout lines, maxLines 3 stays 3, while -1 or 8 both become 5, which means
        // nothing is hidden.
        maxLines = maxLines != -1 && maxLines <= lineCount ? maxLines : lineCount;

        int height = 0;
        List<LineInfo> lines = new ArrayList<>();
        for (int i = 0; i < lineCount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            LineInfo line = new LineInfo();
            line.setStart(lineStart);
            // The stored end index is inclusive, one less than StaticLayout's exclusive line end.
            line.setEnd(lineEnd - 1);
            line.setText(text.substring(lineStart, lineEnd));
            line.setTop(layout.getLineTop(i));
            line.setBottom(layout.getLineBottom(i));
            // Only the baseline is shifted by the top padding, so it can be drawn directly; top
            // and bottom stay relative to the layout.
            line.setBaseline(layout.getLineBaseline(i) + getPaddingTop());
            line.setWidth(layout.getLineWidth(i));
            line.setHeight(line.getBottom() - line.getTop());
            lines.add(line);
            // Only the first maxLines lines count toward the collapsed height, while every line
            // counts toward the full height.
            if (i < (maxLines)) {
                collapsedHeight += line.getHeight();
            }
            height += line.getHeight();
        }
        collapsedHeight += (getPaddingTop() + getPaddingBottom());
        expandedHeight += (getPaddingTop() + getPaddingBottom());
        moreTextWidth = textPaint.measureText(moreText);
        if (maxLines < lineCount) {
            // The icon is shown only when both the expand and shrink drawables are set.
            hasDrawable = expandDrawable != null && shrinkDrawable != null;
            float measuredX = lines.get(maxLines - 1).getWidth();
            float availableWidth = measuredWidth - getPaddingLeft() - getPaddingRight();
            float needWidth = moreTextWidth + (hasDrawable ? drawableWidth : 0);
            String lastLineText = lines.get(maxLines - 1).getText();

            // If the gap after the last shown line is narrower than the label plus icon,
            // characters are dropped from its end until the rest fits; for example with 300
            // available, a 280-wide line and a 40-wide label the gap of 20 is too small, so the
            // text is cut to a prefix at most 260 wide.
            if (availableWidth - measuredX < needWidth) {
                truncated = true;
                for (int i = lastLineText.length() - 1; i > 0; i--) {
                    String ss = lastLineText.substring(0, i);
                    float measureLine = textPaint.measureText(ss);
                    if (availableWidth - measureLine >= needWidth) {
                        // The label begins right where the kept prefix ends.
                        moreTextX = measureLine + getPaddingLeft();
                        truncatedText = ss;
                        break;
                    }
                }
            } else {
                // The whole last line fits, so the label is drawn right after it.
                truncatedText = lastLineText;
                moreTextX = measuredX + getPaddingLeft();
                truncated = true;
            }
        } else {
            hasDrawable = false;
            truncated = false;
        }
        // The icon height is added so the icon drawn at the bottom right has room below the
        // expanded text.
        expandedHeight += (height + ((expandDrawable != null && hasDrawable) ? drawableHeight : 0));

        // When nothing is hidden the view starts at its full height.
        viewHeight = maxLines == lineCount ? expandedHeight : collapsedHeight;
        visibleLines = maxLines;
        this.lines = lines;
        // The view takes clicks only when there is hidden text to reveal.
        if (viewHeight < expandedHeight) {
            setClickable(true);
            setOnClickListener(this);
        } else {
            setClickable(false);
        }
    }

    /**
     * ObjectAnimator finds the "viewHeight" property by reflection and calls setViewHeight on each
     * frame, so renaming that setter or its getter stops the animation.
     */
    public final void animateHeight(int startHeight, int endHeight) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "viewHeight", startHeight, endHeight);
        animator.setDuration(animDuration);
        animator.start();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        // Requesting layout makes onMeasure run again and report the new height.
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Nothing is hidden, so a tap has no effect.
        if (maxLines == lines.size()) {
            return;
        }
        if (visibleLines == maxLines) {
            visibleLines = lines.size();
            animateHeight(collapsedHeight, expandedHeight);
        } else if (visibleLines == lines.size() && needPickUp) {
            visibleLines = maxLines;
            animateHeight(expandedHeight, collapsedHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lines.size() == 0) {
            return;
        }
        LineInfo line;
        for (int i = 0; i < visibleLines; i++) {
            line = lines.get(i);
            // Every visible line except the last is drawn in full.
            if (i < visibleLines - 1) {
                canvas.drawText(line.getText(), getPaddingLeft(), line.getBaseline(), textPaint);
            } else if (visibleLines == maxLines && maxLines < lines.size()) {
                if (truncated) {
                    canvas.drawText(moreText, moreTextX, line.getBaseline(), morePaint);
                }
                canvas.drawText(truncatedText, getPaddingLeft(), line.getBaseline(), textPaint);
                if (hasDrawable) {
                    // The icon sits at the bottom right corner inside the padding, at the current
                    // animated height.
                    int drawableLeft = getWidth() - drawableWidth - getPaddingRight();
                    int drawableTop = getHeight() - drawableHeight - getPaddingBottom();
                    Bitmap bitmap = scaleDrawableToBitmap(shrinkDrawable, drawableWidth, drawableHeight);
                    canvas.drawBitmap(bitmap, drawableLeft, drawableTop, null);
                }
            } else if (visibleLines == lines.size()) {
                canvas.drawText(line.getText(), getPaddingLeft(), line.getBaseline(), textPaint);
                if (hasDrawable) {
                    int drawableLeft = getWidth() - drawableWidth - getPaddingRight();
                    int drawableTop = getHeight() - drawableHeight - getPaddingBottom();
                    Bitmap bitmap = scaleDrawableToBitmap(expandDrawable, drawableWidth, drawableHeight);
                    canvas.drawBitmap(bitmap, drawableLeft, drawableTop, null);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // After the first layout, or while the text is empty, the height is whatever viewHeight
        // currently holds.
        if (!firstMeasure || TextUtils.isEmpty(text)) {
            setMeasuredDimension(mWidth, viewHeight);
        } else {
            // Layout runs once, with the width of the first measure pass that has text; later
            // width changes do not wrap the text again.
            firstMeasure = false;
            layoutText(text, mWidth);
            animateHeight(0, viewHeight);
        }
    }
}
