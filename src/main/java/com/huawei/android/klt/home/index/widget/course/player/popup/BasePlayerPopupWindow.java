/*
 * Scrolling side list for the speed, clarity and chapter pickers that extend it. The constructor
 * builds a vertical column 220 dp wide on a translucent black background. setItems fills it with
 * one centered TextView per label, and a tap recolors the rows and then calls onItemClick, which
 * subclasses override. selectedIndex is the shared state: it picks the highlighted row when rows
 * are built, and each tap updates it. show sizes the popup to the anchor's height and pins it to
 * the top right at the anchor's vertical position in the window.
 */
package com.huawei.android.klt.home.index.widget.course.player.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * 描述 : 播放器右侧弹出的选择列表（倍速、清晰度、章节），选中项高亮
 */
public class BasePlayerPopupWindow extends PopupWindow {
    public static final int COLOR_NORMAL = Color.WHITE;
    public static final int COLOR_SELECTED = Color.parseColor("#0D94FF");

    public final Context context;
    public final LinearLayout container;
    /**
     * Row to highlight. -1, or any index outside the list, highlights no row because no row index
     * matches it.
     */
    public int selectedIndex;

    public BasePlayerPopupWindow(Context context, int selectedIndex) {
        super(context);
        this.context = context;
        this.selectedIndex = selectedIndex;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
        setWidth(dp(220));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));
        // With a background drawable set, a touch outside dismisses the popup, and being focusable
        // lets it take key events such as back.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; for example, 220 dp
     * at density 2.0 gives 440 px.
     */
    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            context.getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds the rows; a tap on row i calls onItemClick(i).
     */
    public final void setItems(List<String> labels) {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        container.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView item = new TextView(context);
            item.setText(labels.get(i));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            // Copied into a final local so that each click lambda keeps its own row index.
            final int index = i;
            item.setOnClickListener(v -> {
                selectedIndex = index;
                // Recolors the existing rows in place instead of rebuilding them, so only the
                // tapped row stays highlighted; the cast relies on every child being one of the
                // TextViews added below.
                for (int j = 0; j < container.getChildCount(); j++) {
                    ((TextView) container.getChildAt(j)).setTextColor(j == index ? COLOR_SELECTED : COLOR_NORMAL);
                }
                onItemClick(index);
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Does nothing by default. Subclasses react here, and by then selectedIndex and the row colors
     * are already updated.
     */
    public void onItemClick(int index) {
    }

    /**
     * Shows the list along the right edge of the player.
     */
    public void show(View anchor) {
        // Before layout the anchor's height is 0, so the popup falls back to the full parent
        // height.
        setHeight(anchor.getHeight() > 0 ? anchor.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(anchor, Gravity.END | Gravity.TOP, 0, locationTop(anchor));
    }

    /**
     * Y offset of the anchor's top within its window, used as the popup's top offset so the list
     * lines up with the player.
     */
    public static int locationTop(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        return location[1];
    }
}
