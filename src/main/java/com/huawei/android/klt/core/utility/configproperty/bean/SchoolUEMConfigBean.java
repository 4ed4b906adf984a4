package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校UEM埋点配置
 */
public class SchoolUEMConfigBean extends BaseBean {
    // 埋点上报的业务编码
    public String uemUploadDataCode;
}
