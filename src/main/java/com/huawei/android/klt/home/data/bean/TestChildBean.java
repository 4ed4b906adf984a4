package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Child row of a TestParentBean in the two-level expandable list.
 */
public class TestChildBean extends BaseBean {
}
