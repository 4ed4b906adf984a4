/*
 * Tab title for a MagicIndicator navigator, built from a layout that holds a PagerTitleView, a
 * red-dot badge and a small arrow icon. The selection callbacks toggle fake bold, swap the arrow
 * drawable and call select or deselect on the title view. The content bound methods report the box
 * of the text inside this tab, which the navigator's indicator can follow instead of the whole
 * tab.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.android.klt.widget.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 该控件自己实现了titleView 主要是实现上面有个小红点的功能
 *
 */
@SuppressWarnings("all")
public class PagerTabRedHotLayout extends RelativeLayout implements IMeasurablePagerTitleView {

    public PagerTitleView titleView;
    public ShapeTextView titleRadius;
    public ImageView ivTitleDown;

    public PagerTabRedHotLayout(Context context) {
        super(context);
        initView(context);
    }

    public PagerTabRedHotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The three children are looked up once, and the getters and selection callbacks rely on the
     * layout providing them.
     */
    private void initView(Context context) {
        View root = inflate(context, R.layout.host_layout_pager_tab_layout, this);
        titleView = root.findViewById(R.id.pagerTitleView);
        titleRadius = root.findViewById(R.id.titleRadius);
        ivTitleDown = root.findViewById(R.id.ivTitleDown);
    }


    @Override
    public void onDeselected(int index, int totalCount) {
        // Turns fake bold off, swaps the arrow icon and lets titleView restyle its colour and
        // size.
        titleView.getPaint().setFakeBoldText(false);
        ivTitleDown.setImageResource(R.drawable.ic_common_arrow_right_blek_line);
        titleView.deselect();
    }


    @Override
    public void onSelected(int index, int totalCount) {
        titleView.getPaint().setFakeBoldText(true);
        ivTitleDown.setImageResource(R.drawable.ic_common_arrow_right_line);
        titleView.select();
    }


    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String text = titleView.getText().toString();
        // For multi-line text, only the line with the most characters is measured, and that is not
        // always the widest line when drawn.
        if (text.contains("\n")) {
            String[] split = titleView.getText().toString().split("\\n");
            String temp = "";
            for (String s : split) {
                if (s.length() > temp.length()) {
                    temp = s;
                }
            }
            text = temp;
        }
        titleView.getPaint().getTextBounds(text, 0, text.length(), bound);
        int width = bound.width();
        // Centres the text width within this view's span, in parent coordinates. Example: left
        // 100, width 200 and text 80 px wide give 100 + 100 - 40 = 160.
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = titleView.getPaint()
                .getFontMetrics();
        // Uses the full font height (bottom minus top), centred vertically. Example: height 48
        // with metrics top -20 and bottom 6 gives dis 26 and a bottom of 24 + 13 = 37.
        float dis = metrics.bottom - metrics.top;
        int baseY = (int) (getHeight() / 2 + dis / 2f);
        return baseY;
    }


    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = titleView.getPaint()
                .getFontMetrics();
        float dis = metrics.bottom - metrics.top;
        // Same centring as getContentBottom; with height 48 and dis 26, the top is 24 - 13 = 11.
        int baseY = (int) (getHeight() / 2 - dis / 2f);
        return baseY;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String text = titleView.getText().toString();
        if (text.contains("\n")) {
            String[] split = titleView.getText().toString().split("\\n");
            String temp = "";
            for (String s : split) {
                if (s.length() > temp.length()) {
                    temp = s;
                }
            }
            text = temp;
        }
        titleView.getPaint().getTextBounds(text, 0, text.length(), bound);
        int width = bound.width();
        // Mirror of getContentLeft: with left 100, width 200 and an 80 px text, the right edge is
        // 240.
        return getLeft() + getWidth() / 2 + width / 2;
    }


    /**
     * Nothing is interpolated while swiping; only onSelected and onDeselected change the look.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }


    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    public PagerTitleView getTitleView() {
        return titleView;
    }

    public ShapeTextView getTitleRadius() {
        return titleRadius;
    }

    public ImageView getIvTitleDown() {
        return ivTitleDown;
    }

    public void setRightPadding() {
        // Replaces all padding, leaving only 16dp on the right.
        setPadding(0, 0, UIUtil.dip2px(getContext(), 16), 0);
    }

    public void setRedPintVisibility(int visibility) {
        // visibility is a View visibility constant; the null check makes the call do nothing when
        // titleRadius was not found.
        if (titleRadius != null) {
            titleRadius.setVisibility(visibility);
        }
    }

}
