/*
 * Holds the reply to joining a learning map. data is a String, so success checks compare text
 * rather than numbers.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 报名学习地图的结果：data为"200"表示报名成功，resultCode为失败原因
 */
public class JoinMapResultBean extends BaseBean {
    private static final long serialVersionUID = 7385962103554612310L;

    public int resultCode;
    public String resultMessage;
    public String data;
}
