package com.huawei.android.klt.widget.select.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of getInnerPerson; the page of people is in data.
 */
public class SearchPersonData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public SearchPersonBean data;
}
