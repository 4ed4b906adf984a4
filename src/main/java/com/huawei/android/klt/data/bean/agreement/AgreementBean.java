/*
 * One agreement entry. needAgreementSign returns needSign unchanged, and as a primitive that flag
 * is false unless set.
 */
package com.huawei.android.klt.data.bean.agreement;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 协议信息
 */
public class AgreementBean extends BaseBean {
    // 协议类型，如 FW：服务协议，YS：隐私声明
    public String secondaryType;
    public String url;
    // 是否需要（重新）签署
    public boolean needSign;

    public boolean needAgreementSign() {
        return needSign;
    }
}
