package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校多语言设置
 */
public class SchoolLangSettingBean extends BaseBean {
    public SchoolLangSettingData data;

    public static class SchoolLangSettingData extends BaseBean {
        // 默认语言及其名称字段
        public String defaultCode;
        public String defaultField;
        // 非默认语言及其名称字段
        public String nonDefaultCode;
        public String nonDefaultField;
    }
}
