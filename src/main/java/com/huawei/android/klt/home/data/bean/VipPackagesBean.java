/*
 * Models the reply that lists member packages. data is a list of PackageBean, each an id and a
 * display name. There is no getter that replaces a null list, so readers must check data for null.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Member packages bound to the school, used as search filters.
 */
public class VipPackagesBean extends BaseBean {

    private static final long serialVersionUID = 1953666165137597261L;

    public int resultCode;
    public String details;
    public List<PackageBean> data;

    public static class PackageBean extends BaseBean {

        private static final long serialVersionUID = -3737991679729339226L;

        public String id;
        public String name;
    }
}
