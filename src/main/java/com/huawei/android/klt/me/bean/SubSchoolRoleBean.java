/*
 * data is a plain list of id strings; it may be null or empty.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 用户拥有该角色的二级学校 id 列表
 */
public class SubSchoolRoleBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public List<String> data;
}
