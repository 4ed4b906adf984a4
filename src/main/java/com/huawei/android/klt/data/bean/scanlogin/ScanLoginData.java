/*
 * Scan login result wrapping ScanLoginBean. isSuccess accepts code "200" or "000000", the same
 * pair StatusBean accepts; a null code gives false.
 */
package com.huawei.android.klt.data.bean.scanlogin;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 扫码登录接口的结果
 */
public class ScanLoginData extends BaseBean {
    public String code;
    public String message;
    public ScanLoginBean data;

    public boolean isSuccess() {
        return "200".equals(code) || "000000".equals(code);
    }

    public String getMessage() {
        return message;
    }
}
