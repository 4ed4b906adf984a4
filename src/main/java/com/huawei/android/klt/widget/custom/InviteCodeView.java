/*
 * Lays out an invite code as a centred horizontal row of square text cells, one per character.
 * Each call to setInviteCode discards the old cells and builds new ones from the stored string,
 * which getInviteCode hands back.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * Shows an invite code with each character in its own box.
 */
public class InviteCodeView extends LinearLayout {
    /**
     * Starts empty, so getInviteCode returns "" before any code is set.
     */
    public String inviteCode = "";

    public InviteCodeView(Context context) {
        this(context, null);
    }

    public InviteCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * A null code shows no boxes.
     */
    public void setInviteCode(String code) {
        // Null is stored as "", so getInviteCode never returns null.
        inviteCode = code == null ? "" : code;
        // Without this, a second call would add its cells after the old ones.
        removeAllViews();
        int size = DisplayUtils.dp2pxInt(36.0F);
        int gap = DisplayUtils.dp2pxInt(6.0F);
        for (int i = 0; i < inviteCode.length(); i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTypeface(Typeface.DEFAULT_BOLD);
            cell.setTextColor(Color.parseColor("#333333"));
            cell.setText(String.valueOf(inviteCode.charAt(i)));
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.parseColor("#F5F5F5"));
            box.setCornerRadius(DisplayUtils.dp2px(4.0F));
            cell.setBackground(box);
            LayoutParams params = new LayoutParams(size, size);
            // Only cells after the first get a gap: "AB12" gives four 36 dp cells and three 6 dp
            // gaps, 162 dp in all.
            if (i > 0) {
                params.setMarginStart(gap);
            }
            addView(cell, params);
        }
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
