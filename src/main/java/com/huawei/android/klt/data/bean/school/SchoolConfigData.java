/*
 * Wraps the school page config reply.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校选择页配置外层
 */
public class SchoolConfigData extends BaseBean {
    public String code;
    public String message;
    public SchoolConfigBean data;

    public boolean isSuccess() {
        // Checks only the code "200", so data may be null even when this is true.
        return "200".equals(code);
    }

    public String getMessage() {
        return message;
    }
}
