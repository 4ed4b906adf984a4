/*
 * Holds the data for one menu row: title, id, text colour, icon, tag and a type that defaults to
 * 0. At construction it converts the fixed icon size and padding to pixels using the application's
 * display metrics.
 */
package com.huawei.android.klt.widget.dialog;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * Defines a menu item and contains various details about it.
 */
public class MenuItem {

    public int iconWidth;
    public int iconHeight;
    public int padding;
    public int type = 0;
    public Object tag;
    public int itemId;
    public int textColor;
    public String title;
    public Drawable icon;

    public MenuItem(String title, int id, int color, Object tag, Drawable icon) {
        this.title = title;
        this.itemId = id;
        this.textColor = color;
        this.icon = icon;
        this.tag = tag;
        initSizes();
    }

    public final void initSizes() {
        // Padding is 16dp, converted with the application context.
        padding = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(),  16f);
        iconWidth = 24;
        iconHeight = 24;
        DisplayMetrics metrics = SystemUtil.getAppContext().getResources().getDisplayMetrics();
        // Icons are 24dp square; on a screen with density 3.0 that gives 72 pixels per side after
        // rounding.
        iconWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                iconWidth, metrics));
        iconHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                iconHeight, metrics));
    }
}
