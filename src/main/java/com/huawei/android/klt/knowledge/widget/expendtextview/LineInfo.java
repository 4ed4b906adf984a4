/*
 * A plain holder for one laid-out line: its text, its start and end offsets in the full text, its
 * top, bottom and baseline, a float width and an int height. It does no measuring itself. Every
 * field is set from outside and defaults to 0 or null.
 */
package com.huawei.android.klt.knowledge.widget.expendtextview;

/**
 * ExpandTextView中一行文字的排版信息：文字、在全文中的起止位置、上下边界、基线、宽高
 */
public class LineInfo {
    private int start;
    private int end;
    private String text;
    private int top;
    private int bottom;
    private int baseline;
    /**
     * The width is a float while the height is an int, so a measured text width fits here without
     * rounding.
     */
    private float width;
    private int height;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getBaseline() {
        return baseline;
    }

    public void setBaseline(int baseline) {
        this.baseline = baseline;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
