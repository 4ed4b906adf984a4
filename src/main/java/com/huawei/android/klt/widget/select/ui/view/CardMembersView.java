/*
 * Card that lists members by reusing the department card layout, setting a fixed title and
 * building one CardMembersItemView per SchoolDeptBean taken from a SchoolCardBean. Passing null
 * hides only the title and leaves any existing rows as they were.
 */
package com.huawei.android.klt.widget.select.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.widget.R;

import com.huawei.android.klt.widget.select.data.bean.SchoolCardBean;
import com.huawei.android.klt.widget.select.data.bean.SchoolDeptBean;

import java.util.List;

/**
 * 盛装成员条目的卡片布局
 */
public class CardMembersView extends LinearLayout {

    public Context context;

    public View rootView;
    public LinearLayout cardLayout;
    public TextView titleText;

    public CardMembersView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        rootView = LayoutInflater.from(context).inflate(R.layout.host_select_dept_view, null);
        titleText = rootView.findViewById(R.id.tv_dept_title);
        cardLayout = rootView.findViewById(R.id.view_dept_card);
        this.addView(rootView);
    }

    /**
     * The title is set to the fixed text regardless of what the bean holds.
     */
    public void setData(SchoolCardBean beans) {
        if (beans == null) {
            titleText.setVisibility(View.GONE);
            return;
        }
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("无部门");
        setItems(beans.getData());
    }

    /**
     * A null or empty list returns before clearing, so old rows stay visible. Otherwise existing
     * rows are removed first, so repeated calls rebuild the card rather than append to it; a list
     * of three beans yields three rows in list order.
     */
    private void setItems(List<SchoolDeptBean> list) {
        if (list == null || list.isEmpty() || cardLayout == null) {
            return;
        }
        cardLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            CardMembersItemView cardItem = new CardMembersItemView(context);
            cardItem.setData(list.get(i));
            cardLayout.addView(cardItem);
        }
    }

}
