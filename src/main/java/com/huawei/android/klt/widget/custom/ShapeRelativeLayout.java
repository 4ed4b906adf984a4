/*
 * Draws a rectangle background behind a RelativeLayout that can be filled, stroked,
 * gradient-colored and rounded, and switches between a normal and a pressed shape according to
 * view state. Each constructor leads to the three-argument one. That constructor resets the shape
 * fields, reads XML attributes over them, then builds the background. Each public setter changes
 * one field and rebuilds the whole background through updateBackground. The two GradientDrawables
 * and the StateListDrawable are held in fields and reused on every rebuild rather than recreated.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.huawei.android.klt.widget.R;

public class ShapeRelativeLayout extends RelativeLayout {
    /**
     * Solid fill for the normal state; 0 counts as no fill when updateBackground decides whether
     * to install the background.
     */
    public int fillColor = 0;
    public int pressedFillColor = 0;
    /**
     * resetAttributes sets this to 0 in the constructor, so a layout without srl_strokeColor draws
     * no stroke.
     */
    public int strokeColor = 12303291;
    public int strokeWidth = 0;
    public int cornerRadius = 0;
    /**
     * -1 rounds all four corners with one radius; any other value is a bit mask decoded by
     * getCornerRadiusByPosition.
     */
    public int cornerPosition = -1;
    /**
     * Gradient end colors, used only when gradientSet is true.
     */
    public int startColor = -1;
    public int endColor = -1;
    public boolean gradientSet = false;
    /**
     * 0 draws the gradient top to bottom and 1 left to right; other values leave the gradient
     * direction as it was.
     */
    public int orientation = 0;

    public GradientDrawable normalDrawable = new GradientDrawable();
    public GradientDrawable pressedDrawable = new GradientDrawable();
    public StateListDrawable stateDrawable = new StateListDrawable();

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters. Resetting first gives loadAttributes its fallback values, and
     * updateBackground must run last so it sees the loaded values.
     */
    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetAttributes(context);
        loadAttributes(context, attrs);
        updateBackground();
    }

    // Corner position bits: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left
    private float[] getCornerRadiusByPosition() {
        // Builds the eight values GradientDrawable.setCornerRadii expects, an x and y radius per
        // corner. Example: cornerPosition 5 (1|4) with cornerRadius 12 gives
        // {12,12,0,0,12,12,0,0}, rounding only top-left and bottom-right.
        float[] result = {0, 0, 0, 0, 0, 0, 0, 0};
        if (hasFlag(cornerPosition, 1)) {
            result[0] = cornerRadius;
            result[1] = cornerRadius;
        }
        if (hasFlag(cornerPosition, 2)) {
            result[2] = cornerRadius;
            result[3] = cornerRadius;
        }
        if (hasFlag(cornerPosition, 4)) {
            result[4] = cornerRadius;
            result[5] = cornerRadius;
        }
        if (hasFlag(cornerPosition, 8)) {
            result[6] = cornerRadius;
            result[7] = cornerRadius;
        }
        return result;
    }

    /**
     * True only when every bit of flag is also set in source. Example: source 6 with flag 2 gives
     * 6|2 = 6, true; with flag 1 it gives 7, false.
     */
    public final boolean hasFlag(int source, int flag) {
        return (source | flag) == source;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeRelativeLayout);
        fillColor = a.getColor(R.styleable.ShapeRelativeLayout_srl_fillColor, fillColor);
        // Falls back to the fill color read on the line above, so without srl_pressedFillColor
        // pressing shows no color change.
        pressedFillColor = a.getColor(R.styleable.ShapeRelativeLayout_srl_pressedFillColor, fillColor);
        strokeColor = a.getColor(R.styleable.ShapeRelativeLayout_srl_strokeColor, strokeColor);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_srl_strokeWidth, strokeWidth);
        cornerRadius = a.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_srl_cornerRadius, cornerRadius);
        cornerPosition = a.getInt(R.styleable.ShapeRelativeLayout_srl_cornerPosition, cornerPosition);
        startColor = a.getColor(R.styleable.ShapeRelativeLayout_srl_startColor, startColor);
        endColor = a.getColor(R.styleable.ShapeRelativeLayout_srl_endColor, endColor);
        // Both gradient ends must appear in XML; one of them alone leaves gradientSet false and
        // the solid fill in use.
        gradientSet = a.hasValue(R.styleable.ShapeRelativeLayout_srl_startColor) && a.hasValue(R.styleable.ShapeRelativeLayout_srl_endColor);
        orientation = a.getColor(R.styleable.ShapeRelativeLayout_srl_orientation, orientation);
        // Returns the TypedArray to the system, so a must not be read after this.
        a.recycle();
    }

    public final void updateBackground() {
        // The gradient replaces the solid fill only when both srl_startColor and srl_endColor are
        // given. -1 alone can't mark an unset color, as opaque white equals -1.
        if (gradientSet) {
            normalDrawable.setColors(new int[]{startColor, endColor});
            // The pressed shape gets the same gradient as the normal one, so a gradient background
            // looks the same when pressed.
            pressedDrawable.setColors(new int[]{startColor, endColor});
            if (orientation == 0) {
                normalDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                pressedDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            } else if (orientation == 1) {
                normalDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                pressedDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }
        } else {
            normalDrawable.setColor(fillColor);
            pressedDrawable.setColor(pressedFillColor);
        }
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        // -1 rounds every corner with the single radius. With unit PX, applyDimension returns
        // cornerRadius unchanged as a float.
        if (cornerPosition == -1) {
            float cornerRadii = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, cornerRadius, getResources().getDisplayMetrics());
            normalDrawable.setCornerRadius(cornerRadii);
            pressedDrawable.setCornerRadius(cornerRadii);
        } else {
            float[] cornerRadiusArray = getCornerRadiusByPosition();
            normalDrawable.setCornerRadii(cornerRadiusArray);
            pressedDrawable.setCornerRadii(cornerRadiusArray);
        }
        // A stroke is applied only with a nonzero color; a nonzero strokeWidth alone draws
        // nothing.
        if (strokeColor != 0) {
            normalDrawable.setStroke(strokeWidth, strokeColor);
            pressedDrawable.setStroke(strokeWidth, strokeColor);
        }
        // StateListDrawable uses the first entry whose state set matches, so the order decides the
        // result. A view that is focused, pressed or selected shows the pressed shape. The empty
        // set, added last, catches every other state with the normal shape.
        stateDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, normalDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, pressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_pressed}, pressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_selected}, pressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, pressedDrawable);
        stateDrawable.addState(new int[]{}, normalDrawable);
        // If this fails, any existing background, such as one set in XML, stays in place. A
        // gradient with both colors set is installed even with zero fill, stroke width and radius.
        if (strokeWidth > 0 || cornerRadius > 0 || fillColor != 0 || gradientSet) {
            setBackground(stateDrawable);
        }
    }

    /**
     * Sets the stroke, pressed fill, corner and gradient color fields back to their no-shape
     * baseline before XML is read; fillColor, gradientSet and orientation are not touched here.
     */
    public final void resetAttributes(Context context) {
        strokeColor = 0;
        pressedFillColor = 0;
        strokeWidth = 0;
        cornerRadius = 0;
        cornerPosition = -1;
        startColor = -1;
        endColor = -1;
    }

    /**
     * Each setter stores one value and rebuilds every drawable, so several changes in a row cause
     * several rebuilds.
     */
    public void setCornerPosition(int cornerPosition) {
        this.cornerPosition = cornerPosition;
        updateBackground();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateBackground();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        updateBackground();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateBackground();
    }
}
