/*
 * A step card inflated from host_step_item, made of an index badge, a name panel inside a shadow
 * wrapper and a number label. Callers fill the three texts through setIndex, setName and setNum,
 * pick one shared color for the panel and the badge with setLevel, and attach a click handler with
 * setListener. Every field comes from the inflated views, so the inflation in the constructor has
 * to happen before any lookup.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public class StepItemView extends RelativeLayout {
    public RelativeLayout rootLayout;
    public ShapeTextView indexView;
    public KltShadowLayout nameShadowLayout;
    public ShapeLinearLayout nameLayout;
    public TextView nameView;
    public KltShadowLayout numShadowLayout;
    public TextView numView;

    public StepItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepItemView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        // Because inflate is given this as root, it attaches the children and returns this view
        // itself, so rootLayout refers to the StepItemView.
        rootLayout = (RelativeLayout) LayoutInflater.from(context)
            .inflate(R.layout.host_step_item, this);
        nameShadowLayout = findViewById(R.id.sl_content);
        // Both shadow wrappers are set non-clickable, which leaves click handling to the listener
        // set on the root.
        nameShadowLayout.setClickable(false);
        nameLayout = findViewById(R.id.ll_content);
        numShadowLayout = findViewById(R.id.sl_index);
        numShadowLayout.setClickable(false);
        indexView = findViewById(R.id.tv_index);
        nameView = findViewById(R.id.tv_name);
        numView = findViewById(R.id.tv_num);
    }

    public void setIndex(String index) {
        indexView.setText(index);
    }

    /**
     * Levels 3, 2 and 1 each get their own color. Any other value, such as 0, 5 or a negative,
     * takes the else branch. The same color is applied to both the name panel and the index badge.
     */
    public void setLevel(int level) {
        if (level == 3) {
            nameLayout.setFillColor(
                Color.parseColor("#6583B2"));
            indexView.setNormalFillColor(
                Color.parseColor("#6583B2"), false);
        } else if (level == 2) {
            nameLayout.setFillColor(
                Color.parseColor("#F8C27B"));
            indexView.setNormalFillColor(
                Color.parseColor("#F8C27B"), false);
        } else if (level == 1) {
            nameLayout.setFillColor(
                Color.parseColor("#E2C52F"));
            indexView.setNormalFillColor(
                Color.parseColor("#E2C52F"), false);
        } else {
            nameLayout.setFillColor(
                Color.parseColor("#5FD4A7"));
            indexView.setNormalFillColor(
                Color.parseColor("#5FD4A7"), false);
        }
    }

    public void setListener(View.OnClickListener listener) {
        // rootLayout is this view, so the listener covers the whole card.
        rootLayout.setOnClickListener(listener);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * Sets the tv_num label, which is separate from the index badge text set by setIndex.
     */
    public void setNum(String num) {
        numView.setText(num);
    }
}
