/*
 * Holds an int code, a message and a payload kept as one raw string.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

public class BaseCourseBean extends BaseBean {
    public int code;
    public String data;
    public String message;
}
