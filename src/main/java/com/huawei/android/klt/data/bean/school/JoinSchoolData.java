/*
 * Wraps the reply to joining a school.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 加入学校的结果，data中为加入的学校
 */
public class JoinSchoolData extends BaseBean {
    public String code;
    public String msg;
    public SchoolListBean data;

    public boolean isSuccess() {
        // Checks only the code, so data may still be null on success.
        return "200".equals(code);
    }
}
