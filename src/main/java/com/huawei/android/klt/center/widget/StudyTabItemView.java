/*
 * Tab title item for an indicator navigator. It inflates one ShapeMediumBoldTextView and, on
 * onSelected or onDeselected, applies the matching stored text and fill colours to it. The colours
 * must be set through the setters before the navigator calls those methods; an unset colour is 0,
 * which is fully transparent. The swipe progress callbacks do nothing, so the colour switches at
 * once instead of blending.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.android.klt.center.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 自定义 tabItem
 */
public class StudyTabItemView extends RelativeLayout implements IMeasurablePagerTitleView {
    public ShapeMediumBoldTextView titleView;

    /**
     * Plain ARGB colour ints, not resource IDs, since they are passed straight to setTextColor.
     */
    public int normalTextColor;
    public int selectedTextColor;
    public int normalFillColor;
    public int selectedFillColor;

    public StudyTabItemView(Context context) {
        super(context);
        initView(context);
    }

    public StudyTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        View inflate = View.inflate(context, R.layout.center_view_tab_item, this);
        titleView = inflate.findViewById(R.id.tv_tab_title);
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setNormalFillColor(int normalFillColor) {
        this.normalFillColor = normalFillColor;
    }

    public void setSelectedFillColor(int selectedFillColor) {
        this.selectedFillColor = selectedFillColor;
    }

    public void setTitle(String title) {
        // Guards against a layout without tv_tab_title; in that case the title is skipped without
        // error.
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (titleView == null) {
            return;
        }
        titleView.setTextColor(normalTextColor);
        titleView.setFillColor(normalFillColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (titleView == null) {
            return;
        }
        titleView.setTextColor(selectedTextColor);
        titleView.setFillColor(selectedFillColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * All four content bounds report 0, so anything that measures the title through this interface
     * sees an empty box at the origin.
     */
    @Override
    public int getContentLeft() {
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return 0;
    }

    @Override
    public int getContentBottom() {
        return 0;
    }
}
