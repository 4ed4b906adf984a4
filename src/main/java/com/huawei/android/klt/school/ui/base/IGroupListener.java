package com.huawei.android.klt.school.ui.base;

import com.huawei.android.klt.core.login.bean.GroupBean;

/**
 * 组织架构
 *
 */
public interface IGroupListener {

    /**
     * 处理选择变化
     *
     * @param hasChange 选择变化
     */
    void onSelectionChanged(boolean hasChange);

    /**
     * 点击子部门
     *
     * @param group 部门
     */
    void onSubGroupClick(GroupBean group);
}
