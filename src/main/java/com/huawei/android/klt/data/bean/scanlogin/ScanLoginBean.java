/*
 * Holds only the session id string for scan login.
 */
package com.huawei.android.klt.data.bean.scanlogin;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 扫码登录的会话信息
 */
public class ScanLoginBean extends BaseBean {
    public String qrCodeSessionId;
}
