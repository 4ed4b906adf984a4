/*
 * Builds a shaped background whose look depends on the view's state, for a ConstraintLayout
 * configured by its scl_ XML attributes. The three-argument constructor resets the public style
 * fields, reads the attributes, then calls updateBackground. updateBackground paints three
 * GradientDrawables (normal, pressed, selected) from those fields and registers them in one
 * StateListDrawable that becomes the view background. Each setter changes one field and reruns
 * updateBackground, so the same drawable objects are reconfigured in place. Writing a public field
 * directly shows nothing until updateBackground runs again through a setter.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.widget.R;

public class ShapeConstraintLayout extends ConstraintLayout {
    /**
     * -1 selects one uniform radius; any other value is a bit mask of the corners to round: 1
     * top-left, 2 top-right, 4 bottom-right, 8 bottom-left.
     */
    public int cornerPosition;
    /**
     * Holds pixels, as read by getDimensionPixelSize, and feeds both the uniform and the
     * per-corner path.
     */
    public int cornerRadius;
    /**
     * ARGB fill of the normal state when no gradient is set; a nonzero value on its own is enough
     * to install the background.
     */
    public int fillColor;
    /*
     * 渐变色
     * */
    public int startColor;
    /**
     * -1 marks an unset end, but -1 is also opaque white, so whether the gradient is used comes
     * from gradientSet: true only when both scl_startColor and scl_endColor are given.
     */
    public int endColor;
    /**
     * Set in loadAttributes and changed by no setter; while it is true the plain fill colors are
     * never painted.
     */
    public boolean gradientSet;
    /* 默认是从上到下的渐变色 */
    public int orientation;

    /**
     * These same three drawable instances last for the view's lifetime; updateBackground
     * reconfigures them rather than replacing them.
     */
    public GradientDrawable normalDrawable;
    public GradientDrawable pressedDrawable;
    public GradientDrawable selectedDrawable;
    public StateListDrawable stateDrawable;

    /* 按下状态的背景色 */
    public int pressedFillColor;
    /* 选中状态的背景色 */
    public int selectedFillColor;
    /**
     * Falls back to strokeWidth at load time when scl_selectedStrokeWidth is absent.
     */
    public int selectedStrokeWidth;
    public int selectedStrokeColor;
    /**
     * A value of 0 (transparent) turns strokes off for every state, whatever the widths are.
     */
    public int strokeColor;
    public int strokeWidth;

    /**
     * Chains to the three-argument constructor with no attributes and no default style attribute.
     */
    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // Java runs this instance initializer after the superclass constructor returns and before
        // the constructor body, so the drawables exist before updateBackground touches them.
        fillColor = 0;
        pressedFillColor = 0;
        selectedFillColor = 0;
        strokeColor = 0;
        selectedStrokeColor = 0;
        strokeWidth = 0;
        selectedStrokeWidth = 0;
        cornerRadius = 0;
        cornerPosition = -1;
        startColor = -1;
        endColor = -1;
        orientation = 0;
        normalDrawable = new GradientDrawable();
        pressedDrawable = new GradientDrawable();
        selectedDrawable = new GradientDrawable();
        stateDrawable = new StateListDrawable();
    }

    /**
     * The order matters: defaults first, then XML overrides, then the drawables are built from the
     * final field values; building earlier would paint only defaults.
     */
    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetAttributes(context);
        loadAttributes(context, attrs);
        updateBackground();
    }

    /**
     * True when every bit of flag is set in position: hasFlag(6, 2) gives 6|2 = 6, true, while
     * hasFlag(6, 1) gives 7, false.
     */
    private boolean hasFlag(int position, int flag) {
        return (position | flag) == position;
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout);
        // fillColor is read before the pressed and selected fills because it is their fallback;
        // with only scl_fillColor set to red, all three states come out red.
        fillColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_scl_fillColor, fillColor);
        pressedFillColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_scl_pressedFillColor, fillColor);
        selectedFillColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_scl_selectedFillColor, fillColor);
        strokeColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_scl_strokeColor, strokeColor);
        // The stroke uses the same fallback scheme: the selected color and width default to the
        // normal ones just read.
        selectedStrokeColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_scl_selectedStrokeColor,
            strokeColor);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeConstraintLayout_scl_strokeWidth, strokeWidth);
        selectedStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeConstraintLayout_scl_selectedStrokeWidth,
            strokeWidth);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeConstraintLayout_scl_cornerRadius,
            cornerRadius);
        cornerPosition =
            typedArray.getInt(R.styleable.ShapeConstraintLayout_scl_cornerPosition, cornerPosition);
        /* 渐变色 */
        startColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_scl_startColor, startColor);
        endColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_scl_endColor, endColor);
        gradientSet = typedArray.hasValue(R.styleable.ShapeConstraintLayout_scl_startColor)
            && typedArray.hasValue(R.styleable.ShapeConstraintLayout_scl_endColor);
        orientation = typedArray.getColor(R.styleable.ShapeConstraintLayout_scl_orientation, orientation);
        // The TypedArray must not be read after recycle, so every attribute is copied into a field
        // first.
        typedArray.recycle();
    }

    /**
     * 根据当前的配置去生成Drawable
     */
    private void updateBackground() {
        /* 优先处理渐变色 */
        if (gradientSet) {
            // Only normalDrawable receives the gradient colors; pressedDrawable and
            // selectedDrawable get an orientation but no color in this branch.
            normalDrawable.setColors(new int[] {startColor, endColor});
            // Orientation values other than 0 and 1 leave the drawables' current orientation
            // untouched.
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
            /* 非渐变色时，按照正常的方式设置颜色 */
            normalDrawable.setColor(fillColor);
            pressedDrawable.setColor(pressedFillColor);
            selectedDrawable.setColor(selectedFillColor);
        }

        // GradientDrawable applies corner radii to the rectangle shape, so the shape is fixed
        // before the radii are set.
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);

        // Any value other than -1, including 0, takes the mask path; 0 sets no bits, so all
        // corners stay square even when cornerRadius is positive.
        if (cornerPosition != -1) {
            float[] radius = getCornerRadiusByPosition();
            normalDrawable.setCornerRadii(radius);
            pressedDrawable.setCornerRadii(radius);
            selectedDrawable.setCornerRadii(radius);
        } else {
            // COMPLEX_UNIT_PX returns the value unchanged, so a cornerRadius of 12 becomes 12.0f;
            // the field already holds pixels.
            float radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, cornerRadius, getResources().getDisplayMetrics());
            normalDrawable.setCornerRadius(radiusPx);
            pressedDrawable.setCornerRadius(radiusPx);
            selectedDrawable.setCornerRadius(radiusPx);
        }

        /* 配置描边颜色 */
        if (strokeColor != 0) {
            // A stroke width paired with strokeColor 0 draws nothing; the selected drawable takes
            // its own width and color, which default to the normal ones.
            normalDrawable.setStroke(strokeWidth, strokeColor);
            pressedDrawable.setStroke(strokeWidth, strokeColor);
            selectedDrawable.setStroke(selectedStrokeWidth, selectedStrokeColor);
        }

        /* 非按下和非选中的状态 - 正常的状态 */
        stateDrawable.addState(new int[] {-android.R.attr.state_focused,
            -android.R.attr.state_selected, -android.R.attr.state_pressed}, normalDrawable);
        /* focus状态 ，未按下和未选中状态 */
        stateDrawable.addState(new int[] {android.R.attr.state_focused,
                -android.R.attr.state_selected, -android.R.attr.state_pressed},
            pressedDrawable);
        /* 选中和按下 */
        stateDrawable.addState(new int[] {android.R.attr.state_selected, android.R.attr.state_pressed},
            pressedDrawable);
        /* 按下和非选中状态 */
        stateDrawable.addState(new int[] {android.R.attr.state_pressed, -android.R.attr.state_selected},
            pressedDrawable);
        /* 选中和未按下状态 */
        stateDrawable.addState(new int[] {android.R.attr.state_selected, -android.R.attr.state_pressed},
            selectedDrawable);
        // The empty spec matches any state and catches whatever earlier entries miss. Entries are
        // tested in order and the first match wins: selected and pressed together skip the first
        // two entries (both need not selected) and hit the third, giving pressedDrawable; selected
        // alone without focus falls through to the fifth, giving selectedDrawable.
        stateDrawable.addState(new int[] {}, normalDrawable);
        // The background is replaced only when one of these is set. A gradient with both colors
        // set is installed even with zero width, radius and fill.
        if (strokeWidth > 0 || cornerRadius > 0 || fillColor != 0 || gradientSet) {
            // Once installed, later rebuilds keep mutating these same drawables, so changes still
            // show even if every value in the condition later drops to zero.
            setBackground(stateDrawable);
        }
    }

    /**
     * Restores the same defaults the instance initializer set, leaving orientation, gradientSet
     * and the drawables as they are.
     */
    private void resetAttributes(Context context) {
        fillColor = 0;
        pressedFillColor = 0;
        selectedFillColor = 0;
        strokeColor = 0;
        selectedStrokeColor = 0;
        strokeWidth = 0;
        selectedStrokeWidth = 0;
        cornerRadius = 0;
        cornerPosition = -1;
        startColor = -1;
        endColor = -1;
    }

    // 根据圆角位置标志（1、2、4、8）计算各角的半径
    private float[] getCornerRadiusByPosition() {
        // Holds an x and a y radius for each corner, in the order setCornerRadii expects; a corner
        // whose bit is absent stays at 0.
        float[] radius = new float[]{
            0, 0, // top-left
            0, 0, // top-right
            0, 0, // bottom-right
            0, 0  // bottom-left
        };
        // With cornerPosition 5 (1|4) and cornerRadius 10 the result is {10,10, 0,0, 10,10, 0,0},
        // rounding only top-left and bottom-right.
        if (this.hasFlag(cornerPosition, 1)) {
            radius[0] = cornerRadius;
            radius[1] = cornerRadius;
        }
        if (this.hasFlag(cornerPosition, 2)) {
            radius[2] = cornerRadius;
            radius[3] = cornerRadius;
        }
        if (this.hasFlag(cornerPosition, 4)) {
            radius[4] = cornerRadius;
            radius[5] = cornerRadius;
        }
        if (this.hasFlag(cornerPosition, 8)) {
            radius[6] = cornerRadius;
            radius[7] = cornerRadius;
        }
        return radius;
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

    /**
     * With isSelected false both the normal and pressed fills change; with true only the normal
     * fill changes. selectedFillColor is never touched. In gradient mode the fill is not painted
     * but still counts toward installing the background.
     */
    public void setFillColorForState(int fillColor, boolean isSelected) {
        this.fillColor = fillColor;
        if (!isSelected) this.pressedFillColor = fillColor;
        updateBackground();
    }

    /**
     * Passing -1 returns to the uniform radius; any other value is read as a corner mask.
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

    /**
     * Only the normal and pressed strokes use this color; the selected stroke keeps
     * selectedStrokeColor as loaded.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBackground();
    }

    /**
     * selectedStrokeWidth is left unchanged, so the selected state keeps its own width.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateBackground();
    }
}
