package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 自定义H5卡片的配置
 */
public class CustomCardShowConfigBean extends BaseBean {
    // H5卡片页面路径
    public String h5Path;
}
