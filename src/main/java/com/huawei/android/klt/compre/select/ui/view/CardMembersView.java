/*
 * Shows a titled card that lists one CardMembersItemView per member of a SchoolCardBean. initView
 * inflates the card layout once and keeps its title and row container. setData then sets the title
 * from a fixed string resource and rebuilds the container's rows from the card's data list.
 */
package com.huawei.android.klt.compre.select.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.select.data.bean.SchoolCardBean;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;

import java.util.List;

public class CardMembersView extends LinearLayout {
    public LinearLayout cardContainer;
    public TextView titleView;
    public View deptView;
    public Context context;

    public CardMembersView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CardMembersView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * A null or empty list returns early and leaves any rows already in the container as they are.
     */
    private void setItems(List<SchoolDeptBean> deptBeans) {
        if (deptBeans == null || deptBeans.isEmpty()) {
            return;
        }
        if (cardContainer != null) {
            //避免重复添加
            cardContainer.removeAllViews();
            for (int i = 0; i < deptBeans.size(); i++) {
                // A new row view is built for each bean instead of being reused, and each row
                // registers itself on the event bus once it is attached.
                CardMembersItemView itemView = new CardMembersItemView(context);
                itemView.setData(deptBeans.get(i));
                cardContainer.addView(itemView);
            }
        }
    }

    public final void initView() {
        setOrientation(VERTICAL);
        deptView = LayoutInflater.from(context).inflate(R.layout.host_select_dept_view, null);
        titleView = deptView.findViewById(R.id.tv_dept_title);
        cardContainer = deptView.findViewById(R.id.view_dept_card);

        addView(deptView);
    }

    public void setData(SchoolCardBean schoolCardBean) {
        if (schoolCardBean == null) {
            // Only the null case hides the title; a later card shows it again.
            titleView.setVisibility(GONE);
            return;
        }
        titleView.setVisibility(VISIBLE);
        // The title is the same string resource for every card and does not depend on the card's
        // contents.
        titleView.setText(getResources().getString(com.huawei.android.klt.widget.R.string.host_no_department));
        setItems(schoolCardBean.getData());
    }
}
