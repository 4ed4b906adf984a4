/*
 * Generic response wrapper. Success needs both code 200 and non-null data, so a 200 response with
 * null data still counts as a failure.
 */
package com.huawei.android.klt.home.index.repository;

import com.huawei.android.klt.core.data.BaseBean;

public class CourseResp<T> extends BaseBean {
    /**
     * message
     */
    public String message;
    /**
     * code
     */
    public int code;
    /**
     * data
     */
    public T data;

    /**
     * 是否请求成功
     *
     * @return 是否请求成功
     */
    public boolean isSuccess() {
        return 200 == code && null != data;
    }
}
