/*
 * Holds a check-in reply: a status code and message, a string payload, a details string and a
 * success flag.
 */
package com.huawei.android.klt.live.data.checkin;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Description CheckInfoBean 签到请求返回bean
 */
public class CheckInfoBean extends BaseBean {
    public int code;
    public String message;
    public String data;
    public String details;
    public boolean success;
}
