/*
 * Wraps a list of configType/configValue string pairs. OneConfig is the shape that is read and
 * QueryConfigInformation the shape that is submitted; their fields match, but they are separate
 * types.
 */
package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 学校配置查询结果
 */
public class QueryConfigBean extends BaseBean {
    public List<OneConfig> data;

    /**
     * 单个配置项
     */
    public static class OneConfig extends BaseBean {
        public String configType;
        public String configValue;
    }

    /**
     * 更新配置时提交的配置项
     */
    public static class QueryConfigInformation extends BaseBean {
        public String configType;
        public String configValue;
    }
}
