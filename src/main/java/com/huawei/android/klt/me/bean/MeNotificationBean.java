/*
 * Elements stay untyped Objects, and a null data list should be handled like an empty one.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 个人中心通知列表，列表非空即有通知
 */
public class MeNotificationBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public List<Object> data;
}
