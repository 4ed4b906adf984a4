package com.huawei.android.klt.widget.school.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;

/**
 * Answer of select-school-domain-for-front for a tenant id: the school, whose domain is the address
 * the school is served from.
 */
public class SchoolDomainData extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public SchoolBean data;

    /**
     * School interfaces report success with code 200.
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }
}
