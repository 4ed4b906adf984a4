package com.huawei.android.klt.data.bean.agreement;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 最新的学校数据处理协议
 */
public class DataProcessAgreementBean extends BaseBean {
}
