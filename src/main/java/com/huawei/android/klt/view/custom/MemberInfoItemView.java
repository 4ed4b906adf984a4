/*
 * Builds a labelled row by inflating a fixed layout into itself and keeping references to the name
 * text, the value text and the divider. XML attributes are then applied through parseAttributes.
 * Callers later fill in the value with setText, or style it through getItemText, and can switch
 * the enabled color and the divider.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;

/**
 * 成员信息条目样式
 */
public class MemberInfoItemView extends RelativeLayout {
    public TextView nameView;
    public TextView textView;
    public View dividerView;

    public MemberInfoItemView(Context context) {
        this(context, null);
    }

    public MemberInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // which is why findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.host_member_info_item, this);

        nameView = findViewById(R.id.tv_name);
        textView = findViewById(R.id.tv_text);
        dividerView = findViewById(R.id.divider);

        // This must run after the three findViewById calls, because every setter it uses writes
        // straight into those views.
        parseAttributes(context, attrs);
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.HostMemberInfoItem);
            String name = typedArray.getString(R.styleable.HostMemberInfoItem_host_mii_name);
            // When the attributes are absent, the item is enabled and the divider is hidden.
            boolean enable = typedArray.getBoolean(R.styleable.HostMemberInfoItem_host_mii_enable, true);
            boolean dividerVisible =
                typedArray.getBoolean(R.styleable.HostMemberInfoItem_host_mii_divider_visible, false);
            setName(name);
            setItemEnable(enable);
            setDividerVisible(dividerVisible);
        } catch (Exception e) {
            LogTool.error("MemberInfoItemView", e.getMessage());
        } finally {
            if (typedArray != null) {
                // Recycling in finally returns the TypedArray on both the normal path and the
                // exception path.
                typedArray.recycle();
            }
        }
    }

    public TextView getItemText() {
        return textView;
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setDividerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider also gives up its space in the layout.
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * enable = false 时文字使用提示色
     */
    public void setItemEnable(boolean enable) {
        // Only the value text's color changes. The name text and click handling are left as they
        // are.
        if (enable) {
            textView.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_gray_66));
        } else {
            textView.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_hint_color));
        }
    }
}
