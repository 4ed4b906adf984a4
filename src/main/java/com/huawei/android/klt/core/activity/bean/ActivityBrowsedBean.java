/*
 * Bean extending BaseBean that carries a single boolean result in its public data field.
 */
package com.huawei.android.klt.core.activity.bean;

import com.huawei.android.klt.core.data.BaseBean;

public class ActivityBrowsedBean extends BaseBean {
    private static final long serialVersionUID = -2609971006285263209L;
    public boolean data;
}
