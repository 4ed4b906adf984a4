/*
 * Agreement list with a string code. isSuccess accepts only "200", and getAgreementBean scans data
 * in order for the first entry whose secondaryType equals the given type.
 */
package com.huawei.android.klt.data.bean.agreement;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 协议比对结果，data为各类型协议
 */
public class AgreementData extends BaseBean {
    public String code;
    public List<AgreementBean> data;

    public boolean isSuccess() {
        return "200".equals(code);
    }

    /**
     * 返回第一个类型匹配的协议，没有时返回null
     */
    public AgreementBean getAgreementBean(String type) {
        if (data != null) {
            for (AgreementBean bean : data) {
                // Null entries are skipped. TextUtils.equals treats two nulls as equal, so a null
                // type matches the first entry whose secondaryType is null.
                if (bean != null && TextUtils.equals(type, bean.secondaryType)) {
                    return bean;
                }
            }
        }
        return null;
    }
}
