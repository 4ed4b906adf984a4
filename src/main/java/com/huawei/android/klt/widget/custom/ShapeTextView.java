/*
 * Gives a text view a rectangle background with separate normal, pressed and selected shapes. Each
 * shape has its own fill, stroke color and stroke width, and all three share an optional gradient
 * and per-corner rounding. The constructors chain to the three-argument one, which resets the
 * fields, overlays XML attributes and then builds the background. Each public setter changes one
 * value and calls updateBackground. That method recolors the three GradientDrawables, registers
 * them by view state in the StateListDrawable, and installs it when there is something to draw.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.android.klt.widget.R;

public class ShapeTextView extends AppCompatTextView {
    /**
     * These bits select array pairs 0-1, 2-3, 6-7 and 4-5 in that order. GradientDrawable reads
     * those pairs as top-left, top-right, bottom-right and bottom-left.
     */
    public int cornerTopLeftFlag = 1;
    public int cornerTopRightFlag = 2;
    public int cornerBottomLeftFlag = 4;
    public int cornerBottomRightFlag = 8;
    public int fillColor = 0;
    /**
     * The pressed and selected fills fall back to fillColor when their attributes are missing from
     * XML.
     */
    public int pressedFillColor = 0;
    public int selectedFillColor = 0;
    public int strokeColor = 0;
    /**
     * The per-state stroke colors and widths fall back to the normal stroke's values when their
     * attributes are absent. They are drawn only while strokeColor is nonzero.
     */
    public int pressedStrokeColor = 0;
    public int selectedStrokeColor = 0;
    public int strokeWidth = 0;
    public int pressedStrokeWidth = 0;
    public int selectedStrokeWidth = 0;
    public int cornerRadius = 0;
    /**
     * -1 rounds all corners alike; any other value is a mask of the four corner flags above.
     */
    public int cornerPosition = -1;
    public int startColor = -1;
    public int endColor = -1;
    public boolean gradientSet = false;
    public int orientation = 0;
    /**
     * Read from stv_fix_bg; when true, the pressed shape also receives the gradient colors.
     */
    public boolean fixBackground = false;

    public GradientDrawable normalDrawable = new GradientDrawable();
    public GradientDrawable pressedDrawable = new GradientDrawable();
    public GradientDrawable selectedDrawable = new GradientDrawable();
    public StateListDrawable stateDrawable = new StateListDrawable();

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default text view styling. The one-argument
        // constructor also gets it, because it passes through here.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetAttributes(context);
        loadAttributes(context, attrs);
        updateBackground();
    }

    private float[] getCornerRadiusByPosition() {
        // Example: cornerPosition 12 (4|8) with cornerRadius 10 gives {0,0,0,0,10,10,10,10},
        // rounding only the bottom edge. cornerPosition 3 gives {10,10,10,10,0,0,0,0}.
        float[] result = {0, 0, 0, 0, 0, 0, 0, 0};
        if (hasFlag(cornerPosition, cornerTopLeftFlag)) {
            result[0] = cornerRadius;
            result[1] = cornerRadius;
        }
        if (hasFlag(cornerPosition, cornerTopRightFlag)) {
            result[2] = cornerRadius;
            result[3] = cornerRadius;
        }
        if (hasFlag(cornerPosition, cornerBottomLeftFlag)) {
            result[6] = cornerRadius;
            result[7] = cornerRadius;
        }
        if (hasFlag(cornerPosition, cornerBottomRightFlag)) {
            result[4] = cornerRadius;
            result[5] = cornerRadius;
        }
        return result;
    }

    public final boolean hasFlag(int source, int flag) {
        // True only when every bit of flag is in source. Example: source 5 with flag 4 gives 5|4 =
        // 5, true; with flag 2 it gives 7, false.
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
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        fillColor = a.getColor(R.styleable.ShapeTextView_stv_fillColor, fillColor);
        // The pressed and selected fills default to the fillColor read just above, so this line
        // must stay after it. The stroke color and stroke width fallbacks below rely on the same
        // order.
        pressedFillColor = a.getColor(R.styleable.ShapeTextView_stv_pressedFillColor, fillColor);
        selectedFillColor = a.getColor(R.styleable.ShapeTextView_stv_selectedFillColor, fillColor);
        strokeColor = a.getColor(R.styleable.ShapeTextView_stv_strokeColor, strokeColor);
        pressedStrokeColor = a.getColor(R.styleable.ShapeTextView_stv_pressedStrokeColor, strokeColor);
        selectedStrokeColor = a.getColor(R.styleable.ShapeTextView_stv_selectedStrokeColor, strokeColor);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeTextView_stv_strokeWidth, strokeWidth);
        pressedStrokeWidth = a.getDimensionPixelSize(R.styleable.ShapeTextView_stv_pressedStrokeWidth, strokeWidth);
        selectedStrokeWidth = a.getDimensionPixelSize(R.styleable.ShapeTextView_stv_selectedStrokeWidth, strokeWidth);
        cornerRadius = a.getDimensionPixelSize(R.styleable.ShapeTextView_stv_cornerRadius, cornerRadius);
        cornerPosition = a.getInt(R.styleable.ShapeTextView_stv_cornerPosition, cornerPosition);
        startColor = a.getColor(R.styleable.ShapeTextView_stv_startColor, startColor);
        endColor = a.getColor(R.styleable.ShapeTextView_stv_endColor, endColor);
        // Both gradient ends must be present in XML; one alone keeps the solid per-state fills.
        gradientSet = a.hasValue(R.styleable.ShapeTextView_stv_startColor) && a.hasValue(R.styleable.ShapeTextView_stv_endColor);
        orientation = a.getColor(R.styleable.ShapeTextView_stv_orientation, orientation);
        fixBackground = a.getBoolean(R.styleable.ShapeTextView_stv_fix_bg, fixBackground);
        a.recycle();
    }

    public final void updateBackground() {
        // The gradient is used only when both stv_startColor and stv_endColor are given. -1 alone
        // can't mark an unset color, as opaque white equals -1.
        if (gradientSet) {
            normalDrawable.setColors(new int[]{startColor, endColor});
            // Without fixBackground, the pressed shape keeps whatever fill it already had. The
            // selected shape never gets gradient colors here, though both shapes still get the
            // orientation below.
            if (fixBackground) {
                pressedDrawable.setColors(new int[]{startColor, endColor});
            }
            // 0 runs the gradient top to bottom and 1 left to right; any other value leaves each
            // drawable's direction as it was.
            if (orientation == 0) {
                normalDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                pressedDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                selectedDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            } else if (orientation == 1) {
                normalDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                pressedDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                selectedDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }
        } else {
            normalDrawable.setColor(fillColor);
            pressedDrawable.setColor(pressedFillColor);
            selectedDrawable.setColor(selectedFillColor);
        }
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        // -1 gives all three shapes one radius. With unit PX, applyDimension returns cornerRadius
        // unchanged as a float.
        if (cornerPosition == -1) {
            float cornerRadii = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, cornerRadius, getResources().getDisplayMetrics());
            normalDrawable.setCornerRadius(cornerRadii);
            pressedDrawable.setCornerRadius(cornerRadii);
            selectedDrawable.setCornerRadius(cornerRadii);
        } else {
            float[] cornerRadiusArray = getCornerRadiusByPosition();
            normalDrawable.setCornerRadii(cornerRadiusArray);
            pressedDrawable.setCornerRadii(cornerRadiusArray);
            selectedDrawable.setCornerRadii(cornerRadiusArray);
        }
        // The pressed and selected strokes depend on the normal strokeColor. Example: with
        // strokeColor 0 and a red pressedStrokeColor, no state shows a stroke.
        if (strokeColor != 0) {
            normalDrawable.setStroke(strokeWidth, strokeColor);
            pressedDrawable.setStroke(pressedStrokeWidth, pressedStrokeColor);
            selectedDrawable.setStroke(selectedStrokeWidth, selectedStrokeColor);
        } else {
            // A width and color of 0 remove any stroke set by an earlier call, for example after
            // setStrokeColor(0).
            normalDrawable.setStroke(0, 0);
            pressedDrawable.setStroke(0, 0);
            selectedDrawable.setStroke(0, 0);
        }

        // The first matching entry wins. Focused, or pressed with or without selection, shows the
        // pressed shape. Selected and not pressed shows the selected shape. The empty set, added
        // last, catches every remaining state with the normal shape.
        stateDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, normalDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, pressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_pressed}, pressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_selected}, pressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, selectedDrawable);
        stateDrawable.addState(new int[]{}, normalDrawable);
        // With zero stroke width, zero radius, zero fill and no gradient, the background is left
        // untouched, even if a pressed color was set.
        if (strokeWidth > 0 || cornerRadius > 0 || fillColor != 0 || gradientSet) {
            setBackground(stateDrawable);
        }
    }

    /**
     * Returns every per-state color, stroke width and corner field to its no-shape baseline before
     * XML is read; gradientSet, orientation and fixBackground are left unchanged.
     */
    public final void resetAttributes(Context context) {
        fillColor = 0;
        pressedFillColor = 0;
        selectedFillColor = 0;
        strokeColor = 0;
        pressedStrokeColor = 0;
        selectedStrokeColor = 0;
        strokeWidth = 0;
        pressedStrokeWidth = 0;
        selectedStrokeWidth = 0;
        cornerRadius = 0;
        cornerPosition = -1;
        startColor = -1;
        endColor = -1;
    }

    /**
     * With isSame false, the pressed fill is overwritten with the same color, so pressing shows no
     * change. With isSame true, the existing pressed fill is kept. The selected fill is never
     * changed here.
     */
    public void setNormalFillColor(int fillColor, boolean isSame) {
        this.fillColor = fillColor;
        if (!isSame) {
            this.pressedFillColor = fillColor;
        }
        updateBackground();
    }

    public void setCornerPosition(int cornerPosition) {
        this.cornerPosition = cornerPosition;
        updateBackground();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateBackground();
    }

    /**
     * Changes only the normal fill; the pressed and selected fills keep their earlier colors.
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        updateBackground();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBackground();
    }

    /**
     * Changes only the normal stroke width; the pressed and selected widths keep the values loaded
     * from XML.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateBackground();
    }
}
