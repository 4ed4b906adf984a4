package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 用户自定义字段
 */
public class UserCustomFieldBean extends BaseBean {
    public String fieldNameCn;
    public String fieldNameEn;
    public String fieldInputType;
    public String fieldValue;
    // 下拉类型的选项
    public List<LookupItem> lookupItems;

    public static class LookupItem extends BaseBean {
        public String label;
        public String value;
    }
}
