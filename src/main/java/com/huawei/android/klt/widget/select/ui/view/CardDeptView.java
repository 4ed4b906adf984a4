/*
 * Vertical container that inflates the department card layout in its constructor and exposes its
 * title, card body, footer, arrow and tip views as public fields, so that code holding this view
 * can fill the card body and set the texts directly.
 */
package com.huawei.android.klt.widget.select.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.widget.R;

/**
 * 用于表示部门的卡片布局
 */
public class CardDeptView extends LinearLayout {

    public Context context;

    public View rootView;
    public TextView titleText;
    public LinearLayout cardLayout;
    public RelativeLayout footView;
    public ImageView arrowImage;
    public TextView tipText;

    public CardDeptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * The constructor runs this before any field can be read. The inflated layout becomes the only
     * child, so calling it again would stack a duplicate card.
     */
    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        rootView = LayoutInflater.from(context).inflate(R.layout.host_select_dept_view, null);
        titleText = rootView.findViewById(R.id.tv_dept_title);
        cardLayout = rootView.findViewById(R.id.view_dept_card);
        footView = rootView.findViewById(R.id.view_foot);
        arrowImage = rootView.findViewById(R.id.iv_arrow);
        tipText = rootView.findViewById(R.id.tv_dept_tip);
        this.addView(rootView);
    }
}
