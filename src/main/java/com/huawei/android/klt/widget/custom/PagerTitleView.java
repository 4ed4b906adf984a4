/*
 * Tab title text view that keeps separate colours for the selected and unselected states, each
 * with a bold variant, plus a size for each state. select, deselect and updateState set the
 * selected flag, and applyTextStyle picks the colour and size from it. The colour and size setters
 * only store values, so they take effect at the next of these calls.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

public class PagerTitleView extends ShapeTextView {
    public int selectedBoldColor;
    public int selectedColor;
    public int normalBoldColor;
    public int normalColor;
    /**
     * Position in the tab row that updateState compares against currentIndex.
     */
    public int index;
    /**
     * Sizes go to TextView.setTextSize, which treats them as sp. Both start at 0, so set them
     * before the first select, deselect or updateState.
     */
    public float selectedSize;
    public float normalSize;
    public boolean selected = false;
    public boolean boldText = false;

    public PagerTitleView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);

    }


    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void deselect() {
        selected = false;
        applyTextStyle();
    }

    public void select() {
        selected = true;
        applyTextStyle();
    }

    /**
     * Picks one of four colours by selected and boldText, then the matching size. Example:
     * selected with boldText false uses selectedColor and selectedSize.
     */
    public final void applyTextStyle() {
        if (selected) {
            if (boldText) {
                setTextColor(selectedBoldColor);
            } else {
                setTextColor(selectedColor);
            }
            setTextSize(selectedSize);
        } else {
            if (boldText) {
                setTextColor(normalBoldColor);
            } else {
                setTextColor(normalColor);
            }
            setTextSize(normalSize);
        }
    }

    public void setNormalColors(int normalColor, int normalBoldColor) {
        this.normalColor = normalColor;
        this.normalBoldColor = normalBoldColor;
    }

    public void setSelectedColors(int selectedColor, int selectedBoldColor) {
        this.selectedColor = selectedColor;
        this.selectedBoldColor = selectedBoldColor;
    }

    /**
     * Example: index 2 with currentIndex 2 selects this tab, and any other currentIndex deselects
     * it.
     */
    public void updateState(int currentIndex, boolean isBoldText) {
        this.boldText = isBoldText;
        selected = (index == currentIndex);
        applyTextStyle();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets the plain and bold variants to the same colour, so boldText no longer changes the
     * unselected colour.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        this.normalBoldColor = normalColor;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        this.selectedBoldColor = selectedColor;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }
}
