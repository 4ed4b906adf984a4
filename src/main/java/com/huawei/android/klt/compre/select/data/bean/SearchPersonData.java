/*
 * Search response wrapper whose data field holds a SearchPersonBean and stays null until it is
 * set.
 */
package com.huawei.android.klt.compre.select.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 搜索人员接口的返回，人员分页信息在 data 中。
 */
public class SearchPersonData extends BaseBean {
    private static final long serialVersionUID = 1L;

    public SearchPersonBean data;
}
