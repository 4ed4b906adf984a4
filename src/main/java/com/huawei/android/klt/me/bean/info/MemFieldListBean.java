/*
 * Field list with an int code and message. The static find scans a list for a field by its code,
 * and each field reports whether its owner may edit it.
 */
package com.huawei.android.klt.me.bean.info;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 个人中心资料字段列表（查询和更新共用）
 */
public class MemFieldListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int code;
    public String message;
    public List<MemFieldBean> data;

    /**
     * 按字段编码查找，找不到或列表为空时返回 null
     */
    public static MemFieldBean find(List<MemFieldBean> list, String fieldCode) {
        // A null or empty code returns null before the loop, so no item is ever matched against an
        // empty code.
        if (list == null || TextUtils.isEmpty(fieldCode)) {
            return null;
        }
        for (MemFieldBean item : list) {
            // Null items are skipped. The first match wins, so a duplicated code returns the
            // earlier entry.
            if (item != null && TextUtils.equals(fieldCode, item.fieldCode)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 一个资料字段：系统字段（编码如 genderPersonalCenter）或学校自定义字段
     */
    public static class MemFieldBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        public String id;
        public String fieldCode;
        public String fieldName;
        public String fieldValue;
        public String fieldType;
        // 是否学校自定义的字段
        public boolean isCustom;
        // 个人中心是否允许本人修改
        public boolean personCenterModify;

        /**
         * 自定义字段且允许本人修改
         */
        public boolean customCanModify() {
            return isCustom && personCenterModify;
        }
    }
}
