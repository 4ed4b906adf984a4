package com.huawei.android.klt.data.bean.agreement;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 签署协议的结果
 */
public class ConventionAgreementData extends BaseBean {
}
