/*
 * Renders one department row: its name, a fixed department icon, and a check box whose state comes
 * from resolveSelected. Row clicks and check box clicks are reported as event bus posts rather
 * than callbacks, so the screen that receives them decides what happens. A row click asks for the
 * next level only for departments. A check box click flips the bean's selected flag before posting
 * the bean.
 */
package com.huawei.android.klt.compre.select.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;

public class CardDeptItemView extends LinearLayout {

    public View rootView;
    public RelativeLayout itemLayout;
    public CheckBox checkBox;
    public ShapeableImageView icon;
    public TextView nameText;
    public ImageView itemIcon;
    public Context context;

    public CardDeptItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);
        // Inflated with no parent and then added, so the inflated root's layout params are not
        // applied against this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.host_select_dept_item, null);
        itemLayout = (RelativeLayout) rootView.findViewById(R.id.view_select_item);
        checkBox = (CheckBox) rootView.findViewById(R.id.cb_selected);
        icon = (ShapeableImageView) rootView.findViewById(R.id.iv_icon);
        nameText = (TextView) rootView.findViewById(R.id.tvName);
        itemIcon = (ImageView) rootView.findViewById(R.id.iv_item);
        this.addView(rootView);
    }

    /**
     * Decides the check box state and may change the bean. An empty id is never selected, and a
     * group with no parent group keeps its own flag. Otherwise the row counts as selected when it
     * already is, or when groupId equals its parentGroupId, and in both cases selected is set to
     * true. Example: parentGroupId "g1", groupId "g1", selected false gives true and marks the
     * bean; groupId "g2" gives false.
     */
    public final boolean resolveSelected(SchoolDeptBean dept, String groupId) {
        if (TextUtils.isEmpty(dept.id)) {
            return false;
        }
        if (dept.isGroup() && TextUtils.isEmpty(dept.parentGroupId)) {
            return dept.selected;
        }
        if (!TextUtils.equals(groupId, dept.parentGroupId) && !dept.selected) {
            return false;
        }
        dept.selected = true;
        return true;
    }

    /**
     * upperDept is added only when non-empty. The bean is stored under the given type key, so
     * receivers must read it with that same string.
     */
    public final void postEvent(String action, String type, SchoolDeptBean dept, String upperDept) {
        EventBusData eventBusData = new EventBusData(action);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(upperDept)) {
            bundle.putString("upperDept", upperDept);
        }
        bundle.putSerializable(type, dept);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    public void bind(SchoolDeptBean dept, String groupId, String upperDept) {
        if (dept == null) {
            return;
        }
        nameText.setText(dept.getName());
        itemIcon.setVisibility(VISIBLE);
        setDeptIcon(icon);
        // resolveSelected runs before the listeners are set, so its change to dept.selected is
        // already in place when the check box is first clicked.
        checkBox.setChecked(resolveSelected(dept, groupId));
        setListeners(dept, upperDept);
    }

    public final void setListeners(SchoolDeptBean dept, String upperDept) {
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有部门才可以点击进入下一级，点击整个item触发跳转下一级页面
                if (!dept.isDepartment) {
                    return;
                }
                postEvent("ACTION_JUMP_TO_NEXT", "deptData", dept, upperDept);
            }
        });

        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's flag decides the state: the check box is set from it rather than kept
                // from its own click toggle, and the changed bean is posted with no upper
                // department.
                dept.selected = !dept.selected;
                checkBox.setChecked(dept.selected);
                postEvent("ACTION_SELECT_CHANGE", "deptStatus", dept, "");
            }
        });

    }

    public final void setDeptIcon(ImageView icon) {
        icon.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_common_department);
    }

    public CardDeptItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
}
