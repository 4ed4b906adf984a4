/*
 * RadioGroup of round color swatches that stores each swatch's color in the button's tag;
 * getCheckColor reads the tag of the checked button and setCheckColor searches the tags to check
 * one. Swatches are generated only when the group is empty, after inflation or on attach when
 * built in code. Each gets a state-list background whose checked state draws a thicker white ring.
 * After generation the third swatch is checked if nothing else is.
 */
package com.huawei.android.klt.widget.imageedit.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 图片编辑的画笔颜色选择：一排圆形色块，选中的色块带白色外圈。布局中没有子项时自动填入默认颜色。
 */
public class IMGColorGroup extends RadioGroup {
    /**
     * 默认颜色：白、黑、红、黄、绿、蓝、紫
     */
    public static final int[] DEFAULT_COLORS = {
        Color.WHITE, Color.BLACK, Color.parseColor("#FF3B30"), Color.parseColor("#FFCC00"),
        Color.parseColor("#34C759"), Color.parseColor("#007AFF"), Color.parseColor("#AF52DE")
    };

    /**
     * Palette used by addColorButtons; this class never reassigns it.
     */
    private int[] colors = DEFAULT_COLORS;

    public IMGColorGroup(Context context) {
        this(context, null);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A group inflated with its own children keeps them and gets no generated swatches.
        if (getChildCount() == 0) {
            addColorButtons();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers groups created in code, where onFinishInflate never runs; the empty check
        // prevents a second set on reattach.
        if (getChildCount() == 0) {
            addColorButtons();
        }
    }

    private void addColorButtons() {
        float density = getResources().getDisplayMetrics().density;
        // 28 dp swatches with 8 dp margins; at density 2.5 that is 70 px and 20 px.
        int size = (int) (28 * density);
        int margin = (int) (8 * density);
        for (int color : colors) {
            RadioButton button = new RadioButton(getContext());
            // Unique ids are needed because RadioGroup checks children by id.
            button.setId(generateViewId());
            // Removes the default radio circle so only the colored background shows.
            button.setButtonDrawable(null);
            button.setBackground(colorDrawable(color, density));
            // The tag is what getCheckColor and setCheckColor read back.
            button.setTag(color);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(button, params);
        }
        if (getCheckedRadioButtonId() == -1 && getChildCount() > 2) {
            // Red is checked at first.
            check(getChildAt(2).getId());
        }
    }

    private static StateListDrawable colorDrawable(int color, float density) {
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(color);
        normal.setStroke((int) (1 * density), Color.GRAY);
        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.OVAL);
        checked.setColor(color);
        checked.setStroke((int) (3 * density), ColorStateList.valueOf(Color.WHITE));
        StateListDrawable drawable = new StateListDrawable();
        // The checked entry comes first because a StateListDrawable uses the first match, and the
        // empty state set matches everything.
        drawable.addState(new int[] {android.R.attr.state_checked}, checked);
        drawable.addState(new int[] {}, normal);
        return drawable;
    }

    /**
     * @return 选中的颜色；没有选中时为红色
     */
    public int getCheckColor() {
        // With nothing checked the id is -1, no view is found, and the fallback below is returned.
        RadioButton button = findViewById(getCheckedRadioButtonId());
        if (button != null && button.getTag() instanceof Integer) {
            return (Integer) button.getTag();
        }
        // The fallback is the same entry that addColorButtons checks by default.
        return DEFAULT_COLORS[2];
    }

    /**
     * 选中与 color 相同的色块
     */
    public void setCheckColor(int color) {
        // Matching is by exact color int; with no match the current selection stays as it is.
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof Integer && (Integer) tag == color) {
                check(getChildAt(i).getId());
                return;
            }
        }
    }
}
