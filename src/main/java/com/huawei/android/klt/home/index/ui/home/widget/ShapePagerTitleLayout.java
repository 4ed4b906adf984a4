/*
 * A horizontal pager title for MagicIndicator that holds a title TextView and a count TextView
 * inflated from a layout resource. Selecting or deselecting the tab recolors both texts together,
 * using selectedColor and normalColor. Both colors start at 0 until their setters are called.
 * onEnter and onLeave do nothing, and every content edge is reported as 0.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.home.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Pager Title Layout
 * with title and count
 * <p>
 * 标题与数量的容器，使用时快速的修改标题和数量的样式。
 */
public class ShapePagerTitleLayout extends LinearLayout implements IMeasurablePagerTitleView {

    /**
     * Default 0 is fully transparent, so both colors must be set before the tab is selected or
     * deselected.
     */
    public int selectedColor;
    public int normalColor;
    public TextView titleView;
    public TextView countView;

    public ShapePagerTitleLayout(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // 18dp of horizontal and 7dp of vertical padding, converted to pixels for this context.
        int pd = UIUtil.dip2px(context, 18);
        int pdv = UIUtil.dip2px(context, 7);
        setPadding(pd, pdv, pd, pdv);
        // Inflates into this layout, so the two TextViews become its children; the lookups below
        // rely on those ids existing in the layout.
        View.inflate(context, R.layout.home_class_all_pager_title, this);
        titleView = findViewById(R.id.tv_class_pager_title);
        countView = findViewById(R.id.tv_class_pager_count);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setTextColor(normalColor);
        countView.setTextColor(normalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setTextColor(selectedColor);
        countView.setTextColor(selectedColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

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

    public void setTitleAndCount(String title, String count) {
        titleView.setText(title);
        countView.setText(count);
    }

    public final void applyTextSize(TextView textView, int dp) {
        // TextView.setTextSize(float) reads the value in sp units, so the parameter named dp is
        // applied as sp.
        textView.setTextSize(dp);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setCountText(String text) {
        // Changes only the count and leaves the title untouched.
        countView.setText(text);
    }

    public void setFakeBoldText(boolean fakeBoldText) {
        // Fake bold is applied to both texts through their paints.
        titleView.getPaint().setFakeBoldText(fakeBoldText);
        countView.getPaint().setFakeBoldText(fakeBoldText);
    }

    public void setNormalColor(int normalColor) {
        // Stored only; the text color changes on the next onSelected or onDeselected call.
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextCountSize(int dp) {
        applyTextSize(countView, dp);
    }

    public void setTextTitleSize(int dp) {
        applyTextSize(titleView, dp);
    }
}
