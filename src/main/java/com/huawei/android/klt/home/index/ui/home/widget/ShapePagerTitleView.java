/*
 * A single-line, centered ShapeTextView used as a MagicIndicator pager title. It switches between
 * two text colors on selection. It reports the bounds of its text so an indicator can match the
 * text instead of the whole view. Horizontal edges come from the pixel width of the text, measured
 * with the view's own paint. Vertical edges come from the font metrics.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.huawei.android.klt.widget.custom.ShapeTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * pager title view
 */
public class ShapePagerTitleView extends ShapeTextView implements IMeasurablePagerTitleView {

    public int selectedColor;
    public int normalColor;

    public ShapePagerTitleView(Context context) {
        super(context, null);
        init(context);
    }

    /**
     * For inflation from a layout; the attributes go to ShapeTextView.
     */
    public ShapePagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * When the text has line breaks, the line with the most characters is measured, not the widest
     * in pixels. For example, "ab\ncde" measures "cde", and a tie keeps the first line. Empty text
     * gives width 0.
     */
    private int getContentRightWidth() {
        Rect bounds = new Rect();
        String text;
        if (getText().toString().contains("\n")) {
            String [] strings = getText().toString().split("\\n");
            text = "";
            for (String temp : strings) {
                if (temp.length() > text.length()) {
                    text = temp;
                }
            }
        } else {
            text = getText().toString();
        }
        TextPaint paint = this.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Same computation as getContentRightWidth; the left and right edges each call their own copy.
     */
    private int getContentWidth() {
        Rect bounds = new Rect();
        String text;
        if (getText().toString().contains("\n")) {
            String [] strings = getText().toString().split("\\n");
            text = "";
            for (String temp : strings) {
                if (temp.length() > text.length())
                    text = temp;
            }
        } else {
            text = getText().toString();
        }
        TextPaint paint = getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // Single line with an end ellipsis, so text that is too long is cut with "…" instead of
        // wrapping.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // 10dp of horizontal padding on each side and none vertically.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // The text colour changes only here and in onSelected. onEnter and onLeave do nothing, so there is no blending
        // between the two colours.
        setTextColor(normalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public int getContentLeft() {
        int contentWidth = getContentWidth();
        // Centers the text width in the view, in parent coordinates. For example, left 100, width
        // 80 and text 40 give 100 + 40 - 20 = 120.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        // Height spans the font's top to bottom metrics, not the glyph bounds. Unlike left and
        // right, it is relative to this view because getTop is not added.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // For example, height 48 and metric height 20 give 24 - 10 = 14.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        int contentRightWidth = getContentRightWidth();
        // Integer division truncates each half, so with odd widths the edges can sit one pixel off
        // the exact center.
        return getLeft() + getWidth() / 2 + contentRightWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setNormalColor(int normalColor) {
        // Stored only; the text is recolored on the next onSelected or onDeselected call.
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }
}
