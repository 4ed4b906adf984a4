/*
 * One breadcrumb step of the department picker. The empty constructor leaves both fields null, and
 * the two-argument one fills name and id in that order.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * One level of the department breadcrumb in the group picker.
 */
public class HomeGroupCrumbBean extends BaseBean {

    private static final long serialVersionUID = -937839934068361157L;

    public String departmentName;
    public String departmentId;

    public HomeGroupCrumbBean() {
    }

    /**
     * The name comes first and the id second, the reverse of what callers might expect, so
     * arguments are easy to swap.
     */
    public HomeGroupCrumbBean(String departmentName, String departmentId) {
        this.departmentName = departmentName;
        this.departmentId = departmentId;
    }
}
