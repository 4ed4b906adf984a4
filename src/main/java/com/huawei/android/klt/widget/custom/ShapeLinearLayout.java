/*
 * Gives a LinearLayout a rounded, stroked or gradient background that changes with its state,
 * driven by the sll_ XML attributes. Construction resets the public style fields, loads the
 * attributes, and calls updateBackground. updateBackground configures a normal, a pressed and a
 * selected GradientDrawable and binds them to states in one StateListDrawable set as the
 * background. The sll_fix_bg flag lets the pressed state share the gradient. Each setter stores
 * one value and rebuilds through updateBackground, reusing the same drawable objects each time.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.huawei.android.klt.widget.R;

public class ShapeLinearLayout extends LinearLayout {

    /**
     * -1 means all four corners share cornerRadius; any other value is a mask where 1, 2, 4 and 8
     * pick top-left, top-right, bottom-right and bottom-left.
     */
    public int cornerPosition;
    /**
     * A pixel value from getDimensionPixelSize, used by both the uniform and the per-corner path.
     */
    public int cornerRadius;
    /**
     * Normal-state fill, painted only without a gradient; nonzero alone is enough for the
     * background to be installed.
     */
    public int fillColor;

    /*
     * 渐变色
     * */
    public int startColor;
    /**
     * Shares -1 with startColor as the unset marker, but -1 is also opaque white, so whether the
     * gradient replaces the plain fill comes from gradientSet: true only when both sll_startColor
     * and sll_endColor are given.
     */
    public int endColor;
    /**
     * Fixed once in loadAttributes; while true, the three plain fill colors are not painted.
     */
    public boolean gradientSet;

    /* 渐变色方向 */
    public int orientation;

    /* 背景 */
    public GradientDrawable normalDrawable;
    public GradientDrawable pressedDrawable;
    public GradientDrawable selectedDrawable;
    /**
     * Installed as the view background; its entries point at the three drawables above, so
     * reconfiguring them changes what is shown.
     */
    public StateListDrawable stateDrawable;

    /* 按下状态的背景色 */
    public int pressedFillColor;

    /* 选中状态的背景色 */
    public int selectedFillColor;

    /* 选中状态的描边颜色和宽度 */
    public int selectedStrokeWidth;
    /**
     * Defaults to strokeColor at load time when sll_selectedStrokeColor is absent.
     */
    public int selectedStrokeColor;

    /* 背景描边宽度和颜色 */
    public int strokeColor;
    /**
     * Has no visible effect while strokeColor is 0.
     */
    public int strokeWidth;

    /* 为true时按下状态也使用渐变色 */
    public boolean fixBackground;

    /**
     * Chains to the three-argument constructor with null attributes and default style attribute 0.
     */
    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // orientation and fixBackground get their defaults only here, because resetAttributes does
        // not touch them.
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
        fixBackground = false;
        normalDrawable = new GradientDrawable();
        pressedDrawable = new GradientDrawable();
        selectedDrawable = new GradientDrawable();
        stateDrawable = new StateListDrawable();
    }

    /**
     * Defaults, then XML values, then drawing: updateBackground needs the final fields, so it must
     * come last.
     */
    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetAttributes(context);
        loadAttributes(context, attrs);
        updateBackground();
    }

    /**
     * Checks that all bits of flag are present: hasFlag(9, 8) gives 9|8 = 9, true; hasFlag(9, 2)
     * gives 11, false.
     */
    public final boolean hasFlag(int position, int flag) {
        return (position | flag) == position;
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // 填充
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout);
        // The fill is read first because it is the fallback for the next two: with sll_fillColor
        // blue, sll_pressedFillColor green and no selected fill, the normal fill is blue, pressed
        // is green and selected is blue.
        fillColor = typedArray.getColor(R.styleable.ShapeLinearLayout_sll_fillColor, fillColor);
        pressedFillColor = typedArray.getColor(R.styleable.ShapeLinearLayout_sll_pressedFillColor, fillColor);
        selectedFillColor = typedArray.getColor(R.styleable.ShapeLinearLayout_sll_selectedFillColor, fillColor);
        // 描边
        strokeColor = typedArray.getColor(R.styleable.ShapeLinearLayout_sll_strokeColor, strokeColor);
        selectedStrokeColor =
            typedArray.getColor(R.styleable.ShapeLinearLayout_sll_selectedStrokeColor, strokeColor);
        // The selected stroke width falls back to this width in the same way the colors fall back
        // above.
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_sll_strokeWidth, strokeWidth);
        selectedStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_sll_selectedStrokeWidth,
            strokeWidth);
        // 圆角位置
        cornerRadius =
            typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_sll_cornerRadius, cornerRadius);
        cornerPosition = typedArray.getInt(R.styleable.ShapeLinearLayout_sll_cornerPosition, cornerPosition);
        // 渐变色
        startColor = typedArray.getColor(R.styleable.ShapeLinearLayout_sll_startColor, startColor);
        endColor = typedArray.getColor(R.styleable.ShapeLinearLayout_sll_endColor, endColor);
        // Both ends are required; with only sll_startColor given the plain fill path is used and
        // startColor is not painted.
        gradientSet = typedArray.hasValue(R.styleable.ShapeLinearLayout_sll_startColor)
            && typedArray.hasValue(R.styleable.ShapeLinearLayout_sll_endColor);
        orientation = typedArray.getColor(R.styleable.ShapeLinearLayout_sll_orientation, orientation);
        // When sll_fix_bg is absent the false set by the initializer is kept.
        fixBackground = typedArray.getBoolean(R.styleable.ShapeLinearLayout_sll_fix_bg, fixBackground);
        // The TypedArray is recycled after the last read; any new attribute read must go above
        // this call.
        typedArray.recycle();
    }

    /**
     * 根据当前的配置去生成Drawable
     */
    public final void updateBackground() {

        /* 渐变色 比正常颜色的优先级更高 */
        if (gradientSet) {
            // The normal state always takes the gradient; selectedDrawable never receives gradient
            // colors in this branch.
            normalDrawable.setColors(new int[] {startColor, endColor});
            // Without this flag the pressed drawable gets no color in gradient mode.
            if (fixBackground) {
                pressedDrawable.setColors(new int[] {startColor, endColor});
            }
            // Any orientation other than 0 or 1 leaves the drawables' current orientation as it
            // is.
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

        // Corner radii on GradientDrawable apply to the rectangle shape, so the shape is set
        // before the corner branch.
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);

        /*  支持圆角 */
        if (cornerPosition == -1) {
            /* 修改圆角 */
            float radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, cornerRadius,
                getResources().getDisplayMetrics());
            // COMPLEX_UNIT_PX returns its input unchanged, so a cornerRadius of 8 becomes 8.0f for
            // all three drawables.
            normalDrawable.setCornerRadius(radiusPx);
            pressedDrawable.setCornerRadius(radiusPx);
            selectedDrawable.setCornerRadius(radiusPx);
        } else {
            /* 获取局部圆角的drawable */
            float[] radius = getCornerRadiusByPosition();
            // Any non-negative-one value lands here, including 0, which rounds no corner at all.
            normalDrawable.setCornerRadii(radius);
            pressedDrawable.setCornerRadii(radius);
            selectedDrawable.setCornerRadii(radius);
        }
        /* 配置描边颜色 */
        if (strokeColor != 0) {
            // Strokes are applied only for a nonzero strokeColor; the selected drawable uses its
            // own width and color, loaded with the normal ones as fallback.
            normalDrawable.setStroke(strokeWidth, strokeColor);
            pressedDrawable.setStroke(strokeWidth, strokeColor);
            selectedDrawable.setStroke(selectedStrokeWidth, selectedStrokeColor);
        }

        /* 非按下和非选中的状态 - 正常的状态 */
        stateDrawable.addState(new int[] {
            -android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed
        }, normalDrawable);
        // Entries are matched in insertion order and the first match wins, so reordering these
        // calls changes which drawable is shown.
        // focus状态，未按下和未选中
        stateDrawable.addState(new int[] {
            android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed
        }, pressedDrawable);
        // 选中和按下
        stateDrawable.addState(new int[] {android.R.attr.state_selected, android.R.attr.state_pressed},
            pressedDrawable);
        // 按下
        stateDrawable.addState(new int[] {android.R.attr.state_pressed, -android.R.attr.state_selected},
            pressedDrawable);

        /* 选中和未按下 */
        stateDrawable.addState(new int[] {android.R.attr.state_selected, -android.R.attr.state_pressed},
            selectedDrawable);
        // Catch-all for states no earlier entry covers. Tracing focused and pressed without
        // selected: the first entry needs not focused, the second needs not pressed, the third
        // needs selected, and the fourth matches, so pressedDrawable is shown. Focus alone hits
        // the second entry, so a focused view also looks pressed.
        stateDrawable.addState(new int[] {}, normalDrawable);

        /* 仅在有描边、圆角、填充色或渐变色时设置背景 */
        if (strokeWidth > 0 || cornerRadius > 0 || fillColor != 0 || gradientSet) {
            /* 最终应用到View的背景色 */
            setBackground(stateDrawable);
        }
    }

    /**
     * Resets the same fields the initializer sets, except orientation, fixBackground, gradientSet
     * and the drawables.
     */
    public final void resetAttributes(Context context) {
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
        // Holds an x and a y radius per corner, in setCornerRadii order; a corner without its bit
        // keeps 0.
        float[] radius = new float[] {
            0, 0, // top-left
            0, 0, // top-right
            0, 0, // bottom-right
            0, 0 // bottom-left
        };
        // With cornerPosition 3 (1|2) and cornerRadius 16 the result is {16,16, 16,16, 0,0, 0,0},
        // rounding only the top corners.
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
     * -1 switches back to the uniform radius; any other value becomes the corner mask.
     */
    public void setCornerPosition(int cornerPosition) {
        this.cornerPosition = cornerPosition;
        updateBackground();
    }

    /**
     * The value is in pixels and applies to whichever corner path cornerPosition selects.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateBackground();
    }

    /**
     * Only the normal fill changes: a view loaded with just a red fill has red pressed and
     * selected fills, and after setFillColor(blue) they stay red.
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        updateBackground();
    }

    /**
     * selectedStrokeColor keeps its loaded value, so the selected state's stroke does not follow
     * this color.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBackground();
    }

    /**
     * selectedStrokeWidth is unchanged, so the selected state keeps its own width.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateBackground();
    }

}
