/*
 * Compound view of a status image and a tip text, inflated from one layout; reset blanks both, and
 * showStatus makes them visible with a given icon, text and colour.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.center.R;

/**
 * 资源状态图标及提示文字
 */
public class ResourceStatusIcon extends RelativeLayout {

    public ImageView statusIcon;
    public TextView tipText;

    public ResourceStatusIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        View inflate = View.inflate(context, R.layout.center_view_resource_status, this);
        statusIcon = inflate.findViewById(R.id.iv_status);
        tipText = inflate.findViewById(R.id.tv_tip);
    }

    public void reset() {
        // Resource 0 clears the image; visibility stays as showStatus last set it.
        statusIcon.setImageResource(0);
        tipText.setText("");
    }

    public void showStatus(int statusIconRes, String statusTip, String color) {
        if ((statusIcon == null) || (tipText == null)) {
            return;
        }
        statusIcon.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(statusIconRes);
        tipText.setText(statusTip);
        // color must be a string that Color.parseColor accepts, such as "#RRGGBB"; any other
        // string makes it throw IllegalArgumentException.
        tipText.setTextColor(Color.parseColor(color));
    }

}
