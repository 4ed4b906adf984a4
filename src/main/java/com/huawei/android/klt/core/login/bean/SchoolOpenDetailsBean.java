package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校公开信息外层，data为学校信息
 */
public class SchoolOpenDetailsBean extends BaseBean {
    public SchoolBean data;
}
