/*
 * Shows the department card: a title and the department rows, collapsed to the first three until
 * the footer expands the card. The expand flag lives on the SchoolCardBean, so the collapse state
 * stays with the bean between binds. Each footer click flips that flag and then rebuilds the rows,
 * the arrow and the tip text.
 */
package com.huawei.android.klt.compre.select.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.select.data.bean.SchoolCardBean;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;

import java.util.List;

public class CardDeptView extends LinearLayout {

    public Context context;
    public View rootView;
    public TextView titleText;
    public LinearLayout cardContainer;
    public RelativeLayout footer;
    public ImageView arrow;
    public TextView tipText;

    public CardDeptView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);
        rootView = LayoutInflater.from(context).inflate(R.layout.host_select_dept_view, null);
        titleText = rootView.findViewById(R.id.tv_dept_title);
        cardContainer = rootView.findViewById(R.id.view_dept_card);
        footer = rootView.findViewById(R.id.view_foot);
        arrow = rootView.findViewById(R.id.iv_arrow);
        tipText = rootView.findViewById(R.id.tv_dept_tip);
        this.addView(rootView);
    }

    public void bind(SchoolCardBean tree, String upperDept) {
        // A null tree only hides the title.
        if (tree == null) {
            titleText.setVisibility(GONE);
            return;
        }
        titleText.setVisibility(VISIBLE);
        titleText.setText(getResources().getString(com.huawei.android.klt.widget.R.string.host_department));
        List<SchoolDeptBean> details = filterList(tree.getData(), tree.isExpand);
        addDeptItems(details, upperDept);

        // The footer appears only when there are more than three departments, which is the same
        // case in which filterList shortens the list.
        footer.setVisibility(tree.getData().size() > 3 ? VISIBLE : GONE);
        // 0 degrees when expanded, 180 when collapsed.
        arrow.setRotation(tree.isExpand ? 0 : 180);
        tipText.setText(
            tree.isExpand ? context.getString(com.huawei.android.klt.widget.R.string.host_department_tucked)
                : context.getString(com.huawei.android.klt.widget.R.string.host_department_more_departments));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tree.isExpand = !tree.isExpand;
                addDeptItems(filterList(tree.getData(), tree.isExpand), upperDept);
                arrow.setRotation(tree.isExpand ? 0 : 180);
                tipText.setText(tree.isExpand ? context
                        .getString(com.huawei.android.klt.widget.R.string.host_department_tucked)
                    : context
                        .getString(com.huawei.android.klt.widget.R.string.host_department_more_departments));
            }
        });
    }

    /**
     * Example: 5 departments collapsed give the first 3, 5 expanded give all 5, and 3 in either
     * state give all 3. subList returns a view backed by the same list, not a copy.
     */
    public final List<SchoolDeptBean> filterList(List<SchoolDeptBean> details, boolean isExpand) {
        if (details != null && details.size() >= 4 && !isExpand) {
            // 折叠状态只展示 3 个
            return details.subList(0, 3);
        } else {
            return details;
        }
    }

    /**
     * Rebuilds from scratch: old rows are removed and a new item view is created for each
     * department, so toggling replaces the rows instead of appending to them. A null or empty list
     * returns before anything is removed, leaving the earlier rows in place.
     */
    public final void addDeptItems(List<SchoolDeptBean> details, String upperDept) {
        if (details == null || details.isEmpty()) {
            return;
        }
        if (cardContainer == null) {
            return;
        }
        cardContainer.removeAllViews();
        for (int i = 0; i < details.size(); i++) {
            CardDeptItemView deptItem = new CardDeptItemView(context);
            // Each item gets its own id as groupId, so resolveSelected compares a department's
            // parentGroupId with that department's id.
            deptItem.bind(details.get(i), details.get(i).id, upperDept);
            cardContainer.addView(deptItem);
        }
    }

    public CardDeptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
}
