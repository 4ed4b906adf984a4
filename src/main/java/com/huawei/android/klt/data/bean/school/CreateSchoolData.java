/*
 * Holds the reply to creating a school: a message, the created school and the number of schools
 * the current user has created.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;

/**
 * 创建学校的结果
 */
public class CreateSchoolData extends BaseBean {
    public String message;
    public SchoolBean school;
    // 当前用户已创建的学校数量
    public int count;

    public String getMessage() {
        return message;
    }
}
