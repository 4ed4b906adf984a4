package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 登录方式选择项
 */
public class SelectLoginWayBean extends BaseBean {
    public int iconRes;
    public String title;

    public SelectLoginWayBean(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
