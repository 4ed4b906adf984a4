/*
 * Wraps a page response: a resultCode kept as a String, details, and a Data object holding the
 * page's ids, names, module, school and tenant ids, status, url and decoration flag, with no logic
 * of its own.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 页面实体
 */
public class PageTempDetailBean extends BaseBean {
    private static final long serialVersionUID = -1326086208440217494L;

    public String resultCode;
    public String details;
    public Data data;

    public static class Data extends BaseBean {

        private static final long serialVersionUID = 8797487090925845260L;

        public String createdBy;
        public String createdTime;
        public String id;
        public String name;
        public String nameEn;
        public String moduleId;
        public String schoolId;
        public int status;
        public String url;
        public String tenantId;
        public String modifiedTime;
        public String modifiedBy;
        public String pageDetailsUuid;
        public boolean isDecoratePlateCard;
    }
}
