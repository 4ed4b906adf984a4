package com.huawei.android.klt.widget.school.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of the member-info query (queryFieldList deptId, deptName, deptNameEn). data is null when
 * the user is not a member of the school.
 */
public class KltDeptInfoBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public Data data;

    /**
     * The member's department.
     */
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;

        public String deptId;
        public String deptName;
        public String deptNameEn;
    }
}
