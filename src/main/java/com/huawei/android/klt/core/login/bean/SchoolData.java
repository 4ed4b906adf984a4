package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校详情外层，data为学校信息
 */
public class SchoolData extends BaseBean {
    public String code;
    public String message;
    public SchoolBean data;

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
